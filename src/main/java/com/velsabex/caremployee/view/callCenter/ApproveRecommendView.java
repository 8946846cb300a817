package com.velsabex.caremployee.view.callCenter;

/**
 * 审批救援派车推荐
 */
public interface ApproveRecommendView {

    /**
     * 获取推荐补货货车信息成功
     *
     * @param carsInfoRecommendList
     */
    void onGetCarsInfoSuccess(Object carsInfoRecommendList);

    /**
     * 获取推荐补货货车信息失败
     */
    void onGetCarsInfoError(Throwable throwable);

    /**
     * 提交推荐补货货车信息成功
     */
    void onSubmitCarsRecommendSuccess(String info);

    /**
     * 提交推荐补货货车信息失败
     */
    void onSubmitCarsRecommendError(Throwable throwable);

}
