/*
 * Declares the Retrofit endpoints of the backend as one interface. CommonAclient and CommonSclient
 * each build an implementation of it for their own base address, so the same methods can reach
 * either server. Every method POSTs a JSON text the caller has already built and yields the reply
 * as raw text in an rx Observable. Retrofit makes the call only when that Observable is
 * subscribed, and each subscription makes a new call. Presenters and data handles start requests
 * through addSubscription, which also moves them onto the io scheduler.
 */
package com.velsabex.caremployee.base;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 后台接口。约定：每个方法 POST 到与方法名相同的路径，请求体是 JSON 文本，返回应答原文
 * （{"status":200,"mes":...,"data":...}）。无参数的方法不带请求体。
 */
public interface ApiService {

    @POST("commitCarPartsImages")
    Observable<String> commitCarPartsImages(@Body String json);

    @POST("commitDamageParts")
    Observable<String> commitDamageParts(@Body String json);

    @POST("commitGiverCarImages")
    Observable<String> commitGiverCarImages(@Body String json);

    @POST("commitNewRescueImg")
    Observable<String> commitNewRescueImg(@Body String json);

    @POST("commitTakeGiveCarOrder")
    Observable<String> commitTakeGiveCarOrder(@Body String json);

    @POST("getCommitTPoliceClearanceList")
    Observable<String> getCommitTPoliceClearanceList(@Body String json);

    @POST("getInsuranceInfo")
    Observable<String> getInsuranceInfo(@Body String json);

    @POST("getPersonMonthAccountInfoDetail")
    Observable<String> getPersonMonthAccountInfoDetail(@Body String json);

    @POST("getPersonMonthAccountInfoList")
    Observable<String> getPersonMonthAccountInfoList(@Body String json);

    @POST("getPersonMonthOrderInfoDetail")
    Observable<String> getPersonMonthOrderInfoDetail(@Body String json);

    @POST("getPersonMonthOrderInfoList")
    Observable<String> getPersonMonthOrderInfoList(@Body String json);

    @POST("getPersonMonthPerformance")
    Observable<String> getPersonMonthPerformance(@Body String json);

    @POST("getPersonMonthPerformanceInfo")
    Observable<String> getPersonMonthPerformanceInfo(@Body String json);

    @POST("getRecommendCarsInfo")
    Observable<String> getRecommendCarsInfo(@Body String json);

    @POST("getRecommendGoodsOrderInfo")
    Observable<String> getRecommendGoodsOrderInfo(@Body String json);

    @POST("getRescueCarLatLng")
    Observable<String> getRescueCarLatLng(@Body String json);

    @POST("getRescueCarList")
    Observable<String> getRescueCarList(@Body String json);

    @POST("getRescueCarSign")
    Observable<String> getRescueCarSign(@Body String json);

    @POST("getRescueParams")
    Observable<String> getRescueParams(@Body String json);

    @POST("getTakeGiveCarOnGoingOrder")
    Observable<String> getTakeGiveCarOnGoingOrder(@Body String json);

    @POST("getTakeGiveCarOrderInfo")
    Observable<String> getTakeGiveCarOrderInfo(@Body String json);

    @POST("getTakeGiveCarOrderList")
    Observable<String> getTakeGiveCarOrderList();

    @POST("getTakeGiveCarOrderRecordList")
    Observable<String> getTakeGiveCarOrderRecordList(@Body String json);

    @POST("getTPoliceClearanceInfo")
    Observable<String> getTPoliceClearanceInfo(@Body String json);

    @POST("getTPoliceClearanceList")
    Observable<String> getTPoliceClearanceList(@Body String json);

    @POST("getTrailerCarSign")
    Observable<String> getTrailerCarSign(@Body String json);

    /**
     * Like getTakeGiveCarOrderList, this posts an empty body.
     */
    @POST("getTrailerList")
    Observable<String> getTrailerList();

    @POST("getTRescueOrderFollowList")
    Observable<String> getTRescueOrderFollowList(@Body String json);

    @POST("getTRescueOrderInfo")
    Observable<String> getTRescueOrderInfo(@Body String json);

    @POST("getTRescueOrderList")
    Observable<String> getTRescueOrderList(@Body String json);

    @POST("getUserInfo")
    Observable<String> getUserInfo(@Body String json);

    @POST("getVerifyCode")
    Observable<String> getVerifyCode(@Body String json);

    @POST("getVersionManage")
    Observable<String> getVersionManage(@Body String json);

    /**
     * Returns the reply unparsed, as every method here does; checking its status and reading its
     * data is left to the subscriber.
     */
    @POST("login")
    Observable<String> login(@Body String json);

    @POST("loginByVerifyCode")
    Observable<String> loginByVerifyCode(@Body String json);

    @POST("notOutOfSign")
    Observable<String> notOutOfSign(@Body String json);

    @POST("onSiteTreatmentRescueOrder")
    Observable<String> onSiteTreatmentRescueOrder(@Body String json);

    @POST("saveTPoliceClearance")
    Observable<String> saveTPoliceClearance(@Body String json);

    @POST("saveTrailerCoordinate")
    Observable<String> saveTrailerCoordinate(@Body String json);

    @POST("saveTRescueOrderFollow")
    Observable<String> saveTRescueOrderFollow(@Body String json);

    @POST("sceneSign")
    Observable<String> sceneSign(@Body String json);

    /**
     * The path keeps the capital S of the method name. If the method is renamed to lower camel
     * case, the annotation value must stay as it is, or the request goes to another path.
     */
    @POST("StsToken")
    Observable<String> StsToken(@Body String json);

    @POST("submitCarsRecommend")
    Observable<String> submitCarsRecommend(@Body String json);

    @POST("submitGoodsRecommend")
    Observable<String> submitGoodsRecommend(@Body String json);

    @POST("takeTRescueOrder")
    Observable<String> takeTRescueOrder(@Body String json);

    /**
     * The Observable emits one String per response; an HTTP error or a network failure arrives as
     * onError instead.
     */
    @POST("unusualSign")
    Observable<String> unusualSign(@Body String json);
}
