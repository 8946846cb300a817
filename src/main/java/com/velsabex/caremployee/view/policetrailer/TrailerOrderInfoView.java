/*
 * Success and error callback pairs for clearance details, saving a clearance, and committing
 * rescue images.
 */
package com.velsabex.caremployee.view.policetrailer;

/**
 * 拖车-订单详情
 */
public interface TrailerOrderInfoView {

    /**
     * Only this success callback passes an Object; the other success callbacks pass Strings.
     */
    void onGetTPoliceClearanceInfoSuccess(Object bean);

    void onGetTPoliceClearanceInfoError();

    void onSaveTPoliceClearanceSuccess(String msg);

    void onSaveTPoliceClearanceError();

    void onCommitNewRescueImgSuccess(String msg);

    void onCommitNewRescueImgError();
}
