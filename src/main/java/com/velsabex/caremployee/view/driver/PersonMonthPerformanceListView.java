package com.velsabex.caremployee.view.driver;

/**
 * 查询个人月绩效考核操作类型明细接口
 */
public interface PersonMonthPerformanceListView {

    /**
     * 查询个人月绩效考核类型明细成功
     */
    void getPersonMonthPerformanceInfoSuccess(Object tEmplopyeeInfoList);

    /**
     * 查询个人月绩效考核类型明细失败
     */
    void getPersonMonthPerformanceInfoError(Throwable throwable);

    /**
     * 查询个人月绩效考核成功
     */
    void getPersonMonthPerformanceSuccess(Object tEmplopyeePerformanceList);

    /**
     * 查询个人月绩效考核失败
     */
    void getPersonMonthPerformanceError(Throwable throwable);

}
