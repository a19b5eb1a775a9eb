/*
 * Caches lists and API results locally through Hawk, under keys derived from the KEY prefix.
 * Card-type lists are stored under KEY itself and bank lists under KEY plus "Bank_List", each with
 * a lookup that scans the stored list for the first matching key or id. API results are kept only
 * when Methods recognises their method name. They are wrapped in WrapperResultModel and stored
 * under a key from getUserKey that includes the current user id when there is one, and get reads
 * them back by method name. Each Hawk read and write catches exceptions, prints them, and returns
 * null or does nothing.
 */
package com.fentera.zbt.http

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.orhanobut.hawk.Hawk
import com.synerel.sibi.entity.MapType
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.Constants
import com.fentera.zbt.http.api.Methods
import com.fentera.zbt.http.bean.CountryModel
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel

/**
 * 模块：安全存储数据类
 */
object SafetyDataHandle {

    /**
     * This is the prefix for every key used here, and card types are stored under it unchanged.
     */
    private var KEY: String = Constants.Key.CARD_TYPE_LIST

    fun getKEY(): String {
        return KEY
    }

    /**
     * Each element of data is converted to MapType by index and replaces the stored list. A null
     * data leaves the existing list untouched.
     */
    fun saveCardList(result: ResultsModel) {
        try {
            result.data?.let { json ->
                val mList = ArrayList<MapType>()
                json.forEachIndexed { i, any ->
                    mList.add(json.getObject(i, MapType::class.java))

                }
                Hawk.delete(KEY)
                Hawk.put(KEY, mList)
            }
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
    }

    /**
     * 获取银行卡类型列表
     */
    fun getCardList(): List<MapType>? {
        try {
            // Returns null when nothing is stored or the read fails.
            return Hawk.get<List<MapType>>(KEY)
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
        return null
    }

    /**
     * 根据key值获取银行卡类型名称
     */
    fun getCard(key: String): MapType? {
        try {
            // Returns the first entry whose key matches. It returns null when none matches or no
            // list is stored.
            getCardList()?.forEach { data ->
                if (data.key == key) {
                    return data
                }
            }
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
        return null
    }

    /**
     * 保存银行列表
     */
    fun saveBankList(list: List<MapType>) {
        try {
            // The suffix is appended with no separator, so this entry never collides with the card
            // list stored under KEY alone.
            Hawk.delete(KEY + "Bank_List")
            Hawk.put(KEY + "Bank_List", list)
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
    }

    /**
     * 获取银行列表
     */
    fun getBankList(): List<MapType>? {
        try {
            return Hawk.get<List<MapType>>(KEY + "Bank_List")
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
        return null
    }

    /**
     * 根据ID获取银行名称
     */
    fun getBank(id: Int): MapType? {
        try {
            // Returns the first bank with this id, or null.
            getBankList()?.forEach {
                if (it.id == id) {
                    return it
                }
            }
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
        return null
    }

    /**
     * 根据code从国家地区缓存列表中获取国家地区
     */
    fun getCountry(id: String): CountryModel? {
        try {
            // Scans the country list cached by HttpDataHandle, matching the given value against
            // each country's code.
            HttpDataHandle.getCountry()?.forEach {
                if (it.code == id) {
                    return it
                }
            }
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
        return null
    }

    /**
     * 数据保存到本地
     */
    fun save(result: ResultModel) {
        try {
            // Results with an empty method name, or one Methods does not contain, are not cached,
            // so get finds nothing for them.
            if (TextUtils.isEmpty(result.method) || !Methods.contains(result.method)) {
                return
            }
            val key = getUserKey(result.method)
            Hawk.delete(key)
            // The stored value is the wrapper, not the raw result, so get for this method must ask
            // for WrapperResultModel.
            Hawk.put(key, WrapperResultModel.newInstance(result))
            Tools.debugLog("save key=%s", key)
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
    }

    /**
     * 数据保存到本地
     */
    fun save(result: ResultsModel) {
        try {
            // Same rule as above, with non-null assertions because method is nullable on this
            // model.
            if (TextUtils.isEmpty(result.method) || !Methods.contains(result.method!!)) {
                return
            }
            val key = getUserKey(result.method!!)
            Hawk.delete(key)
            Hawk.put(key, WrapperResultModel.newInstance(result))
            Tools.debugLog("save key=%s", key)
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
    }

    /**
     * T is not checked, and the caller must name the type that was stored. The key includes the
     * current user id, so a result saved while another user was logged in is not found.
     */
    operator fun <T> get(method: String): T? {
        try {
            val key = getUserKey(method)
            return Hawk.get<T>(key)
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
        return null
    }

    /**
     * 根据 method 生成缓存的 key
     */
    fun getUserKey(method: String): String {
        // Without a user id the key is prefix "_" method; with one it is prefix "_" userId "_"
        // method, so each user's results are kept apart.
        if (TextUtils.isEmpty(Tools.getUserId())) {
            return String.format("%s_%s", KEY, method)
        }
        return String.format("%s_%s_%s", KEY, Tools.getUserId(), method)
    }

}
