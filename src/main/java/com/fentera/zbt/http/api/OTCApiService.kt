/*
 * Declares the OTC server calls as a Retrofit interface. Retrofit builds the implementation, and
 * each method sends a POST to its relative path with the given map as URL query parameters. Each
 * method returns an RxJava 2 Observable that sends its request only when subscribed, and sends it
 * again on each new subscription. Replies are converted to WrapperResultModel, or to ResultsModel
 * for three calls, by the converter on the Retrofit instance. Non-2xx replies and network failures
 * arrive through onError.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Paths have no leading slash, so they resolve under the base URL's path. That base URL must end
 * in a slash, or its last segment is replaced.
 */
interface OTCApiService {
    /**
     * Nothing goes in the body. Map entries are percent-encoded into the query string in the map's
     * iteration order, so an empty map sends a POST with no parameters and an empty body.
     */
    @POST("addToBlackList")
    fun addToBlackList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("deleteBankCard")
    fun deleteBankCard(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doApply")
    fun doApply(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doCancel")
    fun doCancel(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doChangeEntrustStatus")
    fun doChangeEntrustStatus(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doChangeOrderStatus")
    fun doChangeOrderStatus(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doChangePaymentStatus")
    fun doChangePaymentStatus(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doOrder")
    fun doOrder(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getAppealInfo")
    fun getAppealInfo(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getBankCard")
    fun getBankCard(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    /**
     * Unlike the calls around it, this reply is parsed as ResultsModel. Changing the declared type
     * changes how the converter reads the reply.
     */
    @POST("getBankCardList")
    fun getBankCardList(@QueryMap config: Map<String, String>): Observable<ResultsModel>


    @POST("getBankList")
    fun getBankList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getBondsConfig")
    fun getBondsConfig(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    /**
     * ResultsModel again, as with getBankCardList and getOtcMarketConfig below.
     */
    @POST("getEntrustList")
    fun getEntrustList(@QueryMap config: Map<String, String>): Observable<ResultsModel>


    @POST("getOrder")
    fun getOrder(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getOrderList")
    fun getOrderList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getOtcMarketConfig")
    fun getOtcMarketConfig(@QueryMap config: Map<String, String>): Observable<ResultsModel>


    @POST("getOtcReport")
    fun getOtcReport(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getOtcReportOrderList")
    fun getOtcReportOrderList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getPrices")
    fun getPrices(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    /**
     * There is no parameterless variant. A caller with nothing to send passes an empty map.
     */
    @POST("getServerTime")
    fun getServerTime(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getTraderInfo")
    fun getTraderInfo(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getUserBlackList")
    fun getUserBlackList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    /**
     * UserApiService declares the same relative path with a ResultModel reply. The host that
     * answers each depends on the base URL of the Retrofit instance that creates that interface.
     */
    @POST("getUserInfo")
    fun getUserInfo(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("isBlackList")
    fun isBlackList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("publishEntrust")
    fun publishEntrust(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("removeFromBlackList")
    fun removeFromBlackList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("saveBankCard")
    fun saveBankCard(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("saveUserInfo")
    fun saveUserInfo(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("submitAppeal")
    fun submitAppeal(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    /**
     * The path is sent exactly as written, lower-case "proof" included. It differs from
     * submitAppeal's path only by that suffix.
     */
    @POST("submitAppealproof")
    fun submitAppealproof(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

}
