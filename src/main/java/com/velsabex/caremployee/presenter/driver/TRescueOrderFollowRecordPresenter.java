/*
 * Loads the follow-up record list for a rescue order through CommonAclient, parses the response
 * with getData(bean, 2, false), and hands it to the view only when something was extracted.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.TRescueOrderFollowRecordView;

public class TRescueOrderFollowRecordPresenter extends BasePresenter<TRescueOrderFollowRecordView> {

    public TRescueOrderFollowRecordPresenter(TRescueOrderFollowRecordView mvpView) {
        super(mvpView);
    }

    public void getTRescueOrderFollowList(Context context, String json){
        addSubscription(CommonAclient.getApiService(context).getTRescueOrderFollowList(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                // A null result is dropped silently, so onSelectTRescueOrderFollowListSuccess only
                // ever receives a non-null object. Errors likewise reach only the base handling.
                Object tRescueOrderFollowImageTitle = MyJsonUtils.getData(bean, 2, false);
                if(tRescueOrderFollowImageTitle != null)
                    mvpView.onSelectTRescueOrderFollowListSuccess(tRescueOrderFollowImageTitle);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
