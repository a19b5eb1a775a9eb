/*
 * Caches C2C settings and price rows in the shared Realm. The two add methods each upsert a whole
 * list in one transaction, and the getters read the rows back by id, marketId or market. One
 * lazily created instance holds the Realm it took on first use.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.C2CPrice;
import com.synerel.sibi.entity.C2CSet;

import io.realm.Realm;

import java.util.List;

/**
 * C2c配置表
 */

public class C2CDao {


    private  Realm  realm;
    private static C2CDao c2CDao = null;
    public C2CDao() {
        realm= AppContext.getRealm();
    }

    /**
     * Creates the shared instance on the first call; the constructor is public, so other instances
     * can still be made.
     */
    public static synchronized C2CDao  getInstance() {
        if(c2CDao == null){
            c2CDao = new C2CDao();
        }
        return c2CDao;
    }

    //查询所有设置
    public List<C2CSet> getC2CSetIfon(){
        List<C2CSet> dataList = realm.where(C2CSet.class).findAll();
        return dataList;
    }
    //查询某个 单项设置
    public C2CSet getC2CSetIfon(int  id){
        // findFirst returns null when no row matches; the same holds for both price lookups.
        C2CSet c2CSet = realm.where(C2CSet.class).equalTo("id",id).findFirst();
        return c2CSet;
    }

    //通过marketId查询价格
    public C2CPrice getC2CPricefon2(String marketId){
        C2CPrice c2CPrice = realm.where(C2CPrice.class).equalTo("marketId",marketId).findFirst();
        return c2CPrice;
    }
    //通过market查询价格
    public C2CPrice getC2CPricefon(String market){
        C2CPrice c2CPrice = realm.where(C2CPrice.class).equalTo("market",market).findFirst();
        return c2CPrice;
    }

    public void addC2CSet(final List<C2CSet> dataList){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The list goes to Realm as given, with no null check here.
                realm.copyToRealmOrUpdate(dataList);
            }
        });
    }

    public void addC2CPrice(final List<C2CPrice> dataList){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(dataList);
            }
        });
    }
}
