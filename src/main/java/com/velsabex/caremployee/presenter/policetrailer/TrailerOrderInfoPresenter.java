/*
 * Backs a TrailerOrderInfoView with three requests: save a trailer police clearance record, load
 * one record's details, and submit images. Saving and image upload go through CommonSclient and
 * pass the raw reply on. Loading goes through CommonAclient and parses the reply with
 * MyJsonUtils.getData. Each path ends in one success callback or one error callback on the view.
 */
package com.velsabex.caremployee.presenter.policetrailer;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.view.policetrailer.TrailerOrderInfoView;

import org.json.JSONException;
import org.json.JSONObject;

public class TrailerOrderInfoPresenter extends BasePresenter<TrailerOrderInfoView> {

    public TrailerOrderInfoPresenter(TrailerOrderInfoView mvpView) {
        super(mvpView);
    }

    //保存拖车交警证
    public void saveTPoliceClearance(Context context, String params) {
        addSubscription(CommonSclient.getApiService(context).saveTPoliceClearance(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                // The raw reply is passed on without parsing, the same as in
                // CreateTrailerOrderPresenter.
                mvpView.onSaveTPoliceClearanceSuccess(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onSaveTPoliceClearanceError();
            }
        });
    }

    //获得拖车交警证信息
    public void getTPoliceClearanceInfo(Context context, String orderId) {
        // Unlike the other methods, this one builds its own JSON body from the order id and the
        // stored user name.
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("username", SharedPreferencesUtil.getUserName(context));
        } catch (JSONException e) {
            // If put fails, the stack trace is printed and the request still goes out with
            // whatever fields were already set.
            e.printStackTrace();
        }
        addSubscription(CommonAclient.getApiService(context).getTPoliceClearanceInfo(params.toString()), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                Object object = MyJsonUtils.getData(msg, 1, false);
                if (object != null) {
                    mvpView.onGetTPoliceClearanceInfoSuccess(object);
                } else {
                    mvpView.onGetTPoliceClearanceInfoError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetTPoliceClearanceInfoError();
            }
        });
    }

    //提交图片
    public void commitNewRescueImg(Context context, String params) {
        addSubscription(CommonSclient.getApiService(context).commitNewRescueImg(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                // The raw reply string goes to the view unparsed, as with saving.
                mvpView.onCommitNewRescueImgSuccess(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCommitNewRescueImgError();
            }
        });
    }

}
