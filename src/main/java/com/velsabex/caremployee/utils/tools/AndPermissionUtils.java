/*
 * Requests Android runtime permissions through the AndPermission library and shows its rationale
 * dialog when a request needs explaining. The check methods request a permission only when
 * hasPermission reports it missing, each with its own request code, and the result goes back to
 * the passed context as the AndPermission callback.
 */
package com.velsabex.caremployee.utils.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

public class AndPermissionUtils {
    /**
     * 获取权限
     */
    public static void showRationaleDialog(final Context context,   int CODE,String... permissions) {
        // context must be an Activity or the cast throws ClassCastException; the same object
        // receives the result, keyed by CODE.
        com.yanzhenjie.permission.AndPermission.with((Activity) context)
                .requestCode(CODE)
                .permission(permissions)
                .callback(context)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(context, rationale).show();
                    }
                })
                .send();
    }
    public static void showDefaultSettingDialog(final Context context, int CODE){
        // Opens AndPermission's default dialog that leads the user to the app settings, reporting
        // back under CODE; it also needs an Activity.
        AndPermission.defaultSettingDialog((Activity) context, CODE)
                .show();
    }


    //权限申请相关
    public static void checkReadPhoneStatePermission(Context context) {
        if (!AndPermission.hasPermission(context, Manifest.permission.READ_PHONE_STATE))
            showRationaleDialog(context, 1005, Manifest.permission.READ_PHONE_STATE);
    }

    public static void checkAccessFineLocationPermission(Context context) {
        if (!AndPermission.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
            showRationaleDialog(context, 1004, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    public static void checkReadPhoneStateAndAccessFineLocationPermission(Context context) {
        // hasPermission with both permissions is false when either one is missing, and then both
        // are requested together under 1006.
        if (!AndPermission.hasPermission(context, Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_FINE_LOCATION))
            showRationaleDialog(context, 1006, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE);
    }
}
