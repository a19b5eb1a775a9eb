/*
 * Declares security and authentication calls, plus two file uploads, as a Retrofit interface whose
 * RxJava 2 Observables send their POST on subscription. Most methods carry only a map, which
 * becomes query parameters. Each method's declared generic fixes whether the reply is parsed as
 * WrapperResultModel or ResultModel.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.WrapperResultModel

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SafeApiService {
    @POST("checkSafePwd")
    fun checkSafePwd(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doAuthEmail")
    fun doAuthEmail(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doAuthMobile")
    fun doAuthMobile(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("doEditApi")
    fun doEditApi(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("doModifyMobile")
    fun doModifyMobile(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("doRealAuth")
    fun doRealAuth(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("doSetGoogleAuth")
    fun doSetGoogleAuth(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("doSetLoginAuth")
    fun doSetLoginAuth(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("doSetUserPwd")
    fun doSetUserPwd(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("getApiList")
    fun getApiList(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("getGoogleQrcode")
    fun getGoogleQrcode(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("getGoogleSecret")
    fun getGoogleSecret(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @POST("getRealAuthInfo")
    fun getRealAuthInfo(@QueryMap config: Map<String, String>): Observable<WrapperResultModel>


    @POST("getSafeLog")
    fun getSafeLog(@QueryMap config: Map<String, String>): Observable<ResultModel>


    @Multipart
    @POST("upload")
    fun upload(@Query("userId") userId: String, @Query("token") token: String, @QueryMap config: Map<String, String>, @Part file: MultipartBody.Part): Observable<WrapperResultModel>


    /**
     * Same request shape as upload, sent to the public/upload path instead.
     */
    @Multipart
    @POST("public/upload")
    fun uploadPublic(@Query("userId") userId: String, @Query("token") token: String, @QueryMap config: Map<String, String>, @Part file: MultipartBody.Part): Observable<WrapperResultModel>

}
