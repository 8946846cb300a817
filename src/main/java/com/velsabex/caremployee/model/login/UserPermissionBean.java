/*
 * Holds one permission entry: a code, a display label, two int ids for the selected and unselected
 * pictures, and a list of child permission entries. The accessors only store and return values.
 */
package com.velsabex.caremployee.model.login;

import java.util.ArrayList;

public class UserPermissionBean {

    private String code;//权限码

    private String label;//权限名

    private int selectedId;//选中时图片id

    private int unSelectedPicId;//未选中时id

   /**
    * The setter stores the list reference and the getter returns that same reference, so changes
    * made through the returned list show up in this bean. The field is null until it is set.
    */
   private ArrayList<UserChildPermissionBean> userChildPermissionBeanList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public int getUnSelectedPicId() {
        return unSelectedPicId;
    }

    public void setUnSelectedPicId(int unSelectedPicId) {
        this.unSelectedPicId = unSelectedPicId;
    }

    public ArrayList<UserChildPermissionBean> getUserChildPermissionBeanList() {
        return userChildPermissionBeanList;
    }

    public void setUserChildPermissionBeanList(ArrayList<UserChildPermissionBean> userChildPermissionBeanList) {
        this.userChildPermissionBeanList = userChildPermissionBeanList;
    }
}
