/*
 * Fetches a person's monthly order data in two forms, a list and a detail, each through
 * CommonAclient with the JSON string forwarded unchanged. Both parse the response with
 * getData(bean, 2, false) before handing it to the view. Both report a failure by calling the base
 * onError first and then passing the Throwable to a view callback specific to that request. The
 * two calls share no state and may run together.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.PersonMonthOrderInfoListView;

public class PersonMonthOrderInfoListPresenter extends BasePresenter<PersonMonthOrderInfoListView> {
    public PersonMonthOrderInfoListPresenter(PersonMonthOrderInfoListView mvpView) {
        super(mvpView);
    }

    public void getPersonMonthOrderInfoList(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getPersonMonthOrderInfoList(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.getPersonMonthOrderSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getPersonMonthOrderError(e);
            }
        });

    }

    /**
     * Follows the same flow as the list request; only the endpoint and the view callbacks differ.
     */
    public void getPersonMonthOrderInfoDetail(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getPersonMonthOrderInfoDetail(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.getPersonMonthOrderInfoSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getPersonMonthOrderInfoError(e);
            }
        });

    }
}
