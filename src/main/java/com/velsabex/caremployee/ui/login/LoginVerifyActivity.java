/*
 * Handles phone-number sign-in with an SMS verification code. Like the password screen, it skips
 * to MainActivity when a user name is already stored. Tapping the code button sends the number
 * through LoginVerifyPresenter and starts a one-second Timer countdown held in count and timer.
 * That shared state is read and reset by the click handler, the presenter callbacks, the timer
 * task and onDestroy, and a non-zero count blocks new code requests. Tapping login sends the
 * number and code, and onLoginSuccess stores the session the same way the password screen does.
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

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.presenter.login.LoginVerifyPresenter;
import com.velsabex.caremployee.ui.homepage.MainActivity;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.login.LoginVerifyView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能    {登录界面}
 */
public class LoginVerifyActivity extends BaseMvpActivity<LoginVerifyPresenter> implements LoginVerifyView {
    @BindView(R.id.number_et)
    EditText numberEt;
    @BindView(R.id.password_et)
    EditText passWordEt;
    @BindView(R.id.verify_code)
    TextView verifyCodeView;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.login_icon)
    HavePicTextView loginIcon;
    /**
     * The timer is non-null only while a countdown runs; every path that stops the countdown also
     * sets it back to null.
     */
    private Timer timer;
    /**
     * Seconds left before another code may be requested; 0 means no countdown is running.
     */
    private int count=0;

    @Override
    protected LoginVerifyPresenter createPresenter() {
        return new LoginVerifyPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login_verify_code);
        ButterKnife.bind(this);
        // Any stored user name counts as a logged-in session, so the verification flow is skipped.
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserName(LoginVerifyActivity.this))){
            //存在有用户登录数据,跳转主页
            MyToolsUtil.goToActivity(LoginVerifyActivity.this, MainActivity.class);
            finish();
        }
    }

    @Override
    protected void bindViews() {
        ViewInitUtil.getFocus(loginLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The helper's permission result for request code 1006 arrives in the annotated callbacks
        // at the end of this class.
        checkPermission();
    }

    @Override
    protected void setView() {
        /** 初始化视图控件 */
        ScreenSizeUtil.configView(loginLayout, LoginVerifyActivity.this, new int[]{59, 180, 59, 0}, null);
        ScreenSizeUtil.configView(numberEt, LoginVerifyActivity.this, new int[]{0, 115, 0, 0}, new int[]{0, 10, 0, 10},
                32, R.color.color_FFFFFF);
        numberEt.setHintTextColor(getResources().getColor(R.color.color_FFFFFF));

        // Despite its name, this field holds the verification code; it is sized with a different
        // configView overload than the other fields.
        ScreenSizeUtil.configView(passWordEt, LoginVerifyActivity.this,false, 450 , new int[]{0, 53, 0, 0}, new int[]{0, 10, 0, 10},
                32, R.color.color_FFFFFF);
        passWordEt.setHintTextColor(getResources().getColor(R.color.color_FFFFFF));

        ScreenSizeUtil.configView(verifyCodeView, LoginVerifyActivity.this, new int[]{0, 53, 0, 0}, new int[]{0, 10, 0, 10},
                32, R.color.color_FFFFFF);
        verifyCodeView.setText("获取验证码");
        ScreenSizeUtil.configView(loginBtn, LoginVerifyActivity.this, new int[]{0, 74, 0, 0}, new int[]{0, 20, 0, 20},
                32, R.color.color_FFFFFF);


        loginIcon.setView(HavePicTextView.PicType.Top, 130, 130, 35, R.color.color_FFFFFF);
        loginIcon.setText(getString(R.string.app_name) + "");
        loginIcon.setImageResource(R.drawable.icon_logo);
    }

    /**
     * 请求权限
     */
    private void checkPermission() {
        AndPermissionUtils.checkReadPhoneStateAndAccessFineLocationPermission(this);
    }
    @OnClick({R.id.login_btn,R.id.verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // An empty mobile number is reported first, so an empty code is only checked once
                // a number is present.
                if (MyStringUtil.isEmpty(numberEt.getText().toString())){
                    MyToast.showToastSHORT("请输入手机号");
                    break;
                }
                if (MyStringUtil.isEmpty(passWordEt.getText().toString())){
                    MyToast.showToastSHORT("请输入验证码");
                    break;
                }
                if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                // The keys "mobile" and "verifycode" replace username and pwd, and deviceType is
                // "1" here rather than "android".
                JSONObject jobLogin = new JSONObject();
                try {
                    jobLogin.put("mobile", numberEt.getText().toString());
                    jobLogin.put("verifycode", passWordEt.getText().toString());
                    jobLogin.put("deviceType", "1");
                    jobLogin.put("moduleType","3");
                    jobLogin.put("deviceid", SharedPreferencesUtil.getDeviceId(LoginVerifyActivity.this));
                    jobLogin.put("version", MyToolsUtil.getVersionName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mvpPresenter.login(this, jobLogin.toString());
                break;
            case R.id.verify_code:
                // A number is required before a code can be requested, whatever the countdown
                // state.
                if (MyStringUtil.isEmpty(numberEt.getText().toString())){
                    MyToast.showToastSHORT("请输入手机号");
                    break;
                }
                // A non-zero count means a countdown is running, so further taps do nothing until
                // it returns to 0.
                if(count ==0){
                    // 获取验证码
                    if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                        mvpPresenter = createPresenter();
                    }
                    JSONObject jobGetVerifyCode = new JSONObject();
                    try {
                        jobGetVerifyCode.put("mobile", numberEt.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mvpPresenter.getVerifyCode(this,jobGetVerifyCode.toString());
                    // count is set to 60 as soon as the request is sent, so a second tap during
                    // the first second is already ignored.
                    count = 60;
                    timer = new Timer();
                    CountTimerTask countTimerTask = new CountTimerTask();
                    // The first tick fires after 1000 ms and then every 1000 ms. Tick 1 shows
                    // "59秒可重发" and tick 60 shows "0秒可重发". Tick 61 restores the label and cancels,
                    // so the button reopens about 61 s after the tap.
                    timer.schedule(countTimerTask,1000,1000);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoginSuccess(Object mes) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject((String) mes);
            switch (jsonObject.optInt("status")){
                case 200:
                    /** 登录成功，跳转到主页 */
                    JSONObject object = jsonObject.getJSONObject("admin");
                    SharedPreferencesUtil.saveUserName(
                            LoginVerifyActivity.this
                            , object.optString("cUsername"));
                    SharedPreferencesUtil.saveEmployeeErpkey(
                            LoginVerifyActivity.this
                            , object.optString("cEmplErpkey"));
                    SharedPreferencesUtil.saveUserToken(
                            LoginVerifyActivity.this
                            , jsonObject.optString("token"));
                    SharedPreferencesUtil.saveUserPermissionJson(
                            LoginVerifyActivity.this
                            , jsonObject.getJSONArray("module").toString());
                    MyToolsUtil.goToActivity(LoginVerifyActivity.this, MainActivity.class);
                    finish();
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetVerifyCodeSuccess(Object mes) {
        JSONObject jsonObject = null;
        try {
            // Unlike onLoginSuccess, toString is used here; on a parse failure jsonObject stays
            // null, nothing is shown and the countdown keeps running.
            jsonObject = new JSONObject(mes.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            MyToast.showToastSHORT(jsonObject.optString("mes"));
            // Status 100 is treated as a failed send: the countdown stops and the button is
            // re-enabled at once for a retry. Any other status moves focus to the code field with
            // the cursor after any existing text.
            if(jsonObject.optInt("status")==100){
                timer.cancel();
                timer = null;
                verifyCodeView.setText("获取验证码");
                verifyCodeView.setClickable(true);
                count =0;
            }else {
                passWordEt.requestFocus();
                passWordEt.setSelection(passWordEt.getText().length());
            }
        }
    }

    @Override
    public void onGetVerifyCodeError() {
        // On a request error the same state is reset as in the status-100 branch, so the user can
        // ask again immediately.
        verifyCodeView.setText("获取验证码");
        verifyCodeView.setClickable(true);
        count =0;
        timer.cancel();
        timer = null;
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching views after the activity is gone; the null
        // check covers the case where no countdown is running.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //++++++++++++++++++++++++++++++++++++++启动定时器 计时60秒后重发++++++++++++++++++++++++++++++++++++++
    private class CountTimerTask extends TimerTask {
        @Override
        public void run() {
            if (this != null) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // If the views are no longer bound, the timer is stopped instead of
                        // updating them.
                        if (verifyCodeView == null) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        } else {
                            // Reaching 0 ends the countdown: the label is restored, clicks are
                            // allowed and the timer is released so a new one can be created on the
                            // next request.
                            if(count ==0){
                                verifyCodeView.setText("获取验证码");
                                verifyCodeView.setClickable(true);
                                count =0;
                                timer.cancel();
                                timer = null;
                            }else {
                                // Decrementing before display means the first tick after a request
                                // shows 59.
                                count--;
                                verifyCodeView.setText(count+"秒可重发");
                                verifyCodeView.setClickable(false);
                            }
                        }
                    }
                });
            }
        }
    }



    /**
     * Nothing extra happens when the permissions are granted.
     */
    @PermissionYes(1006)
    private void getReadPhoneStateSucceed(List<String> grantedPermissions) {

    }

    @PermissionNo(1006)
    private void getReadPhoneStateDefeated(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // Only permanent denial opens the settings dialog, again under request code 1006; a
            // plain denial does nothing here.
            AndPermissionUtils.showDefaultSettingDialog(this, 1006);
        }
    }



}
