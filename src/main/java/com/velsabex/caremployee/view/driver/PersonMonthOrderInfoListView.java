package com.velsabex.caremployee.view.driver;

/**
 * 查询个人月度订单数量明细接口
 */
public interface PersonMonthOrderInfoListView {

    /**
     * 查询个人月度订单数量明细成功
     */
    void getPersonMonthOrderInfoSuccess(Object tEmplopyeeInfoList);

    /**
     * 查询个人月度订单数量明细失败
     */
    void getPersonMonthOrderInfoError(Throwable throwable);

    /**
     * 查询个人月度订单数量成功
     */
    void getPersonMonthOrderSuccess(Object tEmplopyeeInfoList);

    /**
     * 查询个人月度订单数量失败
     */
    void getPersonMonthOrderError(Throwable throwable);

}
