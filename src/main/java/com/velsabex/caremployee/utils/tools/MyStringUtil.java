/*
 * Helpers for text shown in the UI: an emptiness test used across the app, turning relative image
 * paths into full URLs, two-decimal number formatting, and SpannableStringBuilder text whose size
 * or colour differs by range. Sizes are multiplied by the screen's UI scale so the spans follow
 * the layout's scaling.
 */
package com.velsabex.caremployee.utils.tools;

import android.support.annotation.ColorRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyStringUtil {


    /**
     * 判断字符串是否为空
     * @param str
     * @return
     */
    public static boolean isEmpty(String str){

        // Null, whitespace-only, and the literal strings "null" and "(null)" all count as empty.
        if (str == null || str.trim().isEmpty() || "null".equals(str) || "(null)".equals(str)) {
            return true;
        }
        // Reached only when str has text left after trimming. The loop returns false at the first
        // character that is not a space, tab, CR or LF.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    /**
     * 检查URL
     */
    public static String checkUrl(String url) {
        if (!isEmpty(url)) {

            // indexOf matches anywhere in the string, not only at the start. For example,
            // "img/a.png" contains none of the three markers, so it becomes the stored "ossUrl"
            // preference (or its default) followed by "img/a.png". A value containing "http" is
            // kept as is.
            if (url.indexOf("http") < 0 && url.indexOf("assets://") < 0
                    && url.indexOf("file:///") < 0) {
                url = SharedPreferencesUtil.getData(BaseApplication.getInstance(),"ossUrl", "http://oss.example/") + url;
            } else {
                url = url;
            }

        }
        return url;
    }

    /**
     * 判断是否含有电话号码
     * @param url
     * @return
     */
    public static boolean checkPhone(String url){
        // Matches "tel:" anywhere in url; a null url throws NullPointerException.
        return url.indexOf("tel:")>-1;
    }



    /***
     * 获得商品价格的样式String
     * @param price 原本的价格值
     * @param bigSize 设置 ¥的 size
     * @param smallSize 设置 .xx 的大小
     * @return
     */
    public static SpannableStringBuilder getGoodsPriceString(String price, int bigSize, int smallSize) {
        String priceStr = "";
        //判断含有¥
        if (price.indexOf("¥") == 0) {
            // For example, "¥12.5" parses 12.5 and becomes "¥12.50". Text that is not a number
            // throws NumberFormatException.
            priceStr = "¥" + getTwoPoint(Double.parseDouble(price.substring(1)));
        } else {
            priceStr = getTwoPoint(Double.parseDouble(price));
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);

        if(priceStr.indexOf("¥")==0){
            AbsoluteSizeSpan graySpan = new AbsoluteSizeSpan((int) (ScreenSizeUtil.getUiScale(BaseApplication.getInstance().getApplicationContext()) * bigSize));
            builder.setSpan(graySpan, 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (priceStr.indexOf(".") > -1) {
            AbsoluteSizeSpan whiteSpan = new AbsoluteSizeSpan((int) (ScreenSizeUtil.getUiScale(BaseApplication.getInstance().getApplicationContext()) * smallSize));
            // The ¥ sign, index 0 to 1, gets the scaled bigSize. Everything from the decimal point
            // to the end, such as ".50" in "¥12.50", gets the scaled smallSize.
            builder.setSpan(whiteSpan, priceStr.indexOf("."), priceStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }



    /**
     * 把数字搞成带两位小数点
     *
     * @param f
     * @return
     */
    public static String getTwoPoint(Double f) {
        // The pattern "0.00" keeps at least one integer digit and exactly two decimals: 0.5 gives
        // "0.50" and 3.456 gives "3.46".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String distanceString = decimalFormat.format(f);
        return distanceString;
    }


    /**
     * 按指定格式格式化数字
     *
     * @param f
     * @param style
     * @return
     */
    public static String getPoint(Double f, String style) {
        DecimalFormat decimalFormat = new DecimalFormat(style);
        String distanceString = decimalFormat.format(f);
        return distanceString;
    }


    /**
     * 得到不同大小的字符串
     *
     * @param str
     * @param bigSize   字体大小
     * @param startPage 字体大小的位置（开始）
     * @param stepPage  字体大小的位置（结束）
     * @return
     */
    public static SpannableStringBuilder getDifferentSizeString(String str, int bigSize, int startPage, int stepPage) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        //AbsoluteSizeSpan 为字体大小，按屏幕比例缩放
        AbsoluteSizeSpan graySpan = new AbsoluteSizeSpan((int) (ScreenSizeUtil.getUiScale(BaseApplication.getInstance().getApplicationContext()) * bigSize));
        // startPage is inclusive and stepPage is exclusive; indexes outside str throw
        // IndexOutOfBoundsException.
        builder.setSpan(graySpan, startPage, stepPage, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public static SpannableStringBuilder getDifferentSizeAndColorString(
            String text, int[] sizes, int[] sizeStartPoss, int[] sizeStopPoss,
            int[] colors, int[] colorStartPoss, int[] colorStopPoss) {

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The arrays are parallel: span i uses sizes[i] over sizeStartPoss[i] to sizeStopPoss[i],
        // so each position array must be at least as long as sizes. Sizes are scaled by
        // ViewSizeUtil.uiScale.
        for (int i = 0; i < sizes.length; i++) {
            //设置大小
            style.setSpan(new AbsoluteSizeSpan((int) (ViewSizeUtil.uiScale * sizes[i])), sizeStartPoss[i], sizeStopPoss[i], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // colors holds colour resource ids, resolved through the application's resources.
        // colorStartPoss and colorStopPoss must be at least as long as colors.
        for (int i = 0; i < colors.length; i++) {
            //设置颜色
            style.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(colors[i])), colorStartPoss[i], colorStopPoss[i], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return style;
    }

    public static SpannableStringBuilder changeColorInDifferentPos(String text,@ColorRes  int color,int[] colorStartPoss, int[] colorStopPoss){
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Every range gets the same colour, and colorStopPoss must be at least as long as
        // colorStartPoss.
        for(int i=0;i<colorStartPoss.length;i++){
            //设置颜色
            style.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(color)),colorStartPoss[i],colorStopPoss[i],Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return style;

    }


    public static List<String> getPicList(String pic,String reg) {
        List<String> imgList = new ArrayList<>();
        if (!MyStringUtil.isEmpty(pic)) {
            // reg is a regular expression, so characters such as "|" or "." need escaping, and
            // split drops trailing empty pieces. For example, "a.jpg,b.jpg" with "," gives [a.jpg,
            // b.jpg], and an empty pic gives an empty list.
            String[] img = pic.split(reg);
            for (int i = 0; i < img.length; i++) {
                imgList.add(img[i]);
            }
        }
        return imgList;
    }
}
