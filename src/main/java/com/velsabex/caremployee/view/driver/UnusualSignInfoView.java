/*
 * Callbacks for rescue parameters and for success or failure of an unusual-situation sign-in.
 */
package com.velsabex.caremployee.view.driver;

/**
 * 现场反馈异常
 */
public interface UnusualSignInfoView {

    void onGetRescueParamsSuccess(Object rescueParamsList);

    void onUnusualSignSuccess(Object tRescueOrderSignHis);

    void onUnusualSignError();

}
