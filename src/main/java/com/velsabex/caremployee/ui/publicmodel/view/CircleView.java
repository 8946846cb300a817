package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;

import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

/**
 * 实心小圆点（如取送车详情里“有无”状态的小红点），画在视图中心。
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in design units, scaled by screen width like the sizes given to ViewSizeUtil.
     */
    private int radius;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Takes a colour resource id, e.g. R.color.color_ffcccccc, and paints the dot with it.
     */
    public void setCircleColorId(@ColorRes int colorId) {
        paint.setColor(getResources().getColor(colorId));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, ViewSizeUtil.uiWidthCalculate(radius), paint);
    }
}
