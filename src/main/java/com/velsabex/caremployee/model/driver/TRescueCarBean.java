/*
 * Mutable data holder for one car: its identifiers, the assigned driver and phone, current
 * coordinates, a type code, and a status code with display names. Getters and setters only copy
 * values, with no validation. Numeric fields read 0 and strings read null until they are set.
 */
package com.velsabex.caremployee.model.driver;

public class TRescueCarBean {

    private int id;//主键ID
    private String cPlant;//车牌号
    private String cVin;//车架号
    private String cDriver;//司机
    private String cTel;//司机手机号
    /**
     * Longitude and latitude are primitive doubles, so an unset position reads as 0.0. That cannot
     * be told apart from a real point at 0,0.
     */
    private double cLng;//车辆当前经度
    private double cLat;//车辆当前纬度
    private int cType;//送车类型
    /**
     * This field is separate from cPlant and is not linked to it here, so setting one leaves the
     * other unchanged.
     */
    private String carCode;//车牌号
    /**
     * This field is independent of cDriver; each one holds only what its own setter was given.
     */
    private String cDriverName;//司机
    /**
     * The numeric status code sits beside carStatusName, but this class does not keep the two in
     * step, so whoever sets one must set the other.
     */
    private int carStatus;
    private String carStatusName;
    private String carModelTypeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getcPlant() {
        return cPlant;
    }

    public void setcPlant(String cPlant) {
        this.cPlant = cPlant;
    }

    public String getcVin() {
        return cVin;
    }

    public void setcVin(String cVin) {
        this.cVin = cVin;
    }

    public String getcDriver() {
        return cDriver;
    }

    public void setcDriver(String cDriver) {
        this.cDriver = cDriver;
    }

    public String getcTel() {
        return cTel;
    }

    public void setcTel(String cTel) {
        this.cTel = cTel;
    }

    public double getcLng() {
        return cLng;
    }

    public void setcLng(double cLng) {
        this.cLng = cLng;
    }

    public double getcLat() {
        return cLat;
    }

    public void setcLat(double cLat) {
        this.cLat = cLat;
    }

    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public String getcDriverName() {
        return cDriverName;
    }

    public void setcDriverName(String cDriverName) {
        this.cDriverName = cDriverName;
    }

    public String getCarStatusName() {
        return carStatusName;
    }

    public void setCarStatusName(String carStatusName) {
        this.carStatusName = carStatusName;
    }

    public String getCarModelTypeName() {
        return carModelTypeName;
    }

    public void setCarModelTypeName(String carModelTypeName) {
        this.carModelTypeName = carModelTypeName;
    }
}
