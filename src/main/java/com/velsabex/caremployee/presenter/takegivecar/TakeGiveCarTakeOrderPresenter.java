/*
 * Loads the list of take-and-give-car orders through the CommonAclient API service and passes the
 * result to a TakeGiveCarTakeOrderView. The call sends no request body. The success response is
 * read by MyJsonUtils.getData with 2 as its mode argument, unlike the detail and record
 * presenters, which pass 1. A null result is dropped silently. Errors go through the default
 * SubscriberCallBack handling before reaching the view.
 */
package com.velsabex.caremployee.presenter.takegivecar;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarTakeOrderView;

public class TakeGiveCarTakeOrderPresenter extends BasePresenter<TakeGiveCarTakeOrderView> {

    public TakeGiveCarTakeOrderPresenter(TakeGiveCarTakeOrderView mvpView) {
        super(mvpView);
    }

    //获取取送车订单信息-----------------------------------------------------------------------------------
    public void getTakeGiveCarOrderList(Context mContext) {
        addSubscription(CommonAclient.getApiService(mContext).
                        getTakeGiveCarOrderList(), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                Object data = MyJsonUtils.getData(response, 2,false);
                // When data is null, neither the success nor the error callback runs.
                if (data != null){
                    mvpView.onGetTakeGiveCarOrderListSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetTakeGiveCarOrderListError(e);
            }
        });
    }
}
