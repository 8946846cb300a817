/*
 * Combines a picture and a line of text in a LinearLayout. The side the picture sits on comes from
 * PicType: Top, Bottom, Left or Right. Every constructor ends in setView, which stores the sizes,
 * text style and type, then calls configView to rebuild both child views. Because each rebuild
 * makes new ImageView and TextView objects, content set earlier is lost. References from
 * getImageView or getTextView go stale after a later setView.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

/**
 * Description: <HavePicTextView><br>
 */
public class HavePicTextView extends LinearLayout {

    /**
     * These four fields keep the arguments of the last setView call, and configView reads them
     * when it builds the children.
     */
    private int picHeight;
    private int picWidth;
    private int textSize;
    private int textColor;

    /**
     * Picks the order and orientation of the two children. A null type makes the switch in
     * configView throw NullPointerException.
     */
    private PicType type;
    private Context context;

    private ImageView imageView;
    private TextView textView;

    public HavePicTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are passed to the superclass but never read here. The layout is Left with a 0
     * by 0 picture, text size 24 and the default text color.
     */
    public HavePicTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setView(PicType.Left, 0, 0, 24, R.color.default_text_color);
    }

    /**
     * When built in code, the defaults are a 44 by 44 picture on the left, text size 24 and the
     * default text color.
     */
    public HavePicTextView(Context context) {
        this(context, PicType.Left, 44, 44, 24, R.color.default_text_color);
    }

    public HavePicTextView(Context context, PicType type, int picWidth, int picHeight, int textSize,
                           @ColorRes int textColor) {
        super(context);
        this.context = context;
        setView(type, picWidth, picHeight, textSize, textColor);
    }

    /**
     * Can be called again at any time to change the layout. The content is not kept, so set the
     * image and text again afterwards.
     */
    public void setView(PicType type, int picWidth, int picHeight,
                        int textSize, @ColorRes int textColor) {
        this.type = type;

        this.picHeight = picHeight;
        this.picWidth = picWidth;
        this.textSize = textSize;
        this.textColor = textColor;

        configView();
    }

    private void configView() {
        // Clears the old children first. Without this, each setView call would add another picture
        // and text pair after the previous ones.
        removeAllViews();
        imageView = new ImageView(context);
        // Gives the picture the stored width and height, with a value of 10 in each of the four
        // margin slots.
        ScreenSizeUtil.configView(imageView, context, picWidth, picHeight, new int[]{10, 10, 10, 10}, null);

        textView = new TextView(context);
        ScreenSizeUtil.configViewAuto(textView, context, null, null, textSize, textColor);
        textView.setSingleLine(false);
        setGravity(Gravity.CENTER);
        // Top and Bottom stack the views vertically, and Left and Right place them side by side.
        // The case name says where the picture goes relative to the text.
        switch (type) {
            case Top:
                setOrientation(VERTICAL);
                addView(imageView);
                addView(textView);
                break;
            case Bottom:
                setOrientation(VERTICAL);
                addView(textView);
                addView(imageView);
                break;
            case Right:
                setOrientation(HORIZONTAL);
                addView(textView);
                addView(imageView);
                break;
            case Left:
                setOrientation(HORIZONTAL);
                addView(imageView);
                addView(textView);
                break;
        }
    }

    /**
     * 加载Image
     */
    public void setImageResource(@DrawableRes int resId) {
        // Acts on the current imageView, so call it after the last setView or the image is dropped
        // by the next rebuild.
        imageView.setImageResource(resId);
    }

    public void setText(String s) {
        textView.setText(s);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public enum PicType {
        Top,
        Bottom,
        Left,
        Right
    }
}
