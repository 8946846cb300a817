/*
 * Backs the rescue order history screen with three independent requests that match those of the
 * accident scene presenter: on-site treatment and insurance lookup through CommonSclient, and
 * rescue parameters through CommonAclient. Each forwards the caller's JSON, registers the request
 * with addSubscription, and passes the getData result to a view callback. Failures of the
 * treatment and insurance requests reach the view through dedicated error callbacks after the base
 * onError runs; a failed parameter lookup produces no view callback.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.TRescueOrderHistoryInfoView;

public class TRescueOrderHistoryInfoPresenter extends BasePresenter<TRescueOrderHistoryInfoView> {

    public TRescueOrderHistoryInfoPresenter(TRescueOrderHistoryInfoView mvpView) {
        super(mvpView);
    }

    public void onSiteTreatmentRescueOrder(Context context, String json){
        addSubscription(CommonSclient.getApiService(context).onSiteTreatmentRescueOrder(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.onSiteTreatmentRescueOrderSuccess(MyJsonUtils.getData(bean, 0, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onSiteTreatmentRescueOrderError();
            }
        });
    }

    /**
     * Parsed with getData(bean, 2, false), while the two CommonSclient requests use (0, true) and
     * (1, true).
     */
    public void getRescueParams(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getRescueParams(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.onGetRescueParamsSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 救援保险
     * @param context
     * @param json
     */
    public void getInsuranceInfo(Context context, String json){

        addSubscription(CommonSclient.getApiService(context).getInsuranceInfo(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.getInsuranceInfoSuccess(MyJsonUtils.getData(bean, 1, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view's error callback takes no argument, so it learns only that the
                // insurance lookup failed.
                mvpView.getInsuranceInfoError();
            }
        });

    }
}
