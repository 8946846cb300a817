/*
 * Binds a TRescueCarBean to one card of a vehicle list that ends with a punch button. The card and
 * its text views are sized with ViewSizeUtil, and the car code and status sit at opposite sides of
 * a relative layout. The plate, phone and driver-name lines go through getDifferentColorText so
 * that their label prefix is colored separately from the value. The card's left spacing depends on
 * its position, so neighbouring cards alternate between two spacings.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.driver.TRescueCarBean;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

/**
 * 打卡
 */
public class DriverPunchAdapter extends BaseQuickAdapter<TRescueCarBean> {

    public DriverPunchAdapter(List<TRescueCarBean> data) {
            super(R.layout.item_driver_punch, data);
        }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TRescueCarBean tRescueCarBean) {
        LinearLayout rootLayout = baseViewHolder.getView(R.id.t_rescue_car);
        // The first value of the first array depends on layout position parity: positions 0, 2 and
        // 4 get 14, while positions 1, 3 and 5 get 0, so odd and even cards are spaced differently
        // on their left.
        ViewSizeUtil.configViewInLinearLayout(rootLayout, MATCH_PARENT, WRAP_CONTENT,
                new int[]{baseViewHolder.getLayoutPosition() % 2 == 1 ? 0 : 14, 15, 14, 0},
                new int[]{10, 12, 10, 0});
        rootLayout.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_8dp);

        TextView carCode = baseViewHolder.getView(R.id.car_code);
        // The car code is pinned with ALIGN_PARENT_LEFT and the status below it with
        // ALIGN_PARENT_RIGHT, which puts them at the two ends of the same relative layout; the
        // status uses color_fff24724 instead of black.
        ViewSizeUtil.configViewInRelativeLayout(carCode, WRAP_CONTENT, WRAP_CONTENT,
                14, R.color.color_000000, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        carCode.setText("车号：" +tRescueCarBean.getCarCode());

        TextView carStatus = baseViewHolder.getView(R.id.car_status);
        ViewSizeUtil.configViewInRelativeLayout(carStatus, WRAP_CONTENT, WRAP_CONTENT,
                14, R.color.color_fff24724, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        carStatus.setText(tRescueCarBean.getCarStatusName());


        TextView cPlant = baseViewHolder.getView(R.id.c_plant);
        ViewSizeUtil.configViewInLinearLayout(cPlant, WRAP_CONTENT, WRAP_CONTENT,
                new int[]{0,10,0,0}, null,
                12, R.color.color_999999);
        cPlant.setText(getDifferentColorText("车牌：" + tRescueCarBean.getcPlant()));

        TextView cTel = baseViewHolder.getView(R.id.c_tel);
        ViewSizeUtil.configViewInLinearLayout(cTel, WRAP_CONTENT, WRAP_CONTENT,
                new int[]{0,10,0,0}, null,
                12, R.color.color_999999);
        cTel.setText(getDifferentColorText("电话：" + tRescueCarBean.getcTel()));

        TextView cDriver = baseViewHolder.getView(R.id.c_driver);
        ViewSizeUtil.configViewInLinearLayout(cDriver, WRAP_CONTENT, WRAP_CONTENT,
                new int[]{0,10,0,15}, null,
                12, R.color.color_999999);
        cDriver.setText(getDifferentColorText("姓名：" + tRescueCarBean.getcDriverName()));
        cDriver.setGravity(Gravity.LEFT);

        TextView punch = baseViewHolder.getView(R.id.punch);
        ViewSizeUtil.configViewInLinearLayout(punch, WRAP_CONTENT, WRAP_CONTENT,
                new int[]{0,0,0,15}, new int[]{24,4,24,4},
                14, R.color.color_FFFFFF);
        punch.setText("打卡");
    }

    /**
     * Passes the single range 0 to 3 with color_000000, which covers exactly the three-character
     * label each caller prepends, such as 车牌：. The value after the label lies outside the range.
     */
    private SpannableStringBuilder getDifferentColorText(String text) {
        return MyStringUtil.changeColorInDifferentPos(text, R.color.color_000000,
                new int[]{0}, new int[]{3});
    }
}
