/*
 * Builds the signed parameter maps sent with API requests and runs request observables on an IO
 * thread, with results delivered on the Android main thread. Every parameter builder ends in
 * getHttpConfigRSA, which adds common fields, optionally RSA-encrypts password fields and appends
 * an MD5 signature over the sorted pairs. When no observer is passed, the subscribe helpers use a
 * default one that signs the user out on code 302 and stores each result by method name in the
 * matching data handle.
 */
package com.fentera.zbt.http.source

import com.synerel.sibi.tool.Base64Utils
import com.synerel.sibi.tool.MiscUtil
import com.synerel.sibi.tool.RSAUtils
import com.synerel.sibi.tool.RetryWhenHttp
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.Constants
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.ExceptionHandle
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel
import com.fentera.zbt.utils.EventBusUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.TreeMap
import java.util.regex.Pattern

open class BaseSource {
    var pageSize = 20;
    var length = 50;

    //密码强度等级，长度在6-20之间才计分
    fun checkPwdStrength(pwd: String): Int {
        // Scores 0 to 5: one point each for a digit, a lowercase letter, an uppercase letter and a
        // non-word character, plus one for length over 12 when at least two kinds are present;
        // "Abc12345!" scores 4, "abcdefgh12345" scores 3, and anything shorter than 6 or longer
        // than 20 scores 0.
        var level = 0
        val length = pwd.length
        if (6 <= length && 20 >= length) {
            //判断包含数字
            if (Pattern.compile(".*\\d+.*").matcher(pwd).matches()) {
                level++
            }
            //判断包含小写字母
            if (Pattern.compile(".*[a-z]+.*").matcher(pwd).matches()) {
                level++
            }
            //判断包含大写字母
            if (Pattern.compile(".*[A-Z]+.*").matcher(pwd).matches()) {
                level++
            }
            //判断包含特殊字符
            if (Pattern.compile(".*\\W+.*").matcher(pwd).matches()) {
                // \W excludes letters, digits and underscore, so an underscore does not earn this
                // point.
                level++
            }
            //如果密码等级大于1，并且密码长度大于12，等级 加1
            if (level > 1 && pwd.length > 12) {
                level++
            }
        }
        return level
    }

    /**
     * A caller-supplied observer is used as is and skips all the side effects below.
     */
    fun <T : Any> getMyObserver(observer_ls: Observer<T>?): Observer<T> {
        return observer_ls ?: object : MyObserver<T>() {
            override fun onSuccess(t: T) {
                when (t) {
                    is ResultModel -> {
                        // Code 302 clears the login state and posts the exit event, but the method
                        // dispatch below still runs for the same result.
                        if (t.code == 302) {
                            UserDataHandle.exitLogin();
                            EventBusUtils.exitLogin()
                        }
                        // Results are routed by method name into the handle that keeps that data;
                        // unlisted methods are ignored.
                        when (t.method) {
                            Constants.ApiName.GETMARKETCONFIG -> HttpDataHandle.setMarketConfig(t.data)
                            Constants.ApiName.GETCOINCONFIG -> HttpDataHandle.setCoinConfig(t.data)
                            Constants.ApiName.GETGROUPMARKET -> HttpDataHandle.setGroupMarket(t.data)
                            Constants.ApiName.GETDEPTHDATA -> ExchangeDataHandle.setDepthData(t.data)
                            Constants.ApiName.GETUSERFUND -> FundDataHandle.setUserFund(t.data)
                            Constants.ApiName.DOEDITUSERMARKET -> EventBusUtils.getUserMarket()
                            Constants.ApiName.GETUSERINFO -> {
                                UserDataHandle.saveUserInfo(t.data)
                                EventBusUtils.refreshUserInfo()
                            }
                            Constants.ApiName.GETMARKETMORE -> HttpDataHandle.setMarketMore(t.data.toString())
                        }
                    }
                    is ResultsModel -> {
                        if (t.code == 302) {
                            UserDataHandle.exitLogin();
                            EventBusUtils.exitLogin()
                        }
                        when (t.method) {
                            Constants.ApiName.GETCOUNTRIES -> HttpDataHandle.setCountry(t.data)
                            Constants.ApiName.GETUSERMARKET -> UserDataHandle.setUserMarket(t.data)
                            Constants.ApiName.NEEDREMARK -> HttpDataHandle.setNeedRemark(t.data.toString())
                            Constants.ApiName.SWITCHCONFIG -> HttpDataHandle.setSystemConfig(t.data)
                        }
                    }
                }
            }

            // Nothing happens on start, and failures get only the base class handling.
            override fun onStart(d: Disposable) {

            }

            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
            }
        }
    }

    /**
     * With a null observable nothing is subscribed; upstream work runs on the IO scheduler and the
     * observer is called on the main thread.
     */
    fun <T : Any> toSubscribe(o: Observable<T>?, t: Observer<T>?) {
        val observer = getMyObserver(t)
        o?.apply {
            subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
        }
    }

    /**
     * 判断请求是否需要验证码
     */
    fun toSubscribe2(o: Observable<WrapperResultModel>?, t: Observer<WrapperResultModel>?) {
        // The flatMap sits after observeOn, so RetryWhenHttp.doImgCode() receives each result on
        // the main thread before the observer does.
        val observer = getMyObserver(t)
        o?.apply {
            subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(RetryWhenHttp.doImgCode()).subscribe(observer)
        }
    }

    /**
     * retryWhen sits before subscribeOn, so every retry resubscribes to the source on the IO
     * scheduler.
     */
    fun <T : Any> toSubscribeRetry(o: Observable<T>?, t: Observer<T>?) {
        val observer = getMyObserver(t)
        o?.apply {
            retryWhen(RetryWhenHttp()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
    }

    /**
     * Joins the signed pairs as key=value separated by &, in ascending key order because the
     * signer returns a TreeMap, with the sign pair included.
     */
    fun getHttpUrlConfig(map_ls: Map<String, String>): String {
        val map = getHttpConfigRSA(map_ls, false);
        var url = ""
        map.entries.forEach { k ->
            if (url.isNotEmpty())
                url += "&"
            url += "${k.key}=${k.value}"
        }
        return url;
    }

    fun getHttpConfig(): Map<String, String> {
        return getHttpConfig(HashMap());
    }

    fun getHttpConfig(map_ls: Map<String, String>): Map<String, String> {
        return getHttpConfigRSA(map_ls, false);
    }

    fun getHttpConfig2(map_ls: Map<String, Any?>): Map<String, String> {
        return getHttpConfigRSA(Tools.convertParameter(map_ls), false);
    }

    fun getHttpConfigRSA(map_ls: Map<String, String>): Map<String, String> {
        return getHttpConfigRSA(map_ls, true);
    }

    fun getHttpConfigRSA2(map_ls: Map<String, Any?>): Map<String, String> {
        return getHttpConfigRSA(Tools.convertParameter(map_ls), true);
    }

    fun setHttpConfig(): Map<String, String> {
        return getHttpConfig();
    }

    /**
     * Takes the encrypting path as soon as any key is one of the names from getHttpConfigRSAKey.
     */
    fun setHttpConfig(map_ls: Map<String, Any?>): Map<String, String> {
        if (isHttpConfigRSA(map_ls.keys)) {
            return getHttpConfigRSA(Tools.convertParameter(map_ls), true);
        }
        return getHttpConfig(Tools.convertParameter(map_ls));
    }

    /**
     * Names match exactly and case-sensitively, so "loginPwd" and "LoginPwd" are separate entries.
     */
    fun getHttpConfigRSAKey(): Array<String> {
        return arrayOf("loginPwd", "newLoginPwd", "safePwd", "newSafePwd", "newPassword", "oldPassword", "LoginPwd")
    }

    fun getHttpConfigRSA(map_ls: Map<String, String>, is_rsa: Boolean): Map<String, String> {
        var sign = ""
        // The TreeMap copy makes iteration, and so the signature string, follow ascending key
        // order whatever the caller's map order.
        val map = TreeMap<String, String>(map_ls);
        val config = TreeMap<String, String>();
        val lan = "${if (Tools.isLanguageEnglish()) "en" else "cn"}"
        // lan, osType and appKey always overwrite caller values, while token, userId and client
        // are added only when the caller did not supply them.
        map["lan"] = lan;
        map["osType"] = APIServerManager.AIDeviceOS.android.code;
        map["appKey"] = APIServerManager.APIServerType().appKey;
        if (!map_ls.containsKey("token")) {
            map["token"] = UserDataHandle.getToken()
        }
        if (!map_ls.containsKey("userId")) {
            map["userId"] = UserDataHandle.getUserId().toString()
        }
        if (!map_ls.containsKey("client")) {
            map["client"] = "android"
        }
        val strArr = getHttpConfigRSAKey();
        for (i in map) {
            config[i.key] = i.value
            var str_v = i.value
            var encryptFailed = false
            // Only non-empty values under a password key are encrypted with the server public key
            // and Base64-encoded; that text both replaces the sent value and enters the signature.
            if (is_rsa) {
                for (str in strArr) {
                    if (i.key == str && !i.value.isNullOrEmpty()) {
                        try {
                            str_v = Base64Utils.encode(RSAUtils.encryptData(i.value.toByteArray(), RSAUtils.loadPublicKey(APIServerManager.APIServerType().pubKey))!!)
                            config[i.key] = str_v
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                            // If encryption throws, the field is dropped from the request and left
                            // out of the signature, so the remaining pairs still sign
                            // consistently.
                            config.remove(i.key)
                            encryptFailed = true
                        }
                    }
                }
            }
            if (encryptFailed) {
                continue
            }
            // Pairs are appended as key then value with no separator, so a=1 and b=2 contribute
            // "a1b2".
            sign += i.key + str_v
        }
        // The signature is the lowercase MD5 of appSecret + lowercase MD5(concatenated pairs) +
        // appKey; it is set after the loop, so a caller-supplied "sign" is hashed and then
        // overwritten.
        sign = "${APIServerManager.APIServerType().appSecret}${MiscUtil.getMD5(sign.toByteArray()).toLowerCase()}${APIServerManager.APIServerType().appKey}"
        sign = MiscUtil.getMD5(sign.toByteArray())
        config["sign"] = sign.toLowerCase()
        return config;
    }

    /**
     * Returns true at the first key found in the password list; an empty key set gives false.
     */
    fun isHttpConfigRSA(keys: Set<String>): Boolean {
        try {
            val strArr = getHttpConfigRSAKey()
            val mList = strArr.asList()
            keys.forEach {
                if (mList.contains(it)) return true
            }
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
        return false
    }
}
