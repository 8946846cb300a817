package com.velsabex.caremployee.view.driver;

/**
 * 救援单详情页面
 */
public interface TRescueOrderHistoryInfoView {

    /**
     * 查询施救单明细成功
     */
    void onSiteTreatmentRescueOrderSuccess(Object tRescueOrderGrapSiteTreatment);

    /**
     * 查询施救单明细失败
     */
    void onSiteTreatmentRescueOrderError();

    /**
     * 查询系统参数成功
     */
    void onGetRescueParamsSuccess(Object rescueParamsList);

    /**
     * 查询保险信息成功
     */
    void getInsuranceInfoSuccess(Object tRescueOrderInsuranceInfoFinish);

    /**
     * 查询保险信息失败
     */
    void getInsuranceInfoError();

}
