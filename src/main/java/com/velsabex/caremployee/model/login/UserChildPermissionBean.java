/*
 * Carries one child permission's code, label and icon resource id, and writes them to and reads
 * them back from a Parcel so a list of them can travel in a Bundle.
 */
package com.velsabex.caremployee.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One menu item under a module permission (e.g. 0401 under 04). Parcelable, so a module's children
 * can be handed to its tab fragment as the "childList" argument.
 */
public class UserChildPermissionBean implements Parcelable {

    private String code;//权限码（服务器字段 description）

    private String label;//权限名

    private int iconId;//菜单图标资源id

    public UserChildPermissionBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (code, label, iconId); a new
     * field must go in at the same place in both, or every later field is read back with the wrong
     * value.
     */
    protected UserChildPermissionBean(Parcel in) {
        code = in.readString();
        label = in.readString();
        iconId = in.readInt();
    }

    public static final Creator<UserChildPermissionBean> CREATOR = new Creator<UserChildPermissionBean>() {
        @Override
        public UserChildPermissionBean createFromParcel(Parcel in) {
            return new UserChildPermissionBean(in);
        }

        @Override
        public UserChildPermissionBean[] newArray(int size) {
            return new UserChildPermissionBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(label);
        dest.writeInt(iconId);
    }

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

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
