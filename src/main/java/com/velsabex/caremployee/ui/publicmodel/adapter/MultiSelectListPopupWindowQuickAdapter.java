/*
 * Binds selectable text entries to item_text_list_layout rows, each showing the entry's value over
 * a background chosen by its selection flag.
 */
package com.velsabex.caremployee.ui.publicmodel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.publicmodel.MultiSelectListPopupWindowBean;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class MultiSelectListPopupWindowQuickAdapter extends BaseQuickAdapter<MultiSelectListPopupWindowBean> {
    public MultiSelectListPopupWindowQuickAdapter(List<MultiSelectListPopupWindowBean> data) {
        super(R.layout.item_text_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiSelectListPopupWindowBean bean) {
        TextView text = helper.getView(R.id.text);
        ScreenSizeUtil.configView(text, mContext, null, new int[]{10, 10, 10, 10}, 28, R.color.default_text_color);
        text.setSingleLine(false);
        text.setText(bean.getValue());
        // isSelect is read only when a row is bound, so after an entry is toggled the caller must
        // refresh that row before the background switches between the selected and unselected
        // drawables.
        text.setBackground(mContext.getResources().getDrawable(bean.isSelect() ? R.drawable.bg_color_999999_line_000000_only_bottom : R.drawable.bg_color_ffffff_line_000000_only_bottom));
    }
}
