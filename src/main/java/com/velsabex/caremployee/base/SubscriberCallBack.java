/*
 * Rx subscriber that turns each emitted item into one onSuccess call.
 */
package com.velsabex.caremployee.base;

import com.velsabex.caremployee.utils.tools.LogUtil;

import rx.Subscriber;

/**
 * 网络请求回调：onNext 交给 onSuccess；失败只记日志，子类覆盖 onError 后再通知界面。
 */
public abstract class SubscriberCallBack<T> extends Subscriber<T> {

    protected abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the stream, so no onSuccess follows it.
        LogUtil.e("SubscriberCallBack", "请求失败：" + e);
    }

    @Override
    public void onCompleted() {
    }
}
