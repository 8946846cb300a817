/*
 * Runs one-shot requests through CommonAclient and hands parsed results to a listener. Each
 * constructor stores the context and params, sets one listener and posts an empty message whose
 * what code picks the request; handleMessage then runs the matching private method on this
 * Handler's thread. Each request subscribes on the io scheduler, delivers on the main thread, is
 * added to this instance's CompositeSubscription, and passes the result of MyJsonUtils.getData to
 * the listener. The listener and what code are fixed at construction, so each request needs its
 * own instance.
 */
package com.velsabex.caremployee.utils.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.SubscriberCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 数据获取
 */

public class CommonGetDataHandle extends Handler {
    private Context context;
    private String params;
    private CompositeSubscription subscription;
    /**
     * The codes here are 1, 2, 3, 6 and 7, and CommonSendDataHandle uses 4, 5, 8 and 9, so no
     * value names two different requests.
     */
    private final int TRESCUEORDERLIST = 1;
    private final int TRESCUEORDERINFO = 2;
    private final int VERSIONMANAGE = 3;
    private final int TAKEGIVECARONGOINGORDER = 6;
    private final int RESCUE_CAR_TYPE_PARAMS = 7;
    private GetTRescueOrderListListener getTRescueOrderListListener;
    private GetTRescueOrderInfoListener getTRescueOrderInfoListener;
    private GetVersionManageListener getVersionManageListener;
    private GetTakeGiveCarOnGoingOrderListener getTakeGiveCarOnGoingOrderListener;
    private GetRescueCarTypeParamsListener getRescueCarTypeParamsListener;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what code with no case here, such as 4, is ignored.
        switch (msg.what) {
            case TRESCUEORDERLIST:
                getTRescueOrderList();
                break;
            case TRESCUEORDERINFO:
                getTRescueOrderInfo();
                break;
            case VERSIONMANAGE:
                getVersionManage();
                break;
            case TAKEGIVECARONGOINGORDER:
                getTakeGiveCarOnGoingOrder();
                break;
            case RESCUE_CAR_TYPE_PARAMS:
                getRescueCarTypeParams();
                break;
        }
    }

    /**
     * 按类型获取数据
     *
     * @param context 上下文
     * @param params  传入参数
     */
    public CommonGetDataHandle(Context context, String params, int handleWhat) {
        // This constructor sets no listener, so the chosen request runs but its onSuccess finds
        // the listener null and drops the result.
        this.context = context;
        this.params = params;
        subscription = new CompositeSubscription();
        // The message is queued rather than handled inline, so the request starts only after the
        // constructor returns and the Looper reaches it; the constructing thread must have a
        // Looper.
        sendEmptyMessage(handleWhat);
    }

    /**
     * 获取救援订单
     *
     * @param context 上下文
     * @param params  传入参数
     */
    public CommonGetDataHandle(Context context, String params, GetTRescueOrderListListener getTRescueOrderListListener) {
        this.context = context;
        this.params = params;
        subscription = new CompositeSubscription();
        this.getTRescueOrderListListener = getTRescueOrderListListener;
        sendEmptyMessage(TRESCUEORDERLIST);
    }

    /**
     * 获取救援订单
     */
    private void getTRescueOrderList() {
        // The call runs on Schedulers.io() and its result is observed on the main thread, so
        // listeners can touch views; errors get SubscriberCallBack's own handling since no onError
        // is overridden here.
        subscription.add(CommonAclient.getApiService(context).getTRescueOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        if (getTRescueOrderListListener != null) {
                            // getData is called with 1 and false, and whatever it returns goes to
                            // the listener without a null check.
                            getTRescueOrderListListener.onSuccess(MyJsonUtils.getData(response, 1, false));
                        }
                    }
                }));
    }

    /**
     * 获取救援订单详情数据
     *
     * @param context 上下文
     * @param params  传入参数
     */
    public CommonGetDataHandle(Context context, String params, GetTRescueOrderInfoListener getTRescueOrderInfoListener) {
        this.context = context;
        this.params = params;
        subscription = new CompositeSubscription();
        this.getTRescueOrderInfoListener = getTRescueOrderInfoListener;
        sendEmptyMessage(TRESCUEORDERINFO);
    }

    /**
     * 获取救援订单详情数据
     */
    private void getTRescueOrderInfo() {
        // Same pipeline as getTRescueOrderList; only the API method and the listener differ.
        subscription.add(CommonAclient.getApiService(context).getTRescueOrderInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        if (getTRescueOrderInfoListener != null) {
                            getTRescueOrderInfoListener.onSuccess(MyJsonUtils.getData(response, 1, false));
                        }
                    }
                }));
    }

    /**
     * 获取当前版本数据数据
     *
     * @param context 上下文
     * @param params  传入参数
     */
    public CommonGetDataHandle(Context context, String params, GetVersionManageListener getVersionManageListener) {
        this.context = context;
        this.params = params;
        subscription = new CompositeSubscription();
        this.getVersionManageListener = getVersionManageListener;
        sendEmptyMessage(VERSIONMANAGE);
    }

    /**
     * 获取当前版本数据数据
     */
    private void getVersionManage() {
        // Same pipeline again, sending params to getVersionManage.
        subscription.add(CommonAclient.getApiService(context).getVersionManage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        if (getVersionManageListener != null) {
                            getVersionManageListener.onSuccess(MyJsonUtils.getData(response, 1, false));
                        }
                    }
                }));
    }

    /**
     * 获取面板正在进行的单子
     *
     * @param context 上下文
     */
    public CommonGetDataHandle(Context context, GetTakeGiveCarOnGoingOrderListener getTakeGiveCarOnGoingOrderListener) {
        // There is no params argument here; the request body is built from the stored user name in
        // getTakeGiveCarOnGoingOrder.
        this.context = context;
        params = params;
        subscription = new CompositeSubscription();
        this.getTakeGiveCarOnGoingOrderListener = getTakeGiveCarOnGoingOrderListener;
        sendEmptyMessage(TAKEGIVECARONGOINGORDER);
    }

    /**
     * 获取面板正在进行的单子
     */
    private void getTakeGiveCarOnGoingOrder() {
        // This local JSONObject shadows the params field. Example: a stored user name "u1" gives
        // the body {"username":"u1"}; if put throws, the empty object {} is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("username", SharedPreferencesUtil.getUserName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscription.add(CommonAclient.getApiService(context).getTakeGiveCarOnGoingOrder(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        if (getTakeGiveCarOnGoingOrderListener != null) {
                            getTakeGiveCarOnGoingOrderListener.onSuccess(MyJsonUtils.getData(response, 1, false));
                        }
                    }
                }));
    }

    /**
     * 获取请求车型参数
     *
     * @param context 上下文
     * @param params  传入参数
     */
    public CommonGetDataHandle(Context context, String params, GetRescueCarTypeParamsListener getRescueCarTypeParamsListener) {
        this.context = context;
        this.params = params;
        subscription = new CompositeSubscription();
        this.getRescueCarTypeParamsListener = getRescueCarTypeParamsListener;
        sendEmptyMessage(RESCUE_CAR_TYPE_PARAMS);
    }

    /**
     * 获取车型参数
     */
    private void getRescueCarTypeParams() {
        // The response goes through getData with 2, unlike the other requests here, which pass 1.
        subscription.add(CommonAclient.getApiService(context).getRescueParams(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        if (getRescueCarTypeParamsListener != null) {
                            // A null result counts as an error, so the listener gets onError both
                            // for an empty result and for a failed call.
                            Object obj = MyJsonUtils.getData(response, 2, false);
                            if (obj != null) {
                                getRescueCarTypeParamsListener.onSuccess(obj);
                            } else {
                                getRescueCarTypeParamsListener.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps SubscriberCallBack's default error handling before
                        // the listener is told.
                        super.onError(e);
                        if (getRescueCarTypeParamsListener != null) {
                            getRescueCarTypeParamsListener.onError();
                        }
                    }
                }));
    }

    /**
     * Each listener receives the untyped result of MyJsonUtils.getData and must cast it itself.
     */
    public interface GetTRescueOrderListListener {
        void onSuccess(Object obj);
    }

    public interface GetTRescueOrderInfoListener {
        void onSuccess(Object obj);
    }

    public interface GetVersionManageListener {
        void onSuccess(Object obj);
    }

    public interface GetTakeGiveCarOnGoingOrderListener {
        void onSuccess(Object obj);
    }

    /**
     * The only listener in this class with an error path.
     */
    public interface GetRescueCarTypeParamsListener {
        void onSuccess(Object obj);

        void onError();
    }
}
