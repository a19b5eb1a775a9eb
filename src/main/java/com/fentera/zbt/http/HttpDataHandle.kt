/*
 * Caches server configuration and market data in Hawk storage and reads it back for the rest of
 * the app. Each set method takes a parsed fastjson reply and converts it into bean objects. It
 * then replaces or merges the stored value under a Constants.Key entry. For coin, market, contract
 * and system settings, it also posts an EventBusUtils refresh so listeners reload. Conversion
 * failures are caught, so the stored value stays as it was. The getters read the same keys and
 * many fall back to defaults (empty beans, empty lists or a fixed area list) while nothing is
 * stored, so the setters must run before lookups return server data.
 */
package com.fentera.zbt.http

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.orhanobut.hawk.Hawk
import com.fentera.zbt.Constants
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.bean.SystemConfigBean
import com.fentera.zbt.http.bean.CoinSetModel
import com.fentera.zbt.http.bean.CountryModel
import com.fentera.zbt.http.bean.MarketModel
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.moudle.market.MarketFragment
import com.fentera.zbt.utils.EventBusUtils

/**
 * Description:参数初始化
 *
 */
object HttpDataHandle {
    /**
     * Built once with the whole-number serializer below and shared by setMarketConfig and by every
     * caller of getGson.
     */
    private val gson: Gson = getIntGson()

    fun getGson(): Gson {
        return gson
    }

    /**
     * Replies are parsed into Doubles; this Gson writes whole numbers back as integers ("5", not
     * "5.0"), so they read the same into Int and String fields.
     */
    private fun getIntGson(): Gson {
        return GsonBuilder().registerTypeAdapter(Double::class.javaObjectType, JsonSerializer<Double> { src, _, _ ->
            if (src % 1 == 0.0) JsonPrimitive(src.toLong()) else JsonPrimitive(src)
        }).create()
    }

    /**
     * Stores one CoinSetModel per key of the reply, replacing the whole stored map. The map is
     * saved only after every key has converted, so one bad entry stores nothing. getCoinInfo
     * lower-cases names before lookup, so only lower-case keys can be found there.
     */
    fun setCoinConfig(json: JSONObject?) {
        json?.apply {
            try {
                val map: MutableMap<String, CoinSetModel> = HashMap()
                this.keys.forEach {
                    map[it] = this.getObject(it, CoinSetModel::class.java)
                }
                Hawk.put(Constants.Key.COIN_SET_LIST, map)
            } catch (e: Exception) {
            }
        }
    }

    fun getCoinList(): HashMap<String, CoinSetModel>? {

        return Hawk.get<HashMap<String, CoinSetModel>>(Constants.Key.COIN_SET_LIST)

    }

    /**
     * Lower-cases the name first, so "BTC" and "btc" both find the "btc" entry. An unknown name,
     * or no stored map at all, yields an empty CoinSetModel instead of null.
     */
    fun getCoinInfo(name: String): CoinSetModel? {
        val bean =
            if (getCoinList()?.containsKey(name.toLowerCase()) == true) getCoinList()?.get(
                name.toLowerCase()
            ) else CoinSetModel()
        return bean
    }


    /******************************
     * 初始化交易区配置
     */
    fun setMarketConfig(json: JSONObject?) {
        json?.apply {
            try {
                //交易区list
                val element1: JsonElement = JsonParser().parse(gson.toJson(this.getJSONArray("area")))
                val jsonArray2: JsonArray = element1.asJsonArray
                val list2 = ArrayList<String>()
                for (jen: JsonElement in jsonArray2)
                    list2.add(jen.getAsString())
                Hawk.put(Constants.Key.MARKET_AREA, list2)

                //市场list
                val element: JsonElement =
                    JsonParser().parse(gson.toJson(this.getJSONArray("records")))
                val jsonArray: JsonArray = element.asJsonArray
                val list = ArrayList<MarketSetModel>()
                for (jen: JsonElement in jsonArray) {
                    val benn = gson.fromJson<MarketSetModel>(jen, MarketSetModel::class.java)
                    list.add(benn)
                }
                Hawk.put(Constants.Key.MARKET_SET_LIST, list)
                // Fires the refresh for the all-markets tab only after both lists are stored.
                EventBusUtils.refreshMarketData(MarketFragment.market_all)
            } catch (e: Exception) {
            }
        }
    }

    /****************************************
     * 是否需要重新拉取市场区数据
     */
    fun isMarketAreaEmpty(): Boolean {
        // True when no area list has been stored yet or the stored one has no entries.
        val list = Hawk.get<List<String>>(Constants.Key.MARKET_AREA)
        return list == null || list.size == 0
    }

    /**
     * Falls back to usdt, btc and eth when nothing is stored, then copies each entry upper-cased
     * into a new list. For example, "usdt" comes back as "USDT", and callers can change the result
     * without touching storage.
     */
    fun getMarketArea(): MutableList<String> {
        var oldList: List<String> = arrayListOf("usdt", "btc", "eth")
        val areaList = Hawk.get<List<String>>(Constants.Key.MARKET_AREA)
        if (areaList != null && areaList.size > 0)
            oldList = areaList
        val areaList1 = ArrayList<String>()//全量
        oldList.forEach {
            areaList1.add(it.toUpperCase())
        }
        return areaList1
    }

    //根据交易区获取交易对
    fun getAreaMarketList(name: String): MutableList<MarketSetModel> {
        val list = ArrayList<MarketSetModel>()
        val malist: List<MarketSetModel> = getMarketConfigList()
        malist?.forEach {
            // Keeps a market only if its buyCoinName equals the area name ignoring case and its
            // display is 1. A null buyCoinName becomes "" and a null display becomes 0, which
            // counts as hidden.
            if (
                (it?.buyCoinName ?: "").toUpperCase()
                == name.toUpperCase()
                && (it?.display ?: 0) == 1 /*是否显示市场*/
            ) {
                list.add(it)
            }
        }
        return list
    }

    fun getMarketConfigList(): MutableList<MarketSetModel> {
        val list = ArrayList<MarketSetModel>()
        // Returns the given empty list when nothing is stored, so callers get an empty list rather
        // than null.
        return Hawk.get(Constants.Key.MARKET_SET_LIST, list)
    }

    fun getMarketConfigInfo(name: String): MarketSetModel? {
        var bean = MarketSetModel()
        val malist: List<MarketSetModel> = getMarketConfigList()
        // Compares names ignoring case and keeps the last match, because the loop never stops
        // early. With no match, the empty MarketSetModel created above is returned.
        malist?.forEach {
            if ((it?.name ?: "").toUpperCase() == name.toUpperCase()) {
                bean = it
            }
        }
        return bean
    }
    /*******************市场更新************************************/

    //市场更新
    fun setGroupMarket(json: JSONObject?) {
        json?.apply {
            try {
                // Each record is a positional array. Index 0 is the market name and map key, index
                // 1 an int, and indexes 2 to 7 doubles, in the order MarketModel's constructor
                // takes them.
                val array = this.getJSONArray("records")
                // Starts from the stored map, so this is a merge. Markets missing from the reply
                // keep their last values, and a repeated name overwrites the older entry.
                val map = getMarketList() ?: HashMap()
                for (i in array.indices) {
                    val it = array.getJSONArray(i)
                    val market = MarketModel(
                        it.getString(0), it.getIntValue(1),
                        it.getDouble(2), it.getDouble(3),
                        it.getDouble(4), it.getDouble(5),
                        it.getDouble(6), it.getDouble(7)
                    )
                    map.put(it.getString(0), market)
                }

                // Written back only after every record has parsed, so a malformed record means
                // this update is not saved.
                Hawk.put(Constants.Key.MARKET_LIST, map)
                // Posts the refresh with an empty name, unlike setMarketConfig, which passes
                // MarketFragment.market_all.
                EventBusUtils.refreshMarketData("")
            } catch (e: Exception) {
            }
        }
    }


    fun getMarketList(): HashMap<String, MarketModel>? {
        return Hawk.get<HashMap<String, MarketModel>>(Constants.Key.MARKET_LIST)
    }

    fun getMarketInfo(market: String): MarketModel? {
        // An unknown market, or no stored map, yields an empty MarketModel rather than null.
        var marketModel: MarketModel? = MarketModel()
        if (getMarketList() != null && getMarketList()!!.containsKey(market)) {
            marketModel = getMarketList()?.get(market)
        }
        return marketModel
    }

    //获取国家列表
    fun setCountry(json: JSONArray?) {
        json?.apply {
            try {
                // Converts every element to a CountryModel and replaces the stored list. If any
                // element fails, nothing is stored.
                val list = ArrayList<CountryModel>()
                json.forEachIndexed { i, _ ->
                    list.add(json.getObject(i, CountryModel::class.java))
                }
                Hawk.put(Constants.Key.COUNTRY_LIST, list)
            } catch (e: Exception) {
            }
        }
    }

    fun getCountry(): MutableList<CountryModel>? {
        return Hawk.get<MutableList<CountryModel>>(Constants.Key.COUNTRY_LIST)
    }


    /**
     * Only reads pageIndex and returns it; nothing is stored. A null reply or a failed read gives
     * 0.
     */
    fun setPageIndex(json: JSONObject?): Int {
        var pageIndex = 0
        json?.apply {
            try {
                pageIndex = json.getIntValue("pageIndex")
            } catch (e: Exception) {
            }
        }
        return pageIndex
    }

    //市场列表更新 集合
    fun setMarketMore(json: String?) {
        // Keeps the raw JSON text; getMarketMoreByCoinsName parses it again on every lookup.
        Hawk.put(Constants.Key.MARKET_MORE, json)
    }

    fun getMarketMore(): String {
        val hawk = Hawk.get(Constants.Key.MARKET_MORE) as String
        return hawk
    }

    //是否需要跳转 remark
    fun setNeedRemark(json: String?) {
        Hawk.put(Constants.Key.NEEDREMARK, json)
    }

    fun getNeedRemark(): String {
        // Defaults to an empty string when nothing has been stored.
        val needRemark = Hawk.get(Constants.Key.NEEDREMARK, "") as String
        return needRemark
    }

    fun getMarketMoreByCoinsName(marketName: String): org.json.JSONObject? {
        return try {
            // Any failure here is logged and turns into null, including a failed read of the
            // stored text. The child object is keyed by the lower-case market name, so "BTC" reads
            // key "btc".
            val json = org.json.JSONObject(getMarketMore())
            return json.optJSONObject(marketName.toLowerCase())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //*******************系统配置**********************//
    fun setSystemConfig(data: JSONArray) {
        try {
            // Reads the subscription flag from element 0, partner from 1 and otc from 2, each
            // object only for its own key. SystemConfigBean receives them as partner,
            // subscription, otc, which differs from the array order.
            val obj1: JSONObject = data.getJSONObject(0)
            val menu_subscription = obj1.getInteger("user.menu.subscription")
            val obj2: JSONObject = data.getJSONObject(1)
            val menu_partner = obj2.getInteger("user.menu.partner")
            val obj3: JSONObject = data.getJSONObject(2)
            val menu_otc = obj3.getInteger("user.menu.otc")
            val obj = SystemConfigBean(menu_partner, menu_subscription, menu_otc)
            // A missing element throws before this line, so no bean is saved and no refresh is
            // sent.
            Hawk.put(Constants.Key.SYSTEMCONFIG, obj)
            EventBusUtils.refreshSystemConfig(obj)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getSystemConfig(): SystemConfigBean? {
        // Null until setSystemConfig has succeeded once.
        return Hawk.get<SystemConfigBean>(Constants.Key.SYSTEMCONFIG, null)
    }

    //合约配置
    fun setContractMarketList(data: JSONArray?) {
        data?.apply {
            try {
                val list = ArrayList<ContractMarketBean>()
                data.forEachIndexed { i, _ ->
                    list.add(data.getObject(i, ContractMarketBean::class.java))
                }
                Hawk.put(Constants.Key.CONTRACT_MARKET, list)
                // Listeners are told after the new list replaces the old one. The selection kept
                // under CONTRACT_MARKET_INFO is not touched here.
                EventBusUtils.refreshMarketList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getContractMarketList(): ArrayList<ContractMarketBean> {
        return Hawk.get<ArrayList<ContractMarketBean>>(
            Constants.Key.CONTRACT_MARKET,
            ArrayList<ContractMarketBean>()
        )
    }

    fun getContractMarketInfoByName(market: String?): ContractMarketBean? {
        try {
            val list = getContractMarketList()
            list?.let {
                if (it.size > 0) {
                    // A null or empty name picks the first contract, which getContractMarketInfo
                    // relies on as its default.
                    if (TextUtils.isEmpty(market)) {
                        return it.get(0)
                    } else {
                        // The first match wins: either the names are equal ignoring case, or the
                        // stored name with underscores removed and upper-cased equals the argument
                        // exactly. So "btc_usdt" matches "BTC_usdt" and "BTCUSDT" but not
                        // "btcusdt".
                        it.forEach { item ->
                            if (item.market.equals(market, true)
                                || item.market?.replace("_", "")
                                    ?.toUpperCase()
                                    .equals(market)
                            ) {
                                return item
                            }
                        }
                    }
                }
            }
            // Reached when the stored list is empty or no contract matched.
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getContractMarketInfo(): ContractMarketBean? {
        try {
            // A saved selection takes priority. Otherwise the first contract in the stored list is
            // returned, or null if that list is empty.
            if (Hawk.get<ContractMarketBean>(Constants.Key.CONTRACT_MARKET_INFO, null) == null) {
                return getContractMarketInfoByName(null)
            } else {
                return Hawk.get<ContractMarketBean>(Constants.Key.CONTRACT_MARKET_INFO)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun setContractMarketInfo(bean: ContractMarketBean?) {
        // Sets the contract that getContractMarketInfo returns until this is called again.
        Hawk.put(Constants.Key.CONTRACT_MARKET_INFO, bean)
    }
}
