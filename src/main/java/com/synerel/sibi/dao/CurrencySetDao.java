/*
 * Caches per-currency settings (CurrencyData) in the shared Realm. addAllCurrencyData upserts a
 * whole list in one transaction. The getters return one currency, all currencies, the visible
 * ones, or the visible digital ones. A single lazily created instance holds the Realm.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.CurrencyData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * 币种设置Dao
 */
public class CurrencySetDao {
    private Realm realm;

    public CurrencySetDao() {
        realm = AppContext.getRealm();
    }

    private static CurrencySetDao currencySetDao = null;
    public static synchronized CurrencySetDao getInstance() {
        if (currencySetDao == null) {
            currencySetDao = new CurrencySetDao();
        }
        return currencySetDao;
    }

    /**
     * 获取币种配置
     */
    public CurrencyData getCurrencyData(String currencyType) {
        // This never returns null: a missing currency yields a new unmanaged CurrencyData with
        // default field values. Callers cannot detect a missing row by a null check, and changes
        // to that object are not stored.
        CurrencyData currencyData = realm.where(CurrencyData.class)
                .equalTo("currencyType", currencyType)
                .findFirst();
        if (currencyData == null) {
            return new CurrencyData();
        }
        return currencyData;
    }

    /**
     * 所有币种配置
     */
    public RealmResults<CurrencyData> getAllCurrencyData() {
        RealmResults<CurrencyData> currencyDatas = realm.where(CurrencyData.class)
                .findAll();
        return currencyDatas;
    }

    /**
     * 数字币币种配置
     */
    public RealmResults<CurrencyData> getDigtalCurrencyData() {
        // Both flags are stored as strings, so rows match only when the value is exactly "1".
        RealmResults<CurrencyData> currencyDatas = realm.where(CurrencyData.class)
                .equalTo("isDigtal", "1")
                .equalTo("isVisible", "1")
                .findAll();
        return currencyDatas;
    }

    /**
     * 可见币种
     */
    public RealmResults<CurrencyData> getVisibleCurrencyData() {
        // Same visibility filter as getDigtalCurrencyData, without the digital condition.
        RealmResults<CurrencyData> currencyDatas = realm.where(CurrencyData.class)
                .equalTo("isVisible", "1")
                .findAll();

        return currencyDatas;
    }

    /**
     * 添加币种配置
     */
    public void addAllCurrencyData(final List<CurrencyData> dataList) {
        // The list goes to Realm as given, with no null check.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(dataList);
            }
        });
    }
}
