/*
 * Loads the give-car record list of a take-and-give-car order through the CommonAclient API
 * service and reports the outcome to a TakeGiveCarListView. The call is registered with
 * addSubscription. A success response is read by MyJsonUtils.getData, and the view hears about it
 * only when that result is non-null. Errors run the SubscriberCallBack default handling before the
 * view's error callback.
 */
package com.velsabex.caremployee.presenter.takegivecar;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarListView;

public class TakeGiveCarListPresenter extends BasePresenter<TakeGiveCarListView> {

    public TakeGiveCarListPresenter(TakeGiveCarListView mvpView) {
        super(mvpView);
    }

    //获取取送车订单送车记录-----------------------------------------------------------------------------------
    public void getTakeGiveCarOrderRecordList(Context mContext, String object) {
        addSubscription(CommonAclient.getApiService(mContext).
                getTakeGiveCarOrderRecordList(object), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                // getData is called with the same arguments as the order-details request. A null
                // result means no callback reaches the view.
                Object object = MyJsonUtils.getData(response, 1,false);
                if (object != null){
                    mvpView.onGetTakeGiveCarOrderRecordListSuccess(object);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetTakeGiveCarOrderRecordListError(e);
            }
        });
    }
}
