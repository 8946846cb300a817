/*
 * Sends requests through CommonSclient and reports outcomes to listeners, using the same
 * post-a-what-code pattern as CommonGetDataHandle on top of BaseDataHandle, which supplies
 * context, params, subscription and addSubscription. Each constructor stores its inputs and a
 * listener, then queues the message whose what code handleMessage maps to one private request
 * method. getStsToken also saves the returned STS token, which AliYunOssUtils later reads to build
 * its OSS credentials.
 */
package com.velsabex.caremployee.utils.tools;

import android.content.Context;
import android.os.Message;

import com.velsabex.caremployee.base.BaseDataHandle;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.base.SubscriberCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * 数据发送
 */

public class CommonSendDataHandle extends BaseDataHandle {
    private final int STSTOKEN = 4;
    private final int COMMITTAKEGIVECARBTN = 5;
    private final int SAVETRAILERCOORDINATE = 8;
    private final int GETTRAILERCARSIGN = 9;
    private GetStsTokenListener getStsTokenListener;
    private CommitTakeGiveCarBtnListener commitTakeGiveCarBtnListener;
    private GetTrailerCarSignListener getTrailerCarSignListener;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case STSTOKEN:
                getStsToken();
                break;
            case COMMITTAKEGIVECARBTN:
                commitTakeGiveCarBtn();
                break;
            case SAVETRAILERCOORDINATE:
                saveTrailerCoordinate();
                break;
            case GETTRAILERCARSIGN:
                getTrailerCarSign();
                break;
        }
    }

    /**
     * 发送数据
     *
     * @param context    上下文
     * @param params     传入参数
     * @param handleWhat handleWhat
     */
    public CommonSendDataHandle(Context context, String params, int handleWhat) {
        // No listener is set here; of the codes this class handles, only SAVETRAILERCOORDINATE (8)
        // runs without calling one, while 4, 5 and 9 call listeners this constructor leaves unset.
        this.context = context;
        this.params = params;
        subscription = new CompositeSubscription();
        sendEmptyMessage(handleWhat);
    }

    /**
     * 获取tocken
     *
     * @param context 上下文
     */
    public CommonSendDataHandle(Context context, GetStsTokenListener getStsTokenListener) {
        // params is not set because getStsToken sends an empty string instead.
        this.context = context;
        this.getStsTokenListener = getStsTokenListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(STSTOKEN);
    }


    /**
     * 提交修改取送车状态
     *
     * @param context  上下文
     * @param params   传入参数
     * @param commitTakeGiveCarBtnListener 监听
     */
    public CommonSendDataHandle(Context context, String params, CommitTakeGiveCarBtnListener commitTakeGiveCarBtnListener) {
        this.context = context;
        this.params = params;
        this.commitTakeGiveCarBtnListener = commitTakeGiveCarBtnListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(COMMITTAKEGIVECARBTN);
    }

    /**
     * 获取支架定位
     *
     * @param getTrailerCarSignListener 监听
     */
    public CommonSendDataHandle(Context context, String params, GetTrailerCarSignListener getTrailerCarSignListener) {
        this.context = context;
        this.params = params;
        this.getTrailerCarSignListener = getTrailerCarSignListener;
        sendEmptyMessage(GETTRAILERCARSIGN);
    }



    //获取支架定位
    private void getTrailerCarSign() {
        addSubscription(CommonSclient.getApiService(context).getTrailerCarSign(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The raw response string is handed over unparsed; the listener must be non-null,
                // as it is called without a check.
                getTrailerCarSignListener.onGetTrailerCarSignSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getTrailerCarSignListener.onGetTrailerCarSignError();
            }
        });
    }

    //提交支架定位
    private void saveTrailerCoordinate() {
        // Success is only logged and errors get SubscriberCallBack's default handling; no listener
        // is involved.
        addSubscription(CommonSclient.getApiService(context).saveTrailerCoordinate(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.d("dbg","提交定位成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 提交修改取送车状态
     */
    private void commitTakeGiveCarBtn() {
        addSubscription(CommonSclient.getApiService(context).commitTakeGiveCarOrder(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.d("dbg","更改取送车状态请求成功");
                try {
                    // If the response is not valid JSON the exception is only printed, so the
                    // listener gets neither onSuccess nor onError.
                    JSONObject jsonObject = new JSONObject(response);
                    commitTakeGiveCarBtnListener.onSuccess(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed call shows a short toast before the listener receives the throwable.
                MyToast.showToastSHORT("更改取送车状态请求失败");
                commitTakeGiveCarBtnListener.onError(e);
            }
        });
    }

    /**
     * 获取鉴权信息
     */
    private void getStsToken() {
        addSubscription(CommonSclient.getApiService(context).StsToken(""), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.d("dbg","获取权限成功");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 200 saves the token and reports success; any other status
                    // reports onError and leaves the saved token as it was. A missing status key
                    // throws JSONException, which is printed, and the listener is not called.
                    if (jsonObject.getInt("status") == 200) {
                        SharedPreferencesUtil.saveFederationToken(context, jsonObject);
                        getStsTokenListener.onSuccess();
                    } else {
                        getStsTokenListener.onError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("dbg","获取权限失败");
                // A network failure also toasts and reports onError, so the listener sees the same
                // onError for a bad status and for a failed call.
                MyToast.showToastSHORT("获取权限失败");
                getStsTokenListener.onError();
            }
        });
    }


    /**
     * onSuccess comes after the token is saved, so an upload started from it reads the new
     * credentials.
     */
    public interface GetStsTokenListener {
        void onSuccess();
        void onError();
    }

    public interface CommitTakeGiveCarBtnListener {
        void onSuccess(JSONObject jsonObject);
        void onError(Throwable e);
    }

    public interface GetTrailerCarSignListener {
        void onGetTrailerCarSignSuccess(String result);
        void onGetTrailerCarSignError();
    }
}
