/*
 * Connects GoodsRecommendView to two server calls: loading recommended goods-order info and
 * submitting a goods recommendation. Both calls are registered through addSubscription, and a
 * SubscriberCallBack forwards each result or error to mvpView.
 */
package com.velsabex.caremployee.presenter.callCenter;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.callCenter.GoodsRecommendView;

public class GoodsRecommendPresenter extends BasePresenter<GoodsRecommendView> {

    public GoodsRecommendPresenter(GoodsRecommendView mvpView) {
        super(mvpView);
    }

    public void getRecommendGoodsOrderInfo(Context mContext, String params) {
        addSubscription(CommonAclient.getApiService(mContext).getRecommendGoodsOrderInfo(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String t) {
                        // This call passes 1 as the second argument, where the car-info call
                        // passes 2. The result reaches the view as a plain Object, so the view
                        // must cast it to whatever type getData yields.
                        Object o = MyJsonUtils.getData(t, 1, false);
                        // A null result ends the callback silently: the view gets no success call
                        // and no error call.
                        if (null!=o) {
                           mvpView.onGetRecommendGoodsOrderInfoSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the view is notified with the same
                        // Throwable.
                        super.onError(e);
                        mvpView.onGetRecommendGoodsOrderInfoError(e);
                    }
                });
    }

    public void submitGoodsRecommend(Context mContext,String params){
        addSubscription(CommonAclient.getApiService(mContext).submitGoodsRecommend(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String t) {
                // The unparsed response string goes straight to the view, which must judge for
                // itself whether the submission was accepted.
                mvpView.onSubmitGoodsRecommendSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onSubmitGoodsRecommendError(e);
            }
        });
    }
}
