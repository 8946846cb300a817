/*
 * Binds each TRescueCarBean to an item_trailer_punch card that shows driver name, car status,
 * model type, plate, phone and a 打卡 label. On each bind, convert restyles every view through
 * ViewSizeUtil, so recycled cards never keep settings from an earlier item. Labelled fields go
 * through getDifferentColorText, whose three-character span fits labels such as 姓名：. No click
 * handling is set up in this class.
 */
package com.velsabex.caremployee.ui.policetrailer.adapter;

import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.driver.TRescueCarBean;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

public class TrailerPunchAdapter extends BaseQuickAdapter<TRescueCarBean> {
    public TrailerPunchAdapter(List<TRescueCarBean> data) {
        super(R.layout.item_trailer_punch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TRescueCarBean item) {
        LinearLayout tableLayout = helper.getView(R.id.t_rescue_car);
        // The first entry of the first array alternates with layout position: 14 at even positions
        // (0, 2, 4) and 0 at odd ones (1, 3). It is recomputed on each bind, so a recycled card
        // follows its new position.
        ViewSizeUtil.configViewInLinearLayout(tableLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{helper.getLayoutPosition() % 2 == 1 ? 0 : 14, 15, 14, 0},
                new int[]{10, 12, 10, 0});
        tableLayout.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_8dp);

        TextView cDriver = helper.getView(R.id.c_driver);
        ViewSizeUtil.configViewInRelativeLayout(cDriver,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                14,
                R.color.color_000000,
                new int[]{9});
        // Even when the name is long, the recolored span still stops at index 3, so only 姓名： is
        // affected.
        cDriver.setText(getDifferentColorText("姓名："+item.getcDriverName()));
        cDriver.setGravity(Gravity.LEFT);

        TextView carStatus = helper.getView(R.id.car_status);
        ViewSizeUtil.configViewInRelativeLayout(carStatus,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                14,
                R.color.color_fff24724,
                new int[]{11});
        // The status is set as plain text without getDifferentColorText, so the whole text keeps
        // the single color_fff24724 passed just above.
        carStatus.setText(item.getCarStatusName());

        TextView carCode = helper.getView(R.id.car_type);
        ViewSizeUtil.configViewInLinearLayout(carCode,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 0},
                null,
                12,
                R.color.color_999999);
        carCode.setText(getDifferentColorText("类型："+item.getCarModelTypeName()));

        TextView cPlant = helper.getView(R.id.c_plant);
        ViewSizeUtil.configViewInLinearLayout(cPlant,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 0},
                null,
                12,
                R.color.color_999999);
        cPlant.setText(getDifferentColorText("车牌："+item.getcPlant()));

        TextView cTel = helper.getView(R.id.c_tel);
        ViewSizeUtil.configViewInLinearLayout(cTel,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 0},
                null,
                12,
                R.color.color_999999);
        cTel.setText(getDifferentColorText("电话："+item.getcTel()));

        TextView punch = helper.getView(R.id.punch);
        ViewSizeUtil.configViewInLinearLayout(punch,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 15},
                new int[]{24, 4, 24, 4},
                14,
                R.color.color_FFFFFF);
        // Only spacing, text size, white color and the fixed text 打卡 are set here. No click
        // listener is attached in convert.
        punch.setText("打卡");
    }

    private SpannableStringBuilder getDifferentColorText(String text){
        // Marks one range, from index 0 to 3, with color_000000. This covers exactly each
        // three-character label (姓名：, 类型：, 车牌：, 电话：) and leaves the value after it in the view's
        // own color.
        return MyStringUtil.changeColorInDifferentPos(text,R.color.color_000000,new int[]{0},new int[]{3});
    }
}
