/*
 * Serves the punch-confirmation screen with two independent requests, both through CommonSclient:
 * one for the rescue car sign and one for the car's coordinates. Each passes its JSON argument on
 * unchanged and delivers the parsed response to its own view callback. Neither request tells the
 * view about a failure; errors go only to the base SubscriberCallBack handling.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.ConfirmPunchView;

public class ConfirmPunchPresenter extends BasePresenter<ConfirmPunchView> {

    public ConfirmPunchPresenter(ConfirmPunchView mvpView) {
        super(mvpView);
    }

    public void getRescueCarSign(Context context, String json){
        addSubscription(CommonSclient.getApiService(context).getRescueCarSign(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.onRescueCarSignSuccess(MyJsonUtils.getData(bean, 0, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Parsed with getData(bean, 1, false), whereas the sign request uses (bean, 0, true).
     */
    public void getRescueCarLatLng(Context context, String json){
        addSubscription(CommonSclient.getApiService(context).getRescueCarLatLng(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.onGetRescueCarLatLngSuccess(MyJsonUtils.getData(bean, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
