/*
 * Declares the Retrofit calls for funds: deposit addresses and records, withdrawal fees, sending
 * and cancelling withdrawals, saved wallet addresses, balance, bills and token subscriptions.
 * Every call is a POST whose parameters come from the map as URL query parameters, and each
 * returns an RxJava Observable of the parsed reply, which is delivered to whoever subscribes.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.WrapperResultModel

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * getUserFund alone returns ResultModel; every other method returns WrapperResultModel, so the
 * balance reply is parsed into a different type from the rest.
 */
interface FundApiService {

    /**
     * 获取充币地址
     */
    @POST("getPayinAddress")
    fun getPayinAddress(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取充币订单列表
     */
    @POST("getPayinRecord")
    fun getPayinRecord(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取提币钱包地址
     */
    @POST("getPayOutFee")
    fun getPayOutFee(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 发起转币
     */
    @POST("doPayoutCoin")
    fun doPayoutCoin(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 编辑提币钱包
     */
    @POST("doEditAddress")
    fun doEditAddress(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 提币订单列表
     */
    @POST("getPayoutRecord")
    fun getPayoutRecord(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 取消提币
     */
    @POST("doCancelPayout")
    fun doCancelPayout(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取转钱包地址列表
     */
    @POST("getAddresss")
    fun getAddresss(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取用户资金
     */
    @POST("getUserFund")
    fun getUserFund(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取用户账单
     */
    @POST("getBill")
    fun getBill(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取可认购列表
     */
    @POST("getTokenGoodsList")
    fun getTokenGoodsList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 认购
     */
    @POST("subscribe")
    fun subscribe(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 认购筹码记录
     */
    @POST("userSubscription")
    fun userSubscription(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 用户充币许可
     */
    @POST("tokenGoodsType")
    fun tokenGoodsType(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


}
