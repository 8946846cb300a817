/*
 * Assorted app-wide helpers built on the BaseApplication instance. They read the installed
 * version, start activities, show confirm-then-dial popups and a non-cancelable two-button dialog
 * that the update prompt reuses, and build file names and directories. Others read view positions,
 * check the foreground activity and do rounded division. A failed version lookup falls back to 0
 * or an empty string instead of throwing.
 */
package com.velsabex.caremployee.utils.tools;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

/**
 * 功能：工具类
 */

public class MyToolsUtil {
    /**
     * @return 当前app的版本号
     */
    public static int getVersion() {
        // Stays 0 if the package lookup below throws.
        int i = 0;
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            i = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }


    /**当前app版本名称
     * @return
     */
    public static String getVersionName() {
        // Stays "" if the package lookup below throws.
        String versionName = "";
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 跳转页面
     *  @param context
     * @param cClass
     */
    public static void goToActivity(Context context, Class cClass) {
        Intent intent = new Intent(context, cClass);
        context.startActivity(intent);
    }
    public static void goToActivity(Context context, Class cClass,String title) {
        Intent intent = new Intent(context, cClass);
        // The title travels under the extra key "title".
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    /**
     * 跳转页面
     *
     * @param context
     * @param bundle
     * @param cClass
     */
    public static void goToActivity(Context context, Bundle bundle, Class cClass) {
        Intent intent = new Intent(context, cClass);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打电话
     */
    public static void cellPhone(final Context context, final String phone) {
        // The popup asks for confirmation before dialing; its left button only dismisses it.
        TextPopupWindow dealWindow = new TextPopupWindow(context, "提示", "是否联系报案人？", "取消", "确认",
                new TextPopupWindow.OnViewClickListener() {
                    @Override
                    public void onLeftBtnClick(PopupWindow view) {
                        view.dismiss();
                    }
                    @Override
                    public void onRightBtnClick(PopupWindow view) {
                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // still places the call, so no call permission is needed.
                        Uri uri = Uri.parse("tel:" + phone);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        context.startActivity(intent);
                        view.dismiss();
                    }
                });

    }
    /**
     * 打电话
     */
    public static void cellPhone(final Context context, final String phone,String text) {
        // Same as the two-argument version, with text as the prompt.
        TextPopupWindow dealWindow = new TextPopupWindow(context, "提示", text, "取消", "确认",
                new TextPopupWindow.OnViewClickListener() {
                    @Override
                    public void onLeftBtnClick(PopupWindow view) {
                        view.dismiss();
                    }
                    @Override
                    public void onRightBtnClick(PopupWindow view) {
                        Uri uri = Uri.parse("tel:" + phone);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        context.startActivity(intent);
                        view.dismiss();
                    }
                });

    }
    /***
     * 更新版本
     *
     * @param context
     * @param contentStr
     * @param url
     */
    public static void upDateDialog(final Context context, String contentStr, final String url) {
        // Without a url, no dialog appears.
        if (!MyStringUtil.isEmpty(url)) {
            // The negative label is empty and its listener does nothing. Because showDialog makes
            // the dialog non-cancelable, back presses and outside taps do not close it.
            showDialog(context, "版本更新", "更新", "", contentStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // The url is handed to a VIEW intent, so the system picks whichever app
                    // handles it.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }

            });
        }
    }


    /***
     * 显示对话框 动态赋值 是 否
     *
     * @param context
     * @param title       标题
     * @param yesStr      确定按钮文字
     * @param noStr       取消按钮文字
     * @param contentStr  内容
     * @param yesListener
     * @param noListener
     */
    public static void showDialog(Context context, String title, String yesStr, String noStr, String contentStr, DialogInterface.OnClickListener yesListener,
                                  DialogInterface.OnClickListener noListener) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(contentStr)
                .setPositiveButton(yesStr, yesListener)
                .setNegativeButton(noStr, noListener)
                .setCancelable(false).show();
        // getButton returns the buttons only after show() has built the dialog, which is why
        // show() ends the builder chain before the colours are set.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));

    }


    /**
     * 是否有安装
     *
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(String packageName) {
        // True when the package manager knows the app (another app's data directory is not visible).
        try {
            return BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name means the app is not installed.
            return false;
        }
    }


    /**
     * 得到上传的格式时间
     *
     * @return
     */
    public static String getUpDataTime() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // SimpleDateFormat.format accepts a Number and treats it as epoch milliseconds, giving
        // eight digits: year, month and day.
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * 返回拍照得到的名字
     *
     * @return
     */
    public static String getPhotoName(String imageFormat) {
        // The name is the current millisecond count, then a five-digit random number, then
        // imageFormat, for example a timestamp followed by 48213 and ".png".
        return "" + System.currentTimeMillis() + getRandom(5) + imageFormat;
    }

    /**
     * 获得随机数
     *
     * @param size 长度
     * @return
     */
    public static int getRandom(int size) {
        // nextDouble lies in [0,1), so the result is 10^(size-1) plus up to just under
        // 9*10^(size-1). For size 5 that is 10000 to 99999, and for size 1 to 9 the result always
        // has size digits. From size 10 up, values above Integer.MAX_VALUE clamp to it on the
        // cast.
        return (int) (new Random().nextDouble() * (9 * Math.pow(10, size - 1)) + Math.pow(10, size - 1));
    }

    public static String getSavePath() {
        String savePath_cut;
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            // This is the external storage root itself, not an app-specific directory.
            savePath_cut = Environment.getExternalStorageDirectory().toString();

        } else {
            // External storage is unavailable here, so the internal cache dir is used.
            savePath_cut = BaseApplication.getInstance().getCacheDir().getPath();
        }
        return savePath_cut;
    }

    /**
     * 创建App 缓存 的文件路径
     */
    public static File getCacheDir(String dirName) {
        // mkdir creates only the last level. Its result is not checked, so the returned File may
        // not exist.
        // Without external storage the internal cache dir is used, as in getSavePath.
        File cacheDir = BaseApplication.getInstance().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = BaseApplication.getInstance().getCacheDir();
        }
        // dirName is a single level under the chosen cache dir, for example "photo" for camera
        // shots.
        File appDir = new File(cacheDir.getAbsolutePath(), dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        LogUtil.d("devtag", "=====app缓存文件夹路径" + appDir.getAbsolutePath());
        return appDir;
    }

    public static int[] getViewLocationOnScreen(View view){
        int[] location = new int[2];
        // Fills in [x, y] of the view's top-left corner in screen coordinates.
        // getViewLocationInWindow below measures from the window instead.
        view.getLocationOnScreen(location);
        return location;
    }

    public static int[] getViewLocationInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    public static boolean isForeground(String pageName) {
        if (MyStringUtil.isEmpty(pageName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched. On newer Android releases, getRunningTasks lists just the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // pageName must be the fully qualified class name, since getClassName returns one.
            if (pageName.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static Double ddDiv(double d1, double d2) {
        // 进行除法运算
        BigDecimal b1 = new BigDecimal(d1);
        // new BigDecimal(double) keeps the exact binary value. The quotient is taken to 10 places
        // with HALF_UP and then rounded to 2. For example, 1 / 3 gives 0.3333333333 and then 0.33.
        // A zero divisor throws ArithmeticException.
        BigDecimal b2 = new BigDecimal(d2);
        // 精确到小数点以后2位;采用四舍五入模式
        return  getTwoPoint(b1.divide(b2, 10, RoundingMode.HALF_UP).doubleValue(),2);
    }

    public static Double getTwoPoint(Double d, int newScale) {
        // A null d throws NullPointerException on unboxing.
        BigDecimal bigDecimal = BigDecimal.valueOf(d);
       // BigDecimal.valueOf uses the decimal string form of the double. So 2.675 rounds to 2.68
       // with HALF_UP.
       return  bigDecimal.setScale(newScale, RoundingMode.HALF_UP).doubleValue();
    }

}
