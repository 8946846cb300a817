/*
 * Configures the shared add-video-or-image view with fixed layout values and forwards add-button
 * taps to an optional listener. Unlike TrailerAddVideoOrImageView, it does not override
 * getMaxPicNumber, so the picture limit is whatever the base view defines. Its row value is 100
 * instead of 1, and its outer margins hold 15 in the first and third slots instead of all zeros.
 * Picture, video, delete-icon and child sizes match that view.
 */
package com.velsabex.caremployee.ui.policetrailer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.BaseAddVideoOrImageView;

public class TrailerPoliceAddVideoOrImageView extends BaseAddVideoOrImageView {
    private OnViewClickListener clickListener;

    public TrailerPoliceAddVideoOrImageView(Context context) {
        super(context);
    }

    public TrailerPoliceAddVideoOrImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAddBtnClick() {
        // An add tap with no listener set is dropped.
        if (clickListener != null) {
            clickListener.onAddBtnClick();
        }
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getPicRow() {
        // Returns 100 where TrailerAddVideoOrImageView returns 1, which allows far more picture
        // rows than that single-row view.
        return 100;
    }

    @Override
    public int[] getParentMargins() {
        return new int[] {15,0,15,0};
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
