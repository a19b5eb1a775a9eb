/*
 * Sends account-security requests through SafeApiService, one method per endpoint, each passing
 * the built call and the caller's observer to toSubscribe from BaseSource. Some methods take a
 * positional List<String> and copy it into named fields before building the request, while the
 * others take a ready map. Depending on the method, the request goes through getHttpConfigRSA,
 * getHttpConfigRSA2 or getHttpConfig, and one shared instance comes from instance().
 */
package com.fentera.zbt.http.source

import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.SafeApiService
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.WrapperResultModel

class SafeSource : BaseSource() {
    private val TAG = "SafeSource"
    private var apiService: SafeApiService? =
        RetrofitManager.instance().createService(APIServerManager.UrlType.SAFE, SafeApiService::class.java)

    /**
     * The list must hold at least eight entries in this order: missMobile, countryCode, mobile,
     * newMobileCode, oldMobileCode, emailCode, safePwd, googleCode. A shorter list throws
     * IndexOutOfBoundsException before any request is made.
     */
    fun doModifyMobile(list: List<String>, observer: MyObserver<ResultModel>) {
        val param = HashMap<String, String>()
        param["missMobile"] = list[0]
        param["countryCode"] = list[1]
        param["mobile"] = list[2]
        param["newMobileCode"] = list[3]
        param["oldMobileCode"] = list[4]
        param["emailCode"] = list[5]
        param["safePwd"] = list[6]
        param["googleCode"] = list[7]
        toSubscribe(apiService?.doModifyMobile(getHttpConfigRSA(param)), observer)
    }

    fun doAuthMobile(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.doAuthMobile(getHttpConfigRSA2(param)), observer)
    }

    fun doAuthEmail(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.doAuthEmail(getHttpConfigRSA2(param)), observer)
    }

    fun doRealAuth(param: HashMap<String, Any>, observer: MyObserver<ResultModel>) {
        toSubscribe(apiService?.doRealAuth(getHttpConfigRSA2(param)), observer)
    }

    /**
     * An empty map is still built and passed, so getHttpConfig receives a map rather than being
     * called with no argument.
     */
    fun getRealAuthInfo(observer: MyObserver<WrapperResultModel>) {
        val param = HashMap<String, String>()
        toSubscribe(apiService?.getRealAuthInfo(getHttpConfig(param)), observer)
    }

    fun checkSafePwd(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.checkSafePwd(getHttpConfigRSA2(param)), observer)
    }

    /**
     * Expects five entries: type, oldPassword, newPassword, dynamicCode, googleCode.
     * newPasswordLevel is not read from the list but computed from list[2] with checkPwdStrength
     * and sent in its string form.
     */
    fun doSetUserPwd(list: List<String>, observer: MyObserver<ResultModel>) {
        val param = HashMap<String, String>()
        param["type"] = list[0]
        param["oldPassword"] = list[1]
        param["newPassword"] = list[2]
        param["newPasswordLevel"] = checkPwdStrength(list[2]).toString()
        param["dynamicCode"] = list[3]
        param["googleCode"] = list[4]
        toSubscribe(apiService?.doSetUserPwd(getHttpConfigRSA(param)), observer)
    }

    /**
     * Expects three entries (key, dynamicCode, googleCode) and sends them with getHttpConfig, not
     * with an RSA variant.
     */
    fun doSetLoginAuth(list: List<String>, observer: MyObserver<ResultModel>) {
        val param = HashMap<String, String>()
        param["key"] = list[0]
        param["dynamicCode"] = list[1]
        param["googleCode"] = list[2]
        toSubscribe(apiService?.doSetLoginAuth(getHttpConfig(param)), observer)
    }

    fun getGoogleSecret(observer: MyObserver<ResultModel>) {
        val param = HashMap<String, String>()
        toSubscribe(apiService?.getGoogleSecret(getHttpConfig(param)), observer)
    }

    fun getGoogleQrcode(secret: String, observer: MyObserver<ResultModel>) {
        val param = HashMap<String, String>()
        param["secret"] = secret
        toSubscribe(apiService?.getGoogleSecret(getHttpConfig(param)), observer)
    }

    fun doSetGoogleAuth(param: HashMap<String, Any>, observer: MyObserver<ResultModel>) {
        toSubscribe(apiService?.doSetGoogleAuth(getHttpConfigRSA2(param)), observer)
    }

    companion object {
        @Volatile
        private var INSTANCE: SafeSource? = null

        /**
         * Same synchronized lazy singleton as OTCSource.instance(), so at most one SafeSource is
         * ever created.
         */
        @Synchronized
        fun instance(): SafeSource {
            if (INSTANCE == null) {
                INSTANCE = SafeSource()
            }
            return INSTANCE!!
        }
    }
}
