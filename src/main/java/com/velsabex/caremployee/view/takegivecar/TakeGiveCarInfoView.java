/*
 * Order info result callbacks; the error callback receives the Throwable behind the failure.
 */
package com.velsabex.caremployee.view.takegivecar;

/**
 * 取送订单信息
 */
public interface TakeGiveCarInfoView {
    void onGetTakeGiveCarOrderInfoSuccess(Object msg);

    void onGetTakeGiveCarOrderInfoError(Throwable e);
}
