/*
 * Bridges the accident-scene screen to the backend. Each public method passes the caller's JSON
 * string to CommonSclient or CommonAclient, registers the request with addSubscription, and
 * forwards what MyJsonUtils.getData extracts from the raw response to a matching callback on the
 * inherited mvpView. The three requests are independent, so they can run in any order, and no
 * state is kept between them. Only the on-site treatment and insurance requests report failures to
 * the view; getRescueParams leaves errors to the base SubscriberCallBack handling.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.AccidentSceneInfoView;

public class AccidentSceneInfoPresenter extends BasePresenter<AccidentSceneInfoView> {

    public AccidentSceneInfoPresenter(AccidentSceneInfoView mvpView) {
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
     * Unlike the other two requests, this one goes through CommonAclient and parses with
     * getData(bean, 2, false).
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
                // The view's error callback takes no Throwable, so it only learns that the
                // insurance lookup failed.
                mvpView.getInsuranceInfoSuccess(MyJsonUtils.getData(bean, 1, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getInsuranceInfoError();
            }
        });

    }
}
