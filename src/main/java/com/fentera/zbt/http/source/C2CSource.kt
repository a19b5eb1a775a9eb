/*
 * Exposes the C2C endpoints as one method per call. Each method builds its request parameters with
 * a BaseSource config helper and hands the call and the caller's observer to toSubscribe. Calls
 * with no parameters use getHttpConfig(), String maps use getHttpConfig(param) and Any maps use
 * getHttpConfig2. Saving a card, placing an order and changing an order's status go through the
 * RSA variants instead. The Retrofit service is created once against the C2C URL type, and the
 * companion keeps a single shared instance.
 */
package com.fentera.zbt.http.source

import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.C2CApiService
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel

class C2CSource : BaseSource() {
    /**
     * Created when the instance is constructed. Every method calls it through the safe-call
     * operator, so a null service means toSubscribe receives null instead of a call.
     */
    private var apiService =
            RetrofitManager.instance().createService(APIServerManager.UrlType.C2C, C2CApiService::class.java)

    fun getBankList(observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.getBankList(getHttpConfig()), observer)
    }

    fun getUserInfo(observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.getUserInfo(getHttpConfig()), observer)
    }

    fun saveUserInfo(param: HashMap<String, String>, observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.saveUserInfo(getHttpConfig(param)), observer)
    }

    fun doChangePaymentStatus(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.doChangePaymentStatus(getHttpConfig2(param)), observer)
    }

    fun deleteBankCard(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.deleteBankCard(getHttpConfig2(param)), observer)
    }

    fun saveBankCard(param: HashMap<String, String>, observer: MyObserver<WrapperResultModel>?) {
        // Unlike the other card methods, this one routes its String map through getHttpConfigRSA
        // rather than getHttpConfig.
        toSubscribe(apiService?.saveBankCard(getHttpConfigRSA(param)), observer)
    }

    fun getBankCardList(observer: MyObserver<ResultsModel>?) {
        toSubscribe(apiService?.getBankCardList(getHttpConfig()), observer)
    }

    fun doApply(observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.doApply(getHttpConfig()), observer)
    }

    fun doCancel(observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.doCancel(getHttpConfig()), observer)
    }

    fun getOrderList(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.getOrderList(getHttpConfig2(param)), observer)
    }

    fun getEntrustList(param: HashMap<String, Any>, observer: MyObserver<ResultsModel>?) {
        // Logs the raw parameter map before it is converted, so the values appear exactly as the
        // caller passed them.
        Tools.debugLog(param)
        toSubscribe(apiService?.getEntrustList(getHttpConfig2(param)), observer)
    }

    fun getTradeRecords(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.getTradeRecords(getHttpConfig2(param)), observer)
    }

    fun doOrder(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        // doOrder and doChangeOrderStatus are the only Any-map calls that use getHttpConfigRSA2
        // instead of getHttpConfig2.
        toSubscribe(apiService?.doOrder(getHttpConfigRSA2(param)), observer)
    }

    fun getOrder(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.getOrder(getHttpConfig2(param)), observer)
    }

    fun getBankCard(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.getBankCard(getHttpConfig2(param)), observer)
    }

    fun doChangeOrderStatus(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        toSubscribe(apiService?.doChangeOrderStatus(getHttpConfigRSA2(param)), observer)
    }

    fun getC2cMarketConfig(observer: MyObserver<ResultsModel>?) {
        // This is the only call here that goes through toSubscribeRetry rather than toSubscribe.
        toSubscribeRetry(apiService?.getC2cMarketConfig(getHttpConfig()), observer)
    }

    companion object {
        @Volatile
        private var sharedInstance: C2CSource? = null
        @Synchronized
        fun instance(): C2CSource {
            if (sharedInstance == null) {
                sharedInstance = C2CSource()
            }
            return sharedInstance!!
        }
    }
}
