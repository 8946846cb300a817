/*
 * Binds each image address in the list to one square picture cell. The cell and its picture both
 * get 210 by 210 sizing from ScreenSizeUtil, and the picture is centered, cropped and loaded from
 * the address.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.tools.ImageLoaderUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class AccidentSceneInfoPicAdapter extends BaseQuickAdapter<String> {

    public AccidentSceneInfoPicAdapter(List<String> data) {
        super(R.layout.item_accident_scene_info_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String imgUrl) {
        RelativeLayout rootLayout = baseViewHolder.getView(R.id.root_layout);
        ScreenSizeUtil.configView(rootLayout, mContext, 210, 210,
                new int[]{10, 10, 10, 10}, null);

        ImageView picIv = baseViewHolder.getView(R.id.pic);
        ScreenSizeUtil.configView(picIv, mContext, 210, 210,
                null, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty address clears the drawable, because a recycled cell would otherwise keep
        // showing the previous item's picture.
        if (!MyStringUtil.isEmpty(imgUrl)) {
            ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(imgUrl), picIv);
        } else {
            picIv.setImageDrawable(null);
        }
    }
}
