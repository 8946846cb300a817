package com.velsabex.caremployee.presenter.driver;

import android.content.Context;

import com.velsabex.caremployee.base.BasePresenter;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.view.driver.TakeOrderInfoView;

public class TakeOrderInfoPresenter extends BasePresenter<TakeOrderInfoView> {

    public TakeOrderInfoPresenter(TakeOrderInfoView mvpView) {
        super(mvpView);
    }

    /**
     *接单接口
     * @param context
     * @param json
     */
    public void takeTRescueOrder(Context context, String json){
        // Taking an order goes through CommonSclient and parses with getData(bean, 0, true). A
        // failure is only told to the user; the view gets no callback for it.
        addSubscription(CommonSclient.getApiService(context).takeTRescueOrder(json), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String bean) {
                mvpView.onTakeOrderSuccess(MyJsonUtils.getData(bean, 0, true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MyToast.showToastSHORT("接单失败");
            }
        });
    }

}
