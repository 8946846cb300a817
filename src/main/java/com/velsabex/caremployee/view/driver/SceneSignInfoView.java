package com.velsabex.caremployee.view.driver;

/**
 * 现场签到与非现场签到
 */
public interface SceneSignInfoView {

    /**
     * 获取系统参数成功
     *
     * @param rescueParamsList
     */
    void onGetRescueParamsSuccess(Object rescueParamsList);

    /**
     * 现场签到成功
     *
     * @param tRescueOrderSignHis
     */
    void onSceneSignSuccess(Object tRescueOrderSignHis);

    /**
     * 非现场签到
     *
     * @param tRescueOrderSignHis
     */
    void onNotOutOfSignSuccess(Object tRescueOrderSignHis);

}
