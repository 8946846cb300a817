/*
 * Combines a picture and text in a LinearLayout, with a gap between them. From XML it reads
 * picture size, text size, text color and gap size; in code they are passed in. setView stores the
 * values and configView rebuilds both children. The margin array is chosen by PicType so that only
 * the picture gets the gap value. Each rebuild replaces both views, so images, text and earlier
 * references are lost after a later setView.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

/**
 * Description: <PicAndTextView><br>
 */
public class PicAndTextView extends LinearLayout {

    private int picHeight;
    private int picWidth;
    private int textSize;
    private int textColor;

    /**
     * Margin values for the picture, rebuilt in configView with marginSize in exactly one of the
     * four slots.
     */
    private int[] margins;
    /**
     * Read only in configView. Changing it takes effect at the next setView call.
     */
    private int marginSize = 10;

    private PicType type;
    private Context context;

    private ImageView imageView;
    private TextView textView;

    public PicAndTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Values are read by fixed index: 0 gap, 1 picture height, 2 picture width, 3 text color
        // resource, 4 text size.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PicAndTextView);
        // Styleable indices of the PicAndTextView attributes
        picHeight = (int) mTypedArray.getDimension(1, 0);
        picWidth = (int) mTypedArray.getDimension(2, 0);
        // Defaults apply when an attribute is missing: picture 0 by 0, text size 24, the default
        // text color and a gap of 10.
        textSize = (int) mTypedArray.getDimension(4, 24);
        textColor = mTypedArray.getResourceId(3, R.color.default_text_color);
        marginSize = (int) mTypedArray.getDimension(0, 10);
        // Returns the TypedArray to the system after all values are read; no values may be read
        // from it after this call.
        mTypedArray.recycle();
        // XML-built views always put the picture on the left, because no type attribute is read.
        setView(PicAndTextView.PicType.Left, picWidth, picHeight, textSize, textColor);
    }

    public PicAndTextView(Context context, PicType type, int picWidth, int picHeight, int textSize,
                          @ColorRes int textColor) {
        super(context);
        this.context = context;

        this.type = type;
        this.picHeight = picHeight;
        this.picWidth = picWidth;
        this.textSize = textSize;
        this.textColor = textColor;

        setView(type, picWidth, picHeight, textSize, textColor);
    }

    public PicAndTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicAndTextView(Context context) {
        this(context, PicType.Left, 44, 44, 24, R.color.default_text_color);
    }

    /**
     * Does not rebuild the view. Call setView afterwards to apply the new gap.
     */
    public void setMarginSize(int marginSize) {
        this.marginSize = marginSize;
    }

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
        // Without this, each setView would add another picture and text pair next to the old ones.
        removeAllViews();
        imageView = new ImageView(context);
        textView = new TextView(context);
        // Example with type Left and marginSize 10: the picture is added first and gets margins
        // {0, 0, 10, 0}, while the text gets none. A null type throws NullPointerException here.
        switch (type) {
            case Top:
                setOrientation(VERTICAL);
                addView(imageView);
                margins = new int[]{0, 0, 0, marginSize};
                addView(textView);
                break;
            case Bottom:
                setOrientation(VERTICAL);
                addView(textView);
                margins = new int[]{0, marginSize, 0, 0};
                addView(imageView);
                break;
            case Right:
                setOrientation(HORIZONTAL);
                addView(textView);
                margins = new int[]{marginSize, 0, 0, 0};
                addView(imageView);
                break;
            case Left:
                setOrientation(HORIZONTAL);
                addView(imageView);
                margins = new int[]{0, 0, marginSize, 0};
                addView(textView);
                break;
        }
        // Sizes are applied after the switch because the margin array depends on the type.
        ViewSizeUtil.configViewInLinearLayout(imageView, picWidth, picHeight, margins, null);
        // The text wraps its content and uses the stored size and color resource.
        ViewSizeUtil.configViewInLinearLayout(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, textSize, textColor);

        setGravity(Gravity.CENTER);
    }

    /**
     * 加载Image
     */
    public void setImageResource(@DrawableRes int resId) {
        // Acts on the current imageView, so call it after the last setView.
        imageView.setImageResource(resId);
    }

    /**
     * Takes a CharSequence, so styled text can be passed.
     */
    public void setText(CharSequence s) {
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

    /**
     * Only changes the field. The given view is not added to the layout, and the shown text view
     * stays. Later setText and getTextView calls go to the new reference.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
