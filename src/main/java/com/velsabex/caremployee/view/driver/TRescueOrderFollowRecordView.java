package com.velsabex.caremployee.view.driver;

/**
 * 救援单跟进记录接口
 */
public interface TRescueOrderFollowRecordView {

    /**
     * 查询救援单跟进记录成功
     * @param tRescueOrderFollowList
     */
    void onSelectTRescueOrderFollowListSuccess(Object tRescueOrderFollowList);

}
