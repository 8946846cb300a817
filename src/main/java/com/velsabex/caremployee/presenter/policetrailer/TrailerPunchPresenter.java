/*
 * Fetches the rescue vehicle list through the CommonAclient service using a params string built by
 * the caller, and passes the parsed list, or an error, to a TrailerPunchView.
 */
package com.velsabex.caremployee.presenter.policetrailer;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.policetrailer.TrailerPunchView;

public class TrailerPunchPresenter extends BasePresenter<TrailerPunchView> {
    public TrailerPunchPresenter(TrailerPunchView mvpView) {
        super(mvpView);
    }

    //获得救援车辆列表
    public void getRescueCarList(Context context, String params) {
        addSubscription(CommonAclient.getApiService(context).getRescueCarList(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                // The reply is parsed with the same getData arguments as the trailer clearance
                // lists.
                Object object = MyJsonUtils.getData(msg, 2, false);
                if (object != null) {
                    mvpView.onGetRescueCarListSuccess(object);
                } else {
                    // A null result and a failed request both reach onGetRescueCarListError, so
                    // the view gets exactly one callback for each request.
                    mvpView.onGetRescueCarListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetRescueCarListError();
            }
        });
    }
}
