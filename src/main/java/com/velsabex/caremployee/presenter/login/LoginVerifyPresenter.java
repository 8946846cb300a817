/*
 * Handles login by verification code for a LoginVerifyView. getVerifyCode requests a code and
 * login sends the caller's params to loginByVerifyCode, both through the CommonSclient service.
 * Nothing here links the two calls or enforces their order.
 */
package com.velsabex.caremployee.presenter.login;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.login.LoginVerifyView;

public class LoginVerifyPresenter extends BasePresenter<LoginVerifyView> {
    public LoginVerifyPresenter(LoginVerifyView mvpView) {
        super(mvpView);
    }

    public void login(Context context, String params) {
        addSubscription(CommonSclient.getApiService(context).loginByVerifyCode(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                // The reply reaches the view without a null check.
                mvpView.onLoginSuccess(MyJsonUtils.getData(msg, 0, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getVerifyCode(Context context, String params) {
        addSubscription(CommonSclient.getApiService(context).getVerifyCode(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                // Unlike login, this call passes true as the last argument to getData.
                mvpView.onGetVerifyCodeSuccess(MyJsonUtils.getData(msg, 0, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the code request reports errors to the view, so a failed login leaves the
                // view with no callback at all.
                mvpView.onGetVerifyCodeError();
            }
        });
    }
}
