/*
 * Binds rescue-order records to rows of item_scene_sign_select. The constructor hands the layout
 * and the data list to BaseQuickAdapter, which calls convert once for each row it binds. Rows are
 * reused, so each call must set every view again. Each view is first sized through ScreenSizeUtil
 * and then given its label followed by the matching getter value of the item.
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

public class SceneSignSelectAdapter extends BaseQuickAdapter<TRescueOrderBean> {


    /**
     * The adapter keeps no fields of its own, so all row content comes from the list passed here.
     */
    public SceneSignSelectAdapter(List<TRescueOrderBean> data) {
        super(R.layout.item_scene_sign_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TRescueOrderBean item) {

        LinearLayout t_rescue_order_item_layout = helper.getView(R.id.t_rescue_order);
        // The row container is sized first, using the configView overload that takes only two
        // four-value arrays, before any of its child text views.
        ScreenSizeUtil.configView(t_rescue_order_item_layout, mContext, new int[]{10, 10, 10, 10}, new int[]{0, 0, 10, 10});

        TextView number = helper.getView(R.id.number);
        ScreenSizeUtil.configViewAuto(number, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        number.setText("报案车牌:" + item.getNumber());

        TextView brand = helper.getView(R.id.brand);
        ScreenSizeUtil.configViewAuto(brand, mContext, new int[]{30, 0, 0, 0}, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        brand.setText("车辆品牌:" + item.getBrandName());

        TextView status = helper.getView(R.id.status);
        // Only orderStatus 8 gets the color_FFFF2d55 color resource; every other status, including
        // any unknown one, falls through to color_47BE3C. The text shown comes from
        // getOrderStatusName, not from this number.
        if (item.getOrderStatus() == 8) {
            ScreenSizeUtil.configView(status, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.color_FFFF2d55);

        } else {
            ScreenSizeUtil.configView(status, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.color_47BE3C);
        }
        // Concatenating with an empty string turns the status name into text whatever type the
        // getter returns.
        status.setText("" + item.getOrderStatusName());
        status.setGravity(Gravity.RIGHT);

        TextView customer_name = helper.getView(R.id.customer_name);
        ScreenSizeUtil.configViewAuto(customer_name, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        customer_name.setText("报案人:" + item.getCustomerName());


        TextView customer_mobile = helper.getView(R.id.customer_mobile);
        ScreenSizeUtil.configView(customer_mobile, mContext, new int[]{30, 0, 0, 0}, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        customer_mobile.setText("报案人电话:" + item.getCustomerMobile());
        customer_mobile.setGravity(Gravity.RIGHT);

        TextView order_time = helper.getView(R.id.order_time);
        ScreenSizeUtil.configViewAuto(order_time, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        order_time.setText("报案时间:" + item.getOrderTime());


        TextView address = helper.getView(R.id.address);

        // Unlike the other fields, the address goes through the configView overload with a false
        // flag and a 600 value. It is then made multi-line with left gravity, because an accident
        // address can run longer than the one-line fields.
        ScreenSizeUtil.configView(address, mContext, false, 600, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        address.setText("事故地址:" + item.getAddress());
        address.setMaxLines(2);
        address.setSingleLine(false);
        address.setGravity(Gravity.LEFT);

        TextView info = helper.getView(R.id.info);
        // The details label carries no item data; it is fixed text in the color_FFFFFF color
        // resource with wider horizontal values than the other fields.
        ScreenSizeUtil.configView(info, mContext, null, new int[]{20, 10, 20, 10}, 30, R.color.color_FFFFFF);
        info.setText("详情");


    }


}
