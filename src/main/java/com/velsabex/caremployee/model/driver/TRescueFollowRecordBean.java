/*
 * Plain holder for one follow-up of a rescue order, linked to its order through the orderId text
 * rather than the order's int id.
 */
package com.velsabex.caremployee.model.driver;

/**
 * 救援单跟踪记录: one follow-up of an order, planned and actual time kept as received strings.
 */
public class TRescueFollowRecordBean {

    /**
     * Key of this record itself, separate from orderId.
     */
    private int id;//主键ID
    private String orderId;//救援单号
    /**
     * Planned and actual times are separate texts, so any lateness check must parse both first.
     */
    private String timingTime;//计划跟踪时间
    private String factTime;//实际跟踪时间
    /**
     * An int, so it reads 0 until set.
     */
    private int followTimes;//第几次跟踪
    private String followResult;//跟踪结果

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(String timingTime) {
        this.timingTime = timingTime;
    }

    public String getFactTime() {
        return factTime;
    }

    public void setFactTime(String factTime) {
        this.factTime = factTime;
    }

    public int getFollowTimes() {
        return followTimes;
    }

    public void setFollowTimes(int followTimes) {
        this.followTimes = followTimes;
    }

    public String getFollowResult() {
        return followResult;
    }

    public void setFollowResult(String followResult) {
        this.followResult = followResult;
    }
}
