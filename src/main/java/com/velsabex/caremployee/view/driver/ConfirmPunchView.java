/*
 * Callbacks for supplementary driver clock-in results and for fetched truck coordinates.
 */
package com.velsabex.caremployee.view.driver;

public interface ConfirmPunchView {

    /**
     * 司机补充打卡成功
     *
     * @param carSingHisList
     */
    void onRescueCarSignSuccess(Object carSingHisList);

    /**
     * 获取货车坐标成功
     *
     * @param carLatLngList
     */
    void onGetRescueCarLatLngSuccess(Object carLatLngList);

}
