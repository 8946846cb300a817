/*
 * Plain holder for one row of the monthly order list; setters store and getters return values
 * unchanged, with no checks.
 */
package com.velsabex.caremployee.model.driver;

/**
 * 个人月度救援单: one order of the month list. Times and the arrival flag stay the raw strings received.
 */
public class PersonMonthOrderBean {

    /**
     * Text, unlike the int id of TRescueOrderBean, so leading zeros or letters are kept as
     * received.
     */
    private String orderId;//救援单号
    private String number;//车牌号
    /**
     * Times are text; parse them before comparing or sorting, because text order need not match
     * time order.
     */
    private String takedTime;//接车时间
    /**
     * Numeric code, with its display text in orderStatusName; nothing here keeps the two in step,
     * so set both together.
     */
    private int orderStatus;//救援单状态
    private String orderStatusName;//救援单状态名
    /**
     * A String flag, not a boolean: compare its text, and expect null when it was never set.
     */
    private String isArrival;//是否进店
    private String arrivalInfo;//进店说明
    private String estimateArrivalTime;//预计进店时间

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTakedTime() {
        return takedTime;
    }

    public void setTakedTime(String takedTime) {
        this.takedTime = takedTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getIsArrival() {
        return isArrival;
    }

    public void setIsArrival(String isArrival) {
        this.isArrival = isArrival;
    }

    public String getArrivalInfo() {
        return arrivalInfo;
    }

    public void setArrivalInfo(String arrivalInfo) {
        this.arrivalInfo = arrivalInfo;
    }

    public String getEstimateArrivalTime() {
        return estimateArrivalTime;
    }

    public void setEstimateArrivalTime(String estimateArrivalTime) {
        this.estimateArrivalTime = estimateArrivalTime;
    }
}
