/*
 * Profile screen that loads the logged-in employee's details and offers a confirmed logout.
 * processLogic sends {"employeeKey": ...}, built from SharedPreferencesUtil, to
 * UserInfoPresenter.getUserInfo. The answer comes back through onUserInfoSuccess from the
 * UserInfoView interface and fills the avatar, name and mobile rows. setView sizes and labels the
 * fixed rows through ScreenSizeUtil and fills the version row locally. The back button finishes
 * the screen, and the logout button opens a yes/no popup whose yes branch starts the login screen,
 * clears stored preferences and calls ExitActivityApplication's exit.
 */
package com.velsabex.caremployee.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.homePage.EmployeeBean;
import com.velsabex.caremployee.presenter.homePage.UserInfoPresenter;
import com.velsabex.caremployee.ui.login.LoginVerifyActivity;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
import com.velsabex.caremployee.utils.tools.ExitActivityApplication;
import com.velsabex.caremployee.utils.tools.ImageLoaderUtils;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.homePage.UserInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoView {
    @BindView(R.id.common_title)
    TextView titleView;
    @BindView(R.id.img_layout)
    RelativeLayout imgLayout;
    @BindView(R.id.user_img_label)
    TextView userImgLabelView;
    @BindView(R.id.user_img)
    CircleImageView userImgView;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.user_name_label)
    TextView userNameLabelView;
    @BindView(R.id.user_name_info)
    TextView userNameInfoView;
    @BindView(R.id.mobile_layout)
    LinearLayout mobileLayout;
    @BindView(R.id.user_mobile_label)
    TextView userMobileLabelView;
    @BindView(R.id.user_mobile_info)
    TextView userMobileInfoView;
    @BindView(R.id.version_layout)
    LinearLayout versionLayout;
    @BindView(R.id.version_label)
    TextView versionLabelView;
    @BindView(R.id.version_info)
    TextView versionInfoView;
    @BindView(R.id.log_off_button)
    TextView logOffButtonView;

    /**
     * Null until onUserInfoSuccess receives a non-null response, and read nowhere else in this
     * class.
     */
    private EmployeeBean employee;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // title is an inherited field that this class never assigns.
        titleView.setText(title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // If there is no presenter, or the existing one has lost its view, a new one bound to this
        // activity is created before the request is made.
        if(mvpPresenter==null||mvpPresenter.mvpView==null){
            mvpPresenter=createPresenter();
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("employeeKey",SharedPreferencesUtil.getEmployeeErpkey(this));
            // getUserInfo is inside the try, so if building the body fails, no request is made.
            mvpPresenter.getUserInfo(this,jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setView() {
        // The label and value rows below share the same label settings (hint color, left gravity)
        // and value settings (default color, right gravity) so the rows line up; change them
        // together.
        ScreenSizeUtil.configViewAuto(imgLayout, this, null, null);
        ScreenSizeUtil.configViewAuto(userImgLabelView, this, null, new int[]{30, 10, 10, 10}, new int[]{15}, 30, R.color.default_hint_text_color);
        userImgLabelView.setText("头像");
        userImgLabelView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(userImgView, this, 80, 80, new int[]{0, 10, 30, 10}, new int[]{10, 10, 10, 10}, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        ScreenSizeUtil.configView(userNameLabelView, this, true, 80, null, new int[]{30, 10, 10, 10}, 30, R.color.default_hint_text_color);
        userNameLabelView.setText("姓名");
        userNameLabelView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        ScreenSizeUtil.configView(userNameInfoView, this, new int[]{0, 0, 30, 0}, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        userNameInfoView.setGravity(Gravity.RIGHT);
        ScreenSizeUtil.configView(userMobileLabelView, this, true, 80, null, new int[]{30, 10, 10, 10}, 30, R.color.default_hint_text_color);
        userMobileLabelView.setText("电话");
        userMobileLabelView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        ScreenSizeUtil.configView(userMobileInfoView, this, new int[]{0, 0, 30, 0}, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        userMobileInfoView.setGravity(Gravity.RIGHT);
        ScreenSizeUtil.configView(versionLabelView, this, true, 80, null, new int[]{30, 10, 10, 10}, 30, R.color.default_hint_text_color);
        versionLabelView.setText("版本号");
        versionLabelView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        ScreenSizeUtil.configView(versionInfoView, this, new int[]{0, 0, 30, 0}, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        versionInfoView.setGravity(Gravity.RIGHT);
        // Shows the same version name that MainActivity sends as versionNumber in its update
        // check.
        versionInfoView.setText(MyToolsUtil.getVersionName());
        ScreenSizeUtil.configView(logOffButtonView, this, new int[]{50, 50, 50, 30}, new int[]{10, 10, 10, 10}, 36, R.color.color_FFFFFF);
        logOffButtonView.setText("退出");
    }

    @Override
    public void onUserInfoSuccess(Object response) {
        // The response must be a JSONObject or null. Null reaches the toast branch, and any other
        // type fails at this cast.
        JSONObject data= (JSONObject) response;
        if(data!=null){
            employee= MyJsonUtils.getUserInfo(data);
            // The image address goes through MyStringUtil.checkUrl before it is loaded into the
            // circular avatar view.
            ImageLoaderUtils.headViewDisplayImage(MyStringUtil.checkUrl(employee.getImg()), userImgView);
            userNameInfoView.setText(employee.getName());
            userMobileInfoView.setText(employee.getMobile());
        }else {
            MyToast.showToastSHORT("获取个人信息失败");
        }
    }

    @OnClick({R.id.left_view, R.id.log_off_button})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.left_view:
                finish();
                break;
            case R.id.log_off_button:
                new TextPopupWindow(UserInfoActivity.this, "是否退出登录", "", "是", "否", new TextPopupWindow.OnViewClickListener() {
                    @Override
                    public void onLeftBtnClick(PopupWindow view) {
                        // Yes branch: the login screen is started first, then clearAll runs on the
                        // same store that supplies the employee key here and the permission JSON
                        // to MainActivity, then exit() runs and the popup closes.
                        startActivity(new Intent(UserInfoActivity.this, LoginVerifyActivity.class));
                        SharedPreferencesUtil.clearAll(UserInfoActivity.this);
                        ExitActivityApplication.getInstance().exit();
                        view.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(PopupWindow view) {
                        // The no button only closes the popup and leaves the session intact.
                        view.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

}
