/*
 * Loads two lists of trailer police clearance records for a TrailerOrderListView through the
 * CommonAclient service: one filtered by a type the caller gives, and one of records already
 * submitted. Both build a JSON body from the stored user name and an empty key. Both parse the
 * reply with MyJsonUtils.getData and end in either a success callback with the result or an error
 * callback. The methods share no state and can be called in any order.
 */
package com.velsabex.caremployee.presenter.policetrailer;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.view.policetrailer.TrailerOrderListView;

import org.json.JSONException;
import org.json.JSONObject;

public class TrailerOrderListPresenter extends BasePresenter<TrailerOrderListView> {
    public TrailerOrderListPresenter(TrailerOrderListView mvpView) {
        super(mvpView);
    }

    //获得拖车交警证列表
    public void getTPoliceClearanceList(Context context, String keyState) {
        JSONObject params = new JSONObject();
        try {
            params.put("username", SharedPreferencesUtil.getUserName(context));
            // The key field is always sent empty; only type changes between calls.
            params.put("key", "");
            // keyState is sent as the type field unchanged, and its value is not checked.
            params.put("type", keyState);
        } catch (JSONException e) {
            // A JSONException only prints a stack trace; the request is still sent with the fields
            // set before the exception.
            e.printStackTrace();
        }
        addSubscription(CommonAclient.getApiService(context).getTPoliceClearanceList(params.toString()), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                Object object = MyJsonUtils.getData(msg, 2, false);
                if (object != null) {
                    mvpView.onGetTPoliceClearanceListSuccess(object);
                } else {
                    mvpView.onGetTPoliceClearanceListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetTPoliceClearanceListError();
            }
        });
    }

    //获得已提交拖车交警证列表
    public void getCommitTPoliceClearanceList(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("username", SharedPreferencesUtil.getUserName(context));
            // The body is the same as in the list above, without the type field.
            params.put("key", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addSubscription(CommonAclient.getApiService(context).getCommitTPoliceClearanceList(params.toString()), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                Object object = MyJsonUtils.getData(msg, 2, false);
                if (object != null) {
                    mvpView.onGetCommitTPoliceClearanceListSuccess(object);
                } else {
                    // As with the filtered list, a null result is reported as an error.
                    mvpView.onGetCommitTPoliceClearanceListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetCommitTPoliceClearanceListError();
            }
        });
    }
}
