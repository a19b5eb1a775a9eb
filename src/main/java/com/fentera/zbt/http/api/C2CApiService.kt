/*
 * Declares the Retrofit calls for the peer-to-peer trading module: market config, posted orders,
 * member and bank-card data, orders and their status changes, and trade records. Every method is a
 * POST to a path relative to the base URL, with its parameters passed through @QueryMap so they
 * travel as URL query parameters rather than a request body. Each returns an RxJava Observable of
 * the parsed reply, typed ResultsModel for market config, entrust list and bank-card list and
 * WrapperResultModel for the rest.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Has no implementation of its own; a Retrofit instance builds one, and the map keys and values
 * are URL-encoded into each request's query string.
 */
interface C2CApiService {

    /**
     * 获取币种交易对
     */
    @POST("getC2cMarketConfig")
    fun getC2cMarketConfig(@QueryMap config: Map<String, String>): Observable<ResultsModel>

    /**
     * 获取指定挂单列表
     */
    @POST("getEntrustList")
    fun getEntrustList(@QueryMap config: Map<String, String>): Observable<ResultsModel>

    /**
     * 获取会员信息
     */
    @POST("getUserInfo")
    fun getUserInfo(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 创建/修改会员信息
     */
    @POST("saveUserInfo")
    fun saveUserInfo(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取银行列表
     */
    @POST("getBankList")
    fun getBankList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取会员银行卡信息
     */
    @POST("getBankCard")
    fun getBankCard(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 创建/修改银行卡信息
     */
    @POST("saveBankCard")
    fun saveBankCard(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取订单列表
     */
    @POST("getOrderList")
    fun getOrderList(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取订单详情
     */
    @POST("getOrder")
    fun getOrder(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 申请发布/购买
     */
    @POST("doApply")
    fun doApply(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 下订单
     */
    @POST("doOrder")
    fun doOrder(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 改变订单状态
     */
    @POST("doChangeOrderStatus")
    fun doChangeOrderStatus(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 改变订单某方支付状态(买方/卖方)
     */
    @POST("doChangePaymentStatus")
    fun doChangePaymentStatus(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 撤销挂单
     */
    @POST("doCancel")
    fun doCancel(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>



    // 场外个人中心模块

    /**
     * 获取会员银行卡信息
     */
    @POST("getBankCardList")
    fun getBankCardList(@QueryMap config: Map<String, String>): Observable<ResultsModel>

    /**
     * 删除银行卡信息
     */
    @POST("deleteBankCard")
    fun deleteBankCard(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 会员交易记录
     */
    @POST("getTradeRecords")
    fun getTradeRecords(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

}
