package com.velsabex.caremployee.view.driver;

/**
 * 拖车选择器
 */
public interface TrailerSelectView {

    /**
     * 获取货车列表成功
     *
     * @param tRescueCarInfoList
     */
    void onGetTrailerListSuccess(Object tRescueCarInfoList);

}
