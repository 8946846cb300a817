/*
 * Shows short or long messages in one toast placed near the top of the screen. The toast and its
 * HavePicTextView are built once, on the first non-empty message, and kept in static fields. Later
 * calls only swap the text and duration and show that same toast object again.
 */
package com.velsabex.caremployee.utils.tools;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

/**
 * 功能：自定义 Toast ，屏幕顶部显示，只保存一个，新的直接覆盖老的
 */

public class MyToast {
    private static Toast toastStart = null;
    private static HavePicTextView toastView;

    public static void showToastSHORT(String message) {
        initView(message,Toast.LENGTH_SHORT);
    }
    public static void showToastLONG(String message) {
        initView(message,Toast.LENGTH_LONG);
    }

    private static void initView(String message,int duration) {


        // Messages that MyStringUtil.isEmpty treats as empty show nothing and leave the static
        // fields untouched.
        if (!MyStringUtil.isEmpty(message)) {
            if (toastStart == null) {

                toastView = new HavePicTextView(BaseApplication.getInstance(),HavePicTextView.PicType.Left,44,44,30
                ,R.color.color_FFFFFF);
                toastView.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.bg_color_cc000000_round));

                ScreenSizeUtil.configViewAuto(toastView,BaseApplication.getInstance(),null,new int[]{20,10,20,10});
                toastView.getTextView().setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

                toastStart = new Toast(BaseApplication.getInstance());
                // The toast is anchored at the top and moved down by half the value
                // ScreenSizeUtil.getScreenSize returns for 2.
                toastStart.setGravity(Gravity.TOP, 0, ScreenSizeUtil.getScreenSize(BaseApplication.getInstance(),2)/2);
                // The duration is set here and again on every call, so each message uses the
                // length of the method that showed it.
                toastStart.setDuration(duration);
                toastStart.setView(toastView);

                toastView.getImageView().setVisibility(View.GONE);

            }
            toastView.setImageResource(R.mipmap.logo_icon);
            toastView.setText(message);
            toastStart.setDuration(duration);
            toastStart.show();
        }
    }
}
