package com.velsabex.caremployee.view.driver;

/**
 * 现场处理救援单接口
 */
public interface AccidentSceneInfoView {

    /**
     * 查询救援单成功
     */
    void onSiteTreatmentRescueOrderSuccess(Object tRescueOrderGrapSiteTreatment);

    /**
     * 查询救援单失败
     */
    void onSiteTreatmentRescueOrderError();

    /**
     * 查询系统参数成功
     */
    void onGetRescueParamsSuccess(Object rescueParamsList);

    /**
     * 查询车辆保险信息成功
     */
    void getInsuranceInfoSuccess(Object tRescueOrderInsuranceInfoFinish);

    /**
     * 查询车辆保险信息失败
     */
    void getInsuranceInfoError();

}
