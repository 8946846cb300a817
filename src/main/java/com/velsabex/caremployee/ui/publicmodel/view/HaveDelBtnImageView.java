/*
 * Image view with a small delete icon pinned to its top-right corner. initView, run from the
 * constructor, clears any children and adds a full-size center-cropped image and then the icon, so
 * the icon draws on top. Sizes and drawables come from protected getters that subclasses can
 * override. Callers change the image through setPicViewImage or getPicView.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

/**
  * 类描述：可以删除的图片控件
  */

public class HaveDelBtnImageView extends RelativeLayout {

    private ImageView picView;
    private ImageView delBtn;
    private Context context;

    public HaveDelBtnImageView(Context context) {
        this(context,null);
    }

    public HaveDelBtnImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HaveDelBtnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Overrides of the getters are called here, before any subclass field is assigned. They
        // must return constants or values not set by a subclass constructor.
        initView();
    }

    public void setPicViewImage(@DrawableRes int srcIds){
        picView.setImageResource(srcIds);
    }

    public ImageView getPicView() {
        return picView;
    }

    private void initView(){
        removeAllViews();

        picView = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new int[]{ ALIGN_PARENT_TOP});
        picView.setImageResource(getDefaultImg());
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(picView);

        delBtn = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(delBtn,getDelBtnWidth(),getDelBtnHeight(),new int[]{ALIGN_PARENT_RIGHT});
        delBtn.setImageResource(getDelBtnImg());
        addView(delBtn);
    }

    /**
     * Width passed to ViewSizeUtil; the icon is 20 by 20 unless overridden.
     */
    protected int getDelBtnWidth(){
        return 20;
    }

    protected int getDelBtnHeight(){
        return 20;
    }

    protected int getDefaultImg(){
        return R.drawable.upload_pic_icon;
    }

    protected int getDelBtnImg(){
        return R.drawable.round_close_icon;
    }
}
