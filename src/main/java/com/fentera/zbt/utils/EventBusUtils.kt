/*
 * Wraps the default greenrobot EventBus and defines app-wide notifications as android.os.Message
 * objects told apart only by their what code. Each notice has a sender, which builds a Message
 * (some carry data in obj or arg1) and usually posts it sticky, and a matching is… check that
 * subscribers run on a received Message. Because every sticky event here has the same class, a
 * later sticky post of any code replaces the stored sticky Message seen by subscribers that
 * register afterwards. Exceptions from EventBus are logged through LogUtils and not rethrown.
 */
package com.fentera.zbt.utils

import android.app.Activity
import android.os.Message

import com.synerel.sibi.tool.Tools
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.bean.SystemConfigBean
import com.fentera.zbt.http.bean.CountryModel

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    private val TAG = "EventBusUtils"
    /**
     * All codes must stay distinct, since every is… check compares msg.what alone.
     */
    private val APP_LANGUAGE = 9999
    private val EXIT_LOGIN = 8888
    private val LOGIN_SUCCESS = 7777
    private val REFRESH_USER_MARKET = 6666
    private val GET_USER_MARKET = 555
    private val SWITH_TAB = 1022
    private val REFRESH_USER_FUND = 4444
    private val APP_COUNTRY = 1001
    private val REFRESH_MARKET_DATA = 1002
    private val GET_MARKET_DATA = 1003
    /**
     * Public because callers pass this or REFRESH_DEPTH_DATA to operateDepthData.
     */
    val GET_DEPTH_DATA = 1004
    val REFRESH_DEPTH_DATA = 1005
    private val SWITCH_SYMBOL = 1006
    private val REFRESH_USERINFO = 1007
    private val GRAPHIC_VERIFICATION_CODE = 1008
    private val SWITCH_COIN = 1009
    private val SWITCH_GESTURE = 1010
    private val SWITH_LOGIN = 1011
    private val OPEN_ZW_OR_GESTURE = 1012
    private val DOWNLOAD_APK_SUCCESS = 1013
    private val DOWNLOAD_APK_PROGRESS = 1014
    private val REFRESH_HOME_DATA = 1019
    private val REFRESH_SYSTEM_CONFIG = 1015
    private val REFRESH_MARKET_LIST = 1016
    private val REFRESH_CONTRACT_MARKET_INFO = 1017
    private val REFRESH_CONTRACT_FUNDS = 1018

    /**
     * 注册
     */
    fun register(`object`: Any) {
        // Checking isRegistered first lets a subscriber call this repeatedly, e.g. on every
        // resume, without registering twice.
        try {
            if (!EventBus.getDefault().isRegistered(`object`)) {
                EventBus.getDefault().register(`object`)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.toString())
        }

    }

    /**
     * 解除注册
     */
    fun unregister(`object`: Any) {
        // Failures are caught and logged, so callers may unregister without tracking whether they
        // registered.
        try {
            EventBus.getDefault().unregister(`object`)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.toString())
        }

    }

    /**
     * Plain post delivers only to subscribers already registered; nothing is kept for later ones.
     */
    fun post(`object`: Any) {
        try {
            EventBus.getDefault().post(`object`)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.toString())
        }

    }

    /**
     * Sticky posting keeps the event so a subscriber that registers later still receives it; with
     * every event being a Message, only the latest one survives.
     */
    fun postSticky(`object`: Any) {
        try {
            EventBus.getDefault().postSticky(`object`)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.toString())
        }

    }

    /**
     * 1.切换语言
     */
    fun changeAppLanguage() {
        // Carries no payload; receivers react to the code alone.
        val msg = Message()
        msg.what = APP_LANGUAGE
        postSticky(msg)
    }

    /**
     * Returns false for null so subscribers can pass any Message straight in.
     */
    fun isAPP_LANGUAGE(msg: Message?): Boolean {
        return msg != null && msg.what == APP_LANGUAGE
    }

    /**
     * 2.退出登录
     */
    fun exitLogin() {
        val msg = Message()
        msg.what = EXIT_LOGIN
        postSticky(msg)
    }

    fun isExit_Login(msg: Message?): Boolean {
        return msg != null && msg.what == EXIT_LOGIN
    }

    /**
     * 3.登录成功
     */
    fun loginSuccess() {
        val msg = Message()
        msg.what = LOGIN_SUCCESS
        postSticky(msg)
    }

    fun isLogin_Success(msg: Message?): Boolean {
        return msg != null && msg.what == LOGIN_SUCCESS
    }

    /**
     * 5.刷新自选
     */
    fun refreshUserMarket() {
        val msg = Message()
        msg.what = REFRESH_USER_MARKET
        postSticky(msg)
    }

    fun isRefresh_User_Market(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_USER_MARKET
    }

    /**
     * 6.获取用户自选
     */
    fun getUserMarket() {
        val msg = Message()
        msg.what = GET_USER_MARKET
        postSticky(msg)
    }

    fun isGet_User_Market(msg: Message?): Boolean {
        return msg != null && msg.what == GET_USER_MARKET
    }

    /**
     * 7.切换至对应的TAB
     */
    fun swithTransTab(tab: Int) {
        val msg = Message()
        msg.what = SWITH_TAB
        // The tab index is boxed into obj, so receivers read it by casting msg.obj to Int.
        msg.obj = tab
        postSticky(msg)
    }

    fun isTransTab(msg: Message?): Boolean {
        return msg != null && msg.what == SWITH_TAB
    }

    /**
     * 8.刷新用户资金
     */
    fun refreshUserFund() {
        val msg = Message()
        msg.what = REFRESH_USER_FUND
        postSticky(msg)
    }

    fun isRefresh_User_Fund(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_USER_FUND
    }

    /**
     * 9.修改国家
     */
    fun changeCountry(country: CountryModel?) {
        val msg = Message()
        msg.what = APP_COUNTRY
        // obj may be null, so receivers must handle a missing country.
        msg.obj = country
        postSticky(msg)
    }

    fun isAPP_COUNTRY(msg: Message?): Boolean {
        return msg != null && msg.what == APP_COUNTRY
    }

    /**
     * 10.刷新首页数据
     */
    fun refreshMarketData(type: String?) {
        val msg = Message()
        msg.what = REFRESH_MARKET_DATA
        // The type string rides in obj and may be null.
        msg.obj = type
        postSticky(msg)
    }

    fun isRefreshMarketData(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_MARKET_DATA
    }

    /**
     * 11.获取首页数据
     */
    fun getMarketData(type: String?) {
        val msg = Message()
        msg.what = GET_MARKET_DATA
        msg.obj = type
        postSticky(msg)
    }

    fun isGetMarketData(msg: Message?): Boolean {
        return msg != null && msg.what == GET_MARKET_DATA
    }

    /**
     * 12.更新深度图信息
     */
    fun getDepthData() {
        val msg = Message()
        msg.what = GET_DEPTH_DATA
        postSticky(msg)
    }

    /**
     * Posts whatever code the caller passes, meant to be GET_DEPTH_DATA or REFRESH_DEPTH_DATA so
     * isGetDepthData or isRefreshDepthData can match it.
     */
    fun operateDepthData(type: Int) {
        val msg = Message()
        msg.what = type
        postSticky(msg)
    }

    fun isGetDepthData(msg: Message?): Boolean {
        return msg != null && msg.what == GET_DEPTH_DATA
    }

    fun isRefreshDepthData(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_DEPTH_DATA
    }

    /**
     * 13.切换交易对
     */
    fun switchSymbol(type: Int, symbol: String) {
        val msg = Message()
        msg.what = SWITCH_SYMBOL
        // arg1 holds the type so that isSwitchSymbol only matches listeners asking for that same
        // type.
        msg.arg1 = type
        msg.obj = symbol
        // Sent through Tools.eventBusPost rather than postSticky, so its delivery follows that
        // method.
        Tools.eventBusPost(msg)
    }

    /**
     * Both code and arg1 must match, e.g. a message sent with type 2 is ignored by a check for
     * type 1.
     */
    fun isSwitchSymbol(msg: Message?, type: Int): Boolean {
        return msg != null && msg.what == SWITCH_SYMBOL && msg.arg1 == type
    }

    /**
     * 14.刷新用户信息
     */
    fun refreshUserInfo() {
        val msg = Message()
        msg.what = REFRESH_USERINFO
        postSticky(msg)
    }

    fun isRefreshUserInfo(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_USERINFO
    }

    /**
     * 15.需要输入图形验证码
     */
    fun needGraphicVerificationCode(imgCode: String) {
        val msg = Message()
        msg.what = GRAPHIC_VERIFICATION_CODE
        // The image code travels in obj as a String.
        msg.obj = imgCode
        postSticky(msg)
    }

    /**
     * Matches on msg.what alone; the activity argument plays no part in the result.
     */
    fun isNeedGraphicVerificationCode(activity: Activity?, msg: Message?): Boolean {
        return (msg != null
                && msg.what == GRAPHIC_VERIFICATION_CODE)
    }

    /**
     * 16.切换币种
     */
    fun switchCoin() {
        val msg = Message()
        msg.what = SWITCH_COIN
        postSticky(msg)
    }

    fun isSwitchCoin(msg: Message?): Boolean {
        return msg != null && msg.what == SWITCH_COIN
    }

    /**
     * 17.切换手势
     */
    fun swithGesture() {
        val msg = Message()
        msg.what = SWITCH_GESTURE
        postSticky(msg)
    }

    fun isSwitchGesture(msg: Message?): Boolean {
        return msg != null && msg.what == SWITCH_GESTURE
    }

    /**
     * 18.切换登录方式
     */
    fun swithLogin() {
        val msg = Message()
        msg.what = SWITH_LOGIN
        postSticky(msg)
    }

    fun isSwithLogin(msg: Message?): Boolean {
        return msg != null && msg.what == SWITH_LOGIN
    }

    /**
     * 19.开启指纹或手势
     */
    fun openZWorGesture() {
        val msg = Message()
        msg.what = OPEN_ZW_OR_GESTURE
        postSticky(msg)
    }

    fun isOpenZWorGesture(msg: Message?): Boolean {
        return msg != null && msg.what == OPEN_ZW_OR_GESTURE
    }

    /**
     * 20.下载APK完成
     */
    fun downloadApkSuccess() {
        val msg = Message()
        msg.what = DOWNLOAD_APK_SUCCESS
        postSticky(msg)
    }

    fun isDownloadApkSuccess(msg: Message?): Boolean {
        return msg != null && msg.what == DOWNLOAD_APK_SUCCESS
    }

    /**
     * 21.下载APK进度
     */
    fun downloadApkProgress(progress: Int) {
        val msg = Message()
        msg.what = DOWNLOAD_APK_PROGRESS
        // Progress rides in arg1 as an Int; receivers read it there, not from obj.
        msg.arg1 = progress
        postSticky(msg)
    }

    fun isDownloadApkProgress(msg: Message?): Boolean {
        return msg != null && msg.what == DOWNLOAD_APK_PROGRESS
    }

    /**
     * 22.刷新首页资产数据
     */
    fun refreshHomeData() {
        val msg = Message()
        msg.what = REFRESH_HOME_DATA
        postSticky(msg)
    }

    fun isRefreshHomeData(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_HOME_DATA
    }

    /**
     * 23.刷新配置参数
     */
    fun refreshSystemConfig(systemConfig: SystemConfigBean?) {
        val msg = Message()
        msg.what = REFRESH_SYSTEM_CONFIG
        // The config object, possibly null, rides in obj for receivers to cast back to
        // SystemConfigBean.
        msg.obj = systemConfig
        postSticky(msg)
    }

    fun isRefreshSystemConfig(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_SYSTEM_CONFIG
    }

    /**
     * 24.刷新行情列表市场数据
     */
    fun refreshMarketList() {
        val msg = Message()
        msg.what = REFRESH_MARKET_LIST
        postSticky(msg)
    }

    fun isRefreshMarketList(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_MARKET_LIST
    }

    /**
     * 25.刷新合约市场数据
     */
    fun refreshContractMarketInfo(bean: ContractMarketBean?) {
        val msg = Message()
        msg.what = REFRESH_CONTRACT_MARKET_INFO
        // The market bean rides in obj and may be null.
        msg.obj = bean
        postSticky(msg)
    }

    fun isrefreshContractMarketInfo(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_CONTRACT_MARKET_INFO
    }

    /**
     * 26.刷新合约账户资金
     */
    fun refreshContractFunds() {
        val msg = Message()
        msg.what = REFRESH_CONTRACT_FUNDS
        postSticky(msg)
    }

    fun isrefreshContractFunds(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_CONTRACT_FUNDS
    }

}
