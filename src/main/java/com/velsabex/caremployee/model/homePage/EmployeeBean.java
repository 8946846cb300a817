/*
 * Holds one employee's profile as plain strings, each with a getter and setter that store and
 * return it without checks, so any field is null until its setter runs.
 */
package com.velsabex.caremployee.model.homePage;

/**
 * 员工基本资料 shown on the profile screen.
 */
public class EmployeeBean {

    private String erpkey;//员工主键
    private String name;//姓名
    /**
     * Stored as given; nothing here checks that it is a well-formed address or loads it.
     */
    private String img;//头像地址
    private String introduce;//简介
    private String mobile;//手机号
    private String email;//邮箱

    public String getErpkey() {
        return erpkey;
    }

    public void setErpkey(String erpkey) {
        this.erpkey = erpkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
