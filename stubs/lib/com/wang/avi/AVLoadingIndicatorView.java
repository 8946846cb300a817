package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for AVLoadingIndicatorView of the AVLoadingIndicatorView library, which is not served:
 * a loading mark drawn as a still ring of dots in the indicator colour. The indicator name is kept
 * but every name draws the same ring; {@link #show()} makes the view visible.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mIndicatorName;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
    }

    /** Name of the animation style, such as "BallSpinFadeLoaderIndicator". */
    public void setIndicator(String indicatorName) {
        mIndicatorName = indicatorName;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float dot = size / 10;
        float ring = size / 2 - dot;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            // Fading alpha round the ring hints at the spin.
            mPaint.setAlpha(255 * (i + 1) / DOTS);
            canvas.drawCircle(getWidth() / 2f + (float) (ring * Math.cos(angle)),
                    getHeight() / 2f + (float) (ring * Math.sin(angle)), dot, mPaint);
        }
    }
}
