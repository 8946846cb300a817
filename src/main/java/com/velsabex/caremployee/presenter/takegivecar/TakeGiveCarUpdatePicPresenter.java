/*
 * Uploads photos of car parts through the CommonSclient API service and reports the outcome to a
 * TakeGiveCarUpdatePicView. The object string is the request body the caller prepares. A success
 * passes the raw response string to the view, which must interpret the server status. An error
 * runs the default SubscriberCallBack handling first and then the view's error callback.
 */
package com.velsabex.caremployee.presenter.takegivecar;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarUpdatePicView;

public class TakeGiveCarUpdatePicPresenter extends BasePresenter<TakeGiveCarUpdatePicView> {

    public TakeGiveCarUpdatePicPresenter(TakeGiveCarUpdatePicView mvpView) {
        super(mvpView);
    }

    // 提交车辆部位照片-----------------------------------------------------------------------------------
    public void commitCarPartsImages(Context mContext, String object) {
        addSubscription(CommonSclient.getApiService(mContext).
                commitCarPartsImages(object), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                // The response is not parsed here, so a server-side failure status still arrives
                // as a success.
                mvpView.onCommitCarPartsImagesSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCommitCarPartsImagesError(e);
            }
        });
    }
}
