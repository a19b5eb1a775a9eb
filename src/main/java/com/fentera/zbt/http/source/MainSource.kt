/*
 * Wraps MAIN server endpoints for market and coin config, QR codes, the public key, areas, banks,
 * blog posts, summaries and the refer price. Each method fills a String map with its arguments,
 * turns it into a config with getHttpConfig, calls the matching MainApiService method and passes
 * the observable and an optional observer to toSubscribe. The overloads without an observer send
 * the same request with null in its place. getReferPrice differs: it builds its config with no map
 * and subscribes through toSubscribeRetry. FundSource and MarketSource call it before their own
 * group requests, and instance() lazily builds the one shared object.
 */
package com.fentera.zbt.http.source

import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.MainApiService
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.ResultsModel

class MainSource : BaseSource() {

    private val TAG: String = "MarketSource"

    /**
     * Built when the instance is constructed. Calls use ?., so a null service yields a null
     * observable.
     */
    private var apiService: MainApiService? = RetrofitManager.instance()
            .createService(APIServerManager.UrlType.MAIN, MainApiService::class.java)

    /**
     * Sends the request with no observer, so nothing reports the result back to the caller.
     */
    fun getMarketConfigApp(market:String,group:String) {
        getMarketConfigApp(market,group, null)
    }

    fun getMarketConfigApp(market:String,group:String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        param["market"] = market
        param["group"] = group
        val observable = apiService?.getMarketConfigApp(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getCoinConfig(coin:String,market:String,group:String) {
        getCoinConfig(coin,market,group, null)
    }

    fun getCoinConfig(coin:String,market:String,group:String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        param["coin"] = coin
        param["market"] = market
        param["group"] = group

        val observable = apiService?.getCoinConfig(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    /**
     * Width and height go to the server as strings exactly as given; nothing here checks them.
     */
    fun getQrcode(code:String,width:String,height:String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        param["code"] = code
        param["width"] = width
        param["height"] = height
        val observable = apiService?.getQrcode(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getPublicKey(observer: MyObserver<ResultModel>?) {
        // The map stays empty, so only what getHttpConfig adds reaches the server. getAreas,
        // getBanks and the other queries without arguments work the same way.
        val param = HashMap<String, String>()
        val observable = apiService?.getPublicKey(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getAreas(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        val observable = apiService?.getAreas(getHttpConfig(param))

        toSubscribe(observable, observer)
    }
    fun getBanks(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        val observable = apiService?.getBanks(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getLastBlog(lastId:String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["lastId"] = lastId

        val observable = apiService?.getLastBlog(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getBlogList(type:String, keyword:String, pageIndex:String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["type"] = type
        param["keyword"] = keyword
        param["pageIndex"] = pageIndex
        // Only the page index comes from the caller. The page size comes from the pageSize value,
        // not from a parameter.
        param["pageSize"] = pageSize.toString()

        val observable = apiService?.getBlogList(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getBlogContent(id:String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["id"] = id

        val observable = apiService?.getBlogContent(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getCoinMore(coin:String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()
        param["coin"] = coin

        val observable = apiService?.getCoinMore(getHttpConfig(param))

        toSubscribe(observable, observer)
    }


    fun getMarketMore(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        val observable = apiService?.getMarketMore(getHttpConfig(param))

        toSubscribe(observable, observer)
    }


    /**
     * This is the only request here whose observer receives a ResultsModel rather than a
     * ResultModel.
     */
    fun getNeedRemark(observer: MyObserver<ResultsModel>?) {
        val param = HashMap<String, String>()


        val observable = apiService?.getNeedRemark(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getSummary(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        val observable = apiService?.getSummary(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getActiveInfo(observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        val observable = apiService?.getActiveInfo(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    /**
     * Passes the caller's map through unchanged, so the caller chooses the keys; queryData does
     * the same.
     */
    fun getHeldFundsInfo(param: HashMap<String, String>, observer: MyObserver<ResultModel>?) {
        val observable = apiService?.getHeldFundsInfo(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun queryData(param: HashMap<String, String>, observer: MyObserver<ResultModel>?) {
        val observable = apiService?.queryData(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    fun getReferPrice() {
        getReferPrice(null)
    }

    fun getReferPrice(observer: MyObserver<ResultModel>?) {

        // getHttpConfig is called with no map here, and the next line subscribes through
        // toSubscribeRetry, unlike every other call in this class.
        val observable = apiService?.getReferPrice(getHttpConfig())

        toSubscribeRetry(observable, observer)
    }


    companion object {
        @Volatile

        private var instanceCache: MainSource? = null

        /**
         * Lazily creates the shared MainSource under the class lock. The first caller may be
         * FundSource or MarketSource, since both ask it for the refer price.
         */
        @Synchronized
        fun instance(): MainSource {
            if (instanceCache == null) {
                instanceCache = MainSource()
            }

            return instanceCache?.let { it } ?: throw NullPointerException()
        }
    }

}
