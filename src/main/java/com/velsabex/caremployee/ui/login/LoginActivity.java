/*
 * Handles account-and-password sign-in. When a user name is already stored in SharedPreferences,
 * the screen jumps straight to MainActivity and closes. Otherwise the login button checks both
 * fields, builds a JSON request body and hands it to LoginPresenter. The presenter reports back
 * through onLoginSuccess with the raw response text. On status 200 the user name, employee key,
 * token and module list are stored, and the stored user name is exactly what the startup check
 * reads on the next launch.
 */
package com.velsabex.caremployee.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.presenter.login.LoginPresenter;
import com.velsabex.caremployee.ui.homepage.MainActivity;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.login.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能    {登录界面}
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.number_et)
    EditText numberEt;
    @BindView(R.id.password_et)
    EditText passWordEt;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.login_icon)
    HavePicTextView loginIcon;

    @Override
    protected LoginPresenter createPresenter() {
        // The presenter gets this activity as its view, which is how the server reply arrives in
        // onLoginSuccess.
        return new LoginPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Any non-empty stored user name counts as an existing session; onLoginSuccess writes it
        // on status 200.
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserName(LoginActivity.this))){
            //存在有用户登录数据,跳转主页
            MyToolsUtil.goToActivity(LoginActivity.this, MainActivity.class);
            // Finishing removes the login screen from the back stack, so Back on the main page
            // does not return here.
            finish();
        }
    }

    @Override
    protected void bindViews() {
        ViewInitUtil.getFocus(loginLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        /** 初始化视图控件 */
        ScreenSizeUtil.configView(loginLayout, LoginActivity.this, new int[]{59, 180, 59, 0}, null);
        ScreenSizeUtil.configView(numberEt, LoginActivity.this, new int[]{0, 115, 0, 0}, new int[]{0, 10, 0, 10},
                32, R.color.color_FFFFFF);
        numberEt.setHintTextColor(getResources().getColor(R.color.color_FFFFFF));

        ScreenSizeUtil.configView(passWordEt, LoginActivity.this, new int[]{0, 53, 0, 0}, new int[]{0, 10, 0, 10},
                32, R.color.color_FFFFFF);
        passWordEt.setHintTextColor(getResources().getColor(R.color.color_FFFFFF));

        ScreenSizeUtil.configView(loginBtn, LoginActivity.this, new int[]{0, 74, 0, 0}, new int[]{0, 20, 0, 20},
                32, R.color.color_FFFFFF);


        loginIcon.setView(HavePicTextView.PicType.Top, 130, 130, 35, R.color.color_FFFFFF);
        loginIcon.setText(getString(R.string.app_name) + "");
        loginIcon.setImageResource(R.drawable.icon_logo);

    }

    @OnClick({R.id.login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The checks run in order, so with both fields empty only the account prompt
                // shows, and break skips the request entirely.
                if (MyStringUtil.isEmpty(numberEt.getText().toString())){
                    MyToast.showToastSHORT("请输入账号");
                    break;
                }
                if (MyStringUtil.isEmpty(passWordEt.getText().toString())){
                    MyToast.showToastSHORT("请输入密码");
                    break;
                }
                // The presenter is rebuilt when it is missing or has no view attached, so login is
                // never called on a null presenter.
                if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                // The request carries the typed account and password, a fixed deviceType of
                // "android" and moduleType "3", plus the stored device id and the version name.
                JSONObject jobLogin = new JSONObject();
                try {
                    jobLogin.put("username", numberEt.getText().toString());
                    jobLogin.put("pwd", passWordEt.getText().toString());
                    jobLogin.put("deviceType", "android");
                    jobLogin.put("moduleType","3");
                    jobLogin.put("deviceid", SharedPreferencesUtil.getDeviceId(LoginActivity.this));
                    jobLogin.put("version", MyToolsUtil.getVersionName());
                } catch (JSONException e) {
                    // A failed put is only logged, and the partly filled object is still sent
                    // below.
                    e.printStackTrace();
                }
                mvpPresenter.login(this, jobLogin.toString());
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoginSuccess(Object mes) {
        JSONObject jsonObject = null;
        try {
            // mes is cast to String, so the presenter must deliver the raw response text;
            // malformed text falls into the catch and nothing changes on screen.
            jsonObject = new JSONObject((String) mes);
            switch (jsonObject.optInt("status")){
                case 200:
                    /** 登录成功，跳转到主页 */
                    JSONObject object = jsonObject.getJSONObject("admin");
                    SharedPreferencesUtil.saveUserName(
                            LoginActivity.this
                            , object.optString("cUsername"));
                    SharedPreferencesUtil.saveEmployeeErpkey(
                            LoginActivity.this
                            , object.optString("cEmplErpkey"));
                    SharedPreferencesUtil.saveUserToken(
                            LoginActivity.this
                            , jsonObject.optString("token"));
                    SharedPreferencesUtil.saveUserPermissionJson(
                            LoginActivity.this
                            , jsonObject.getJSONArray("module").toString());
                    MyToolsUtil.goToActivity(LoginActivity.this, MainActivity.class);
                    finish();
                    break;
                default:
                    // Any other status, including 0 when "status" is absent (the optInt default),
                    // just shows the server's "mes" text and keeps the user here.
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
