/*
 * Declares the Retrofit calls for general app data: activity info, region and bank lists, blog
 * content, coin and market details, market configuration by type, the public key, payment QR
 * codes, reference prices and the itemSide broker and holding data. Every call is a POST with its
 * parameters sent from the map as URL query parameters, returning an RxJava Observable of
 * ResultModel, except getNeedRemark, which returns ResultsModel.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.ResultsModel

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Paths such as itemSide/summary have no leading slash, so they are appended to the base URL's
 * path like the plain ones.
 */
interface MainApiService {

    /**
     * 获取活动信息
     */
    @POST("itemSide/getActiveInfo ")
    fun getActiveInfo(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     *获取省市联动列表
     * region   地区[1,国内][2，国际]
     * parentId 上级地区id
     */
    @POST("getAreas")
    fun getAreas(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取银行列表
     */
    @POST("getBanks")
    fun getBanks(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取官网最新博客视频列表
     */
    @POST("getBlogList")
    fun getBlogList(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取资讯详情
     */
    @POST("getBlogContent")
    fun getBlogContent(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取最后一条博客资讯
     */
    @POST("getLastBlog")
    fun getLastBlog(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取币种介绍
     */
    @POST("getCoinConfig")
    fun getCoinConfig(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取币种介绍
     */
    @POST("getCoinMore")
    fun getCoinMore(@QueryMap config: Map<String, String>): Observable<ResultModel>


    /**
     * Posts its map to getMarketMore and yields a ResultModel, in the same shape as getCoinMore
     * above.
     */
    @POST("getMarketMore")
    fun getMarketMore(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取交易对配置
     * type   1现货/杠杆, 2q区 , 8 c2c ,9 qc, 11 创新
     */
    @POST("getMarketConfigApp")
    fun getMarketConfigApp(@QueryMap config: Map<String, String>): Observable<ResultModel>


    /**
     * 获取公钥
     */
    @POST("getPublicKey")
    fun getPublicKey(@QueryMap config: Map<String, String>): Observable<ResultModel>


    /**
     * c2c支付二维码
     */
    @POST("getQrcode")
    fun getQrcode(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取参考价格
     */
    @POST("getReferPrice")
    fun getReferPrice(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 券商列表
     */
    @POST("itemSide/summary")
    fun getSummary(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 券商详情
     */
    @POST("itemSide/queryData")
    fun queryData(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 持仓详情
     */
    @POST("itemSide/getHeldFundsInfo")
    fun getHeldFundsInfo(@QueryMap config: Map<String, String>): Observable<ResultModel>

    /**
     * 获取充值需要备注
     */
    @POST("needRemark")
    fun getNeedRemark(@QueryMap config: Map<String, String>): Observable<ResultsModel>

}
