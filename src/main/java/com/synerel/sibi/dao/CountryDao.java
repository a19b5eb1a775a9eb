/*
 * Caches the C2C country list in the shared Realm. addAllCountry upserts a list in one
 * transaction, and the getters return all rows or the first row matching a code or a name. A
 * single lazily created instance holds the Realm.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.Country;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * C2c国家
 *
 */

public class CountryDao {

    private  Realm  realm;
    private static CountryDao countryDao = null;
    public CountryDao() {
        realm= AppContext.getRealm();
    }

    public static synchronized CountryDao  getInstance() {
        if(countryDao == null){
            countryDao = new CountryDao();
        }
        return countryDao;
    }
    //全部查询
    public RealmResults<Country> getIfon(){
        // RealmResults is live, so the result reflects later writes to Country rows.
        RealmResults<Country> countryResult = realm.where(Country.class).findAll();
        return countryResult;
    }
    //通过个别的code查询信息
    public Country getIfon(String code){
        // Returns null when no row has this code; getIfon2 does the same for names.
        Country country = realm.where(Country.class).equalTo("code",code).findFirst();
        return country;
    }
    //通过个别的name查询信息
    public Country getIfon2(String name){
        Country country = realm.where(Country.class).equalTo("name",name).findFirst();
        return country;
    }


    public void addAllCountry(final List<Country> dataList){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The list is passed to Realm as given, with no null check.
                realm.copyToRealmOrUpdate(dataList);
            }
        });
    }
}
