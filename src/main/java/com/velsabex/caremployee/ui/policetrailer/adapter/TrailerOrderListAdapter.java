/*
 * Turns each TrailerOrderBean into one card of item_trailer_order_info that lists order status,
 * tow plate, driver name and phone, order time, start and end addresses, and distance. convert
 * runs on every bind of a recycled holder. It therefore resets each view's size, spacing, text
 * size and color through ViewSizeUtil, and it sets visibility both ways instead of relying on the
 * XML. Every labelled value goes through getDifferentColorText, whose recolored span is five
 * characters long, so each label is kept exactly five characters.
 */
package com.velsabex.caremployee.ui.policetrailer.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.policetrailer.TrailerOrderBean;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

public class TrailerOrderListAdapter extends BaseQuickAdapter<TrailerOrderBean> {
    public TrailerOrderListAdapter(List<TrailerOrderBean> data) {
        super(R.layout.item_trailer_order_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrailerOrderBean item) {
        LinearLayout rootView = helper.getView(R.id.root_view);
        // The second entry of the first array is 15 only for the item at layout position 0 and 0
        // for every later item. Because it is recomputed on each bind, a holder moved from the top
        // to a lower position loses the extra value.
        ViewSizeUtil.configViewInLinearLayout(rootView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{15, helper.getLayoutPosition() == 0 ? 15 : 0, 15, 15},
                new int[]{10, 14, 10, 14});
        rootView.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_8dp);

        TextView statusNam = helper.getView(R.id.status_name);
        ViewSizeUtil.configViewInRelativeLayout(statusNam,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 10},
                null,
                14,
                R.color.color_fff24724,
                new int[]{9});
        // The label 订单状态： is five characters, the same length as the span getDifferentColorText
        // recolors, so the label and the status value end up in different colors.
        statusNam.setText(getDifferentColorText("订单状态："+item.getStatusName()));

        TextView reporterCarNumber = helper.getView(R.id.reporter_car_number);
        ViewSizeUtil.configViewInRelativeLayout(reporterCarNumber,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 10},
                null,
                14,
                R.color.color_ff007aff,
                new int[]{11});
        reporterCarNumber.setText(getDifferentColorText("拖车车牌："+item.getDriverCarNumber()));
        // Both branches are needed: without the else branch, a recycled holder hidden for an order
        // with no plate would stay hidden for the next order that has one. The text is set before
        // the check, so it is filled even when the row is hidden.
        if (MyStringUtil.isEmpty(item.getDriverCarNumber())){
            reporterCarNumber.setVisibility(View.GONE);
        }else {
            reporterCarNumber.setVisibility(View.VISIBLE);
        }

        TextView reporterName = helper.getView(R.id.reporter_name);
        ViewSizeUtil.configViewInRelativeLayout(reporterName,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 10},
                null,
                14,
                R.color.color_999999,
                new int[]{9});
        reporterName.setText(getDifferentColorText("司机姓名："+item.getDriverName()));
        // Same show-or-hide rule as the plate, keyed on the driver name.
        if (MyStringUtil.isEmpty(item.getDriverName())){
            reporterName.setVisibility(View.GONE);
        }else {
            reporterName.setVisibility(View.VISIBLE);
        }

        TextView reporterPhone = helper.getView(R.id.reporter_phone);
        ViewSizeUtil.configViewInRelativeLayout(reporterPhone,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 10},
                null,
                14,
                R.color.color_999999,
                new int[]{11});
        reporterPhone.setText(getDifferentColorText("司机电话："+item.getDriverMobile()));
        // Same rule for the phone. Status, order time, addresses and distance are shown for every
        // order, with no such check.
        if (MyStringUtil.isEmpty(item.getDriverMobile())){
            reporterPhone.setVisibility(View.GONE);
        }else {
            reporterPhone.setVisibility(View.VISIBLE);
        }

        TextView orderDate = helper.getView(R.id.order_date);
        ViewSizeUtil.configViewInLinearLayout(orderDate,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 9},
                null,
                14,
                R.color.color_999999);
        orderDate.setText(getDifferentColorText("下单时间："+item.getOrderTime()));

        TextView startAddressTitle = helper.getView(R.id.start_address_title);
        ViewSizeUtil.configViewInLinearLayout(startAddressTitle,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 9},
                null,
                14,
                R.color.color_000000);
        // Two full-width spaces pad this two-character label to five characters, so it lines up
        // with four-character labels such as 下单时间：. It is set as plain text, so its color comes
        // only from the view configuration.
        startAddressTitle.setText("起　　点：");
        startAddressTitle.setSingleLine(false);

        TextView startAddress = helper.getView(R.id.start_address);
        ViewSizeUtil.configViewInLinearLayout(startAddress,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 9},
                null,
                14,
                R.color.color_999999);
        // Concatenating with an empty string turns the value into a String whatever its type.
        // setSingleLine(false) lets long addresses wrap.
        startAddress.setText(""+item.getStartAddress());
        startAddress.setSingleLine(false);

        TextView endAddressTitle = helper.getView(R.id.end_address_title);
        ViewSizeUtil.configViewInLinearLayout(endAddressTitle,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 10},
                null,
                14,
                R.color.color_000000);
        endAddressTitle.setText("终　　点：");
        endAddressTitle.setSingleLine(false);

        TextView endAddress = helper.getView(R.id.end_address);
        ViewSizeUtil.configViewInLinearLayout(endAddress,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 10},
                null,
                14,
                R.color.color_999999);
        endAddress.setText(""+item.getEndAddress());
        endAddress.setSingleLine(false);

        TextView orderDistance = helper.getView(R.id.order_distance);
        ViewSizeUtil.configViewInLinearLayout(orderDistance,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                14,
                R.color.color_999999);
        orderDistance.setText(getDifferentColorText("距　　离："+item.getDistance()+"km"));
    }

    /**
     * Marks one range, from index 0 to 5, with color_000000. For 订单状态：已完成 this covers exactly
     * 订单状态： and leaves 已完成 in the color configured on the view in convert.
     */
    private SpannableStringBuilder getDifferentColorText(String text){
        return MyStringUtil.changeColorInDifferentPos(text,R.color.color_000000,new int[]{0},new int[]{5});
    }
}
