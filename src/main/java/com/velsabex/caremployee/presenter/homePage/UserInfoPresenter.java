/*
 * Asks the CommonAclient service for user information using a params string built by the caller,
 * and passes the parsed result to a UserInfoView.
 */
package com.velsabex.caremployee.presenter.homePage;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.homePage.UserInfoView;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public UserInfoPresenter(UserInfoView mvpView) {
        super(mvpView);
    }

    //获得用户信息
    public void getUserInfo(Context context, String params) {
        addSubscription(CommonAclient.getApiService(context).getUserInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                Object object = MyJsonUtils.getData(msg, 1, false);
                // A null result from getData is dropped, so the view hears nothing in that case.
                if (object != null) {
                    mvpView.onUserInfoSuccess(object);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Failures get only the base callback's handling; no view method is called.
                super.onError(e);
            }
        });
    }
}
