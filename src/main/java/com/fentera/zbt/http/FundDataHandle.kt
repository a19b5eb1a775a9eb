/*
 * Caches the current user's balances and related account data in Hawk storage and reads them back.
 * Server JSON comes in through setUserFund and setContractFundsList. They parse it, write it under
 * keys made from a Constants prefix plus the user id, then post an EventBus refresh so screens
 * re-read through the getters. Per-user keys use UserDataHandle.getUserId() at each call, so
 * values follow whichever user is current at that moment. Balances are stored twice: a map keyed
 * by coin for lookups and an ordered list for display.
 */
package com.fentera.zbt.http

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.fentera.zbt.Constants
import com.fentera.zbt.bean.BondsConfigModel
import com.fentera.zbt.bean.ContractAssetsBean
import com.fentera.zbt.http.bean.C2cModel
import com.fentera.zbt.http.bean.UserFundModel
import com.fentera.zbt.http.bean.UserFundTotalModel
import com.fentera.zbt.utils.EventBusUtils

object FundDataHandle {

    /**
     * Starts at "-1", and only this object can assign it.
     */
    var all_fund = "-1"
        private set

    val userFundFreeze: UserFundTotalModel?
        get() = Hawk.get(Constants.Key.USER_FUND_FREEZE + "_" + UserDataHandle.getUserId())

    val userFundAvailable: UserFundTotalModel?
        get() = Hawk.get(Constants.Key.USER_FUND_AVAILABLE + "_" + UserDataHandle.getUserId())

    val userFundMap: HashMap<String, UserFundModel>?
        get() = Hawk.get(Constants.Key.USER_FUND_LIST + "_" + UserDataHandle.getUserId())

    /**
     * Built from the coin map, so the order follows HashMap iteration rather than the server's
     * order; with nothing stored it returns an empty list.
     */
    val userFundList: List<UserFundModel>
        get() {
            val list = ArrayList<UserFundModel>()
            var hashMap: HashMap<String, UserFundModel>? = userFundMap
            if (hashMap == null) {
                hashMap = HashMap()
            }

            for ((_, value) in hashMap) {
                list.add(value)
            }
            return list
        }

    /**
     * Returns balances in the order of the last balances array received, or an empty list when
     * none is stored.
     */
    val assetUserFundList: List<UserFundModel>
        get() {
            val list = ArrayList<UserFundModel>()
            return Hawk.get(Constants.Key.USER_FUND_LIST + "&" + UserDataHandle.getUserId(), list)
        }

    /**
     * The lookup lowercases the coin, while setUserFund stores keys exactly as sent, so a match
     * needs lowercase keys from the server. A missing coin yields an empty UserFundModel instead
     * of null: "BTC" with no "btc" entry returns a blank model.
     */
    fun getUserCoinFund(coin: String): UserFundModel? {
        var fundModel: UserFundModel? = UserFundModel()
        val hashMap = userFundMap
        if (hashMap != null && hashMap.containsKey(coin.toLowerCase())) {
            fundModel = userFundMap?.get(coin.toLowerCase())
        }
        return fundModel
    }

    fun setUserFund(jsonObject: JSONObject?) {
        setUserFund(UserDataHandle.getUserId(), jsonObject)
    }

    fun setUserFund(userId: Int, jsonObject: JSONObject?) {
        if (jsonObject != null) {
            try {
                if (jsonObject.containsKey("balances")) {
                    var jsonArray = jsonObject.getJSONArray("balances")
                    // New rows are merged into the stored map, so coins absent from this response
                    // keep their old entry there, while the ordered list below is rebuilt from
                    // scratch.
                    var map: HashMap<String, UserFundModel>? = Hawk.get(Constants.Key.USER_FUND_LIST + "_" + userId)
                    if (map == null) {
                        map = HashMap()
                    }

                    // The funds are stored both keyed by coin ("_" key) and as an ordered list ("&" key)
                    var arrayList: java.util.ArrayList<UserFundModel> = java.util.ArrayList()
                    for (i in jsonArray.indices) {
                        // Each row must hold at least eight strings, coin first; a shorter row
                        // throws before any write, the outer catch swallows it, and nothing from
                        // this call is saved or announced.
                        val array = jsonArray.getJSONArray(i)
                        val model = UserFundModel(
                            array.getString(0), array.getString(1), array.getString(2), array.getString(3),
                            array.getString(4), array.getString(5), array.getString(6), array.getString(7)
                        )
                        arrayList.add(model)
                        map.put(array.getString(0), model)
                    }
                    Hawk.put(Constants.Key.USER_FUND_LIST + "_" + userId, map)
                    Hawk.put(Constants.Key.USER_FUND_LIST + "&" + userId, arrayList)
                }
                if (jsonObject.containsKey("freeze")) {
                    val userFundFreeze = jsonObject.getObject("freeze", UserFundTotalModel::class.java)
                    Hawk.put(Constants.Key.USER_FUND_FREEZE + "_" + userId, userFundFreeze)
                }
                if (jsonObject.containsKey("available")) {
                    val userFundAvailable = jsonObject.getObject("available", UserFundTotalModel::class.java)
                    Hawk.put(Constants.Key.USER_FUND_AVAILABLE + "_" + userId, userFundAvailable)
                }
                // Posted even when the object held none of the three keys.
                EventBusUtils.refreshUserFund()
            } catch (e: Exception) {
            }

        }
    }

    val merchant: C2cModel?
        get() {
            try {
                // Merchant data uses the freeze prefix with its own suffix, so it never overwrites
                // the freeze totals; a failed read returns null.
                return Hawk.get(Constants.Key.USER_FUND_FREEZE + "_C2C_MERCHANT_" + UserDataHandle.getUserId())
            } catch (e: Exception) {
            }

            return null
        }

    fun saveMerchant(c2cModel: C2cModel?) {
        try {
            Hawk.put(
                Constants.Key.USER_FUND_FREEZE + "_C2C_MERCHANT_" + UserDataHandle.getUserId(),
                c2cModel
            )
        } catch (e: Exception) {
        }

    }

    val bondsConfig: BondsConfigModel?
        get() {
            try {
                // Same prefix scheme as the merchant entry, with a separate suffix; a failed read
                // returns null.
                return Hawk.get(Constants.Key.USER_FUND_FREEZE + "_BONDS_CONFIG_" + UserDataHandle.getUserId())
            } catch (e: Exception) {
            }

            return null
        }

    fun saveBondsConfig(bondsConfigModel: BondsConfigModel?) {
        try {
            Hawk.put(
                Constants.Key.USER_FUND_FREEZE + "_BONDS_CONFIG_" + UserDataHandle.getUserId(),
                bondsConfigModel
            )
        } catch (e: Exception) {
        }

    }

    fun setContractFundsList(jsonArray: JSONArray) {
        try {
            var list = java.util.ArrayList<ContractAssetsBean>()
            for (i in jsonArray.indices) {
                var contractAssetsBean :ContractAssetsBean = jsonArray.getObject(i, ContractAssetsBean::class.java)
                list.add(contractAssetsBean)
            }
            // Stored under one key not tied to any user, replacing the whole previous list; if any
            // element fails to convert, the old list stays and no refresh event is sent.
            Hawk.put(Constants.Key.CONTRACT_FUNDS, list)
            EventBusUtils.refreshContractFunds()
        } catch (e: Exception) {
           e.printStackTrace()
        }

    }

    fun getContractFundsList(): ArrayList<ContractAssetsBean> {
        // Returns an empty list until something has been saved.
        return Hawk.get(Constants.Key.CONTRACT_FUNDS, ArrayList())
    }
}
