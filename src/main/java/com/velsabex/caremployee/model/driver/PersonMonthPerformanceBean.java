/*
 * Plain holder for one monthly performance item, storing and returning each value unchanged.
 */
package com.velsabex.caremployee.model.driver;

/**
 * 个人月度业绩: one performance item. Every figure is kept as the text received, so parse before
 * arithmetic.
 */
public class PersonMonthPerformanceBean {

    /**
     * Points at a parent item. This class has no id field of its own, so matching children to
     * parents is up to the caller.
     */
    private String parentId;//上级项ID
    private String title;//业绩项名称
    /**
     * Like the other figures, this is text. Double.parseDouble throws NullPointerException on null
     * and NumberFormatException on non-numeric text, so guard before summing or comparing.
     */
    private String totalCount;//完成数量
    private String targetValue;//目标值
    private String targetPercent;//完成百分比
    private String personAver;//人均值

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getTargetPercent() {
        return targetPercent;
    }

    public void setTargetPercent(String targetPercent) {
        this.targetPercent = targetPercent;
    }

    public String getPersonAver() {
        return personAver;
    }

    public void setPersonAver(String personAver) {
        this.personAver = personAver;
    }
}
