/*
 * Binds each TakeGiveCarBean into an order card with an open-order button, using the same row
 * chain as the history card: status, name and phone, then addresses, time, mileage and price, each
 * anchored to the row above. The button is chained below price, and clicking it passes the item's
 * bill id to the OnChildViewClickListener supplied in the constructor. The adapter only reports
 * the click, so whatever the caller does with the bill id, including refreshing the list, is up to
 * the listener.
 */
package com.velsabex.caremployee.ui.takegivecar.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.takegivecar.TakeGiveCarBean;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

public class TakeGiveCarOpenOrderAdapter extends BaseQuickAdapter<TakeGiveCarBean> {
    /**
     * Set once in the constructor and never reassigned. It must be non-null by the time a button
     * is tapped, because onClick calls it with no check.
     */
    private OnChildViewClickListener listener;
    public TakeGiveCarOpenOrderAdapter(List<TakeGiveCarBean> data,OnChildViewClickListener listener){
        super(R.layout.item_take_give_car_open_take, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TakeGiveCarBean item) {

        RelativeLayout rootView = helper.getView(R.id.root_view);
        // Only layout position 0 gets 17 in the second margin slot, giving {15,17,15,15} for the
        // first card and {15,0,15,15} for every other card.
        ViewSizeUtil.configViewInLinearLayout(rootView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15,helper.getLayoutPosition() == 0 ? 17 : 0,15,15},new int[]{10,20,10,20});
        rootView.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_8dp);

        TextView orderStatus = helper.getView(R.id.order_status);
        // The status row is full width and is the anchor for the name and phone rows below it.
        ViewSizeUtil.configViewInRelativeLayout(orderStatus,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,10},new int []{0,0,0,10},14,R.color.color_ff333333,
                new int []{9});
        orderStatus.setText("订单状态："+item.getOrderStatusName());
        orderStatus.setBackgroundResource(R.drawable.bg_color_fff7f7f7_line_ffeeeeee_only_bottom);

        TextView orderAppointmentType = helper.getView(R.id.order_appointment_type);
        ViewSizeUtil.configViewInRelativeLayout(orderAppointmentType,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,14,R.color.color_ff333333,
                new int []{11});
        // A type of 0 shows 取车 (pick up) and anything else shows 送车 (deliver).
        orderAppointmentType.setText(item.getAppointmentType() == 0 ? "取车" : "送车");

        TextView personName = helper.getView(R.id.person_name);
        ViewSizeUtil.configViewInRelativeLayout(personName,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.order_status});
        personName.setText("客户姓名："+item.getAppointmentName()+"");

        TextView personPhone = helper.getView(R.id.person_phone);
        // The phone row depends on both the order_status and person_name ids, and the -1 fills the
        // anchor slot for its third code.
        ViewSizeUtil.configViewInRelativeLayout(personPhone,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,14,R.color.color_ff333333,
                new int []{3,1,11},new int[]{R.id.order_status,R.id.person_name,-1});
        personPhone.setText("电　　话："+item.getAppointmentMobile()+"");
        personPhone.setGravity(Gravity.RIGHT);

        TextView startAddress = helper.getView(R.id.start_address);
        // Each detail row names the row above it as its anchor, so changing the order of the rows
        // means changing these ids.
        ViewSizeUtil.configViewInRelativeLayout(startAddress,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.person_name});
        startAddress.setText("起　　点："+item.getStartAddress()+"");
        // Multi-line lets long addresses wrap.
        startAddress.setSingleLine(false);


        TextView endAddress = helper.getView(R.id.end_address);
        ViewSizeUtil.configViewInRelativeLayout(endAddress,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,10},null,14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.start_address});
        endAddress.setText("终　　点："+item.getEndAddress()+"");
        endAddress.setSingleLine(false);


        TextView appointmentTime = helper.getView(R.id.appointment_time);
        ViewSizeUtil.configViewInRelativeLayout(appointmentTime,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.end_address});
        appointmentTime.setText("时　　间："+item.getAppointmentTime());
        appointmentTime.setSingleLine(false);


        TextView mileage = helper.getView(R.id.mileage);
        ViewSizeUtil.configViewInRelativeLayout(mileage,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,8},null,14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.appointment_time});
        mileage.setText("里　　程："+item.getDistance()+"km");
        mileage.setSingleLine(false);


        TextView price = helper.getView(R.id.price);
        // Price passes no margin or padding arrays; the button's own padding and placement below
        // it set the spacing.
        ViewSizeUtil.configViewInRelativeLayout(price,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.mileage});
        price.setText("价　　格："+item.getTotalFee()+"");
        price.setSingleLine(false);


        TextView takeOrderBtn = helper.getView(R.id.open_order_btn);
        // The button passes null for the first array and {25,5,25,8} for the second, with white
        // text at size 15, and is anchored only below price, with -1 for its second code.
        ViewSizeUtil.configViewInRelativeLayout(takeOrderBtn,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,new int[]{25,5,25,8},
                15,R.color.color_FFFFFF,
                new int []{3,14},new int[]{R.id.price,-1});
        takeOrderBtn.setText("开启订单");
        takeOrderBtn.setGravity(Gravity.CENTER);
        // A new listener is set on every bind and replaces the one left by the view's previous
        // item. This way a recycled button always reports the bill id of the item it shows now.
        takeOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTakeOrderBenClick(item.getBillId());
            }
        });
    }
    /**
     * Callback for the open-order button, which receives the bill id of the tapped card as
     * returned by getBillId.
     */
    public interface OnChildViewClickListener{
        void onTakeOrderBenClick(String billId);
    }
}
