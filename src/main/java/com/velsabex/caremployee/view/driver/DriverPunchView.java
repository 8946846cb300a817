package com.velsabex.caremployee.view.driver;

/**
 * 司机打卡
 */
public interface DriverPunchView {

    /**
     * 司机打卡成功
     *
     * @param carSingHisList
     */
    void onRescueCarSignSuccess(Object carSingHisList);

    /**
     * 获取货车上一次打卡成功
     *
     * @param carSingHisList
     */
    void onSelectCarListSuccess(Object carSingHisList);

}
