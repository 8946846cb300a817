/*
 * Pairs a part name with an int damage flag. The constructor sets both at once, and the setters
 * can change either one afterwards.
 */
package com.velsabex.caremployee.model.takegivecar;

public class CarDamagePartsBean {

    private String name;//名字
    private int isDamage;//是否损坏

    public CarDamagePartsBean(String name,int isDamage) {
        this.name = name;
        this.isDamage = isDamage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsDamage() {
        return isDamage;
    }

    public void setIsDamage(int isDamage) {
        this.isDamage = isDamage;
    }
}
