/*
 * Wraps each OTC endpoint of OTCApiService in a method that builds the request with a BaseSource
 * config helper and hands the resulting call, together with the caller's observer, to toSubscribe
 * or toSubscribeRetry. Callers reach it through the lazily created singleton from instance(), so
 * every call shares one apiService created once against the OTC base URL. Results arrive only
 * through the observer: no method returns a value or keeps per-request state.
 */
package com.fentera.zbt.http.source

import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.OTCApiService
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel

class OTCSource : BaseSource() {
    /**
     * Created once, when the instance is built, and nullable, so every call below uses ?. and
     * passes null on to the subscribe helper if createService returned null.
     */
    private var apiService: OTCApiService? =
        RetrofitManager.instance().createService(APIServerManager.UrlType.OTC, OTCApiService::class.java)

    /**
     * This lookup, getServerTime, getPrices and getAppealInfo are the only calls that go through
     * toSubscribeRetry; every other method uses plain toSubscribe.
     */
    fun getOtcMarketConfig(observer: MyObserver<ResultsModel>) {
        toSubscribeRetry(apiService?.getOtcMarketConfig(setHttpConfig()), observer)
    }

    fun getServerTime(observer: MyObserver<WrapperResultModel>) {
        toSubscribeRetry(apiService?.getServerTime(setHttpConfig()), observer)
    }

    fun getPrices(observer: MyObserver<WrapperResultModel>) {
        toSubscribeRetry(apiService?.getPrices(setHttpConfig()), observer)
    }

    /**
     * The caller's map goes to setHttpConfig without any keys being checked or added here, so the
     * caller alone decides which fields the request carries.
     */
    fun publishEntrust(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.publishEntrust(setHttpConfig(param)), observer)
    }

    fun doChangeEntrustStatus(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.doChangeEntrustStatus(setHttpConfig(param)), observer)
    }

    fun getEntrustList(param: HashMap<String, Any>, observer: MyObserver<ResultsModel>) {
        toSubscribe(apiService?.getEntrustList(setHttpConfig(param)), observer)
    }

    fun getTraderInfo(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getTraderInfo(setHttpConfig(param)), observer)
    }

    fun submitAppeal(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.submitAppeal(setHttpConfig(param)), observer)
    }

    fun submitAppealproof(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.submitAppealproof(setHttpConfig(param)), observer)
    }

    fun getAppealInfo(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribeRetry(apiService?.getAppealInfo(setHttpConfig(param)), observer)
    }

    /**
     * Unlike its neighbours, this takes a String-valued map and builds the request with
     * getHttpConfigRSA instead of setHttpConfig.
     */
    fun saveBankCard(param: HashMap<String, String>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.saveBankCard(getHttpConfigRSA(param)), observer)
    }

    fun doChangePaymentStatus(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.doChangePaymentStatus(setHttpConfig(param)), observer)
    }

    fun getBankCard(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getBankCard(setHttpConfig(param)), observer)
    }

    /**
     * The observer type is ResultsModel here, as for getOtcMarketConfig and getEntrustList, while
     * the other methods deliver WrapperResultModel, so the caller must pass the matching observer.
     */
    fun getBankCardList(observer: MyObserver<ResultsModel>) {
        toSubscribe(apiService?.getBankCardList(setHttpConfig()), observer)
    }

    /**
     * This is the only OTC call that builds its request with getHttpConfig() rather than
     * setHttpConfig() or the RSA variant.
     */
    fun getBankList(observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getBankList(getHttpConfig()), observer)
    }

    fun doOrder(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.doOrder(setHttpConfig(param)), observer)
    }

    fun deleteBankCard(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.deleteBankCard(setHttpConfig(param)), observer)
    }

    fun doChangeOrderStatus(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.doChangeOrderStatus(setHttpConfig(param)), observer)
    }

    fun getOrder(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getOrder(setHttpConfig(param)), observer)
    }

    fun getOrderList(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getOrderList(setHttpConfig(param)), observer)
    }

    fun getOtcReport(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getOtcReport(setHttpConfig(param)), observer)
    }

    fun getOtcReportOrderList(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getOtcReportOrderList(setHttpConfig(param)), observer)
    }

    fun getUserInfo(observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getUserInfo(setHttpConfig()), observer)
    }

    fun saveUserInfo(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.saveUserInfo(setHttpConfig(param)), observer)
    }

    fun doApply(observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.doApply(setHttpConfig()), observer)
    }

    fun doCancel(observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.doCancel(setHttpConfig()), observer)
    }

    fun addToBlackList(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.addToBlackList(setHttpConfig(param)), observer)
    }

    fun removeFromBlackList(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.removeFromBlackList(setHttpConfig(param)), observer)
    }

    fun getUserBlackList(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getUserBlackList(setHttpConfig(param)), observer)
    }

    fun isBlackList(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.isBlackList(setHttpConfig(param)), observer)
    }

    fun getBondsConfig(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>) {
        toSubscribe(apiService?.getBondsConfig(setHttpConfig(param)), observer)
    }

    companion object {
        @Volatile
        private var INSTANCE: OTCSource? = null

        @Synchronized
        fun instance(): OTCSource {
            if (INSTANCE == null) {
                INSTANCE = OTCSource()
            }
            // The !! cannot fail, because the field was set just above while the lock is still
            // held and nothing else writes it.
            return INSTANCE!!
        }
    }
}
