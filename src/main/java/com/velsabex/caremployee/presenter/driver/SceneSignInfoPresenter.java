/*
 * Supports the scene sign-in screen with three independent requests: a scene sign and a
 * not-out-of-sign submission through CommonSclient, and a rescue parameter lookup through
 * CommonAclient. Each passes the caller's JSON along unchanged, parses the reply with
 * MyJsonUtils.getData, and hands the result to its own view success callback. None of the three
 * notifies the view on failure, so an error ends with the base SubscriberCallBack handling and no
 * view callback fires.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.SceneSignInfoView;

public class SceneSignInfoPresenter extends BasePresenter<SceneSignInfoView> {

    public SceneSignInfoPresenter(SceneSignInfoView mvpView) {
        super(mvpView);
    }

    public void sceneSign(Context context, String json){
        addSubscription(CommonSclient.getApiService(context).sceneSign(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.onSceneSignSuccess(MyJsonUtils.getData(bean, 0, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

        }

    /**
     * Parsed the same way as sceneSign, with getData(bean, 0, true); only the endpoint and the
     * callback differ.
     */
    public void notOutOfSign(Context context, String json){
        addSubscription(CommonSclient.getApiService(context).notOutOfSign(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.onNotOutOfSignSuccess(MyJsonUtils.getData(bean, 0, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getRescueParams(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getRescueParams(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                // Parameter lookups use getData(bean, 2, false), unlike the two sign submissions.
                mvpView.onGetRescueParamsSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
