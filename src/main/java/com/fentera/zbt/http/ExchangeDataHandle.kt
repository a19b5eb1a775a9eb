/*
 * Keeps the selected exchange name and the latest depth snapshot for each market in Hawk storage,
 * and turns fastjson payloads into model objects. setDepthData merges one market into the stored
 * map and then posts a refresh event, after which readers fetch the new snapshot through
 * getDepthInfo. setUserEntrust turns positional order records into EntrustOrder objects.
 */
package com.fentera.zbt.http

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.fentera.zbt.Constants
import com.fentera.zbt.http.bean.EntrustOrder
import com.fentera.zbt.http.bean.MarketDepthModel
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.utils.EventBusUtils
import java.util.HashMap

object ExchangeDataHandle {
    fun getExchangeSet(): MarketSetModel? {
        return getExchangeSet(getExchangeName())
    }
    fun getExchangeSet(marketName:String): MarketSetModel? {
        return HttpDataHandle.getMarketConfigInfo(marketName)
    }

    fun getExchangeName(): String {
        // Returns an empty string, never null, when no name has been stored.
        var exchangeName = Hawk.get<String>(Constants.Key.EXCHANGE_NAME)
        if (exchangeName == null) {
            exchangeName = ""
        }
        return exchangeName!!
    }
    fun setExchangeName(marketName:String) {
        Hawk.put(Constants.Key.EXCHANGE_NAME,marketName)

    }
    /**
     * depth data manager
     */
    fun getDepthList():HashMap<String,MarketDepthModel>?{
        return Hawk.get<HashMap<String, MarketDepthModel>>(Constants.Key.MARKET_DEPTH_LIST)
    }

    fun getDepthInfo(market:String): MarketDepthModel? {
        // setDepthData stores keys upper-cased, so the lookup upper-cases as well: "ab" finds the
        // entry saved under "AB". When the key is absent, a fresh MarketDepthModel is returned
        // rather than null.
        var market_ls = market.toUpperCase();
        var depthData:MarketDepthModel? = MarketDepthModel();
        if(getDepthList()?.containsKey(market_ls) == true)
            // getDepthList reads storage again here, a second read after the containsKey check.
            depthData = getDepthList()?.get(market_ls)
        return  depthData;
    }

    fun setDepthData(json:JSONObject?){
        try {
            json?:return
            // The whole stored map is read, one entry is replaced and the full map is written
            // back.
            var map:HashMap<String,MarketDepthModel> = getDepthList()?: HashMap()

            val depthData = json?.toJavaObject(MarketDepthModel::class.java)
            depthData?.let {data ->
                data?.market?.toUpperCase()?.let{
                    // A snapshot without a market is not stored, but the refresh event below is
                    // still posted.
                    map.put(it,data)
                    Hawk.put(Constants.Key.MARKET_DEPTH_LIST,map);
                }
            }

            // Sent only after the write above, so listeners that reread through getDepthInfo see
            // the new snapshot; an exception thrown earlier skips both the write and the event.
            EventBusUtils.operateDepthData(EventBusUtils.REFRESH_DEPTH_DATA)
        }catch (e:Exception){
        }
    }

    fun setUserEntrust(json: JSONObject?): List<EntrustOrder> {
        var list = mutableListOf<EntrustOrder>()
        try {
            // A null payload yields an empty list.
            json?: return list
            var jsonArray = json?.getJSONArray("records")
            jsonArray?.forEach {
                // Each record is a positional array whose first twelve values map in order onto
                // EntrustOrder's constructor arguments; a record that is too short or malformed
                // throws, and the catch then returns only the orders parsed before it.
                var jsonArray = JSONArray(it as List<Any?>)
                var data = EntrustOrder(jsonArray.getLong(0),
                        jsonArray.getString(1),
                        jsonArray.getIntValue(2),
                        jsonArray.getIntValue(3),
                        jsonArray.getLong(4),
                        jsonArray.getString(5),
                        jsonArray.getString(6),
                        jsonArray.getString(7),
                        jsonArray.getString(8),
                        jsonArray.getString(9),
                        jsonArray.getString(10),
                        jsonArray.getIntValue(11)
                )
                list.add(data)

            }
        } catch (e: Exception) {
        }
        return list
    }
}
