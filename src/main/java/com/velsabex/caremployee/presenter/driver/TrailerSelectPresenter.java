/*
 * Loads the list of trailers for the selection screen through CommonSclient. The request takes no
 * JSON argument, only the Context.
 */
package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.view.driver.TrailerSelectView;

public class TrailerSelectPresenter extends BasePresenter<TrailerSelectView> {

    public TrailerSelectPresenter(TrailerSelectView mvpView) {
        super(mvpView);
    }

    public void getTrailerList(Context context){
        addSubscription(CommonSclient.getApiService(context).getTrailerList(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                // Unlike the list loaders that filter out nulls, this passes the getData(bean, 2,
                // false) result straight to the view, even when it is null. A failure gives the
                // view no callback.
                mvpView.onGetTrailerListSuccess(MyJsonUtils.getData(bean, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
