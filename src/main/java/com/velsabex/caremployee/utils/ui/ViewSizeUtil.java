/*
 * Scales pixel sizes drawn for a 360 by 640 design to the current screen and applies them to views
 * placed in a LinearLayout or a RelativeLayout. A static block works out a width factor and a
 * height factor once, when the class loads. The public overloads all lead to one LinearLayout
 * worker or one RelativeLayout worker. Each worker builds LayoutParams from scaled sizes, applies
 * scaled margins, rules and padding, and then sets the params on the view. The text variants then
 * pass a font size and a color to TextUtils.setViewInit.
 */
package com.velsabex.caremployee.utils.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.caremployee.base.BaseApplication;

/**
 * 改变View大小与位置的工具类
 */
public class ViewSizeUtil {

    /**
     * Design width that layouts are measured against; widths and horizontal margins and padding
     * are multiplied by screen width divided by this value.
     */
    public static float uiWidth = 360;

    /**
     * Design height; inside this class, the factor derived from it scales only top and bottom
     * margins and padding.
     */
    public static float uiHeight = 640;

    /**
     * Reading this field or calling any method loads the class first, so the static block below
     * has always replaced the 0 by then.
     */
    public static float uiScale = 0;

    public static float uiScaleHeight = 0;

    static {
        // 获取屏幕尺寸
        WindowManager windowManager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // Loading this class requires BaseApplication.getInstance() to already return an instance,
        // because the block calls getSystemService on it.
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The default display's pixel size is read once; this class never recomputes the factors
        // afterwards, for example after a rotation.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Example: a 1080 by 1920 display gives uiScale 1080 / 360 = 3.0 and uiScaleHeight 1920 /
        // 640 = 3.0.
        uiScale = outMetrics.widthPixels / uiWidth;
        uiScaleHeight = outMetrics.heightPixels / uiHeight;
    }

    /**
     * 按屏幕宽度比例换算尺寸
     *
     * @param widthSize
     * @return
     */
    public static int uiWidthCalculate(int widthSize) {

        // The cast truncates toward zero: on a 750-pixel-wide screen uiScale is about 2.083, so 15
        // becomes 31.25 and then 31.
        return (int) (widthSize * uiScale);
    }

    /**
     * 按屏幕高度比例换算尺寸
     *
     * @param heightSize
     * @return
     */
    public static int uiHeightCalculate(int heightSize) {

        // Truncates the same way but uses the height factor; for example, 20 on a 1920-pixel-high
        // screen gives 60.
        return (int) (heightSize * uiScaleHeight);
    }

    /**
     * margins is read as left, top, right, bottom, the setMargins order, and must hold at least
     * four values; left and right use the width factor, top and bottom the height factor. Params
     * of any other layout type are left unchanged.
     */
    private static void setViewMargins(ViewGroup.LayoutParams layoutParams, int[] margins) {
        if (margins != null) {
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).setMargins(uiWidthCalculate(margins[0]), uiHeightCalculate(margins[1]), uiWidthCalculate(margins[2]), uiHeightCalculate(margins[3]));
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).setMargins(uiWidthCalculate(margins[0]), uiHeightCalculate(margins[1]), uiWidthCalculate(margins[2]), uiHeightCalculate(margins[3]));
            }
        } else {
            // A null array resets the margins to zero rather than keeping the values the params
            // already had.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * padding uses the same left, top, right, bottom order and scaling as margins and needs at
     * least four values.
     */
    private static void setViewPadding(View view, int[] padding) {
        if (padding != null) {
            view.setPadding(uiWidthCalculate(padding[0]), uiHeightCalculate(padding[1]), uiWidthCalculate(padding[2]), uiHeightCalculate(padding[3]));
        } else {
            // EditText is tested before TextView because it is a TextView subclass. An EditText
            // loses its padding, while any other TextView keeps its padding and only has its font
            // padding turned off.
            if (view instanceof EditText ) {
                view.setPadding(0,0,0,0);
            } else if (view instanceof TextView) {
                ((TextView) view).setIncludeFontPadding(false);
            } else {
                // Every non-text view has its padding cleared.
                view.setPadding(0,0,0,0);
            }
        }
    }

    private static RelativeLayout.LayoutParams getRelativeLayoutParams(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getLayoutParamsW(w), getLayoutParamsH(h));
        return layoutParams;
    }

    private static LinearLayout.LayoutParams getLinearLayoutParams(int w, int h) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getLayoutParamsW(w), getLayoutParamsH(h));
        return layoutParams;
    }

    /**
     * WRAP_CONTENT and MATCH_PARENT, which are negative constants, and 0 come back unchanged so
     * they keep their layout meaning; any other value is scaled, so 100 on a 1080-wide screen
     * becomes 300.
     */
    private static int getLayoutParamsW(int w) {
        int width = 0;
        switch (w) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            // 0 keeps a zero size for weighted LinearLayout children; scaling 0 would also give 0.
            case 0:
                width = 0;
                break;
            default:
                width = uiWidthCalculate(w);
                break;
        }
        return width;
    }

    /**
     * The constants pass through as they do for widths.
     */
    private static int getLayoutParamsH(int h) {
        int height = 0;
        switch (h) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                height = LinearLayout.LayoutParams.WRAP_CONTENT;
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                height = LinearLayout.LayoutParams.MATCH_PARENT;
                break;
            case 0:
                height = 0;
                break;
            default:
                // A fixed height goes through uiWidthCalculate, so it follows the screen width: 50
                // on a 1080-pixel-wide screen becomes 150, whatever the screen height.
                height = uiWidthCalculate(h);
                break;
        }
        return height;
    }


    /**
     * linear layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     */
    public static void configViewInLinearLayout(View view, int w, int h, float weight) {
        // Null margins and padding mean the view's margins become zero and its padding is reset as
        // setViewPadding describes.
        configViewInLinearLayout(view, w, h, weight, null, null);
    }

    /**
     * linear layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     */
    public static void configViewInLinearLayout(View view, int w, int h, float weight, @Nullable int[] margins, @Nullable int[] padding) {
        // weight is stored in the params; with w set to 0 in a horizontal parent, the child's
        // width comes from its share of the weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getLayoutParamsW(w), getLayoutParamsH(h), weight);
        setViewMargins(layoutParams, margins);
        setViewPadding(view, padding);
        // The params are attached last, after the margins are set on them, so the view receives
        // the finished params in one call.
        view.setLayoutParams(layoutParams);
    }

    /**
     * linear layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param fontSize
     * @param textColor
     */
    public static void configViewInLinearLayout(View view, int w, int h, float weight, int fontSize, int textColor) {
        configViewInLinearLayout(view, w, h, weight, null, null, fontSize, textColor);
    }

    /**
     * linear layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param fontSize
     * @param textColor
     */
    public static void configViewInLinearLayout(View view, int w, int h, float weight, @Nullable int[] margins, @Nullable int[] padding, int fontSize, int textColor) {
        // Layout is set up first; fontSize and textColor are then handed unchanged to
        // TextUtils.setViewInit.
        configViewInLinearLayout(view, w, h, weight, margins, padding);
        TextUtils.setViewInit(view, fontSize, textColor);
    }

    /**
     * linear layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     */
    public static void configViewInLinearLayout(View view, int w, int h) {
        // Margins end up at zero and padding is reset, as in the null case of the helpers.
        configViewInLinearLayout(view, w, h, null, null);
    }

    /**
     * linear layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     */
    public static void configViewInLinearLayout(View view, int w, int h, @Nullable int[] margins, @Nullable int[] padding) {
        // The two-argument params leave weight at 0.
        LinearLayout.LayoutParams layoutParams = getLinearLayoutParams(w, h);
        setViewMargins(layoutParams, margins);
        setViewPadding(view, padding);
        view.setLayoutParams(layoutParams);
    }

    /**
     * linear layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param fontSize
     * @param textColor
     */
    public static void configViewInLinearLayout(View view, int w, int h, int fontSize, int textColor) {
        configViewInLinearLayout(view, w, h, null, null, fontSize, textColor);
    }

    /**
     * linear layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param fontSize
     * @param textColor
     */
    public static void configViewInLinearLayout(View view, int w, int h, @Nullable int[] margins, @Nullable int[] padding, int fontSize, int textColor) {
        // Text setup runs after layout, as in the weighted variant.
        configViewInLinearLayout(view, w, h, margins, padding);
        TextUtils.setViewInit(view, fontSize, textColor);
    }

    /**
     * relative layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param rule
     */
    public static void configViewInRelativeLayout(View view, int w, int h, int[] rule) {
        // With no subject array, every rule gets the anchor -1, which RelativeLayout reads as
        // TRUE; this suits parent-relative rules such as centering or aligning to a parent edge.
        configViewInRelativeLayout(view, w, h, null, null, rule, null);
    }

    /**
     * relative layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param rule
     */
    public static void configViewInRelativeLayout(View view, int w, int h, @Nullable int[] margins, @Nullable int[] padding, int[] rule) {
        configViewInRelativeLayout(view, w, h, margins, padding, rule, null);
    }

    /**
     * relative layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param fontSize
     * @param textColor
     * @param rule
     */
    public static void configViewInRelativeLayout(View view, int w, int h, int fontSize, int textColor, int[] rule) {
        configViewInRelativeLayout(view, w, h, null, null, fontSize, textColor, rule, null);
    }

    /**
     * relative layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param fontSize
     * @param textColor
     * @param rule
     */
    public static void configViewInRelativeLayout(View view, int w, int h, @Nullable int[] margins, @Nullable int[] padding, int fontSize, int textColor, int[] rule) {
        configViewInRelativeLayout(view, w, h, margins, padding, fontSize, textColor, rule, null);
    }

    /**
     * relative layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param rule
     * @param subject
     */
    public static void configViewInRelativeLayout(View view, int w, int h, int[] rule, int[] subject) {
        // subject[i] is the anchor for rule[i], for example the id of the view that a BELOW rule
        // should sit under.
        configViewInRelativeLayout(view, w, h, null, null, rule, subject);
    }

    /**
     * relative layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param rule
     * @param subject
     */
    public static void configViewInRelativeLayout(View view, int w, int h, @Nullable int[] margins, @Nullable int[] padding, int[] rule, @Nullable int[] subject) {
        // rule must not be null, because its length is read. A supplied subject needs at least
        // rule.length entries.
        RelativeLayout.LayoutParams layoutParams = getRelativeLayoutParams(w, h);
        setViewMargins(layoutParams, margins);
        if (subject == null) {
            // A null subject is replaced by an array filled with -1, one entry per rule.
            subject = new int[rule.length];
            for (int i = 0; i < rule.length; i++) {
                subject[i] = 0 - 1;
            }
        }
        // Rules are added in array order; a later entry with the same verb replaces the anchor of
        // an earlier one.
        for (int i = 0; i < rule.length; i++) {
            layoutParams.addRule(rule[i], subject[i]);
        }
        // Padding goes on the view itself, so it does not depend on the params built above.
        setViewPadding(view, padding);
        view.setLayoutParams(layoutParams);
    }

    /**
     * relative layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param rule
     * @param subject
     */
    public static void configViewInRelativeLayout(View view, int w, int h, int fontSize, int textColor, int[] rule, @Nullable int[] subject) {
        configViewInRelativeLayout(view, w, h, null, null, fontSize, textColor, rule, subject);
    }

    /**
     * relative layout中设置控件大小
     *
     * @param view
     * @param w
     * @param h
     * @param rule
     * @param subject
     */
    public static void configViewInRelativeLayout(View view, int w, int h, @Nullable int[] margins, @Nullable int[] padding, int fontSize, int textColor, int[] rule, @Nullable int[] subject) {
        // fontSize and textColor are applied only after the relative layout setup has finished.
        configViewInRelativeLayout(view, w, h, margins, padding, rule, subject);
        TextUtils.setViewInit(view, fontSize, textColor);
    }

}
