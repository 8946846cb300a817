/*
 * Sends a login request through the CommonSclient service using a params string built by the
 * caller, and passes the parsed reply to a LoginView.
 */
package com.velsabex.caremployee.presenter.login;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.login.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView mvpView) {
        super(mvpView);
    }

    public void login(Context context, String params) {
        addSubscription(CommonSclient.getApiService(context).login(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                // There is no null check, so whatever getData returns, including null, reaches
                // onLoginSuccess.
                mvpView.onLoginSuccess(MyJsonUtils.getData(msg, 0, false));
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the base callback acts, and the view is not notified.
                super.onError(e);
            }
        });
    }
}
