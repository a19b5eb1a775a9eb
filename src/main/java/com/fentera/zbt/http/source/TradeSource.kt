/*
 * Builds and sends trade-order requests: listing cached and paged orders, fetching a deal, placing
 * a limit order and cancelling one or many. Each method copies its arguments into a string-keyed
 * map, converting numbers to decimal text. It then passes the map through a BaseSource helper,
 * calls the matching TradeApiService endpoint and hands that call and the caller's observer to
 * toSubscribe. The service is created in the constructor for the TRADE URL type, and callers
 * normally reach one shared object through instance().
 */
package com.fentera.zbt.http.source

import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.TradeApiService
import com.fentera.zbt.http.bean.ResultModel

class TradeSource: BaseSource {

    private val TAG = "TradeSource"

    /**
     * Assigned in the constructor; every request uses ?. on it, so if it were null toSubscribe
     * would receive null in place of a call.
     */
    private var apiService: TradeApiService? = null

    constructor() {
        apiService = RetrofitManager.instance().createService(APIServerManager.UrlType.TRADE, TradeApiService::class.java)
    }

    companion object {
        @Volatile
        private var INSTANCE : TradeSource? = null

        /**
         * Locked so two threads can't both see null and build separate sources; after the first
         * call the same object is returned.
         */
        @Synchronized
        fun instance() : TradeSource {
            if (INSTANCE == null) {
                INSTANCE = TradeSource()
            }
            // INSTANCE was just set under the lock, so the lambda's NullPointerException is not
            // reached here.
            return checkNotNull(INSTANCE){ throw NullPointerException() }
        }
    }

    /**
     * Asks for page 1 with a page size of Int.MAX_VALUE, which requests every matching order in a
     * single page.
     */
    fun getCacheEntrust(market: String, isDone: Int, observer: MyObserver<ResultModel>?) {
        getCacheEntrust(market, isDone, 1, Int.MAX_VALUE, observer)
    }

    /**
     * pageIndex and pageSize are sent as text without range checks, so 0 or negative values reach
     * the server as given.
     */
    fun getCacheEntrust(market: String, isDone: Int, pageIndex: Int, pageSize: Int, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["market"] = market
        param["isDone"] = isDone.toString()
        param["pageIndex"] = pageIndex.toString()
        param["pageSize"] = pageSize.toString()
        toSubscribe(apiService?.getCacheEntrust(getHttpConfig(param)), observer)
    }

    /**
     * All seven filters are required and sent together; for example market "X", pageIndex 2,
     * pageSize 20 gives pageIndex="2" and pageSize="20".
     */
    fun getPageEntrust(market: String, entrustType: Int, tradeType: Int, tradeStatus: Int, dateRange: Int, pageIndex: Int, pageSize: Int, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["market"] = market
        param["entrustType"] = entrustType.toString()
        param["tradeType"] = tradeType.toString()
        param["tradeStatus"] = tradeStatus.toString()
        param["dateRange"] = dateRange.toString()
        param["pageIndex"] = pageIndex.toString()
        param["pageSize"] = pageSize.toString()
        toSubscribe(apiService?.getPageEntrust(getHttpConfig(param)), observer)
    }

    fun getUserEntrust(market: String, entrustType: Int, type: Int, status: Int, bak: Int, pageIndex: Int, pageSize: Int, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["market"] = market
        param["type"] = type.toString()
        param["status"] = status.toString()
        param["bak"] = bak.toString()
        param["pageIndex"] = pageIndex.toString()
        param["pageSize"] = pageSize.toString()
        toSubscribe(apiService?.getUserEntrust(getHttpConfig(param)), observer)
    }

    fun getDealDetail(market: String, id: Int, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["market"] = market
        param["id"] = id.toString()
        toSubscribe(apiService?.getDealDetail(getHttpConfig(param)), observer)
    }

    /**
     * number and price are sent exactly as the caller formats them, with no numeric parsing. This
     * is the only request here built with getHttpConfigRSA rather than getHttpConfig.
     */
    fun doLimitEntrust(market: String, type: Int, number: String, price: String, safePwd: String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["market"] = market
        param["type"] = type.toString()
        param["number"] = number
        param["price"] = price
        param["safePwd"] = safePwd
        toSubscribe(apiService?.doLimitEntrust(getHttpConfigRSA(param)), observer)
    }

    /**
     * The order id is a Long here, unlike the Int id taken by getDealDetail.
     */
    fun doCancelEntrust(market: String, id: Long, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["market"] = market
        param["id"] = id.toString()
        toSubscribe(apiService?.doCancelEntrust(getHttpConfig(param)), observer)
    }

    /**
     * Sends only market and type, so it has no per-order id and covers whatever orders the server
     * matches by those two.
     */
    fun doBatchCancelEntrust(market: String, type: Int, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String,String>()
        param["market"] = market
        param["type"] = type.toString()
        toSubscribe(apiService?.doBatchCancelEntrust(getHttpConfig(param)), observer)
    }
}
