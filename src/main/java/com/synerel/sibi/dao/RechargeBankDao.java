package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.RechargeBank;
import com.synerel.sibi.entity.RechargeBankResult;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

/**
 * The type Recharge bank dao.
 *
 */
public class RechargeBankDao {
    private Realm realm;

    /**
     * Instantiates a new Recharge bank dao.
     */
    public RechargeBankDao() {
        realm = AppContext.getRealm();
    }

    private static RechargeBankDao rechargeBankDao;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static synchronized RechargeBankDao getInstance() {
        if (rechargeBankDao == null) {
            rechargeBankDao = new RechargeBankDao();
        }
        return rechargeBankDao;
    }

    /**
     * Gets ifon.
     *
     * @return the ifon
     */
    public RechargeBankResult getIfon() {
        // Returns null when nothing is stored; add() keeps at most one RechargeBankResult row.
        RechargeBankResult rechargeBankResult = realm.where(RechargeBankResult.class).findFirst();
        return rechargeBankResult;
    }
    /**
     * 根据id获取充值银行信息
     */
    public RechargeBank getIfon(String id) {
        RechargeBank rechargeBank = realm.where(RechargeBank.class).equalTo("id", id).findFirst();
        return rechargeBank;
    }

    /**
     * Add.
     *
     * @param rechargeBankResult the recharge bank result
     */
    public void add(RechargeBankResult rechargeBankResult) {
        // Every existing row is deleted inside the same transaction before the new one is written,
        // so only the latest result remains.
        RealmResults<RechargeBankResult> results = realm.where(RechargeBankResult.class).findAll();
        rechargeBankResult.setTime(new Date().getTime());
        realm.beginTransaction();
        results.deleteAllFromRealm();
        realm.copyToRealmOrUpdate(rechargeBankResult);
        realm.commitTransaction();
    }

    /**
     * Set.
     *
     * @param version the version
     */
    public void set(String version) {
        // Throws IllegalArgumentException if add() was never called, because findFirst() then
        // returns null.
        // version is the primary key, which a stored row can't change: the setters work on an
        // unmanaged copy, which replaces the stored row, so only one row remains as after add().
        RechargeBankResult rechargeBankResult = realm.copyFromRealm(realm.where(RechargeBankResult.class).findFirst());
        rechargeBankResult.setVersion(version);
        rechargeBankResult.setTime(new Date().getTime());
        realm.beginTransaction();
        realm.where(RechargeBankResult.class).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(rechargeBankResult);
        realm.commitTransaction();
    }

}
