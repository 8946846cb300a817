/*
 * Binds each TrailerParkBean to one text row of item_text_list_layout that shows only its name.
 * Size, inner spacing, text size and color are set in code on every bind, so a recycled row is
 * restyled the same way each time.
 */
package com.velsabex.caremployee.ui.policetrailer.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.policetrailer.TrailerParkBean;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

public class TrailerParkAdapter extends BaseQuickAdapter<TrailerParkBean> {
    public TrailerParkAdapter(List<TrailerParkBean> data) {
        super(R.layout.item_text_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrailerParkBean item) {
        TextView name = helper.getView(R.id.text);
        name.setText(item.getName());
        ViewSizeUtil.configViewInLinearLayout(name,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{30, 10, 30, 10},
                14,
                R.color.color_ff333333);
        // Multi-line with left gravity, so a long park name wraps instead of being cut to one
        // line.
        name.setSingleLine(false);
        name.setGravity(Gravity.LEFT);
    }
}
