/*
 * Builds a static scene form with two photo tiles, one for the scene ("现场照片") and one for the
 * trailer ("拖车照片"), each with a delete icon on its top-right corner, plus a bottom submit button.
 * bindViews fetches the views and wires the back arrow. setView lays them out through initPicView
 * and initPicDelView, so both tiles share one size, background and text style. Only the back arrow
 * reacts to clicks and processLogic is empty, so no photo is picked or submitted here.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * 提交现场界面
 */

public class ArriveSceneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Container of the two tiles; it is only sized in setView.
     */
    private RelativeLayout picLayout;
    private TextView submitBtn;

    private PicAndTextView scenePic;
    private ImageView scenePicDel;

    private PicAndTextView trailerPic;
    private ImageView trailerPicDel;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_arrive_scene);
    }

    @Override
    protected void bindViews() {
        commonTitle = get(R.id.common_title);
        commonTitle.setText(title);
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);
        picLayout = get(R.id.pic_layout);
        scenePic = get(R.id.scene_pic);
        scenePicDel = get(R.id.scene_pic_del);
        trailerPic = get(R.id.trailer_pic);
        trailerPicDel = get(R.id.trailer_pic_del);
        submitBtn = get(R.id.submit_btn);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(picLayout, -1, -2,null, new int[]{15, 0, 15, 0});

        // The scene tile names no sibling as anchor, while the trailer tile below passes scene_pic
        // as its subject, so the trailer tile is placed relative to the scene tile; changing the
        // scene tile's id moves it.
        initPicView(scenePic, "现场照片", new int[]{10}, new int[]{-1});

        // Both alignment rules point at scene_pic, so this icon's top and right edges match that
        // tile's corner.
        initPicDelView(scenePicDel, new int[]{R.id.scene_pic,R.id.scene_pic});

        initPicView(trailerPic, "拖车照片", new int[]{1},new int[]{R.id.scene_pic});

        initPicDelView(trailerPicDel, new int[]{R.id.trailer_pic,R.id.trailer_pic});


        ViewSizeUtil.configViewInRelativeLayout(submitBtn, -1, -2, new int[]{30, 10, 30, 0}, new int[]{0, 10, 0, 10}, 14, R.color.color_ff333333, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM});
        submitBtn.setText("提交");
        submitBtn.setGravity(Gravity.CENTER);
    }

    /**
     * Pins a close icon to a tile's corner. The subject array holds one anchor id for each of the
     * two alignment rules, and both callers pass the same tile id twice. The parameter shadows the
     * scenePicDel field, which is how the trailer icon gets styled by the same code.
     */
    private void initPicDelView(ImageView scenePicDel, @Nullable int[] subject) {
        ViewSizeUtil.configViewInRelativeLayout(scenePicDel, 29, 29, new int[]{0, 5, 5, 0}, null, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_RIGHT}, subject);
        scenePicDel.setImageResource(R.drawable.round_close_icon);
    }

    /**
     * Applies the shared tile style; callers differ only in the label, the layout rule and its
     * anchor. text+"" turns a null label into the string "null" instead of passing null to
     * setText.
     */
    private void initPicView(PicAndTextView scenePic, String text, int[] rule, @Nullable int[] subject) {
        ViewSizeUtil.configViewInRelativeLayout(scenePic, 107, 107, new int[]{0, 19, 6, 19}, null, rule, subject);
        scenePic.setBackgroundResource(R.drawable.upload_pic_icon);
        scenePic.setMarginSize(4);
        scenePic.setView(PicAndTextView.PicType.Top, 107, 80, 13, R.color.color_000000);
        scenePic.setText(text+"");
        scenePic.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        scenePic.getImageView().setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so every other id is ignored.
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }
}
