/*
 * Fetches the details of one take-and-give-car order through the CommonAclient API service and
 * reports the outcome to a TakeGiveCarInfoView. The request is registered with addSubscription
 * from BasePresenter. A success response goes through MyJsonUtils.getData, and only a non-null
 * result reaches the view. An error runs the SubscriberCallBack default handling first and then
 * the view callback.
 */
package com.velsabex.caremployee.presenter.takegivecar;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarInfoView;

public class TakeGiveCarInfoPresenter extends BasePresenter<TakeGiveCarInfoView> {

    public TakeGiveCarInfoPresenter(TakeGiveCarInfoView mvpView) {
        super(mvpView);
    }

    //获取取送车订单详情-----------------------------------------------------------------------------------
    public void getTakeGiveCarOrderInfo(Context mContext, String object) {
        // The caller builds the object string, and it is passed unchanged as the request body.
        addSubscription(CommonAclient.getApiService(mContext).
                getTakeGiveCarOrderInfo(object), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                // The arguments 1 and false tell getData how to read the response. When getData
                // returns null, the view gets neither callback.
                Object object = MyJsonUtils.getData(response, 1,false);
                if (object != null){
                    mvpView.onGetTakeGiveCarOrderInfoSuccess(object);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetTakeGiveCarOrderInfoError(e);
            }
        });
    }
}
