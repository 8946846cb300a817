/*
 * Renders one row of a monthly account table per PersonMonthAccountBean. It adds six text cells in
 * a fixed order: a one-based row number, the number field, two trimmed date fields, the pair of
 * arrival flags and the account amount. The row is emptied first so that rebinding a recycled
 * holder does not stack cells.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.driver.PersonMonthAccountBean;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.List;

public class PersonMonthAccountInfoListAdapter extends BaseQuickAdapter<PersonMonthAccountBean> {


    public PersonMonthAccountInfoListAdapter(List<PersonMonthAccountBean> data) {
        super(R.layout.item_performance_table, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonMonthAccountBean personMonthAccountBean) {
        LinearLayout rootView = baseViewHolder.getView(R.id.root_view);
        rootView.removeAllViews();
        // Row numbers start at 1, so adapter position 0 shows "1" and position 4 shows "5".
        rootView.addView(ViewInitUtil.getItemView(mContext, String.valueOf(baseViewHolder.getAdapterPosition() + 1),
                0.5f, R.color.default_text_color, 26));
        rootView.addView(ViewInitUtil.getItemView(mContext, personMonthAccountBean.getNumber(),
                1.3f, R.color.default_text_color, 26));
        // Only a value longer than 10 characters is cut to its first 10, so a 19-character
        // timestamp keeps its leading 10. A null, empty or shorter value gives an empty cell.
        rootView.addView(ViewInitUtil.getItemView(mContext, !MyStringUtil.isEmpty(personMonthAccountBean.getTakedTime())
                &&personMonthAccountBean.getTakedTime().length()>10? personMonthAccountBean.getTakedTime().substring(0, 10) : "",
                1.3f, R.color.default_text_color, 26));
        rootView.addView(ViewInitUtil.getItemView(mContext, !MyStringUtil.isEmpty(personMonthAccountBean.getStatementsTime())
                        &&personMonthAccountBean.getStatementsTime().length()>10? personMonthAccountBean.getStatementsTime().substring(0, 10) : "",
                1.3f, R.color.default_text_color, 26));
        // Each flag reads 是 only when it equals the string "1"; anything else, including null,
        // reads 否. For example, flags "1" and null give 是/否.
        rootView.addView(ViewInitUtil.getItemView(mContext, ("1".equals(personMonthAccountBean.getIsArrival())? "是" :"否") + "/" +
                        ("1".equals(personMonthAccountBean.getArrivalInfo())? "是" :"否"),
                1.3f, R.color.default_text_color, 26));
        rootView.addView(ViewInitUtil.getItemView(mContext, personMonthAccountBean.getAccountMoney().toString(),
                1.0f, R.color.default_text_color, 26));
    }
}
