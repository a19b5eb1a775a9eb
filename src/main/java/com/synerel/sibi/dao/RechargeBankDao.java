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
        // Throws NullPointerException if add() was never called, because findFirst() then returns
        // null.
        RechargeBankResult rechargeBankResult = realm.where(RechargeBankResult.class).findFirst();
        // The setters run before beginTransaction(); on a managed Realm object that throws, so the
        // version and time must be set inside the transaction.
        rechargeBankResult.setVersion(version);
        rechargeBankResult.setTime(new Date().getTime());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(rechargeBankResult);
        realm.commitTransaction();
    }

}
