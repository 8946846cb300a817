/*
 * Binds a TRescueOrderBean to one row of a rescue order list whose status color and phone display
 * depend on the type set with setType. Each bind sizes every view through ScreenSizeUtil and
 * writes a label prefix plus the bean value, so all fields are restyled on every recycled holder.
 * The type is read only inside convert, so it must be set before rows are bound. Rows already on
 * screen keep their old styling until they are bound again.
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

public class RescueOrderSelectAdapter extends BaseQuickAdapter<TRescueOrderBean> {

    /**
     * Chooses the status color rule and whether the phone number is masked. It starts at 0, which
     * falls to the final branch and colors the status color_000000.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public RescueOrderSelectAdapter(List<TRescueOrderBean> data) {
        super(R.layout.item_rescue_order_select, data);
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
        // The highlight color is color_FFFF2d55 and other statuses get color_47BE3C. Type 1
        // highlights status 2, type 2 highlights status 8, type 3 highlights status 3 or 6, and
        // type 4 highlights every status.
        if (type == 1) {
            if (tRescueOrderBean.getOrderStatus() == 2) {
                ScreenSizeUtil.configView(status, mContext, null,
                        new int[]{10, 10, 10, 10}, 30, R.color.color_FFFF2d55);
            } else {
                ScreenSizeUtil.configView(status, mContext, null,
                        new int[]{10, 10, 10, 10}, 30, R.color.color_47BE3C);
            }
        } else if (type == 2) {
            if (tRescueOrderBean.getOrderStatus() == 8) {
                ScreenSizeUtil.configView(status, mContext, null,
                        new int[]{10, 10, 10, 10}, 30, R.color.color_FFFF2d55);
            } else {
                ScreenSizeUtil.configView(status, mContext, null,
                        new int[]{10, 10, 10, 10}, 30, R.color.color_47BE3C);
            }
        } else if (type == 3) {
            if (tRescueOrderBean.getOrderStatus() == 3 || tRescueOrderBean.getOrderStatus() == 6) {
                ScreenSizeUtil.configView(status, mContext, null,
                        new int[]{10, 10, 10, 10}, 30, R.color.color_FFFF2d55);
            } else {
                ScreenSizeUtil.configView(status, mContext, null,
                        new int[]{10, 10, 10, 10}, 30, R.color.color_47BE3C);
            }
        } else if (type == 4) {
            ScreenSizeUtil.configView(status, mContext, null,
                    new int[]{10, 10, 10, 10}, 30, R.color.color_FFFF2d55);
        } else {
            ScreenSizeUtil.configView(status, mContext, null,
                    new int[]{10, 10, 10, 10}, 30, R.color.color_000000);
        }
        status.setText(""+tRescueOrderBean.getOrderStatusName());
        status.setGravity(Gravity.RIGHT);

        TextView customerName = baseViewHolder.getView(R.id.customer_name);
        ScreenSizeUtil.configViewAuto(customerName, mContext, null,
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        customerName.setText("报案人:" + tRescueOrderBean.getCustomerName());

        TextView customerMobile = baseViewHolder.getView(R.id.customer_mobile);
        ScreenSizeUtil.configView(customerMobile, mContext, new int[]{30,0,0,0},
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        // Only type 1 rewrites the phone: a null or empty value becomes an empty string after the
        // label. Every other type appends the bean value unchanged.
        if (type == 1) {
            String mobile = tRescueOrderBean.getCustomerMobile();
            if (mobile==null || "".equals(mobile)) {
                mobile = "";
            } else {
                // Mask the middle digits while the order is in status 2
                if (tRescueOrderBean.getOrderStatus() == 2) {
                    // A number of 8 characters or fewer is shown unchanged. A longer one keeps its
                    // first three characters and everything from index 7, with the four characters
                    // at indices 3 to 6 replaced by asterisks. For example, abcdefghijk becomes
                    // abc****hijk, and a 9-character value becomes its first three characters,
                    // four asterisks and its last two.
                    if (mobile.length() > 8) {
                        mobile = mobile.substring(0, 3) + "****" +
                                mobile.substring(7, mobile.length());
                    }
                }
            }
            customerMobile.setText("报案人电话:" + mobile);
        } else {
            customerMobile.setText("报案人电话:" + tRescueOrderBean.getCustomerMobile());
        }
        customerMobile.setGravity(Gravity.RIGHT);

        TextView orderTime = baseViewHolder.getView(R.id.order_time);
        ScreenSizeUtil.configViewAuto(orderTime, mContext, null,
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        orderTime.setText("报案时间:" + tRescueOrderBean.getOrderTime());

        TextView address = baseViewHolder.getView(R.id.address);
        // The address view is configured with a fixed 600 value rather than through
        // configViewAuto, which the number, brand, name and time views use.
        ScreenSizeUtil.configView(address, mContext, false, 600, null,
                new int[]{10,10,10,10}, 30, R.color.default_text_color);
        address.setText("事故地址:" + tRescueOrderBean.getAddress());
        address.setMaxLines(2);
        address.setSingleLine(false);
        address.setGravity(Gravity.LEFT);

        // Unlike in the accident scene list, the detail button gets no background drawable here,
        // only color_FFFFFF text.
        TextView info = baseViewHolder.getView(R.id.info);
        ScreenSizeUtil.configView(info, mContext, null, new int[]{20,10,20,10},
                30, R.color.color_FFFFFF);
        info.setText("详情");
    }
}
