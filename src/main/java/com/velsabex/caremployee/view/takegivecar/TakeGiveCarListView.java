/*
 * Record list callbacks: success passes an Object, and failure passes the Throwable.
 */
package com.velsabex.caremployee.view.takegivecar;

/**
 * 取送车-订单列表
 */
public interface TakeGiveCarListView {

    void onGetTakeGiveCarOrderRecordListSuccess(Object msg);

    void onGetTakeGiveCarOrderRecordListError(Throwable throwable);
}
