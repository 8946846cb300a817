package com.velsabex.caremployee.view.callCenter;

/**
 * 商品推荐
 */
public interface GoodsRecommendView {

    /**
     * 查询可推荐补货订单明细成功
     */
    void onGetRecommendGoodsOrderInfoSuccess(Object recommendGoodsOrderInfoList);

    /**
     * 查询可推荐补货订单明细失败
     */
    void onGetRecommendGoodsOrderInfoError(Throwable throwable);


    /**
     * 提交推荐补货订单商品数量成功
     */
    void onSubmitGoodsRecommendSuccess(String info);

    /**
     * 提交推荐补货订单商品数量失败
     */
    void onSubmitGoodsRecommendError(Throwable throwable);

}
