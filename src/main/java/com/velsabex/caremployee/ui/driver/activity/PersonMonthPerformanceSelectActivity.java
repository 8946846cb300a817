/*
 * Entry screen for the monthly personal reports. It shows a title taken from the launching intent,
 * styles two visible rows, and sends each tap to the matching list screen. loadViewLayout stores
 * the "title" extra in the inherited title field and bindViews reads it, so loadViewLayout must
 * run first. Row taps and the back view all go through onClick, which either finishes the activity
 * or opens a list screen with a title string.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseActivity;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

/**
 * 月度个人案件，月度个人报表入口
 */

public class PersonMonthPerformanceSelectActivity extends BaseActivity {

    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.person_month_performance_layout)
    LinearLayout personMonthPerformanceLayout;
    @BindView(R.id.person_month_performance_label)
    TextView personMonthPerformanceLabel;
    @BindView(R.id.person_month_performance_img)
    ImageView personMonthPerformanceImg;
    @BindView(R.id.person_month_total_order_layout)
    LinearLayout personMonthTotalOrderLayout;
    @BindView(R.id.person_month_total_order_label)
    TextView personMonthTotalOrderLabel;
    @BindView(R.id.person_month_total_order_img)
    ImageView personMonthTotalOrderImg;
    @BindView(R.id.person_month_valid_layout)
    LinearLayout personMonthValidLayout;
    @BindView(R.id.person_month_valid_label)
    TextView personMonthValidLabel;
    @BindView(R.id.person_month_valid_img)
    ImageView personMonthValidImg;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_person_month_performance_select);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(this);

        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this line would throw before any view is set up.
        title = getIntent().getExtras().getString("title");
    }

    @Override
    protected void bindViews() {
        commonTitle.setText(title);
        ViewInitUtil.getFocus(commonTitle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        // The report row is hidden, so only the case-detail and settlement rows appear on screen.
        personMonthPerformanceLayout.setVisibility(View.GONE);
        // Both visible rows get the same configView arguments so that they line up, so change them
        // together.
        ScreenSizeUtil.configView(personMonthTotalOrderLabel, this, false,
                680, new int[]{20,0,0,0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        personMonthTotalOrderLabel.setText("月度个人案件明细");
        personMonthTotalOrderLabel.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(personMonthTotalOrderImg, this, 40, 40, null, null);

        ScreenSizeUtil.configView(personMonthValidLabel, this, false,
                680, new int[]{20,0,0,0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        personMonthValidLabel.setText("个人月度有效信息结算明细");
        personMonthValidLabel.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(personMonthValidImg, this, 40, 40, null, null);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @OnClick({R.id.left_view, R.id.person_month_performance_layout, R.id.person_month_total_order_layout, R.id.person_month_valid_layout})
    public void onClick(View view) {
        // The switch runs only when isClickAllowed() returns true; otherwise the click is dropped.
        if (ViewInitUtil.isClickAllowed()) {
            // Each case matches one id from the @OnClick list. An id added there needs a case
            // here, or its tap does nothing.
            switch (view.getId()){
                case R.id.left_view:
                    finish();
                    break;

                case R.id.person_month_performance_layout:
                    MyToolsUtil.goToActivity(this,
                            PersonMonthPersonMonthPerformanceListActivity.class, "月度个人报表");
                    break;

                case R.id.person_month_total_order_layout:
                    MyToolsUtil.goToActivity(this,
                            PersonMonthOrderInfoListActivity.class, "月度个人案件明细");
                    break;

                case R.id.person_month_valid_layout:
                    MyToolsUtil.goToActivity(this,
                            PersonMonthAccountInfoListActivity.class, "有效信息结算明细");
                    break;
                }
        }
    }
}
