/*
 * RecyclerView adapter that shows each string as one multi-line text row, aligned by a gravity
 * chosen at construction, which is left by default.
 */
package com.velsabex.caremployee.ui.callCenter.adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class TextListAdapter extends BaseQuickAdapter<String> {
    private int gravity;

    public TextListAdapter(List<String> data) {
        this(data, Gravity.LEFT);
    }


    /**
     * @param gravity 处理文字对其的方式
     */
    public TextListAdapter(List<String> data, int gravity) {
        super(R.layout.item_text_list_layout, data);
        this.gravity = gravity;

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.text);
        ScreenSizeUtil.configView(textView, mContext,
                new int[]{30, 40, 30, 0}
                , null,
                32, R.color.default_text_color);
        // Each bound row is restyled through ScreenSizeUtil and allowed to wrap onto several
        // lines, so long order values are not cut off at one line.
        textView.setSingleLine(false);
        textView.setGravity(gravity);
        textView.setText(item);

    }


}
