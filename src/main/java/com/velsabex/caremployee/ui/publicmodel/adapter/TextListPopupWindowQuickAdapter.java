/*
 * Binds text entries to item_text_list_layout rows, showing each entry's value on one fixed
 * background, the same one MultiSelectListPopupWindowQuickAdapter uses for unselected entries,
 * with no selection state.
 */
package com.velsabex.caremployee.ui.publicmodel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class TextListPopupWindowQuickAdapter extends BaseQuickAdapter<TextListPopupWindowBean> {
    public TextListPopupWindowQuickAdapter(List<TextListPopupWindowBean> data) {
        super(R.layout.item_text_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextListPopupWindowBean bean) {
        TextView text = helper.getView(R.id.text);
        ScreenSizeUtil.configView(text, mContext, null, new int[]{10, 10, 10, 10}, 28, R.color.default_text_color);
        // setSingleLine(false) lets long values wrap instead of being cut to one line. The sizing
        // and colour match the multi-select adapter, so the two lists look alike apart from
        // selection.
        text.setSingleLine(false);
        text.setText(bean.getValue());
        text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_000000_only_bottom));
    }
}
