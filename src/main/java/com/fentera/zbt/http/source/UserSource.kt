/*
 * Builds account and content requests: login and two-step auth, registration, password recovery,
 * verification codes, user info, favourite markets and coins, news, ads and app version. Most
 * methods fill a string map with fixed keys, pass it through a BaseSource helper and subscribe the
 * matching UserApiService call with the caller's observer. Credential-bearing requests go through
 * getHttpConfigRSA; the rest use getHttpConfig, getHttpConfig2 or the no-argument getHttpConfig.
 * Several methods take their fields as a positional list whose required order is given in the
 * comment above each one.
 */
package com.fentera.zbt.http.source

import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.UserApiService
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel

class UserSource: BaseSource {
    private val TAG = "UserSource"

    /**
     * Created in the constructor from urlType; each call uses ?., so a null service would reach
     * toSubscribe as null.
     */
    private var apiService: UserApiService? = null
    /**
     * Kept as a field because both the service factory and the hand-built image-code URL must use
     * the same base address.
     */
    private val urlType = APIServerManager.UrlType.USER

    constructor() {
        apiService = RetrofitManager.instance().createService(urlType, UserApiService::class.java)
    }

    companion object {
        @Volatile
        private var INSTANCE : UserSource? = null

        @Synchronized
        fun instance() : UserSource {
            INSTANCE = UserSource()
            return checkNotNull(INSTANCE){ throw NullPointerException() }
        }
    }

    fun getCountries(observer: MyObserver<ResultsModel>?) {
        val param = HashMap<String,String>()
        toSubscribe(apiService?.getCountries(getHttpConfig(param)), observer)
    }

    fun getCardType(observer: MyObserver<ResultsModel>?) {
        val param = HashMap<String,String>()
        toSubscribe(apiService?.getCardType(getHttpConfig(param)), observer)
    }

    /**
     * Builds the image-code URL directly, without going through Retrofit. It joins the USER base
     * URL, fixed path segments, the current time in milliseconds and a query string from
     * getHttpUrlConfig. The timestamp makes each returned URL differ, so repeated calls never
     * produce the same address.
     */
    fun getImageCode(): String {
        val param = HashMap<String,String>()
        return APIServerManager.instance().httpUrl(urlType) + "getImageCode/28/100/50/" + System.currentTimeMillis() + "?" + getHttpUrlConfig(param)
    }

    /**
     * Requests the same image code through the API service, sending the same three fixed segments
     * and a fresh millisecond timestamp as path arguments.
     */
    fun getImageCode(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        toSubscribe(apiService?.getImageCode("28", "100", "50", System.currentTimeMillis().toString(), getHttpConfig(param)), observer)
    }

    /*
    * list[
    * 0codeType, 1countryCode, 2mobile, 3email, 4imgCode, 5safePwd, 6cardId, 7token, 8userId
    * ]
    * */
    fun doSendCode(list: List<String>, is_token: Boolean, observer: MyObserver<ResultModel>?) {
        // The list must hold at least 7 entries, or 9 when is_token is true; a shorter list throws
        // IndexOutOfBoundsException before any request is sent.
        val param = HashMap<String, String>()
        param["codeType"] = list[0]
        param["countryCode"] = list[1]
        param["mobile"] = list[2]
        param["email"] = list[3]
        param["imgCode"] = list[4]
        param["safePwd"] = list[5]
        param["cardId"] = list[6]
        // token and userId are sent only when the caller marks the request as authenticated;
        // otherwise indices 7 and 8 are never read.
        if (is_token) {
            param["token"] = list[7]
            param["userId"] = list[8]
        }
        toSubscribe(apiService?.doSendCode(getHttpConfigRSA(param)), observer)
    }

    /**
     * Sends a caller-built map unchanged through getHttpConfig rather than getHttpConfigRSA.
     */
    fun doSendCode(param: HashMap<String,String>, observer: MyObserver<ResultModel>?) {
        toSubscribe(apiService?.doSendCode(getHttpConfig(param)), observer)
    }

    /**
     * Passes a null observer, so the request is made but no callback is attached here.
     */
    fun getUserInfo() {
        getUserInfo(null)
    }

    /**
     * Shows a loading indicator, then fetches user info; only a successful response runs the
     * caller's Runnable and then dismisses the indicator, in that order.
     */
    fun getUserInfo2(run: Runnable) {
        Tools.showLoadingProgressAutoDismiss(run)
        getUserInfo(object: MyObserver<ResultModel>(){
            override fun onSuccess(resultModel: ResultModel) {
                run?.run()
                Tools.dismissLoadingProgress()
            }
        })
    }

    fun getUserInfo(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        // Uses toSubscribeRetry rather than toSubscribe; getAppVersion is the only other method
        // here that does.
        toSubscribeRetry(apiService?.getUserInfo(getHttpConfig(param)), observer)
    }

    fun getBonusRecord(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        toSubscribe(apiService?.getBonusRecord(getHttpConfig(param)), observer)
    }

    fun doLogout(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        toSubscribe(apiService?.doLogout(getHttpConfig(param)), observer)
    }

    /*
    * list[
    * 0userType, 1userName, 2countryCode, 3loginPwd
    * ]
    * */
    fun doLogin(list: List<String>, observer: MyObserver<ResultModel>?) {
        // Requires at least 4 list entries in the order given above.
        val param = HashMap<String, String>()
        param["userType"] = list[0]
        param["userName"] = list[1]
        param["countryCode"] = list[2]
        param["loginPwd"] = list[3]
        toSubscribe(apiService?.doLogin(getHttpConfigRSA(param)), observer)
    }

    /*
    * list[
    * 0token, 1userId, 2dynamicCode, 3googleCode
    * ]
    * */
    fun doLoginAuth(list: List<String>, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["token"] = list[0]
        param["userId"] = list[1]
        param["dynamicCode"] = list[2]
        param["googleCode"] = list[3]
        toSubscribe(apiService?.doLoginAuth(getHttpConfigRSA(param)), observer)
    }

    /*
    * list[
    * 0userType, 1userName, 2countryCode, 3dynamicCode, 4cardId, 5newLoginPwd
    * ]
    * */
    fun doFindLoginPwd(list: List<String>, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["userType"] = list[0]
        param["userName"] = list[1]
        param["countryCode"] = list[2]
        param["dynamicCode"] = list[3]
        param["cardId"] = list[4]
        param["newLoginPwd"] = list[5]
        // The strength level is computed locally by checkPwdStrength from the same string sent as
        // newLoginPwd, so the two always describe one password.
        param["loginPwdLevel"] = checkPwdStrength(list[5]).toString()
        toSubscribe(apiService?.doFindLoginPwd(getHttpConfigRSA(param)), observer)
    }

    fun doCheckUserName(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["userType"] = ""
        param["userName"] = ""
        param["countryCode"] = ""
        toSubscribe(apiService?.doCheckUserName(getHttpConfig(param)), observer)
    }

    /*
    * list[
    * 0userType, 1userName, 2countryCode, 3dynamicCode, 4loginPwd, 5recommendCode
    * ]
    * */
    fun doRegister(list: List<String>, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["userType"] = list[0]
        param["userName"] = list[1]
        param["countryCode"] = list[2]
        param["dynamicCode"] = list[3]
        param["loginPwd"] = list[4]
        param["recommendCode"] = list[5]
        // The level is derived from list[4], the login password, not from the recommend code at
        // index 5.
        param["loginPwdLevel"] = checkPwdStrength(list[4]).toString()
        toSubscribe(apiService?.doRegister(getHttpConfigRSA(param)), observer)
    }

    /*
    * list[
    * 0token, 1userId, 2safePwd
    * ]
    * */
    fun doSetSafePwd(list: List<String>, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["token"] = list[0]
        param["userId"] = list[1]
        param["safePwd"] = list[2]
        // safePwdLevel is computed from the same safePwd value sent in this request.
        param["safePwdLevel"] = checkPwdStrength(list[2]).toString()
        toSubscribe(apiService?.doSetSafePwd(getHttpConfigRSA(param)), observer)
    }

    /*
    * list[
    * 0userType, 1userName, 2countryCode, 3dynamicCode, 4imgCode, 5loginPwd, 6newSafePwd
    * ]
    * */
    fun doFindSafePwd(list: List<String>, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["userType"] = list[0]
        param["userName"] = list[1]
        param["countryCode"] = list[2]
        param["dynamicCode"] = list[3]
        param["imgCode"] = list[4]
        param["loginPwd"] = list[5]
        param["newSafePwd"] = list[6]
        // The level describes the new safe password at index 6, not the login password at index 5.
        param["safePwdLevel"] = checkPwdStrength(list[6]).toString()
        toSubscribe(apiService?.doFindSafePwd(getHttpConfigRSA(param)), observer)
    }

    fun getUserAgreement(observer: MyObserver<ResultsModel>?) {
        val param = HashMap<String,String>()
        toSubscribe(apiService?.getUserAgreement(getHttpConfig(param)), observer)
    }

    fun getUserMarket() {
        // Fires the request with a null observer.
        getUserMarket(null)
    }

    fun getUserMarket(observer: MyObserver<ResultsModel>?) {
        val param = HashMap<String,String>()
        toSubscribe(apiService?.getUserMarket(getHttpConfig(param)), observer)
    }

    fun doEditUserMarket(market: String, type: Int) {
        // Fires the edit request with a null observer.
        doEditUserMarket(market, type, null)
    }

    fun doEditUserMarket(market: String, type: Int, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["market"] = market
        param["type"] = type.toString()
        toSubscribe(apiService?.doEditUserMarket(getHttpConfig(param)), observer)
    }

    fun getUserCoin(observer: MyObserver<ResultsModel>?) {
        val param = HashMap<String,String>()
        toSubscribe(apiService?.getUserCoin(getHttpConfig(param)), observer)
    }

    fun doEditUserCoin(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["coin"] = ""
        param["type"] = ""
        toSubscribe(apiService?.doEditUserCoin(getHttpConfig(param)), observer)
    }

    fun getZendeskNotices(param: HashMap<String,Any>, observer: MyObserver<ResultsModel>?) {
        // The only method here that takes a map of Any values, which is why it goes through
        // getHttpConfig2 instead of getHttpConfig.
        toSubscribe(apiService?.getZendeskNotices(getHttpConfig2(param)), observer)
    }

    fun getAppVersion(observer: MyObserver<WrapperResultModel>?) {
        // Uses the no-argument getHttpConfig, so no request fields are added, and it subscribes
        // with toSubscribeRetry.
        toSubscribeRetry(apiService?.getAppVersion(getHttpConfig()), observer)
    }

    fun getImgAd(observer: MyObserver<ResultsModel>?) {
        val param = HashMap<String,String>()
        // Always sends type "2"; callers can't choose another ad type through this method.
        param["type"] = "2"
        toSubscribe(apiService?.getImgAd(getHttpConfig(param)), observer)
    }

    /**
     * The caller builds the map; it is passed on without added keys.
     */
    fun getOtherImg(param: HashMap<String,String>, observer: MyObserver<ResultsModel>?) {
        toSubscribe(apiService?.getOtherImg(getHttpConfig(param)), observer)
    }

    fun getNewsCategory(param: HashMap<String,String>, observer: MyObserver<ResultsModel>?) {
        toSubscribe(apiService?.getNewsCategory(getHttpConfig(param)), observer)
    }

    /**
     * Unlike the neighbouring methods, this one takes a non-null observer.
     */
    fun getNewsAnnouncement(param: HashMap<String,String>, observer: MyObserver<ResultsModel>) {
        toSubscribe(apiService?.getNewsAnnouncement(getHttpConfig(param)), observer)
    }
    
    fun getRecommendList(param: HashMap<String,String>, observer: MyObserver<ResultModel>?) {
        toSubscribe(apiService?.getRecommendList(getHttpConfig(param)), observer)
    }

    /*
    * list[
    * 0LoginPwd, 1imgCode
    * ]
    * */
    fun checkLoginPwd(list: List<String>, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        // Requires at least 2 list entries.
        param["LoginPwd"] = list[0]
        param["imgCode"] = list[1]
        toSubscribe(apiService?.checkLoginPwd(getHttpConfigRSA(param)), observer)
    }

    fun getSliding(userName: String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["userName"] = userName
        // Even this single-field request is built with getHttpConfigRSA.
        toSubscribe(apiService?.getSliding(getHttpConfigRSA(param)), observer)
    }

    /**
     * Sends the caller's move string as given, paired with the userName it belongs to.
     */
    fun validateSliding(userName: String, move: String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["userName"] = userName
        param["move"] = move
        toSubscribe(apiService?.validateSliding(getHttpConfigRSA(param)), observer)
    }


    fun getSwitchConfig(observer: MyObserver<ResultsModel>?) {
        val param = HashMap<String, String>()
        // Sends an empty field map, yet it still goes through getHttpConfigRSA rather than
        // getHttpConfig.
        toSubscribe(apiService?.getSwitchConfig(getHttpConfigRSA(param)), observer)
    }
}
