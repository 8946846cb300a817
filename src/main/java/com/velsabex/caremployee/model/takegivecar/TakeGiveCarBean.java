/*
 * Mutable data holder for one car pick-up and delivery order, laid out for Gson JSON mapping. It
 * holds the addresses and coordinates of both ends, appointment details, fee and distance, order
 * and driver status codes with names, damage flags with part lists, mileage readings, verification
 * codes and image names. Only four fields carry @SerializedName, so every other field maps to a
 * JSON key spelled exactly like the field name. The accessors only copy values and do no parsing
 * or checks.
 */
package com.velsabex.caremployee.model.takegivecar;

import com.google.gson.annotations.SerializedName;

public class TakeGiveCarBean {

    /**
     * Primitive int, so it reads 0 until it is set or the JSON supplies it.
     */
    private int step;
    //order_status：05:已送车，6：已接车,7:已把车交给客户
    private String orderStatus;//订单状态码
    /**
     * orderStatus above is a String, so codes compare as text: "05" and "5" are different values,
     * and any check must match the exact spelling received.
     */
    private String orderStatusName;//订单状态名
    /**
     * Gson maps this field to the JSON key hasCarPartsImgs. The Java name can change, but the
     * annotation string must keep matching the key.
     */
    @SerializedName("hasCarPartsImgs")
    private int hasCarPartsImages;//commands是否有车辆损坏部位（1有0无）
    /**
     * Mapped from carPartsImgs. The value stays a single comma-separated String and is not split
     * here, so callers that split it must handle null and empty text themselves.
     */
    @SerializedName("carPartsImgs")
    private String carPartsImages;//commands中车辆损坏的部位，逗号分隔

    /**
     * The flag is an int rather than a boolean, so nothing here rejects values other than 1 or 0.
     */
    private int hasDamageParts;//给车是否有损坏（1有0无）
    private String damageParts;//给车时的损坏图片名

    private String billId;
    /**
     * The lower-case JSON keys startaddress and endaddress are mapped onto these camel-case
     * fields. Dropping an annotation would make Gson look for startAddress or endAddress instead.
     */
    @SerializedName("startaddress")
    private String startAddress;
    @SerializedName("endaddress")
    private String endAddress;
    /**
     * The time is kept as received, with no parsing, so its format is whatever the JSON carried.
     */
    private String appointmentTime;
    private String appointmentName;//预约人姓名
    private String appointmentMobile;//预约人电话
    /**
     * Primitive int, so a missing JSON value leaves 0.
     */
    private int appointmentType;//预约类型
    /**
     * totalFee and distance are Strings, not numbers. Any arithmetic needs parsing by the caller,
     * and that parsing can fail on blank or non-numeric text.
     */
    private String totalFee;
    private String orderId;
    private String distance;
    /**
     * The four coordinates are primitive doubles, so a missing JSON value leaves 0.0 instead of
     * null, and an absent point cannot be told from 0,0.
     */
    private double startLng;
    private double startLat;
    private double endLng;
    private double endLat;
    /**
     * driverStatus is a String code with its label in driverStatusName. The class does not tie the
     * two together, so both should be set together.
     */
    private String driverStatus;
    private String driverStatusName;

    /**
     * This field has no annotation, so its JSON key must be exactly hasGiveCarImages, unlike the
     * Imgs-spelled keys above.
     */
    private int hasGiveCarImages;
    /**
     * The give-side and take-side mileage readings and verification codes are plain strings. None
     * of them is parsed, compared or checked against another here.
     */
    private String giveMileage;
    private String giveVerifyCode;
    private String takeMileage;
    private String takeVerifyCode;

    /**
     * Both image references are plain strings taken as given, with no path or format checks.
     */
    private String mileageImg;
    private String carBodyImg;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }

    public String getAppointmentMobile() {
        return appointmentMobile;
    }

    public void setAppointmentMobile(String appointmentMobile) {
        this.appointmentMobile = appointmentMobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getCarPartsImages() {
        return carPartsImages;
    }

    public void setCarPartsImages(String carPartsImages) {
        this.carPartsImages = carPartsImages;
    }

    public int getHasCarPartsImages() {
        return hasCarPartsImages;
    }

    public void setHasCarPartsImages(int hasCarPartsImages) {
        this.hasCarPartsImages = hasCarPartsImages;
    }

    public int getHasDamageParts() {
        return hasDamageParts;
    }

    public void setHasDamageParts(int hasDamageParts) {
        this.hasDamageParts = hasDamageParts;
    }

    public String getDriverStatusName() {
        return driverStatusName;
    }

    public void setDriverStatusName(String driverStatusName) {
        this.driverStatusName = driverStatusName;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getDamageParts() {
        return damageParts;
    }

    public void setDamageParts(String damageParts) {
        this.damageParts = damageParts;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public String getGiveMileage() {
        return giveMileage;
    }

    public void setGiveMileage(String giveMileage) {
        this.giveMileage = giveMileage;
    }

    public String getGiveVerifyCode() {
        return giveVerifyCode;
    }

    public void setGiveVerifyCode(String giveVerifyCode) {
        this.giveVerifyCode = giveVerifyCode;
    }

    public String getTakeMileage() {
        return takeMileage;
    }

    public void setTakeMileage(String takeMileage) {
        this.takeMileage = takeMileage;
    }

    public String getTakeVerifyCode() {
        return takeVerifyCode;
    }

    public void setTakeVerifyCode(String takeVerifyCode) {
        this.takeVerifyCode = takeVerifyCode;
    }

    public String getMileageImg() {
        return mileageImg;
    }

    public void setMileageImg(String mileageImg) {
        this.mileageImg = mileageImg;
    }

    public String getCarBodyImg() {
        return carBodyImg;
    }

    public void setCarBodyImg(String carBodyImg) {
        this.carBodyImg = carBodyImg;
    }

    public int getHasGiveCarImages() {
        return hasGiveCarImages;
    }

    public void setHasGiveCarImages(int hasGiveCarImages) {
        this.hasGiveCarImages = hasGiveCarImages;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }
}
