/*
 * Requests market lists, order depth, recent and history trades, and chart data from the MARKET
 * server. Every method fills a String map, turns it into a config with getHttpConfig, calls the
 * matching MarketApiService method and passes the observable to toSubscribe. Only
 * getKlineLastTrade reports a WrapperResultModel. The getGroupMarket overload without an observer
 * first starts MainSource's refer-price request, and instance() lazily builds the one shared
 * object.
 */
package com.fentera.zbt.http.source

import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.MarketApiService
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.WrapperResultModel

class MarketSource : BaseSource() {

    private val TAG: String = "MarketSource"

    private var apiService: MarketApiService? = RetrofitManager.instance()
            .createService(APIServerManager.UrlType.MARKET,
                    MarketApiService::class.java)

    fun getGroupMarket(group: String?) {
        // Starts the refer-price request before the group query; neither request has an observer.
        MainSource.instance().getReferPrice()
        getGroupMarket(group,null)
    }

    fun getGroupMarket(group: String?, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        // A null group is sent as an empty string, so the key is always present.
        param["group"] = group ?: ""
        val observable = apiService?.getGroupMarket(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getDepthData(market: String, depth: String, length: String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        param["market"] = market
        param["depth"] = depth
        param["length"] = length

        val observable = apiService?.getDepthData(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getLastTrade(market: String, since: String, length: String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        param["market"] = market
        param["since"] = since
        param["length"] = length

        val observable = apiService?.getLastTrade(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    /**
     * Takes the same parameters as getLastTrade, but its observer receives a WrapperResultModel.
     */
    fun getKlineLastTrade(market: String, since: String, length: String, observer: MyObserver<WrapperResultModel>?) {
        val param = HashMap<String, String>()

        param["market"] = market
        param["since"] = since
        param["length"] = length

        val observable = apiService?.getKlineLastTrade(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getHistoryTrade(market: String, since: String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        param["market"] = market
        param["since"] = since
        // The length comes from the length value rather than from the caller, unlike getLastTrade,
        // where the caller passes it.
        param["length"] = length.toString()

        val observable = apiService?.getHistoryTrade(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getChartData(market: String,interval: String, since: String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        param["market"] = market
        param["interval"] = interval
        param["since"] = since
        // Always 2000, whatever interval and since the caller passes.
        param["length"] = "2000"

        val observable = apiService?.getChartData(getHttpConfig(param))

        toSubscribe(observable, observer)
    }


    companion object {
        @Volatile

        private var instanceCache: MarketSource? = null

        /**
         * Synchronized, so only one MarketSource and one MarketApiService are created even when
         * several threads call at once.
         */
        @Synchronized
        fun instance(): MarketSource {
            if (instanceCache == null) {
                instanceCache = MarketSource()
            }

            return instanceCache?.let { it } ?: throw NullPointerException()
        }
    }

}
