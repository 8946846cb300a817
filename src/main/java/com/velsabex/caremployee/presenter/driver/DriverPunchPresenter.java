/*
 * Backs the driver punch screen with two independent requests: loading the list of rescue cars
 * through CommonAclient, and submitting a car sign through CommonSclient. Each hands the parsed
 * response to a view callback. Failures reach only the base error handling, and the view gets no
 * callback for them.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.DriverPunchView;

public class DriverPunchPresenter extends BasePresenter<DriverPunchView> {

    public DriverPunchPresenter(DriverPunchView mvpView) {
        super(mvpView);
    }

    public void getRescueCarList(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getRescueCarList(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                // A null result from getData is dropped, so onSelectCarListSuccess never receives
                // null, and the view is not told that nothing came back.
                Object dataList = MyJsonUtils.getData(bean, 2, false);
                if(dataList != null)
                    mvpView.onSelectCarListSuccess(dataList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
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
}
