/*
 * Sends damage-part information for a car through the CommonSclient API service and reports the
 * outcome to a TakeGiveCarSubmitCarInfoView. The caller builds the JSON body. A success hands the
 * raw response string to the view without parsing it, so the view must read the status itself. An
 * error runs the default SubscriberCallBack handling first.
 */
package com.velsabex.caremployee.presenter.takegivecar;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarSubmitCarInfoView;

public class TakeGiveCarSubmitCarInfoPresenter extends BasePresenter<TakeGiveCarSubmitCarInfoView> {

    public TakeGiveCarSubmitCarInfoPresenter(TakeGiveCarSubmitCarInfoView mvpView) {
        super(mvpView);
    }

    // 提交车损异常信息-----------------------------------------------------------------------------------
    public void commitDamageParts(Context mContext, String object) {
        addSubscription(CommonSclient.getApiService(mContext).
                commitDamageParts(object), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                // No null check or parsing happens here, so every success reaches the view.
                mvpView.onCommitDamagePartsSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCommitDamagePartsError(e);
            }
        });
    }
}
