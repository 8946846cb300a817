/*
 * Builds one table row per TextListPopupWindowBean by adding ViewInitUtil cells to the row's
 * linear layout. The value is always added, and the key follows as a second cell only when the
 * type is 2.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.List;

public class PerformanceTableListAdapter extends BaseQuickAdapter<TextListPopupWindowBean> {

    public PerformanceTableListAdapter(List<TextListPopupWindowBean> data) {
        super(R.layout.item_performance_table, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TextListPopupWindowBean textListPopupWindowBean) {
        LinearLayout rootView = baseViewHolder.getView(R.id.root_view);
        // A recycled holder still contains the cells added on its last bind, and addView appends,
        // so without this clear the row would grow on every rebind.
        rootView.removeAllViews();

        rootView.addView(ViewInitUtil.getItemView(mContext, textListPopupWindowBean.getValue(),
                1.0f, R.color.default_text_color, 26));
        if (textListPopupWindowBean.getType() == 2)
            rootView.addView(ViewInitUtil.getItemView(mContext, textListPopupWindowBean.getKey(),
                    1.0f, R.color.default_text_color, 26));
    }
}
