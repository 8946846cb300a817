/*
 * Renders one row of a monthly order table per PersonMonthOrderBean. After clearing the recycled
 * row it adds six cells in order: a one-based index, the number, the first ten characters of the
 * taken time, the status name, the two arrival flags shown as 是 or 否 and joined by a slash, and
 * the estimated arrival time.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.driver.PersonMonthOrderBean;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.List;

public class PersonMonthOrderInfoListAdapter extends BaseQuickAdapter<PersonMonthOrderBean> {
    public PersonMonthOrderInfoListAdapter(List<PersonMonthOrderBean> data) {
        super(R.layout.item_performance_table, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonMonthOrderBean personMonthOrderBean) {
        LinearLayout rootView = baseViewHolder.getView(R.id.root_view);
        rootView.removeAllViews();
        rootView.addView(ViewInitUtil.getItemView(mContext, String.valueOf(baseViewHolder.getAdapterPosition() + 1),
                0.5f, R.color.default_text_color, 26));
        rootView.addView(ViewInitUtil.getItemView(mContext, personMonthOrderBean.getNumber(),
                1.3f, R.color.default_text_color, 26));
        // The taken time is trimmed to ten characters only when it is longer than ten; a null,
        // empty or shorter value leaves the cell empty.
        rootView.addView(ViewInitUtil.getItemView(mContext, !MyStringUtil.isEmpty(personMonthOrderBean.getTakedTime())
        &&personMonthOrderBean.getTakedTime().length()>10 ? personMonthOrderBean.getTakedTime().substring(0, 10) : "",
                1.3f, R.color.default_text_color, 26));
        rootView.addView(ViewInitUtil.getItemView(mContext, personMonthOrderBean.getOrderStatusName(),
                1.0f, R.color.default_text_color, 26));
        // Comparing against the literal "1" means a null flag simply reads 否, so flags "1" and "0"
        // print 是/否.
        rootView.addView(ViewInitUtil.getItemView(mContext, ("1".equals(personMonthOrderBean.getIsArrival())? "是" :"否") + "/" +
                        ("1".equals(personMonthOrderBean.getArrivalInfo())? "是" :"否"),
                1.3f, R.color.default_text_color, 26));
        rootView.addView(ViewInitUtil.getItemView(mContext, personMonthOrderBean.getEstimateArrivalTime(),
                1.0f, R.color.default_text_color, 26));
    }
}
