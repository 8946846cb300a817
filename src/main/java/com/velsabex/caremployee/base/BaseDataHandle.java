/*
 * A main-thread Handler that can also run Rx requests, letting code outside any screen or
 * presenter send calls and receive results on the UI thread.
 */
package com.velsabex.caremployee.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 不依附界面的数据请求基类：子类在构造时 post 一条消息，到主线程后再发请求。
 */
public class BaseDataHandle extends Handler {
    protected Context context;
    protected String params;
    protected CompositeSubscription subscription;

    public BaseDataHandle() {
        // Bound to the main looper whichever thread constructs it, so posted messages are handled
        // on the UI thread.
        super(Looper.getMainLooper());
    }

    /**
     * Runs the request on the io scheduler and the callback on the main thread.
     */
    protected <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        if (subscription == null) {
            // Created lazily on the first request.
            subscription = new CompositeSubscription();
        }
        subscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
