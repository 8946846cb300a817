/*
 * Submits the give-car photos that complete a take-and-give-car task, through the CommonSclient
 * API service, and reports back to a TakeGiveCarUploadFinishPicView. The caller supplies the JSON
 * body. A success delivers the unparsed response string to the view. An error triggers the default
 * SubscriberCallBack handling before the view's error callback.
 */
package com.velsabex.caremployee.presenter.takegivecar;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarUploadFinishPicView;

public class TakeGiveCarUploadFinishPicPresenter extends BasePresenter<TakeGiveCarUploadFinishPicView> {

    public TakeGiveCarUploadFinishPicPresenter(TakeGiveCarUploadFinishPicView mvpView) {
        super(mvpView);
    }

    // 提交送车照片并完成取送车任务-----------------------------------------------------------------------------------
    public void commitGiverCarImages(Context mContext, String object) {
        addSubscription(CommonSclient.getApiService(mContext).
                commitGiverCarImages(object), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                // The view receives the raw string and must check the server status itself.
                mvpView.onCommitGiverCarImagesSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCommitGiverCarImagesError(e);
            }
        });
    }
}
