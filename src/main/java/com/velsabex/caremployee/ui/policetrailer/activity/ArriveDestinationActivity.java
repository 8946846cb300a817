/*
 * Builds a static delivery screen with one photo tile labelled "交付照片", a delete icon on the tile's
 * top-right corner, and a bottom submit button labelled "提交". bindViews looks up the views and
 * wires the back arrow, and setView sizes and styles them through ViewSizeUtil. Only the back
 * arrow gets a click listener, and processLogic is empty, so nothing is loaded or sent from here.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseActivity;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

/**
 * 到达目的地界面
 */

public class ArriveDestinationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in bindViews; setView dereferences this and the two fields below, so it relies on
     * bindViews having run first.
     */
    private TextView submitBtn;

    private PicAndTextView destinationPic;
    private ImageView destinationPicDel;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_arrive_destination);
    }

    @Override
    protected void bindViews() {
        commonTitle = get(R.id.common_title);
        commonTitle.setText(title);
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);
        destinationPic = get(R.id.destination_pic);
        destinationPicDel = get(R.id.destination_pic_del);
        submitBtn = get(R.id.submit_btn);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInRelativeLayout(destinationPic, 107, 107, new int[]{15, 19, 6, 19}, null, new int[]{10});
        destinationPic.setBackgroundResource(R.drawable.upload_pic_icon);
        destinationPic.setMarginSize(4);
        // The picture and its label live in one view, with the picture on top and the text below
        // it, and the content is centred horizontally by the gravity set after it.
        destinationPic.setView(PicAndTextView.PicType.Top, 107, 80, 13, R.color.color_000000);
        destinationPic.setText("交付照片");
        destinationPic.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        destinationPic.getImageView().setScaleType(ImageView.ScaleType.CENTER);

        // Both rules name destination_pic as their anchor, so the icon's top and right edges line
        // up with the tile's and it sits over the tile's corner; renaming that id in the layout
        // breaks the placement.
        ViewSizeUtil.configViewInRelativeLayout(destinationPicDel, 29, 29, new int[]{0, 5, 5, 0}, null, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_RIGHT}, new int[]{R.id.destination_pic, R.id.destination_pic});
        destinationPicDel.setImageResource(R.drawable.round_close_icon);

        // Pinned to the parent's bottom edge and centred horizontally.
        ViewSizeUtil.configViewInRelativeLayout(submitBtn, -1, -2, new int[]{30, 10, 30, 0}, new int[]{0, 10, 0, 10}, 14, R.color.color_ff333333, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM});
        submitBtn.setText("提交");
        submitBtn.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so any other id falls through and
        // is ignored.
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
        }
    }
}
