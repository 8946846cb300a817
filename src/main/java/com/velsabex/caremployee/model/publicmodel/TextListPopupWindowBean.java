package com.velsabex.caremployee.model.publicmodel;

/**
 * 文本列表弹窗的一项: key is the code sent to the server, value the text shown. In the performance table
 * type 1 marks a group header row and type 2 an item row.
 */
public class TextListPopupWindowBean {

    private String key;//提交用的值
    private String value;//显示的文字
    private int type;//1:标题行 2:数据行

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
