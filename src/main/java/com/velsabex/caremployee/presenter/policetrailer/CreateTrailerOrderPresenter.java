/*
 * Saves a trailer police clearance record through the CommonSclient service and reports success or
 * failure to a CreateTrailerOrderView.
 */
package com.velsabex.caremployee.presenter.policetrailer;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.view.policetrailer.CreateTrailerOrderView;

public class CreateTrailerOrderPresenter extends BasePresenter<CreateTrailerOrderView> {

    public CreateTrailerOrderPresenter(CreateTrailerOrderView mvpView) {
        super(mvpView);
    }

    //保存拖车交警证
    public void saveTPoliceClearance(Context context, String params) {
        addSubscription(CommonSclient.getApiService(context).saveTPoliceClearance(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                // The raw reply string is passed on unparsed, so the view must read it itself.
                mvpView.onSaveTPoliceClearanceSuccess(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handling runs before the view's error callback, so both happen on every
                // failure.
                mvpView.onSaveTPoliceClearanceError();
            }
        });
    }
}
