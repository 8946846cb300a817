/*
 * Models one left-hand entry of a two-level picker: the submitted key, the shown text, a note, a
 * selected flag and the right-hand entries that belong to it. Only plain accessors exist, so
 * keeping a single entry selected is left to callers.
 */
package com.velsabex.caremployee.model.publicmodel;

import java.util.List;

/**
 * 二级联动弹窗的左侧一项, carrying its own right-hand children and whether it is the selected one.
 */
public class MultiSelectListPopupWindowBean {

    private String key;//提交用的值
    private String value;//显示的文字
    private String remark;//备注
    private boolean select;//是否选中
    /**
     * The setter stores the given list itself, so later changes to that list show through this
     * object; the field stays null until set.
     */
    private List<TextListPopupWindowBean> textListPopupWindowBeanList;//子项列表

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<TextListPopupWindowBean> getTextListPopupWindowBeanList() {
        return textListPopupWindowBeanList;
    }

    public void setTextListPopupWindowBeanList(List<TextListPopupWindowBean> textListPopupWindowBeanList) {
        this.textListPopupWindowBeanList = textListPopupWindowBeanList;
    }
}
