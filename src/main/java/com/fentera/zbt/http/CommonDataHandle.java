/*
 * Fetches values from SafetyDataHandle.INSTANCE by a method-name key and turns them into OtcModel
 * lists, market lookups, bank-card lists and reference prices. Each lookup fetches again through
 * getList or a direct get call, and the class keeps no fields, so results reflect what
 * SafetyDataHandle returns at that moment. Failures are logged and swallowed, giving an empty
 * list, null or a fallback value instead of an exception.
 */
package com.fentera.zbt.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.bean.WrapperResultModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommonDataHandle {
    /**
     * Returns a new object on each call; since the class has no fields, separate instances behave
     * the same.
     */
    public static CommonDataHandle getInstance() {
        return new CommonDataHandle();
    }

    /**
     * Any exception, including a failed cast or a null result, is caught and logged, so callers
     * get a non-null list that is empty on failure; copying into mList makes the returned list a
     * new ArrayList whatever getList(OtcModel.class) returns.
     */
    public List<OtcModel> getList(String method) {
        List<OtcModel> mList = new ArrayList<>();
        try {

            WrapperResultModel result = ((WrapperResultModel) SafetyDataHandle.INSTANCE.get(method));
            List<OtcModel> mList2 = result.getList(OtcModel.class);
            if (mList2 != null) {
                mList.addAll(mList2);
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return mList;
    }

    public List<OtcModel> getOtcMarketList() {
        return getList("getOtcMarketConfig");
    }

    public OtcModel getOtcMarket(String marketName) {
        return getMarket(marketName, true);
    }

    /**
     * Lowercases marketName before comparing, so only items whose getMarket text is lower case can
     * match; with none matching it returns the first entry, and only an empty list yields a new
     * OtcModel built from the name as given. For "BTC_CNY" the comparison uses "btc_cny". A null
     * marketName throws, as this call is outside any try.
     */
    public OtcModel getMarket(String marketName, boolean isOTC) {
        List<OtcModel> mList;
        if (isOTC) {
            mList = getOtcMarketList();
        } else {
            mList = getC2cMarketList();
        }
        for (OtcModel item : mList) {
            if (TextUtils.equals(marketName.toLowerCase(), item.getMarket())) {
                return item;
            }
        }

        if (mList.size() > 0) {
            return mList.get(0);
        }
        return new OtcModel(marketName);
    }

    /**
     * Falls back to a new OtcModel for "BTC_CNY" when the OTC list is empty; otherwise the first
     * listed market is the default.
     */
    public OtcModel getOtcMarketDefault() {
        List<OtcModel> mList = getOtcMarketList();
        if (isEmpty(mList)) {
            return new OtcModel("BTC_CNY");
        }

        return mList.get(0);
    }

    public List<OtcModel> getC2cMarketList() {
        return getList("getC2cMarketConfig");
    }

    public OtcModel getC2CMarket(String marketName) {
        return getMarket(marketName, false);
    }

    /**
     * Reads the otc_area preference; text longer than three characters is parsed as a JSON array
     * and each element added as a string, with a null element becoming "null"; shorter text gives
     * CNY and USD. A parse failure is logged and returns what was added so far, possibly an empty
     * list.
     */
    public List<String> getOtcTitle() {
        List<String> otcTitle = new ArrayList<>();
        String otc_area = SharedPreUtils.getInstance().getString("otc_area", "");
        try {
            if (otc_area.length() > 3) {
                JSONArray trans_area_arr = JSONArray.parseArray(otc_area);
                for (int n = 0; n < trans_area_arr.size(); n++) {
                    otcTitle.add("" + trans_area_arr.get(n));
                }
            } else {
                otcTitle.add("CNY");
                otcTitle.add("USD");
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return otcTitle;
    }

    /**
     * Matches the lowercased symbol exactly against getSymbol and keeps list order; a null symbol
     * throws before any lookup.
     */
    public List<OtcModel> getOtcMarketListBySymbol(String mSymbol) {
        String s = mSymbol.toLowerCase();
        List<OtcModel> mList = getOtcMarketList();
        List<OtcModel> mList2 = new ArrayList<>();
        for (OtcModel item : mList) {
            if (TextUtils.equals(s, item.getSymbol())) {
                mList2.add(item);
            }
        }
        return mList2;
    }

    public List<OtcModel> getC2cMarketListByCurrency(String currency) {
        return getListByCurrency(currency, getC2cMarketList());
    }

    public List<OtcModel> getOtcMarketListByCurrency(String currency) {
        return getListByCurrency(currency, getOtcMarketList());
    }

    /**
     * Same matching as by symbol, but on getCurrency; the input list is not changed.
     */
    public List<OtcModel> getListByCurrency(String currency, List<OtcModel> mList) {
        String s = currency.toLowerCase();
        List<OtcModel> mList2 = new ArrayList<>();
        for (OtcModel item : mList) {
            if (TextUtils.equals(s, item.getCurrency())) {
                mList2.add(item);
            }
        }
        return mList2;
    }



    public List<OtcModel> getBankCardList() {
        return getList("getBankCardList");
    }

    /**
     * Keeps only cards whose status is 1; every other status value is left out.
     */
    public List<OtcModel> getUsableBankCardList() {
        List<OtcModel> mList = getBankCardList();
        List<OtcModel> mList2 = new ArrayList<>();
        for (OtcModel item : mList) {
            if (item.getStatus() == 1) {
                mList2.add(item);
            }

        }
        return mList2;
    }

    /**
     * Returns the first card with the given id, or null when none matches, so callers must check
     * for null.
     */
    public OtcModel getBankCard(int id) {
        List<OtcModel> mList = getBankCardList();
        for (OtcModel item : mList) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null when the fetch, the cast or getData fails.
     */
    public JSONObject getReferPrice() {
        try {
            ResultModel result = ((ResultModel) SafetyDataHandle.INSTANCE.get("getReferPrice"));
            return result.getData();
        } catch (Exception e) {
            Tools.printStackTrace(e);

        }
        return null;
    }

    /**
     * Only exceptions give the "0.00" fallback.
     */
    public String getReferPrice(String coin) {
        try {
            ResultModel result = ((ResultModel) SafetyDataHandle.INSTANCE.get("getReferPrice"));
            return result.getData().getString(coin.toLowerCase());
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return "0.00";

    }








    /**
     * A null array and an array of length zero both count as empty.
     */
    protected static boolean isEmpty(org.json.JSONArray mCollection) {
        return mCollection == null || mCollection.length() == 0;
    }

    /**
     * Same rule for a Collection: null or no elements means empty.
     */
    protected static boolean isEmpty(Collection mCollection) {
        return mCollection == null || mCollection.isEmpty();
    }
}
