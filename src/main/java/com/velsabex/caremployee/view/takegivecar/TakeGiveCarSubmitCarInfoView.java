/*
 * Damage part submission callbacks: a String message on success, a Throwable on failure.
 */
package com.velsabex.caremployee.view.takegivecar;

/**
 * 取件-提交车辆损伤部位
 */
public interface TakeGiveCarSubmitCarInfoView {

    void onCommitDamagePartsSuccess(String msg);

    void onCommitDamagePartsError(Throwable e);
}
