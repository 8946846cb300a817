/*
 * Drives the rescue order follow-up screen with four independent backend requests: on-site
 * treatment, rescue parameter lookup, saving a follow-up record, and insurance lookup. Each
 * forwards the caller's JSON string to CommonSclient or CommonAclient, registers the request with
 * addSubscription, and passes what MyJsonUtils.getData extracts from the response to a view
 * callback. Only the on-site treatment and insurance requests report failures to the view; the
 * other two leave errors to the base SubscriberCallBack.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.RescueOrderFollowInfoView;

public class RescueOrderFollowInfoPresenter extends BasePresenter<RescueOrderFollowInfoView> {

    public RescueOrderFollowInfoPresenter(RescueOrderFollowInfoView mvpView) {
        super(mvpView);
    }

    /**
     * Uses the same endpoint and parsing, getData(bean, 0, true), as the matching methods of the
     * accident scene and history presenters.
     */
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
     * The save goes through CommonAclient but is parsed with getData(bean, 0, true). That is the
     * form the on-site treatment request uses, not the (2, false) form of the other CommonAclient
     * call here. A failed save gives the view no callback.
     */
    public void saveTRescueOrderFollow(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).saveTRescueOrderFollow(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.saveTRescueOrderFollowSuccess(MyJsonUtils.getData(bean, 0, true));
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
                // Insurance data is parsed with getData(bean, 1, true), a combination no other
                // request in this presenter uses.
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
