/*
 * Declares the Retrofit calls for the contract trading service: OAuth log-in, market and account
 * data, orders with their close-out or cancel, transfers and k-line history. Unlike the other
 * services it uses REST verbs, path parameters and raw RequestBody bodies: GET for reads, POST to
 * place an order or a transfer, PATCH to close out and DELETE to cancel. Replies come as
 * RespModel, RespsModel or RespStrModel, except the log-in, which yields a ContractLoginBean.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.bean.ContractLoginBean
import com.fentera.zbt.http.bean.RespModel
import com.fentera.zbt.http.bean.RespStrModel
import com.fentera.zbt.http.bean.RespsModel

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Paths starting with a slash, such as /fapi/v1/accounts, resolve from the host root and drop any
 * path on the base URL, while those without one append to it. The two getContractFunds overloads
 * hit different paths and return different types.
 */
interface ContractApiService {
    /**
     * 登录获取Token
     */
    @POST("oauth/token")
    fun doLogin(@QueryMap config: Map<String, String>):Observable<ContractLoginBean>

    /**
     * 获取合约币种配置类表
     */
    @GET("fapi/v1/markets")
    fun markets(): Observable<RespsModel>

    /**
     * 获取合约账户信息
     */
    @GET("/fapi/v1/accounts")
    fun getContractFunds(): Observable<RespsModel>

    /**
     * 获取合约账户信息
     */
    @GET("contract-funds/{fundType}")
    fun getContractFunds(@Path("fundType") fundType:Int): Observable<RespModel>

    /**
     * 获取合约历史记录
     */
    @GET("matchs/{market}")
    fun getMatchsList(@Path("market") market: String): Observable<RespsModel>


    /**
     * 根据交易对查询合约当前委托
     */
    @GET("/fapi/v1/entrusts/{symbol}")
    fun getCurrentEntrustsList(@Path("symbol") symbol: String): Observable<RespModel>

    /**
     * 下单 开多，开空，平多，平空
     */
    @POST("/fapi/v1/entrusts")
    fun entrustsOrder(@Body body: RequestBody): Observable<RespStrModel>

    /**
     * 平仓
     */
    @PATCH("fapi/v1/entrusts/{symbol}/{id}")
    fun closeOutEntrust(@Path("symbol") symbol: String,@Path("id") id: String,@Body body: RequestBody): Observable<RespStrModel>

    /**
     * 撤单
     */
    @HTTP(method = "DELETE", path = "fapi/v1/entrusts/{symbol}/{id}")
    fun doCancleEntrust(@Path("symbol") symbol: String,@Path("id") id: String): Observable<RespStrModel>

    /**
     * 获取合约历史k线(新接口)
     */
    @GET("candles/{market}")
    fun getContractKlineHostory(@Path("market") market: String,@QueryMap config: HashMap<String, String>): Observable<RespModel>

    /**
     * 资金划转历史查询
     */
    @GET("fapi/v1/transfers")
    fun getTransferRecord(@QueryMap config: HashMap<String, String>): Observable<RespModel>

    /**
     * 币币与合约账户资金划转
     */
    @POST("fapi/v1/transfers")
    fun fundsTransfer(@Body body: RequestBody): Observable<RespStrModel>

    /**
     * 获取币币账户资产
     */
    @GET("sapi/v1/accounts/{fundType}")
    fun getBBFunds(@Path("fundType") fundType:String): Observable<RespModel>
}
