/*
 * Requests a person's monthly performance data, either the summary or the detailed info, through
 * CommonAclient using the caller's JSON unchanged. Results are extracted with getData(bean, 2,
 * false) and delivered to separate success callbacks. Failures go through the base onError before
 * the Throwable reaches a separate error callback, so a failed summary load never triggers the
 * info error handler, and the reverse also holds. No state is held between calls.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.PersonMonthPerformanceListView;

public class PersonMonthPerformanceListPresenter extends BasePresenter<PersonMonthPerformanceListView> {
    public PersonMonthPerformanceListPresenter(PersonMonthPerformanceListView mvpView) {
        super(mvpView);
    }

    public void getPersonMonthPerformance(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getPersonMonthPerformance(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.getPersonMonthPerformanceSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Runs after super.onError, so the base handling has already seen the error when
                // the view reacts.
                mvpView.getPersonMonthPerformanceError(e);
            }
        });

    }

    public void getPersonMonthPerformanceInfo(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getPersonMonthPerformanceInfo(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.getPersonMonthPerformanceInfoSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getPersonMonthPerformanceInfoError(e);
            }
        });

    }
}
