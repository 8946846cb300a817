package com.velsabex.caremployee.view.driver;

/**
 * 查询个人月度交易额明细接口
 */
public interface PersonMonthAccountInfoListView {

    /**
     * 查询个人月度交易额明细成功
     */
    void getPersonMonthAccountInfoSuccess(Object tEmplopyeeInfoList);

    /**
     * 查询个人月度交易额明细失败
     */
    void getPersonMonthAccountInfoError(Throwable throwable);

    /**
     * 查询个人月度交易额成功
     */
    void getPersonMonthAccountSuccess(Object tEmplopyeeInfoList);

    /**
     * 查询个人月度交易额失败
     */
    void getPersonMonthAccountError(Throwable throwable);

}
