/*
 * Draws a filled triangle inside a side-by-side square, with its point aimed up, left, right or
 * down according to TriangleType. It serves as the arrow on a popup.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorRes;
import android.view.View;

import com.velsabex.caremployee.R;

/**
 * PopWindow箭头绘制
 *
 */

public class TriangleView extends View {
    private int side;
    /**
     * Despite its name, this holds the resolved colour value that the constructor reads from the
     * resource, not the resource id.
     */
    private int colorId;
    private TriangleType type;

    public enum TriangleType{
        Top, Left, Right, Bottom
    }

    public TriangleView(Context context) {
        // Uses defaults of 50 px, an upward point and the color_000000 resource.
        this(context,50, R.color.color_000000,TriangleType.Top);
    }
    public TriangleView(Context context,int side,@ColorRes int colorId,TriangleType type) {
        super(context);
        this.side = side;
        this.colorId = context.getResources().getColor(colorId);
        this.type = type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(colorId);
        Path path = new Path();
        // Each case places the apex at the middle of one edge and the base along the opposite
        // edge. For example, Top with side 50 gives the apex (25,0) and the base (50,50) to
        // (0,50). Integer division rounds the midpoint down, so side 51 puts the apex at x 25.
        switch (type) {
            case Top:
                path.moveTo(side/2, 0);// 此点为多边形的起点
                path.lineTo(side, side);
                path.lineTo(0, side);
                break;
            case Left:
                path.moveTo(0, side/2);// 此点为多边形的起点
                path.lineTo(side, 0);
                path.lineTo(side, side);
                break;
            case Right:
                path.moveTo(side, side/2);// 此点为多边形的起点
                path.lineTo(0, side);
                path.lineTo(0, 0);
                break;
            case Bottom:
                path.moveTo(side/2, side);// 此点为多边形的起点
                path.lineTo(side, 0);
                path.lineTo(0, 0);
                break;
        }
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);
    }
}
