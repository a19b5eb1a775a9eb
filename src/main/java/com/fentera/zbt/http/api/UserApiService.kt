/*
 * Declares login, registration, verification, account and content calls as a Retrofit interface.
 * Each method POSTs to its relative path with the map as query parameters. Each method returns an
 * RxJava 2 Observable that runs the request per subscription and reports HTTP and network failures
 * through onError. Replies are parsed as ResultModel, ResultsModel or WrapperResultModel, as each
 * method's declared type fixes.
 */
package com.fentera.zbt.http.api

import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface UserApiService {

    @POST("checkLoginPwd")
    fun checkLoginPwd(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doCheckUserName")
    fun doCheckUserName(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doEditUserCoin")
    fun doEditUserCoin(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doEditUserMarket")
    fun doEditUserMarket(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doFindLoginPwd")
    fun doFindLoginPwd(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doFindSafePwd")
    fun doFindSafePwd(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doLogin")
    fun doLogin(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doLoginAuth")
    fun doLoginAuth(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doLogout")
    fun doLogout(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doRegister")
    fun doRegister(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doSendCode")
    fun doSendCode(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("doSetSafePwd")
    fun doSetSafePwd(@QueryMap config: Map<String,String>): Observable<ResultModel>

    /**
     * This is the only WrapperResultModel call in this interface.
     */
    @POST("getAppVersion")
    fun getAppVersion(@QueryMap config: Map<String,String>): Observable<WrapperResultModel>

    @POST("getBonusRecord")
    fun getBonusRecord(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("getCardType")
    fun getCardType(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    @POST("getCountries")
    fun getCountries(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    @POST("getImageCode/{font}/{width}/{height}/{time}")
    fun getImageCode(@Path("font") font: String, @Path("width") width: String, @Path("height") height: String, @Path("time") time: String,@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("getImgAd")
    fun getImgAd(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    @POST("getNewsAnnouncement")
    fun getNewsAnnouncement(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    @POST("getNewsCategory")
    fun getNewsCategory(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    @POST("getOtherImg")
    fun getOtherImg(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    /**
     * This is the only nested path here. It still resolves under the base URL, giving its path
     * plus recommended/list.
     */
    @POST("recommended/list")
    fun getRecommendList(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("getSliding")
    fun getSliding(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("getSwitchConfig")
    fun getSwitchConfig(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    @POST("getUserAgreement")
    fun getUserAgreement(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    @POST("getUserCoin")
    fun getUserCoin(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    /**
     * The same path is declared in OTCApiService with a WrapperResultModel reply. Each interface
     * parses the response by its own declared type.
     */
    @POST("getUserInfo")
    fun getUserInfo(@QueryMap config: Map<String,String>): Observable<ResultModel>

    @POST("getUserMarket")
    fun getUserMarket(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    /**
     * Posts to the same path as getNewsAnnouncement, so the two calls differ only in the map the
     * caller passes.
     */
    @POST("getNewsAnnouncement")
    fun getZendeskNotices(@QueryMap config: Map<String,String>): Observable<ResultsModel>

    @POST("validateSliding")
    fun validateSliding(@QueryMap config: Map<String,String>): Observable<ResultModel>


}
