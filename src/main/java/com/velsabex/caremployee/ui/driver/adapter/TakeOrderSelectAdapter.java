/*
 * Binds rescue orders to rows of item_take_order_select for choosing an order to take. Its layout
 * and labels follow the same pattern as the scene-sign list, with two differences: orderStatus 2
 * selects the highlight color, and for that status alone the reporter's phone number is partly
 * masked. BaseQuickAdapter calls convert for each bound row, and each call rewrites every view
 * from the item.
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

public class TakeOrderSelectAdapter extends BaseQuickAdapter<TRescueOrderBean> {


    public TakeOrderSelectAdapter(List<TRescueOrderBean> data) {
        super(R.layout.item_take_order_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TRescueOrderBean item) {

        LinearLayout t_rescue_order_item_layout = helper.getView(R.id.t_rescue_order);
        // The row container is sized first, using the two-array configView overload, before any of
        // its child text views.
        ScreenSizeUtil.configView(t_rescue_order_item_layout, mContext, new int[]{10, 10, 10, 10}, new int[]{0, 0, 10, 10});

        TextView number = helper.getView(R.id.number);
        ScreenSizeUtil.configViewAuto(number, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        number.setText("报案车牌:" + item.getNumber());

        TextView brand = helper.getView(R.id.brand);
        ScreenSizeUtil.configViewAuto(brand, mContext, new int[]{30, 0, 0, 0}, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        brand.setText("车辆品牌:" + item.getBrandName());

        TextView status = helper.getView(R.id.status);
        // Status 2 drives both this text color and the phone masking further down. Every other
        // status uses color_47BE3C and shows the full number.
        if (item.getOrderStatus() == 2) {
            ScreenSizeUtil.configView(status, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.color_FFFF2d55);

        } else {
            ScreenSizeUtil.configView(status, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.color_47BE3C);
        }
        status.setText("" + item.getOrderStatusName());
        status.setGravity(Gravity.RIGHT);

        TextView customer_name = helper.getView(R.id.customer_name);
        ScreenSizeUtil.configViewAuto(customer_name, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        customer_name.setText("报案人:" + item.getCustomerName());


        TextView customer_mobile = helper.getView(R.id.customer_mobile);
        ScreenSizeUtil.configView(customer_mobile, mContext, new int[]{30, 0, 0, 0}, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        // A null or empty number becomes an empty string, so the label appears with nothing after
        // it instead of the text null.
        String customer_mobile_text = item.getCustomerMobile();
        if(customer_mobile_text == null ||"".equals(customer_mobile_text))
        {
            customer_mobile_text = "";
        }else
        if(item.getOrderStatus() == 2 && customer_mobile_text.length() > 8)
        {
            //隐藏电话号码中间四位
            customer_mobile_text = customer_mobile_text.substring(0,3)+"****"+customer_mobile_text.substring(7,customer_mobile_text.length());

        }
        customer_mobile.setText("报案人电话:" + customer_mobile_text);
        customer_mobile.setGravity(Gravity.RIGHT);

        TextView order_time = helper.getView(R.id.order_time);
        ScreenSizeUtil.configViewAuto(order_time, mContext, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        order_time.setText("报案时间:" + item.getOrderTime());


        TextView address = helper.getView(R.id.address);

        // The address takes the configView overload with a false flag and a 600 value, then is
        // made multi-line with left gravity, since an address can be longer than the one-line
        // fields.
        ScreenSizeUtil.configView(address, mContext, false, 600, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        address.setText("事故地址:" + item.getAddress());
        address.setMaxLines(2);
        address.setSingleLine(false);
        address.setGravity(Gravity.LEFT);

        TextView info = helper.getView(R.id.info);
        // The details label is fixed text in the color_FFFFFF color resource and does not depend
        // on the item.
        ScreenSizeUtil.configView(info, mContext, null, new int[]{20, 10, 20, 10}, 30, R.color.color_FFFFFF);
        info.setText("详情");


    }


}
