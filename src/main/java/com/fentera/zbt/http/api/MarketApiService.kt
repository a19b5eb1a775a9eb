/*
 * Declares the Retrofit market-data calls for grouped markets, last-trade range, order-book depth,
 * trade history and chart data, each a POST with the map entries sent as query parameters.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.WrapperResultModel

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * getLastTrade and getKlineLastTrade hit the same path and differ only in the type the reply is
 * parsed into.
 */
interface MarketApiService {

    /**
     * 获取币种（看盘）
     */
    @POST("getGroupMarket")
    fun getGroupMarket(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取历史最低价和最高价
     */
    @POST("getLastTrade")
    fun getLastTrade(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取K线历史最低价和最高价
     */
    @POST("getLastTrade")
    fun getKlineLastTrade(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>

    /**
     * 获取行情盘口买卖单
     */
    @POST("getDepthData")
    fun getDepthData(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取行情盘口成交列表
     */
    @POST("getHistoryTrade")
    fun getHistoryTrade(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取K线数据
     */
    @POST("getChartData")
    fun getChartData(@QueryMap config: Map<String, String>): Observable<ResultModel>
}
