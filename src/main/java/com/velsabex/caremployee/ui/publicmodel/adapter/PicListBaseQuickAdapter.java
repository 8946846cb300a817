/*
 * Shows local image files as 210 by 210 tiles with 10 on each side, each image centered and
 * cropped. A 50 by 50 delete icon is pinned to the right of each tile and reports taps by
 * position. setListener supplies the handler that the delete icon calls.
 */
package com.velsabex.caremployee.ui.publicmodel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.tools.ImageLoaderUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class PicListBaseQuickAdapter extends BaseQuickAdapter<String> {
    private OnViewClickListener listener;
    public PicListBaseQuickAdapter(List<String> data) {
        super(R.layout.pic_list_itme_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String s) {
        RelativeLayout root_layout = helper.getView(R.id.root_layout);
        ScreenSizeUtil.configView(root_layout, mContext, 210, 210, new int[]{10, 10, 10, 10}, null);
        ImageView pic = helper.getView(R.id.pic);
        ScreenSizeUtil.configView(pic, mContext, 210, 210, null, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView del_pic = helper.getView(R.id.del_pic);
        ScreenSizeUtil.configView(del_pic, mContext, 50, 50, null, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        del_pic.setImageResource(R.drawable.image_delete);
        if (!MyStringUtil.isEmpty(s)) {
            ImageLoaderUtils.getImageLoader().displayImage("file:///" + s, pic);
        } else {
            pic.setImageDrawable(null);
        }
        del_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so the index reflects the current layout
                // even after earlier items were removed. setListener must have been called before
                // any delete icon is tapped.
                listener.onDelViewClickListener(helper.getLayoutPosition());
            }
        });
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnViewClickListener {
        void onDelViewClickListener(int number);
    }
}
