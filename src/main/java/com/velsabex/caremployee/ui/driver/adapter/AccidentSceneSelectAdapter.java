/*
 * Fills one row of a rescue order list from a TRescueOrderBean. Each text view is sized through
 * ScreenSizeUtil and given a fixed label prefix followed by the bean's value. Only the status text
 * changes color with the order status, and the last view is a fixed detail button with a rounded
 * background. Nothing is cached between binds, so every field is restyled and rewritten each time
 * a recycled holder is bound.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.driver.TRescueOrderBean;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class AccidentSceneSelectAdapter extends BaseQuickAdapter<TRescueOrderBean> {

    public AccidentSceneSelectAdapter(List<TRescueOrderBean> data) {
        super(R.layout.item_accident_scene_select, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TRescueOrderBean tRescueOrderBean) {
        LinearLayout tRescueOrder = baseViewHolder.getView(R.id.t_rescue_order);
        ScreenSizeUtil.configView(tRescueOrder, mContext, new int[]{10,10,10,10},
                new int[]{0,0,10,10});

        TextView number = baseViewHolder.getView(R.id.number);
        ScreenSizeUtil.configViewAuto(number, mContext, null,
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        number.setText("报案车牌:" + tRescueOrderBean.getNumber());

        TextView brand = baseViewHolder.getView(R.id.brand);
        ScreenSizeUtil.configViewAuto(brand, mContext,
                new int[]{30,0,0,0}, new int[]{10,10,10,10}, 30, R.color.default_text_color);
        brand.setText("车辆品牌:" + tRescueOrderBean.getBrandName());

        TextView status = baseViewHolder.getView(R.id.status);
        // Order status 3 or 6 shows the status name in color_FFFF2d55, and every other status,
        // including unknown codes, falls to color_47BE3C. For example, status 6 takes the first
        // branch and status 4 takes the second. This is the same rule that
        // RescueOrderSelectAdapter applies for type 3.
        if (tRescueOrderBean.getOrderStatus() == 3 || tRescueOrderBean.getOrderStatus() == 6) {
            ScreenSizeUtil.configView(status, mContext, null,
                    new int[]{10,10,10,10}, 30, R.color.color_FFFF2d55);
        } else {
            ScreenSizeUtil.configView(status, mContext, null,
                    new int[]{10,10,10,10}, 30, R.color.color_47BE3C);
        }
        status.setText(""+tRescueOrderBean.getOrderStatusName());
        // The status and mobile texts are aligned right within their views, while the address
        // further down is aligned left.
        status.setGravity(Gravity.RIGHT);

        TextView customerName = baseViewHolder.getView(R.id.customer_name);
        ScreenSizeUtil.configViewAuto(customerName, mContext, null,
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        customerName.setText("报案人:" + tRescueOrderBean.getCustomerName());

        TextView customerMobile = baseViewHolder.getView(R.id.customer_mobile);
        ScreenSizeUtil.configView(customerMobile, mContext, new int[]{30,0,0,0},
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        customerMobile.setText("报案人电话:" + tRescueOrderBean.getCustomerMobile());
        customerMobile.setGravity(Gravity.RIGHT);

        TextView orderTime = baseViewHolder.getView(R.id.order_time);
        ScreenSizeUtil.configViewAuto(orderTime, mContext, null,
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        orderTime.setText("报案时间:" + tRescueOrderBean.getOrderTime());

        TextView address = baseViewHolder.getView(R.id.address);
        // In this row only the address view is configured with a fixed 600 value rather than
        // through configViewAuto.
        ScreenSizeUtil.configView(address, mContext, false, 600, null,
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        address.setText("事故地址:" + tRescueOrderBean.getAddress());
        address.setMaxLines(2);
        address.setSingleLine(false);
        address.setGravity(Gravity.LEFT);

        TextView info = baseViewHolder.getView(R.id.info);
        ScreenSizeUtil.configView(info, mContext, null, new int[]{20,10,20,10},
                30, R.color.color_FFFFFF);
        info.setText("详情");
        // Only the detail button gets a background drawable here, and its color_FFFFFF text is
        // drawn on bg_color_3072dd_round.
        info.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_3072dd_round));
    }
}
