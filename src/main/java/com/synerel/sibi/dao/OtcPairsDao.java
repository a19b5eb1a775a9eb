/*
 * Reads and replaces stored OTC pair rows in the Realm database from AppContext, and builds the
 * tab titles for the OTC screens from a shared preference. The single-row lookups never return
 * null: when no row matches, they hand back a new OtcPairs that is not stored. The two
 * getAdeverCurrencyType methods build de-duplicated lists on top of getAllOtcPairs and
 * currencyTypeFind, keeping the first row seen for each currency or exchange type. addAllOtcPairs
 * makes the stored set match a fresh list in one transaction.
 */
package com.synerel.sibi.dao;

import com.alibaba.fastjson.JSONArray;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.OtcPairs;
import com.synerel.sibi.tool.SharedPreUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class OtcPairsDao {

    private Realm realm;
    private static OtcPairsDao otcPairsDao;

    public OtcPairsDao() {
        realm = AppContext.getRealm();
    }

    public static synchronized OtcPairsDao getInstance() {
        if (otcPairsDao == null) {
            otcPairsDao = new OtcPairsDao();
        }
        return otcPairsDao;
    }

    /**
     * Returns the first visible row, or an empty OtcPairs that is not in the database when no row
     * is visible.
     */
    public OtcPairs getOtcPairs() {
        OtcPairs pairsData = realm.where(OtcPairs.class)
                .equalTo("isVisible", true)
                .findFirst();
        if (pairsData == null) {
            pairsData = new OtcPairs();
        }
        return pairsData;
    }

    public OtcPairs getOtcPairs(String marketName) {
        OtcPairs pairsData = realm.where(OtcPairs.class)
                .equalTo("marketName", marketName)
                .findFirst();
        if (pairsData == null) {
            return new OtcPairs();
        }
        return pairsData;
    }

    public OtcPairs getOtcPairs2(String symbol) {
        OtcPairs pairsData = realm.where(OtcPairs.class)
                .equalTo("symbol", symbol)
                .findFirst();
        if (pairsData == null) {
            return new OtcPairs();
        }
        return pairsData;
    }

    ///查询所有法币
    public RealmResults<OtcPairs> getAllOtcPairs() {
        RealmResults<OtcPairs> otcPairs = realm.where(OtcPairs.class).findAll();
        return otcPairs;
    }

    public List<String> getOtcTitle() {
        List<String> otcTitle = new ArrayList<>();
        // A missing key yields the default value, which takes the short branch below.
        String otc_area = SharedPreUtils.getInstance().getString("otc_area", "");
        try {
            // A value longer than three characters is parsed as a JSON array, and each element is
            // turned into a string; for example, ["CNY","EUR"] gives CNY, EUR. Shorter values fall
            // back to CNY and USD.
            if (otc_area.length() > 3) { //有定制过
                JSONArray trans_area_arr = JSONArray.parseArray(otc_area);
                for (int n = 0; n < trans_area_arr.size(); n++) {
                    otcTitle.add("" + trans_area_arr.get(n));
                }
            } else { //没定制过
                otcTitle.add("CNY");
                otcTitle.add("USD");
            }
        } catch (Exception e) {
        }
        return otcTitle;
    }

    //法币分类
    public RealmResults<OtcPairs> currencyTypeFind(String currencyType) {
        RealmResults<OtcPairs> otcPairs = realm.where(OtcPairs.class).equalTo("currencyType", currencyType).
                equalTo("isVisible", true).findAll();
        return otcPairs;
    }

    //交易币分类
    public List<OtcPairs> exchangeTypeFind(String exchangeType) {
        RealmResults<OtcPairs> otcPairs = realm.where(OtcPairs.class).equalTo("exchangeType", exchangeType).
                equalTo("isVisible", true).findAll();
        return otcPairs;
    }

    /**
     * Keeps the first stored row for each distinct currencyType, in query order; rows typed CNY,
     * CNY, USD give the first and third rows.
     */
    public List<OtcPairs> getAdeverCurrencyType1() {
        List<OtcPairs> otcPairsList_ls = getAllOtcPairs();
        List<OtcPairs> otcPairsList = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        for (OtcPairs otcPairs : otcPairsList_ls) {
            if (!stringList.contains(otcPairs.getCurrencyType())) {
                stringList.add(otcPairs.getCurrencyType());
                otcPairsList.add(otcPairs);
            }
        }
        return otcPairsList;
    }

    /**
     * Applies the same de-duplication to exchangeType, restricted to the visible rows of the given
     * currencyType.
     */
    public List<OtcPairs> getAdeverCurrencyType2(String currencyType) {
        List<OtcPairs> otcPairsList_ls = currencyTypeFind(currencyType);
        List<OtcPairs> otcPairsList = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        for (OtcPairs otcPairs : otcPairsList_ls) {
            if (!stringList.contains(otcPairs.getExchangeType())) {
                stringList.add(otcPairs.getExchangeType());
                otcPairsList.add(otcPairs);
            }
        }
        return otcPairsList;
    }

    public void addAllOtcPairs(final List<OtcPairs> dataList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Stored rows whose symbol appears nowhere in dataList are deleted before the
                // upsert. With stored A and B and incoming B and C, A is deleted, B is overwritten
                // and C is inserted. Both steps share one transaction, so readers never see a
                // partly synced set.
                List<OtcPairs> dataList_ls = getAllOtcPairs();
                for (OtcPairs tp_ls : dataList_ls) {
                    int sfcz = 0;
                    for (OtcPairs tp_ls2 : dataList) {
                        if (tp_ls.getSymbol().equals(tp_ls2.getSymbol())) {
                            sfcz++;
                        }
                    }
                    if (sfcz == 0) {
                        tp_ls.deleteFromRealm();
                    }
                }
                realm.copyToRealmOrUpdate(dataList);
            }
        });
    }
}
