/*
 * Keeps the signed-in user's session and settings in Hawk storage and reads them back with
 * defaults when nothing is stored. The central record is a LoginModel (token plus user info) under
 * LOGIN_USER. saveLoginUser also copies the user name and id into their own keys. The
 * gesture-password and fund-password entries are keyed by that stored id, so they point at the
 * right user only after a log-in has been saved. The login password is kept AES-encrypted and the
 * gesture password as an MD5 hash, and the followed markets are kept as a list that is announced
 * by an event.
 */
package com.fentera.zbt.http

import android.app.Activity
import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.synerel.sibi.dao.UserDao
import com.synerel.sibi.entity.UserInfo
import com.synerel.sibi.http.UseHttpMethods
import com.synerel.sibi.tool.CheckAuthUtils
import com.synerel.sibi.tool.MD5
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.Constants
import com.fentera.zbt.http.bean.LoginModel
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.http.bean.UserInfoModel
import com.fentera.zbt.http.bean.UserMarketModel
import com.fentera.zbt.utils.AESUtil
import com.fentera.zbt.utils.EventBusUtils

object UserDataHandle {

    /**
     * 保存登录用户名
     */
    fun saveLoginName(userName: String?) {
        Hawk.put(Constants.Key.LOGIN_NAME, userName)
    }

    /**
     * 获取登录用户名
     */
    fun getLoginName() = Hawk.get(Constants.Key.LOGIN_NAME, "")

    /**
     * 保存登录用户id
     */
    fun saveLoginUserId(userId: Int?) {
        Hawk.put(Constants.Key.USER_ID, userId)
    }

    /**
     * 获取登录用户Id
     */
    fun getLoginUserId() = Hawk.get(Constants.Key.USER_ID, 0) ?: 0

    /**
     * 保存登录密码
     */
    fun saveLogigPwd(pwd: String?) {
        if (pwd.isNullOrEmpty()) {
            Hawk.delete(Constants.Key.LOGIN_PWD)
        } else {
            // Encrypted with the key from APIServerManager; loginPwd decrypts with the same call,
            // so reading it back needs that same key at read time.
            Hawk.put(
                Constants.Key.LOGIN_PWD,
                AESUtil.encrypt(pwd, APIServerManager.instance().getAESKey())
            )
        }
    }

    /**
     * 获取登录密码
     */
    val loginPwd: String
        get() {
            val pwd: String = Hawk.get(Constants.Key.LOGIN_PWD, "")
            // An empty stored value, including one removed by saveLogigPwd, gives an empty string
            // without calling decrypt.
            return if (!pwd.isEmpty()) {
                AESUtil.decrypt(pwd, APIServerManager.instance().getAESKey())
            } else ""
        }

    /**
     * 保存手势密码
     */
    fun saveGseturePwd(pwd: String?) {
        if (pwd.isNullOrEmpty()) {
            // The key ends in the current login user id, e.g. Constants.Key.GSETURE_PWD + "_42"
            // for user 42; with no saved login the id defaults to 0.
            Hawk.delete(Constants.Key.GSETURE_PWD + "_" + getLoginUserId())
        } else {
            // Only the MD5 hash is kept, so gseturePwd returns a hash and a check must hash the
            // input before comparing.
            Hawk.put(
                Constants.Key.GSETURE_PWD + "_" + getLoginUserId(),
                MD5.toMD5(pwd)
            )
        }
    }

    /**
     * 获取手势密码
     */
    val gseturePwd: String
        get() = Hawk.get(Constants.Key.GSETURE_PWD + "_" + getLoginUserId(), "")

    /**
     * 保存资金密码
     */
    fun saveZWPwd(flag: Boolean?) {
        // Stored per user id like the gesture password; isOpenZWLogin reads false for a user with
        // no entry.
        Hawk.put(
            Constants.Key.ZW_PWD + "_" + getLoginUserId(),
            flag
        )
    }

    /**
     * 资金密码是否开启
     */
    val isOpenZWLogin: Boolean?
        get() = Hawk.get(Constants.Key.ZW_PWD + "_" + getLoginUserId(), false)
    // 记录是否已引导图 是、否

    /**
     * 保存是否已引导图 是、否
     */
    fun setGuideStatus(flag: Boolean?) {
        Hawk.put(Constants.Key.GUIDE_STATUS, flag)
    }

    val guideStatus: Boolean?
        get() = Hawk.get(Constants.Key.GUIDE_STATUS, false)

    /**
     * 保存登录区号
     */
    fun saveLoginCode(code: String?) {
        Hawk.put(Constants.Key.LOGIN_CODE, code)
    }

    /**
     * 获取登录区号
     */
    fun getLoginCode() = Hawk.get(Constants.Key.LOGIN_CODE, "86")

    /**
     * 保存登录结果
     */
    fun saveLoginUser(loginModel: LoginModel?) {
        Hawk.delete(Constants.Key.LOGIN_USER)
        Hawk.put(Constants.Key.LOGIN_USER, loginModel)
        // Mirrors name and id into their own keys, which the per-user gesture and fund keys read
        // through getLoginUserId.
        saveLoginName(loginModel?.userInfo?.userName)
        saveLoginUserId(loginModel?.userInfo?.userId)
    }


    /**
     * The old shell reads the user from its Realm record and hears of a log-in by REFRESH_LOGIN: the record is kept
     * from the log-in at once, then as UseHttpMethods.getUserInfo keeps it, and the event follows. The profile that
     * CheckAuthUtils.checkAuthOk reads (nickname, real-name status) is asked for at once too, so its first check
     * after the log-in doesn't find it empty.
     */
    fun keepOldShellLogin(context: Context?, loginModel: LoginModel) {
        // Round-trips userInfo through fastjson text to turn it into the old shell's UserInfo,
        // then sets the token and marks it online before UserDao records it.
        UserDao.getInstance().login(JSONObject.parseObject(JSONObject.toJSONString(loginModel.userInfo), UserInfo::class.java)
                .apply { token = loginModel.token; is_online = "1" })
        UseHttpMethods.getUserInfo(context) { com.synerel.sibi.tool.EventBusUtils.refreshLogin() }
        // A context that is not an Activity is passed as null.
        CheckAuthUtils.getMyselfInfo(context as? Activity, false)
    }

    /**
     * 保存登录结果
     */
    fun saveLoginUser(json: JSONObject?) {
        try {
            // A conversion failure is swallowed, leaving the stored login untouched.
            var loginModel = JSONObject.toJavaObject(json, LoginModel::class.java)
            saveLoginUser(loginModel)
        } catch (e: Exception) {

        }
    }

    /**
     * 获取登录结果
     */
    fun getLoginModel(): LoginModel {
        // With nothing stored, a fresh empty LoginModel is returned rather than null.
        return Hawk.get(Constants.Key.LOGIN_USER, LoginModel())
    }

    /**
     * 保存会员信息
     */
    fun saveUserInfo(userInfo: UserInfoModel?) {
        try {
            if (userInfo == null) {
                return
            }
            // A null userId throws here and is logged by the catch; an id of 0 or below is
            // ignored, so the stored record stays as it was.
            if (userInfo.userId!! > 0) {
                var loginModel = getLoginModel()
                // Only the user part changes; the token already stored is kept.
                loginModel.userInfo = userInfo
                saveLoginUser(loginModel)
            }
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
    }

    /**
     * 更新会员信息全局信息
     */
    fun saveUserInfo(json: JSONObject?) {
        try {
            if (json == null) {
                // Routed to the silent catch, so a null input saves nothing.
                throw NullPointerException()
            }
            // The user data sits in a nested userInfo object, while planStatus and coinName come
            // from the top level and are copied in, e.g. {userInfo:{userId:5}, planStatus:1} gives
            // user 5 with planStatus 1; a missing planStatus becomes 0 through getIntValue.
            var userInfo =
                Gson().fromJson(json.getJSONObject("userInfo").toJSONString(), UserInfoModel::class.java)
            userInfo.planStatus = json.getIntValue("planStatus")
            userInfo.coinName = json.getString("coinName")
            saveUserInfo(userInfo)
        } catch (e: Exception) {

        }
    }

    /**
     * 获取会员信息
     */
    fun getUserInfo(): UserInfoModel {
        // getUserId, getUserName and isLogin all read through this, so they fall back to an empty
        // model when no user is saved.
        var userModel = getLoginModel()?.userInfo
        if (userModel == null) {
            userModel = UserInfoModel()
        }
        return userModel
    }


    /**
     * 获取会员Id
     */
    fun getUserId() = getUserInfo()?.userId ?: 0

    /**
     * 获取会员账号
     */
    fun getUserName() = getUserInfo()?.userName ?: ""

    /**
     * 获取token
     */
    fun getToken() = getLoginModel()?.token ?: ""


    /**
     * 判断用户是否登录
     */
    fun isLogin() = getToken().isNotEmpty() && getUserId() > 0 && getUserName().isNotEmpty()


    /**
     * 退出登录
     */
    fun exitLogin() {
        // Clears the main login record and the contract token; the name, id, password and per-user
        // settings keys stay.
        Hawk.put(Constants.Key.LOGIN_USER, null)
        Hawk.put("contract_token","")
    }

    /**
     * 设置用户关注交易对
     */
    fun setUserMarket(json: JSONArray?) {
        if (json == null) {
            return
        }
        try {
            var market_lsit = mutableListOf<UserMarketModel>()
            // Each element is written to JSON and parsed back with Gson into a UserMarketModel;
            // one bad element aborts the whole call, so the old list stays and no event is sent.
            json?.forEachIndexed { i, any ->
                market_lsit.add(Gson().fromJson(Gson().toJson(any), UserMarketModel::class.java))
            }
            // The whole list is replaced, and the refresh event is posted only after the save; an
            // empty array stores an empty list and still posts.
            Hawk.put(Constants.Key.USER_MARKET_LIST, market_lsit)
            EventBusUtils.refreshUserMarket()
        } catch (e: Exception) {

        }
    }

    /**
     * 获取用户关注交易对
     */
    fun getUserMarket(): MutableList<UserMarketModel>? {
        // Returns null when no list has been saved.
        return Hawk.get(
            Constants.Key.USER_MARKET_LIST
        )
    }

    /**
     * 获取用户关注交易对
     */
    fun getUserMarketList(): MutableList<MarketSetModel> {
        var user_lsit = getUserMarket()
        var market_lsit = mutableListOf<MarketSetModel>()
        user_lsit?.forEach {
            var marketInfo =
                HttpDataHandle.getMarketConfigInfo(it.market ?: "")
            // Markets with no config or an empty name are dropped, e.g. followed [A, B] with no
            // config for B gives [config of A], in the followed order.
            if (marketInfo != null && marketInfo?.name?.length ?: 0 > 0) {
                market_lsit.add(marketInfo)
            }
        }
        return market_lsit
    }

    /**
     * 查看是否已经关注某个交易对
     */
    fun isUserMarketList(name: String): Boolean? {
        // Linear scan with exact string match; false when no list is saved.
        getUserMarket()?.forEach {
            if (it.market == name) {
                return true
            }
        }
        return false
    }


    /**
     * 保存合约Token
     */
    fun saveContractToken(token:String?){
        // Stored already prefixed with the Bearer scheme, so getContractToken hands it back in
        // that form; exitLogin resets it to empty.
        Hawk.put("contract_token","Bearer $token")
    }
    /**
     * 获取合约Token
     */
    fun getContractToken():String = Hawk.get("contract_token","")

}
