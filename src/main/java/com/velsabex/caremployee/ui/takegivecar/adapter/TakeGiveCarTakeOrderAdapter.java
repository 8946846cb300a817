/*
 * Binds each TakeGiveCarBean into a compact order card for accepting orders: it shows only the
 * addresses, time, mileage and price, followed by an accept button. The rows chain downward, each
 * anchored to the row above, and the button below price passes the item's bill id to the
 * OnChildViewClickListener given in the constructor. Its values are one lower than in the other
 * order adapters, with text size 13 for the detail rows.
 */
package com.velsabex.caremployee.ui.takegivecar.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.takegivecar.TakeGiveCarBean;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

public class TakeGiveCarTakeOrderAdapter extends BaseQuickAdapter<TakeGiveCarBean> {
    /**
     * Given once in the constructor and called directly in onClick, so it must not be null when a
     * button can be tapped.
     */
    private OnChildViewClickListener listener;
    public TakeGiveCarTakeOrderAdapter(List<TakeGiveCarBean> data,OnChildViewClickListener listener){
        super(R.layout.item_take_give_car_take_order, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TakeGiveCarBean item) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        // The first card gets 16 in the second margin slot and the others get 0; for example,
        // position 0 passes {14,16,14,14} and position 2 passes {14,0,14,14}.
        ViewSizeUtil.configViewInLinearLayout(rootView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{14,helper.getLayoutPosition() == 0 ? 16 : 0,14,14},new int[]{9,19,9,19});
        rootView.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_8dp);


        TextView startAddress = helper.getView(R.id.start_address);
        // start_address heads the chain and uses a single code with no anchor id, because this
        // card has no status, name or phone rows above it.
        ViewSizeUtil.configViewInRelativeLayout(startAddress,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,9},null,13,R.color.color_ff333333,
                new int []{10});
        startAddress.setText("起　　点："+item.getStartAddress()+"");
        startAddress.setSingleLine(false);


        TextView endAddress = helper.getView(R.id.end_address);
        // Each following row names the id of the one above it (start_address, end_address,
        // appointment_time, mileage), so removing a row breaks the next row's placement.
        ViewSizeUtil.configViewInRelativeLayout(endAddress,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,10},null,13,R.color.color_ff333333,
                new int []{3},new int[]{R.id.start_address});
        endAddress.setText("终　　点："+item.getEndAddress()+"");
        endAddress.setSingleLine(false);


        TextView appointmentTime = helper.getView(R.id.appointment_time);
        ViewSizeUtil.configViewInRelativeLayout(appointmentTime,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,8},null,13,R.color.color_ff333333,
                new int []{3},new int[]{R.id.end_address});
        appointmentTime.setText("时　　间："+item.getAppointmentTime());
        appointmentTime.setSingleLine(false);


        TextView mileage = helper.getView(R.id.mileage);
        ViewSizeUtil.configViewInRelativeLayout(mileage,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,8},null,13,R.color.color_ff333333,
                new int []{3},new int[]{R.id.appointment_time});
        mileage.setText("里　　程："+item.getDistance()+"km");
        mileage.setSingleLine(false);


        TextView price = helper.getView(R.id.price);
        // Unlike the other adapters, price here takes a margin array with 17 in its last slot,
        // above the button that follows.
        ViewSizeUtil.configViewInRelativeLayout(price,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,17},null,13,R.color.color_ff333333,
                new int []{3},new int[]{R.id.mileage});
        price.setText("价　　格："+item.getTotalFee()+"");
        price.setSingleLine(false);


        TextView takeOrderBtn = helper.getView(R.id.take_order_btn);
        // The button is chained below price through R.id.price, with -1 for the anchor of its
        // second code.
        ViewSizeUtil.configViewInRelativeLayout(takeOrderBtn,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,new int[]{25,5,25,8},
                15,R.color.color_FFFFFF,
                new int []{3,14},new int[]{R.id.price,-1});
        takeOrderBtn.setText("立即接单");
        takeOrderBtn.setGravity(Gravity.CENTER);
        // The listener is reset on each bind, so a recycled button sends the bill id of the item
        // it now shows, not one it showed before.
        takeOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTakeOrderBenClick(item.getBillId());
            }
        });
    }
    /**
     * Callback for the accept button; it gets the bill id of the tapped card exactly as getBillId
     * returns it.
     */
    public interface OnChildViewClickListener{
        void onTakeOrderBenClick(String billId);
    }
}
