/*
 * Posts and recognizes app-wide events as Message objects, each identified by an integer code in
 * what. Each event has a poster that builds a new Message, sets what and sometimes obj, then hands
 * it to Tools.eventBusPost, and a matching is-check that a receiver calls on an incoming message.
 * The checks return false for null and otherwise compare only what, so the type of obj is known
 * only by convention: a String for the symbol, market and text events, and a MutableMap<String,
 * String> for the transfer refresh and depth events. Sender and receiver always compare against
 * the same codes held here.
 */
package com.synerel.sibi.tool

import android.os.Message

import java.util.HashMap

/**
 * Receivers tell events apart only by what, so the codes below must stay distinct across the small
 * range (1 to 3) and the 999 and 1000s range; for example, a new code of 2 would also make
 * isRefreshMarketCollection match.
 */
object EventBusUtils {
    /**
     * 更换APP语言
     */
    private var APP_LANGUAGE = 999

    /**
     * 收藏更新
     */
    private var GET_MARKET_COLLECTION = 1

    /**
     * 行情收藏更新
     */
    private var REFRESH_MARKET_COLLECTION = 2

    /**
     * 首页自选列表更新
     */
    private var REFRESH_HOME_OPTIONAL = 3

    /**
     * 刷新登录
     */
    private var REFRESH_LOGIN = 1000

    /**
     * 关闭登录
     */
    private var CLOSE_LOGIN = 1001

    /**
     * Posted with the caller's string in obj.
     */
    private var JPUSH_RECEIVE = 1002

    private var REFRESH_HOME_NEW_NOTICE_NUMBER = 1003

    /**
     * Posted with the market type string in obj, which receivers read after isRefreshMarketDatan
     * returns true.
     */
    private var REFRESH_MARKET_DATA = 1004

    /**
     * 刷新个人信息
     */
    private var REFRESH_PERSONAL_INFORMATION = 1005

    /**
     * 币币转账切换
     */
    private var TRANS_SWITCH_SYMBOL = 1081

    /**
     * 杠杆转账切换
     */
    private var LEVER_SWITCH_SYMBOL = 1082

    /**
     * 法币转账切换
     */
    private var LINE_SWITCH_SYMBOL = 1083

    /**
     * 转账币币/杠杆切换
     */
    private var TRANS_RECORD_SWITCH = 1084

    /**
     * 转账委托成功
     */
    private var TRANS_ENTRUST_SUCCESS = 1085

    /**
     * 转账取消计时
     */
    private var TRANS_STOP_REFRESH = 1086

    /**
     * 转账恢复计时
     */
    private var TRANS_START_REFRESH = 1087

    /**
     * 转账切换UI
     */
    private var TRANS_SWITCH_UI = 1088

    /**
     * 转账切换深度
     */
    private var TRANS_SWITCH_DEPTH = 1089


    /**
     * 更换APP语言 指令
     */
    fun changeAppLanguage() {
        val msg = Message()
        msg.what = APP_LANGUAGE
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是否更换APP语言指令
     */
    fun isAPP_LANGUAGE(msg: Message?): Boolean {
        // A null message counts as not this event, and every is-check below follows the same
        // pattern.
        return msg != null && msg.what == APP_LANGUAGE
    }

    /**
     * 收藏更新
     */
    fun getMarketCollection() {
        val msg = Message()
        // Like every poster here without a payload, this leaves obj null, so receivers should not
        // read it.
        msg.what = GET_MARKET_COLLECTION
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是否收藏更新 指令
     */
    fun isGetMarketCollection(msg: Message?): Boolean {
        return msg != null && msg.what == GET_MARKET_COLLECTION
    }

    /**
     * 行情收藏更新
     */
    fun refreshMarketCollection() {
        val msg = Message()
        msg.what = REFRESH_MARKET_COLLECTION
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是否行情收藏更新 指令
     */
    fun isRefreshMarketCollection(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_MARKET_COLLECTION
    }

    /**
     * 首页自选列表更新
     */
    fun refreshHomeOptional() {
        val msg = Message()
        msg.what = REFRESH_HOME_OPTIONAL
        Tools.eventBusPost(msg)
    }

    /**
     * 首页自选列表更新
     */
    fun isRefreshHomeOptional(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_HOME_OPTIONAL
    }

    /**
     * 刷新登录
     */
    fun refreshLogin() {
        val msg = Message()
        msg.what = REFRESH_LOGIN
        Tools.eventBusPost(msg)
    }

    fun isREFRESH_LOGIN(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_LOGIN
    }

    fun closeLogin() {
        val msg = Message()
        // Carries no payload, and receivers detect it with isCLOSE_LOGIN.
        msg.what = CLOSE_LOGIN
        Tools.eventBusPost(msg)
    }

    /**
     * 关闭登录
     */
    fun isCLOSE_LOGIN(msg: Message?): Boolean {
        return msg != null && msg.what == CLOSE_LOGIN
    }

    /**
     * 极光推送
     */
    fun jpushReceive(jpush_str: String) {
        val msg = Message()
        msg.what = JPUSH_RECEIVE
        // obj carries jpush_str unchanged, and receivers cast it back to String.
        msg.obj = jpush_str
        Tools.eventBusPost(msg)
    }

    fun isJPUSH_RECEIVE(msg: Message?): Boolean {
        return msg != null && msg.what == JPUSH_RECEIVE
    }

    /**
     * 刷新最新公告编号
     */
    fun refreshHomeNewNoticeNumber() {
        val msg = Message()
        msg.what = REFRESH_HOME_NEW_NOTICE_NUMBER
        Tools.eventBusPost(msg)
    }

    /**
     * 是否刷新最新公告编号
     */
    fun isRefreshHomeNewNoticeNumber(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_HOME_NEW_NOTICE_NUMBER
    }

    /**
     * 刷新行情Tab
     */
    fun refreshMarketData(type_market: String) {
        val msg = Message()
        msg.what = REFRESH_MARKET_DATA
        msg.obj = type_market
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是 刷新行情Tab
     */
    fun isRefreshMarketDatan(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_MARKET_DATA
    }

    /**
     * 刷新个人信息
     */
    fun refreshPersonalInformation() {
        val msg = Message()
        msg.what = REFRESH_PERSONAL_INFORMATION
        Tools.eventBusPost(msg)
    }

    /**
     * 刷新个人信息
     */
    fun refreshPersonalInformation(msg: Message?) {
        // Reuses the caller's message, so any obj it already holds travels with the event and only
        // what is overwritten. A null message is handed to Tools.eventBusPost as is.
        if (msg != null) msg.what = REFRESH_PERSONAL_INFORMATION
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是刷新个人信息
     */
    fun isRefreshPersonalInformation(msg: Message?): Boolean {
        return msg != null && msg.what == REFRESH_PERSONAL_INFORMATION
    }

    /**
     * 币币转账切换
     */
    fun transSwitchSymbol(symbol: String) {
        val msg = Message()
        msg.what = TRANS_SWITCH_SYMBOL
        // The symbol string rides in obj, and the lever, line and record switch posters below
        // follow the same shape with their own codes.
        msg.obj = symbol
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是币币转账切换
     */
    fun isTransSwitchSymbol(msg: Message?): Boolean {
        return msg != null && msg.what == TRANS_SWITCH_SYMBOL
    }

    /**
     * 币币杠杆转账切换
     */
    fun leverSwitchSymbol(symbol: String) {
        val msg = Message()
        msg.what = LEVER_SWITCH_SYMBOL
        msg.obj = symbol
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是币币杠杆转账切换
     */
    fun isLeverSwitchSymbol(msg: Message?): Boolean {
        return msg != null && msg.what == LEVER_SWITCH_SYMBOL
    }

    /**
     * 法币转账切换
     */
    fun lineSwitchSymbol(symbol: String) {
        val msg = Message()
        msg.what = LINE_SWITCH_SYMBOL
        msg.obj = symbol
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是法币转账切换
     */
    fun isLineSwitchSymbol(msg: Message?): Boolean {
        return msg != null && msg.what == LINE_SWITCH_SYMBOL
    }

    /**
     * 转账币币/杠杆切换
     */
    fun transRecordSwitch(symbol: String) {
        val msg = Message()
        msg.what = TRANS_RECORD_SWITCH
        msg.obj = symbol
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是转账币币/杠杆切换
     */
    fun isTransRecordSwitch(msg: Message?): Boolean {
        return msg != null && msg.what == TRANS_RECORD_SWITCH
    }

    /**
     * 转账委托成功
     */
    fun transEntrustSuccess() {
        val msg = Message()
        msg.what = TRANS_ENTRUST_SUCCESS
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是转账委托成功
     */
    fun isTransEntrustSuccessl(msg: Message?): Boolean {
        return msg != null && msg.what == TRANS_ENTRUST_SUCCESS
    }

    /**
     * 转账取消计时
     */
    fun getTRANS_STOP_REFRESH(): Int {
        // Exposes the stop code so callers can pass it to transRefresh, which makes isTransStop
        // match; for example, transRefresh(getTRANS_STOP_REFRESH()) posts what 1086.
        return TRANS_STOP_REFRESH
    }

    /**
     * 转账恢复计时
     */
    fun getTRANS_START_REFRESH(): Int {
        return TRANS_START_REFRESH
    }

    /**
     * 刷新
     */
    fun transRefresh(state: Int) {
        val msg = Message()
        // what is taken as given, so any int can be posted, but only the codes from
        // getTRANS_STOP_REFRESH and getTRANS_START_REFRESH are matched by isTransStop and
        // isTransStart.
        msg.what = state
        Tools.eventBusPost(msg)
    }

    /**
     * 刷新
     */
    fun transRefresh(state: Int, is_lever: Boolean, type: Int) {
        // Both values are stored as strings, so is_lever true and type 2 give {is_lever="true",
        // pagerIndex="2"}, which receivers must parse back.
        val map: MutableMap<String, String> = HashMap()
        map["is_lever"] = is_lever.toString()
        map["pagerIndex"] = type.toString()
        val msg = Message()
        msg.what = state
        msg.obj = map
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是转账取消计时
     */
    fun isTransStop(msg: Message?): Boolean {
        return msg != null && msg.what == TRANS_STOP_REFRESH
    }

    /**
     * 当前是转账恢复计时
     */
    fun isTransStart(msg: Message?): Boolean {
        return msg != null && msg.what == TRANS_START_REFRESH
    }

    /**
     * 转账切换UI
     */
    fun transSwitchUI() {
        // Has no payload, so only the code 1088 tells receivers to switch the transfer UI.
        val msg = Message()
        msg.what = TRANS_SWITCH_UI
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是转账切换UI
     */
    fun isTransSwitchUI(msg: Message?): Boolean {
        return msg != null && msg.what == TRANS_SWITCH_UI
    }

    /**
     * 转账切换深度
     */
    fun transSwitchDepth(is_lever: Boolean, position: String, depth: String, positionName: String, depthName: String) {
        // All five values go into one string map under fixed keys, with is_lever stored as "true"
        // or "false", so receivers must use the same key names after isTransSwitchDepth matches.
        val map: MutableMap<String, String> = HashMap()
        map["is_lever"] = is_lever.toString()
        map["position"] = position
        map["depth"] = depth
        map["positionName"] = positionName
        map["depthName"] = depthName
        val msg = Message()
        msg.what = TRANS_SWITCH_DEPTH
        msg.obj = map
        Tools.eventBusPost(msg)
    }

    /**
     * 当前是转账切换深度
     */
    fun isTransSwitchDepth(msg: Message?): Boolean {
        return msg != null && msg.what == TRANS_SWITCH_DEPTH
    }
}
