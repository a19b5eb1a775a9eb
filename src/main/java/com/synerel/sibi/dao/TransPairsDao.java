/*
 * Caches trading pairs in Realm and answers lookups on them through one shared instance whose
 * Realm comes from AppContext.getRealm(). Single-pair lookups never return null: a miss yields a
 * new, unsaved TransPairs. Most list queries keep only rows whose isVisible is "1", the
 * trading-area ones also drop currencyType "BCH", and a lever value of "1" narrows them further.
 * addAllTransPairs replaces the stored set with a fresh list, while getTransTitle reads area names
 * from shared preferences instead of Realm.
 */
package com.synerel.sibi.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.tool.SharedPreUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Trans pairs dao.
 *
 */
public class TransPairsDao {
    private Realm realm;

    /**
     * Instantiates a new Trans pairs dao.
     */
    public TransPairsDao() {
        realm = AppContext.getRealm();
    }

    private static TransPairsDao transPairsDao;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static synchronized TransPairsDao getInstance() {
        if (transPairsDao == null) {
            transPairsDao = new TransPairsDao();
        }
        return transPairsDao;
    }

    /**
     * Get trans pairs trans pairs.
     *
     * @return the trans pairs
     */
    public TransPairs getTransPairs() {
        // Takes the first visible row Realm returns; with none stored, callers still get a usable
        // empty object instead of null.
        TransPairs tp = realm.where(TransPairs.class).equalTo("isVisible", "1").findFirst();
        if (tp == null) {
            tp = new TransPairs();
        }
        return tp;
    }

    /**
     * Get lever pairs trans pairs.
     *
     * @return the trans pairs
     */
    public TransPairs getLeverPairs() {
        // Flags are stored as the string "1", so a match must be both visible and marked for
        // lever.
        TransPairs tp = realm.where(TransPairs.class)
                .equalTo("isVisible", "1")
                .equalTo("lever", "1")
                .findFirst();
        if (tp == null) {
            tp = new TransPairs();
        }
        return tp;
    }

    /**
     * Get trans pairs trans pairs.
     *
     * @param symbol the symbol
     * @return the trans pairs
     */
    public TransPairs getTransPairs(String symbol) {
        TransPairs tp = realm.where(TransPairs.class).equalTo("symbol", symbol).findFirst();
        if (tp == null) {
            tp = new TransPairs();
        }
        return tp;
    }

    /**
     * Get trans pairs trans pairs.
     *
     * @param marketName the market name
     * @return the trans pairs
     */
    public TransPairs getTransPairs2(String marketName) {
        TransPairs tp = realm.where(TransPairs.class).equalTo("marketName", marketName).findFirst();
        if (tp == null) {
            tp = new TransPairs();
        }
        return tp;
    }

    /**
     * Get lever pairs trans pairs.
     *
     * @param symbol the symbol
     * @return the trans pairs
     */
    public TransPairs getLeverPairs(String symbol) {
        // No lever filter is applied here: this gives the same row as getTransPairs(symbol), or
        // the empty placeholder.
        return getTransPairs(symbol);
    }

    /**
     * Gets all trans pairs.
     *
     * @return the all trans pairs
     */
    public RealmResults<TransPairs> getAllTransPairs() {
        RealmResults<TransPairs> results = realm.where(TransPairs.class).findAll();
        return results;
    }

    /**
     * Gets trans title.
     *
     * @return the trans title
     */
    public List<String> getTransTitle() {
        List<String> transTitle = new ArrayList<>();
        String trans_area = SharedPreUtils.getInstance().getString("trans_area", "");
        try {
            // Lengths up to 3 take the defaults, so "" or "[]" yields QC, ZB, USDT and BTC; longer
            // text is parsed as a JSON array and each element is turned to text with "" +, so a
            // null element becomes "null".
            if (trans_area.length() > 3) {
                JSONArray trans_area_arr = JSONArray.parseArray(trans_area);
                for (int n = 0; n < trans_area_arr.size(); n++) {
                    transTitle.add("" + trans_area_arr.get(n));
                }
            } else {
                transTitle.add("QC");
                transTitle.add("ZB");
                transTitle.add("USDT");
                transTitle.add("BTC");
            }
        } catch (Exception e) {

        }
        // A parse failure is swallowed, and the method returns whatever was added before it,
        // possibly an empty list.
        return transTitle;
    }

    /**
     * 根据币种查询
     */
    public RealmResults<TransPairs> currencyTypeFind(String currencyType) {
        RealmResults<TransPairs> results = realm.where(TransPairs.class)
                .equalTo("currencyType", currencyType)
                .equalTo("isVisible", "1")
                .findAll();
        return results;
    }

    /**
     * 根据交易区查询
     */
    public RealmResults<TransPairs> exchangeTypeFind(String exchangeType) {
        RealmResults<TransPairs> results = realm.where(TransPairs.class)
                .notEqualTo("currencyType", "BCH")
                .equalTo("exchangeType", exchangeType)
                .equalTo("isVisible", "1")
                .findAll();
        return results;
    }

    /**
     * 根据交易区，杠杠查询
     */
    public RealmResults<TransPairs> exchangeTypeFind(String exchangeType, String lever) {
        RealmResults<TransPairs> results;
        // lever must not be null here; any value other than "1" falls back to the area-only query.
        if (lever.equals("1")) {
            results = realm.where(TransPairs.class)
                    .notEqualTo("currencyType", "BCH")
                    .equalTo("exchangeType", exchangeType)
                    .equalTo("isVisible", "1")
                    .equalTo("lever", lever)
                    .findAll();
        } else {
            results = exchangeTypeFind(exchangeType);
        }
        return results;
    }

    public RealmResults<TransPairs> getCollectionExchangeTypeFind(String[] mSymbols, String lever) {
        RealmQuery<TransPairs> mRealmQuery=realm.where(TransPairs.class)
                .notEqualTo("currencyType", "BCH")
                .equalTo("isVisible", "1");

        // TextUtils.equals accepts a null lever here; only "1" adds the lever filter.
        if (TextUtils.equals("1",lever)){
            mRealmQuery.equalTo("lever", lever);
        }

                // Keeps only pairs whose symbol appears in mSymbols.
                mRealmQuery.in("symbol",mSymbols);

        RealmResults<TransPairs> results = mRealmQuery.findAll();

        return results;
    }




    /**
     * Add all trans pairs.
     *
     * @param dataList the data list
     */
    public void addAllTransPairs(final List<TransPairs> dataList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //删除数据库里不在新数据列表里的币对
                List<TransPairs> dataList_ls = getAllTransPairs();
                // Each stored pair survives only if some pair in dataList shares its symbol, with
                // sfcz counting the matches. Example: stored BTC_QC and ETH_QC, incoming ETH_QC
                // and LTC_QC: BTC_QC is deleted here, then the next step updates ETH_QC and
                // inserts LTC_QC.
                for (TransPairs tp_ls : dataList_ls) {
                    int sfcz = 0;
                    for (TransPairs tp_ls2 : dataList) {
                        if (tp_ls.getSymbol().equals(tp_ls2.getSymbol())) {
                            sfcz++;
                        }
                    }
                    if (sfcz == 0) {
                        tp_ls.deleteFromRealm();
                    }

                }

                // Upserts by primary key, so pairs kept by the loop are overwritten rather than
                // duplicated.
                realm.copyToRealmOrUpdate(dataList);
            }
        });
    }


}
