/*
 * Configures the shared add-video-or-image view with fixed values for the trailer screens and
 * forwards taps on its add button to an optional listener. Each override returns a constant for
 * the base view to read: at most 2 pictures, 3 per row in one row, 100 by 100 pictures, 105 by 105
 * videos, a 20 by 20 delete icon and 5 on every side of each child, with no outer margin or
 * padding.
 */
package com.velsabex.caremployee.ui.policetrailer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.BaseAddVideoOrImageView;

public class TrailerAddVideoOrImageView extends BaseAddVideoOrImageView {
    private OnViewClickListener clickListener;

    public TrailerAddVideoOrImageView(Context context) {
        super(context);
    }

    public TrailerAddVideoOrImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAddBtnClick() {
        // With no listener set, an add tap is ignored.
        if (clickListener != null) {
            clickListener.onAddBtnClick();
        }
    }

    @Override
    protected int getMaxPicNumber() {
        // A limit of 2 pictures stays within the single row of 3 columns returned below.
        return 2;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getPicRow() {
        return 1;
    }

    @Override
    public int[] getParentMargins() {
        return new int[] {0,0,0,0};
    }

    @Override
    public int[] getParentPadding() {
        return new int[] {0,0,0,0};
    }

    @Override
    public int getPicHeight() {
        return 100;
    }

    @Override
    public int getPicWidth() {
        return 100;
    }

    @Override
    public int getVideoHeight() {
        return 105;
    }

    @Override
    public int getVideoWidth() {
        return 105;
    }

    @Override
    public int getDelPicHeight() {
        return 20;
    }

    @Override
    public int getDelPicWidth() {
        return 20;
    }

    @Override
    public int getDelPicIds() {
        return R.drawable.round_close_icon;
    }

    @Override
    public int getAddPicIds() {
        return R.drawable.trailer_photo_bg;
    }

    @Override
    public int[] getChildMargins() {
        return new int[] {5,5,5,5};
    }

    @Override
    public int[] getChildPadding() {
        return new int[] {0,0,0,0};
    }

    public interface OnViewClickListener {
        void onAddBtnClick();
    }
}
