/*
 * Binds each CarDamagePartsBean to one row of the damage-parts list, showing the part name beside
 * an icon that reflects its damage flag. Every call to convert reapplies the sizes and text style
 * before setting content, so a recycled row looks the same whichever item it showed before.
 */
package com.velsabex.caremployee.ui.takegivecar.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.takegivecar.CarDamagePartsBean;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

public class TakeGiveCarDamagePartsAdapter extends BaseQuickAdapter<CarDamagePartsBean> {
    public TakeGiveCarDamagePartsAdapter(List<CarDamagePartsBean> list){
        super(R.layout.item_take_give_car_car_info, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarDamagePartsBean item) {
        LinearLayout rootView = helper.getView(R.id.root_view);
        // The root row is sized to wrap its content, with 19 only in the last slot of the first
        // int array and null for the second array.
        ViewSizeUtil.configViewInLinearLayout(rootView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int []{0,0,0,19},null);
        PicAndTextView picAndTextView = helper.getView(R.id.damage_view);
        ViewSizeUtil.configViewInLinearLayout(picAndTextView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        picAndTextView.setMarginSize(3);
        // The icon is placed on the left at 24 by 24 with text size 15, and the margin of 3 set
        // just above is applied by the same view.
        picAndTextView.setView(PicAndTextView.PicType.Left,24,24,15, R.color.color_ff333333);
        // Concatenating with an empty string means a null name shows as the text "null" instead of
        // throwing.
        picAndTextView.setText(item.getName()+"");
        // Only a flag of exactly 1 shows the selected icon; 0 and every other value show the
        // unselected one.
        picAndTextView.setImageResource(item.getIsDamage() == 1 ? R.drawable.red_selected_icon : R.drawable.red_unselected_icon);
    }
}
