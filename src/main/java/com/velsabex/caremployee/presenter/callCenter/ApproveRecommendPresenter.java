/*
 * Connects ApproveRecommendView to two server calls: fetching recommended car info and submitting
 * a car recommendation. Each call is registered through addSubscription with a SubscriberCallBack,
 * which hands results or errors back to the view held as mvpView.
 */
package com.velsabex.caremployee.presenter.callCenter;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.callCenter.ApproveRecommendView;

public class ApproveRecommendPresenter extends BasePresenter<ApproveRecommendView> {
    public ApproveRecommendPresenter(ApproveRecommendView mvpView) {
        super(mvpView);
    }

    public void getRecommendCarsInfo(Context context, String params){
        addSubscription(CommonAclient.getApiService(context).getRecommendCarsInfo(params),new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String t) {
                // The raw response is run through MyJsonUtils.getData. When that returns null, the
                // view gets neither a success call nor an error call, so the screen must not wait
                // on one.
                Object o = MyJsonUtils.getData(t, 2, false);
                if (null!=o){
                    mvpView.onGetCarsInfoSuccess(o);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, and then the view receives the same
                // Throwable.
                super.onError(e);
                mvpView.onGetCarsInfoError(e);
            }
        });
    }

    public void submitCarsRecommend(Context context,String params){
        addSubscription(CommonAclient.getApiService(context).submitCarsRecommend(params),new SubscriberCallBack<String>(){

            @Override
            protected void onSuccess(String t) {
                // On success the raw response string is passed on untouched, so any check of its
                // content is left to the view.
                mvpView.onSubmitCarsRecommendSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onSubmitCarsRecommendError(e);
            }
        });
    }
}
