/*
 * Renders one follow-up record per row of item_t_rescue_order_follow_record. Each row shows which
 * follow-up it is, the planned and actual follow-up times, and the result text. BaseQuickAdapter
 * calls convert for each bound row. Each call sizes the views with ScreenSizeUtil and overwrites
 * all four text views, so a recycled row keeps nothing from its earlier item.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.driver.TRescueFollowRecordBean;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class TRescueOrderFollowRecordAdapter extends BaseQuickAdapter<TRescueFollowRecordBean> {


    public TRescueOrderFollowRecordAdapter(List<TRescueFollowRecordBean> data) {
        super(R.layout.item_t_rescue_order_follow_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TRescueFollowRecordBean item) {

        LinearLayout t_rescue_order_follow_item_layout = helper.getView(R.id.t_rescue_order_follow);
        // The record container is sized before its text views, using the two-array configView
        // overload.
        ScreenSizeUtil.configView(t_rescue_order_follow_item_layout, mContext, new int[]{10, 10, 10, 10}, new int[]{0, 0, 10, 10});

        TextView title = helper.getView(R.id.title);
        ScreenSizeUtil.configView(title, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        // The title embeds the count. For example, a getFollowTimes() of 3 yields 第3次跟踪记录, meaning
        // the third follow-up record.
        title.setText("第" + item.getFollowTimes() + "次跟踪记录");
        title.setGravity(Gravity.CENTER);



        TextView timing_time = helper.getView(R.id.timing_time);
        ScreenSizeUtil.configViewAuto(timing_time, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        // Both time values are shown exactly as the bean returns them; no date formatting is
        // applied in this adapter.
        timing_time.setText("预计跟踪时间:" + item.getTimingTime());


        TextView fact_time = helper.getView(R.id.fact_time);
        ScreenSizeUtil.configViewAuto(fact_time, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        fact_time.setText("实际跟踪时间:" + item.getFactTime());


        TextView follow_result = helper.getView(R.id.follow_result);
        ScreenSizeUtil.configViewAuto(follow_result, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        follow_result.setText("案件跟踪结果:" + item.getFollowResult());
        // Only the result field is made multi-line and given extra line spacing, with 2.0f and
        // 1.2f passed to setViewLineSpacing, since it holds free text of any length.
        follow_result.setSingleLine(false);
        follow_result.setGravity(Gravity.LEFT);
        ScreenSizeUtil.setViewLineSpacing(follow_result, 2.0f, 1.2f);


    }


}
