/*
 * Loads a person's monthly account data for one screen through two requests, a list and a detail,
 * both through CommonAclient with the caller's JSON passed as is. Each success is parsed with
 * getData(bean, 2, false) and given to its own view callback. Each failure runs the base error
 * handling first and then hands the Throwable to a matching view error callback, so the view can
 * tell which of the two requests failed.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.PersonMonthAccountInfoListView;

public class PersonMonthAccountInfoListPresenter extends BasePresenter<PersonMonthAccountInfoListView> {
    public PersonMonthAccountInfoListPresenter(PersonMonthAccountInfoListView mvpView) {
        super(mvpView);
    }

    public void getPersonMonthAccountInfoList(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getPersonMonthAccountInfoList(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.getPersonMonthAccountSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view receives the original Throwable rather than a message.
                mvpView.getPersonMonthAccountError(e);
            }
        });

    }

    public void getPersonMonthAccountInfoDetail(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getPersonMonthAccountInfoDetail(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.getPersonMonthAccountInfoSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getPersonMonthAccountInfoError(e);
            }
        });

    }
}
