/*
 * Declares entrust trading calls as a Retrofit interface. Every method POSTs its map as query
 * parameters and returns an Observable of ResultModel that sends the request when subscribed.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.http.bean.ResultModel

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.QueryMap

interface TradeApiService {

    /**
     * The map holds one String per key, so any list of entrusts must be encoded into a single
     * value.
     */
    @POST("doBatchCancelEntrust")
    fun doBatchCancelEntrust(@QueryMap config: Map<String, String>): Observable<ResultModel>

    @POST("doCancelEntrust")
    fun doCancelEntrust(@QueryMap config: Map<String, String>): Observable<ResultModel>

    @POST("doLimitEntrust")
    fun doLimitEntrust(@QueryMap config: Map<String, String>): Observable<ResultModel>

    @POST("getCacheEntrust")
    fun getCacheEntrust(@QueryMap config: Map<String, String>): Observable<ResultModel>

    @POST("getDealDetail")
    fun getDealDetail(@QueryMap config: Map<String, String>): Observable<ResultModel>

    @POST("getPageEntrust")
    fun getPageEntrust(@QueryMap config: Map<String, String>): Observable<ResultModel>

    @POST("getUserEntrust")
    fun getUserEntrust(@QueryMap config: Map<String, String>): Observable<ResultModel>

}
