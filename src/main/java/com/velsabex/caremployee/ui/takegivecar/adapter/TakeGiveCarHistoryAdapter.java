/*
 * Binds each TakeGiveCarBean into a display-only history card: convert first styles the card root,
 * then fills each labelled text row from the bean. The rows form a vertical chain in which each
 * row passes the id of the row above it as an anchor, so the layout depends on those ids staying
 * in step. No click handling is set, so a card only displays the order.
 */
package com.velsabex.caremployee.ui.takegivecar.adapter;

import android.view.Gravity;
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

public class TakeGiveCarHistoryAdapter extends BaseQuickAdapter<TakeGiveCarBean> {

    public TakeGiveCarHistoryAdapter(List<TakeGiveCarBean> data){
        super(R.layout.item_take_give_car_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeGiveCarBean item) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        // Only the item at layout position 0 gets 17 in the second slot of the first array. For
        // example, position 0 passes {15,17,15,15} and position 3 passes {15,0,15,15}, so only the
        // top card differs.
        ViewSizeUtil.configViewInLinearLayout(rootView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15,helper.getLayoutPosition() == 0 ? 17 : 0,15,15},new int[]{10,20,10,20});
        rootView.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_8dp);

        TextView orderStatus = helper.getView(R.id.order_status);
        // The status row is full width and is the anchor for both the name and phone rows, and its
        // bottom-line background divides it from the details.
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
        // Appointment type 0 shows 取车 (pick up the car), and any other value, not only 1, shows 送车
        // (deliver the car).
        orderAppointmentType.setText(item.getAppointmentType() == 0 ? "取车" : "送车");

        TextView personName = helper.getView(R.id.person_name);
        // The name row is chained below order_status, and the phone row also names person_name, so
        // renaming either id breaks both rows.
        ViewSizeUtil.configViewInRelativeLayout(personName,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.order_status});
        personName.setText("客户姓名："+item.getAppointmentName()+"");

        TextView personPhone = helper.getView(R.id.person_phone);
        // The phone row passes three codes with anchors order_status, person_name and -1, so it
        // shares the row under the status with the name, and right gravity keeps its text at the
        // right edge.
        ViewSizeUtil.configViewInRelativeLayout(personPhone,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,14,R.color.color_ff333333,
                new int []{3,1,11},new int[]{R.id.order_status,R.id.person_name,-1});
        personPhone.setText("电　　话："+item.getAppointmentMobile()+"");
        personPhone.setGravity(Gravity.RIGHT);

        TextView startAddress = helper.getView(R.id.start_address);
        // From here on each row anchors to the row above it (person_name, start_address,
        // end_address, appointment_time, mileage), so inserting or removing a row means changing
        // the anchor of the row after it.
        ViewSizeUtil.configViewInRelativeLayout(startAddress,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.person_name});
        startAddress.setText("起　　点："+item.getStartAddress()+"");
        // Multi-line is turned on so that long addresses wrap instead of being cut to one line.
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
        // This row has no trailing empty string, but concatenation still prints a null time as
        // "null".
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
        // As the last row, price uses the overload that takes no margin or padding arrays.
        ViewSizeUtil.configViewInRelativeLayout(price,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                14,R.color.color_ff333333,
                new int []{3},new int[]{R.id.mileage});
        price.setText("价　　格："+item.getTotalFee()+"");
        price.setSingleLine(false);
    }
}
