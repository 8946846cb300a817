/*
 * Binds a list of image address strings to item_pic_list rows and leaves the sizes to subclasses
 * through four abstract getters. convert sizes the row and the image from getPicWidth,
 * getPicHeight, getChildMargins and getChildPadding. It then loads the image and opens
 * PhotoShowView for that string when the image is tapped.
 */
package com.velsabex.caremployee.ui.publicmodel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.PhotoShowView;
import com.velsabex.caremployee.utils.tools.ImageLoaderUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

/**
 * Description：图片适配器
 */

public abstract class BasePicListItemAdapter extends BaseQuickAdapter<String> {

    public BasePicListItemAdapter(List<String> data) {
        super(R.layout.item_pic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        RelativeLayout rootLayout = helper.getView(R.id.root_layout);
        ViewSizeUtil.configViewInLinearLayout(rootLayout, getPicWidth(), getPicHeight(), getChildMargins(), getChildPadding());
        ImageView pic = helper.getView(R.id.pic);
        ViewSizeUtil.configViewInRelativeLayout(pic, getPicWidth(), getPicHeight(), new int[]{RelativeLayout.CENTER_IN_PARENT});
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new PhotoShowView with the row's string and an empty second
                // argument.
                new PhotoShowView(mContext, s, "");
            }
        });
        // An empty string clears the drawable, so a recycled row never keeps showing the image of
        // the item it held before.
        if (!MyStringUtil.isEmpty(s)) {
            ImageLoaderUtils.defaultDisplayImage(s, pic);
        } else {
            pic.setImageDrawable(null);
        }
    }

    public abstract int getPicWidth();

    public abstract int getPicHeight();

    public abstract int[] getChildMargins();

    public abstract int[] getChildPadding();
}
