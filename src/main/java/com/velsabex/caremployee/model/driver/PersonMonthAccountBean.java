/*
 * Plain mutable holder for one monthly settlement row. It keeps an order reference, its car,
 * pick-up and reconciliation times as strings, whether payment has arrived with a note, and the
 * settled amount. Every getter and setter only reads or writes its own field, with no checks or
 * conversion.
 */
package com.velsabex.caremployee.model.driver;

import java.math.BigDecimal;

public class PersonMonthAccountBean {

    private String orderId;//申报表主键
    private String orderNum;//运单号
    private String number;//车牌号
    private String takedTime;//接车时间
    private String statementsTime;//对账时间
    /**
     * This flag is kept as a String rather than a boolean, so its accepted values are decided by
     * whoever fills it, and nothing here checks them.
     */
    private String isArrival;//是否到账
    private String arrivalInfo;//到账说明
    /**
     * BigDecimal keeps the amount as an exact decimal, so a value such as 0.10 is not rounded the
     * way a double could round it. It stays null until it is set.
     */
    private BigDecimal accountMoney;//结算金额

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

    public String getStatementsTime() {
        return statementsTime;
    }

    public void setStatementsTime(String statementsTime) {
        this.statementsTime = statementsTime;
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

    public BigDecimal getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(BigDecimal accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
