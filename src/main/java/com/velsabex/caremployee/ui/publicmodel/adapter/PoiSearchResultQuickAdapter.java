/*
 * Lists map search suggestions as text rows in item_text_list_layout, showing only each
 * suggestion's key.
 */
package com.velsabex.caremployee.ui.publicmodel.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

public class PoiSearchResultQuickAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo> {
    public PoiSearchResultQuickAdapter(List<SuggestionResult.SuggestionInfo> data) {
        super(R.layout.item_text_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo data) {
        TextView name = helper.getView(R.id.text);
        name.setText(data.key);
        // The text view wraps its content, with padding 30, 10, 30, 10 and text size 14. The
        // setSingleLine(false) and left gravity that follow let long keys wrap over several
        // left-aligned lines.
        ViewSizeUtil.configViewInLinearLayout(name, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{30, 10, 30, 10}, 14, R.color.color_ff333333);
        name.setSingleLine(false);
        name.setGravity(Gravity.LEFT);
    }
}
