/*
 * Renders one performance table row per PersonMonthPerformanceBean as five cells: a title passed
 * 2.0f, then total, target, percentage and average cells each passed 1.0f. Titles under a few
 * parent IDs use the getItemView overload with an explicit color and size; all other titles use
 * the shorter overload. The row is cleared first because recycled holders keep their old cells.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.driver.PersonMonthPerformanceBean;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.List;

public class PersonMonthPerformanceListAdapter extends BaseQuickAdapter<PersonMonthPerformanceBean> {

    public PersonMonthPerformanceListAdapter(List<PersonMonthPerformanceBean> data) {
        super(R.layout.item_performance_table, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonMonthPerformanceBean performanceBean) {
        LinearLayout rootView = baseViewHolder.getView(R.id.root_view);
        rootView.removeAllViews();
        String parentId = performanceBean.getParentId();
        // Only parentId "1", "2", "7" or "12" takes the styled call with color_3072DD and 30. A
        // null or empty ID, or one such as "3", falls to the plain call.
        if (MyStringUtil.isEmpty(parentId) || (!"1".equals(parentId) && !"2".equals(parentId) &&
                !"7".equals(parentId) && !"12".equals(parentId)))
            rootView.addView(ViewInitUtil.getItemView(mContext, performanceBean.getTitle(),
                    2.0f));
        else rootView.addView(ViewInitUtil.getItemView(mContext, performanceBean.getTitle(),
                2.0f, R.color.color_3072DD, 30));

        rootView.addView(ViewInitUtil.getItemView(mContext, performanceBean.getTotalCount(),
                1.0f));
        rootView.addView(ViewInitUtil.getItemView(mContext, performanceBean.getTargetValue(),
                1.0f));
        rootView.addView(ViewInitUtil.getItemView(mContext, performanceBean.getTargetPercent(),
                1.0f));
        rootView.addView(ViewInitUtil.getItemView(mContext, performanceBean.getPersonAver(),
                1.0f));
    }
}
