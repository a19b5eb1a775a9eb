/*
 * Wraps the contract (T+) trading endpoints, served from the contract base URL through
 * RetrofitManager2, and reports every result through a ContractObserver. Most methods forward a
 * caller-supplied observer to toSubscribe. getMarkets and the no-argument getContractFunds supply
 * their own observer, which stores the data in HttpDataHandle or FundDataHandle. Order placement,
 * fund transfer and closing a position serialize their fields into an org.json object and send it
 * as an application/json request body. List queries pass path values or query maps instead. A
 * synchronized companion keeps one shared instance.
 */
package com.fentera.zbt.http.source

import com.fentera.zbt.bean.ContractLoginBean
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.RetrofitManager2
import com.fentera.zbt.http.api.ContractApiService
import com.fentera.zbt.http.bean.RespModel
import com.fentera.zbt.http.bean.RespStrModel
import com.fentera.zbt.http.bean.RespsModel

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

class ContractApiSource  : BaseSource() {
    /**
     * The base URL is read from APIServerManager once, when the shared instance is constructed, so
     * the service keeps that URL for the life of the instance.
     */
    private var apiService = RetrofitManager2.instance().createService(APIServerManager.instance().contractBaseUrl, ContractApiService::class.java)

    /**
     * 合约登录
     */
    fun doLogin(map: HashMap<String, String>, contractObserver: ContractObserver<ContractLoginBean>) {
        toSubscribe(apiService?.doLogin(map), contractObserver)
    }


    /**
     * T+合约币种
     * */
    fun getMarkets() {
        // Takes no caller observer. On success the market list is pushed into HttpDataHandle, so
        // callers read it from there rather than from a callback.
        toSubscribe(apiService?.markets(), object : ContractObserver<RespsModel>() {
            override fun onSuccess(t: RespsModel) {
                HttpDataHandle.setContractMarketList(t.data)
            }
        })

    }
    /**
     * T+合约账户
     * */
    fun getContractFunds(fundType: Int, contractObserver: ContractObserver<RespModel>) {
        toSubscribe(apiService?.getContractFunds(fundType), contractObserver)
    }
    /**
     * T+ 期货合约 开单
     * */
    fun entrustsOrder(market: String, multiple: String, number: String, price: String, types: String, orderType: String, trigger: String, contractObserver: ContractObserver<RespStrModel>) {
        val requestMap=HashMap<String,String>()
        // Each argument is stored as a JSON string field. The order side goes under the key "type"
        // here, while closeOutEntrust uses "types".
        val json = JSONObject()
        json.put("symbol", market)
        json.put("multiple", multiple)
        json.put("number", number)
        json.put("price", price)
        json.put("type", types)
        json.put("orderType", orderType)
        json.put("trigger", trigger)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())
        toSubscribe(apiService?.entrustsOrder(requestBody), contractObserver)
    }
    /**
     * T+合约账户
     * */
    fun getContractFunds() {
        // There are three getContractFunds overloads. One takes a fund type and a caller observer.
        // This one caches the list into FundDataHandle. The next one hands the full list to the
        // caller's observer.
        toSubscribe(apiService?.getContractFunds(), object : ContractObserver<RespsModel>() {
            override fun onSuccess(t: RespsModel) {
                FundDataHandle.setContractFundsList(t.data)
            }
        })
    }
    /**
     * T+合约账户
     * */
    fun getContractFunds( contractObserver: ContractObserver<RespsModel>) {
        toSubscribe(apiService?.getContractFunds(), contractObserver)
    }
    /**
     * Page size used by the paged requests; getTransferRecord sends it as the "limit" value, for
     * example "10".
     */
    private var limit = 10
    /**
     * T+ 期货合约 当前委托
     * */
    fun getCurrentEntrustsList(market: String?, page: Int, status: Int, types: Int, contractObserver: ContractObserver<RespModel>) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["limit"] = limit.toString()
        map["status"] = ""
        map["types"] = ""
        // market.toString() turns a null market into the text "null" rather than throwing.
        toSubscribe(apiService?.getCurrentEntrustsList(market.toString()), contractObserver)
    }
    /**
     *  T+ 取消委托
     * */
    fun doCancleEntrust(market: String?, id: String, contractObserver: ContractObserver<RespStrModel>) {
        toSubscribe(apiService?.doCancleEntrust(market.toString(), id), contractObserver)
    }

    /**
     * 成交记录
     * */
    fun getMatchsList(market: String?, contractObserver: ContractObserver<RespsModel>) {
        // The !! makes a null market throw a NullPointerException before any request is built.
        toSubscribe(apiService?.getMatchsList(market!!), contractObserver)
    }

    /**
     * BB账户
     * */
    fun getBBFunds(fundType: String, contractObserver: ContractObserver<RespModel>) {
        toSubscribe(apiService?.getBBFunds(fundType), contractObserver)
    }

    /**
     * 资金划转
     * */
    fun fundsTransfer(fundType: Int, number: String, from: String, to: String, contractObserver: ContractObserver<RespStrModel>) {
        val jsonObject = JSONObject()
        // fundType is put as a JSON number, while number, from and to are put as strings.
        jsonObject.put("fundType", fundType)
        jsonObject.put("number", number)
        jsonObject.put("from", from)
        jsonObject.put("to", to)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        toSubscribe(apiService?.fundsTransfer(requestBody), contractObserver)
    }

    /**
     * 历史账单
     * */
    fun getTransferRecord(page: Int, contractObserver: ContractObserver<RespModel>) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["limit"] = limit.toString()
        toSubscribe(apiService?.getTransferRecord(map), contractObserver)
    }

    //获取合约K线历史数据
    fun getContractKlineHostory(market: String, interval: String, observer: ContractObserver<RespModel>?) {
        val params = HashMap<String, String>()
        // Always asks for 500 candles. Any "candle" text is removed from the interval, so
        // "candle15min" is sent as "15min".
        params["limit"] = "500"
        params["interval"] = interval.replace("candle", "")
        toSubscribe(apiService?.getContractKlineHostory(market, params), observer)
    }

    //平仓
    fun closeOutEntrust(symbol: String, id: String, price: String, number: String, types: String, contractObserver: ContractObserver<RespStrModel>) {
        val json = JSONObject()
        json.put("price", price)
        json.put("number", number)
        json.put("types", types)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())
        // symbol and id go to the service as separate arguments; only price, number and types
        // travel in the JSON body.
        toSubscribe(apiService?.closeOutEntrust(symbol, id, requestBody), contractObserver)
    }

    companion object {
        @Volatile
        private var sharedInstance: ContractApiSource? = null
        @Synchronized
        fun instance(): ContractApiSource {
            if (sharedInstance == null) {
                sharedInstance = ContractApiSource()
            }
            return sharedInstance!!
        }
    }
}
