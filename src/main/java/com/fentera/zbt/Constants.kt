/*
 * Holds the fixed names and codes the app's screens share, grouped into three nested objects so
 * callers write Constants.ApiName.DOLOGIN and the like. ApiName values are compared with the
 * method a reply names, Key values are the storage keys entries are saved under, and SendCodeType
 * values are the codeType numbers sent with doSendCode. Every member is a const val, so Java code
 * reads each one as a static field.
 */
package com.fentera.zbt

/**
 * Names the new shell shares: the reply "method" of each API call, the Hawk storage keys and the
 * verification-code types.
 */
object Constants {

    /** ResultModel.method: the path of the call that answered. */
    object ApiName {
        /**
         * Replies are matched by value, and this value carries an "App" suffix that the constant's
         * name lacks.
         */
        const val GETMARKETCONFIG = "getMarketConfigApp"
        const val GETCOINCONFIG = "getCoinConfig"
        const val GETGROUPMARKET = "getGroupMarket"
        const val GETDEPTHDATA = "getDepthData"
        const val GETUSERFUND = "getUserFund"
        const val DOEDITUSERMARKET = "doEditUserMarket"
        const val GETUSERINFO = "getUserInfo"
        const val GETMARKETMORE = "getMarketMore"
        const val GETCOUNTRIES = "getCountries"
        const val GETUSERMARKET = "getUserMarket"
        const val NEEDREMARK = "needRemark"
        /**
         * The constant drops the "get" prefix that its value carries.
         */
        const val SWITCHCONFIG = "getSwitchConfig"
        const val DOSENDCODE = "doSendCode"
        const val DOLOGIN = "doLogin"
        const val DOLOGINAUTH = "doLoginAuth"
        const val DOSETSAFEPWD = "doSetSafePwd"
        const val DOREGISTER = "doRegister"
        const val DOFINDLOGINPWD = "doFindLoginPwd"
        const val DOFINDSAFEPWD = "doFindSafePwd"
    }

    /**
     * Each value is the string an entry is saved under, so changing a value leaves entries saved
     * under the old string unreachable.
     */
    object Key {
        const val LANGUAGE = "language"
        const val LOGIN_NAME = "login_name"
        const val USER_ID = "user_id"
        const val LOGIN_PWD = "login_pwd"
        const val GSETURE_PWD = "gseture_pwd"
        const val ZW_PWD = "zw_pwd"
        const val GUIDE_STATUS = "guide_status"
        const val LOGIN_CODE = "login_code"
        const val LOGIN_USER = "login_user"
        const val CARD_TYPE_LIST = "card_type_list"
        const val COIN_SET_LIST = "coin_set_list"
        const val CONTRACT_FUNDS = "contract_funds"
        const val CONTRACT_MARKET = "contract_market"
        const val CONTRACT_MARKET_INFO = "contract_market_info"
        const val COUNTRY_LIST = "country_list"
        const val EXCHANGE_NAME = "exchange_name"
        const val MARKET_AREA = "market_area"
        const val MARKET_DEPTH_LIST = "market_depth_list"
        const val MARKET_LIST = "market_list"
        const val MARKET_MORE = "market_more"
        const val MARKET_SET_LIST = "market_set_list"
        /**
         * Shares its name with ApiName.NEEDREMARK but holds a different string, so the enclosing
         * object decides which one a caller gets.
         */
        const val NEEDREMARK = "need_remark"
        const val SYSTEMCONFIG = "system_config"
        const val USER_FUND_AVAILABLE = "user_fund_available"
        const val USER_FUND_FREEZE = "user_fund_freeze"
        const val USER_FUND_LIST = "user_fund_list"
        const val USER_MARKET_LIST = "user_market_list"
    }

    /** codeType of doSendCode. */
    object SendCodeType {
        /**
         * The four codes run from 101 to 104, one for each purpose a verification code is sent
         * for.
         */
        const val register = 101
        const val changeLogin = 102
        const val changeSafe = 103
        const val nonlocal = 104
    }
}
