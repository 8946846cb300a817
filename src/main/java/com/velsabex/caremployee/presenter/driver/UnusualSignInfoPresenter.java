/*
 * Sends two requests for a UnusualSignInfoView and passes each reply to it. unusualSign goes
 * through the CommonSclient service and getRescueParams through the CommonAclient service. Each
 * reply goes through MyJsonUtils.getData, with different arguments for each call.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.UnusualSignInfoView;

public class UnusualSignInfoPresenter extends BasePresenter<UnusualSignInfoView> {
    public UnusualSignInfoPresenter(UnusualSignInfoView mvpView) {
        super(mvpView);
    }

    //异常登签
    public void unusualSign(Context context, String params) {
        addSubscription(CommonSclient.getApiService(context).unusualSign(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                // The reply reaches the view without a null check, so the view must accept
                // whatever getData returns.
                mvpView.onUnusualSignSuccess(MyJsonUtils.getData(msg, 0, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base callback's handling runs before the view is told that the sign failed.
                mvpView.onUnusualSignError();
            }
        });
    }

    //获得救援参数
    public void getRescueParams(Context context, String params) {
        addSubscription(CommonAclient.getApiService(context).getRescueParams(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                mvpView.onGetRescueParamsSuccess(MyJsonUtils.getData(msg, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                // Only the base callback handles this failure; the view gets no error call for
                // rescue parameters.
                super.onError(e);
            }
        });
    }
}
