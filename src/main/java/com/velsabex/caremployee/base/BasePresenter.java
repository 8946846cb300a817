/*
 * Presenter holding one view and one composite of all its requests; detachView clears both, and a
 * later request starts a fresh composite.
 */
package com.velsabex.caremployee.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP 的 Presenter 基类：持有 View，请求在 io 线程执行、回调在主线程；detachView 后不再回调。
 */
public class BasePresenter<V> {
    /**
     * Null after detachView, so code that runs after detach must check it first.
     */
    public V mvpView;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V mvpView) {
        attachView(mvpView);
    }

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * Drops the view and cancels every request still running, so none reports to a dead screen.
     */
    public void detachView() {
        mvpView = null;
        onUnsubscribe();
    }

    protected <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // Also rebuilt after onUnsubscribe nulls it, because an unsubscribed CompositeSubscription
        // would unsubscribe anything added to it at once.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
