/*
 * Order list callbacks: success passes an Object, and the error callback passes the Throwable.
 */
package com.velsabex.caremployee.view.takegivecar;

/**
 * 取件-抢单
 */
public interface TakeGiveCarTakeOrderView {

    void onGetTakeGiveCarOrderListSuccess(Object msg);

    void onGetTakeGiveCarOrderListError(Throwable e);
}
