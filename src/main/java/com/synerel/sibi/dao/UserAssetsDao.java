package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.AssetsTotal;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * The type User assets dao.
 *
 */
public class UserAssetsDao {
    /**
     * Holds the Realm returned by AppContext.getRealm(); the lists it returns are live results on
     * that Realm.
     */
    private Realm realm;

    /**
     * Instantiates a new User assets dao.
     */
    public UserAssetsDao() {
        realm = AppContext.getRealm();
    }

    private static UserAssetsDao userAssetsDao;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static synchronized UserAssetsDao getInstance() {
        if (userAssetsDao == null) {
            userAssetsDao = new UserAssetsDao();
        }
        return userAssetsDao;
    }

    /**
     * Add user assets.
     *
     * @param balanceList the balance list
     */
    public void setUserAssets(final List<AssetsBalance> balanceList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The user id of the first balance is assumed to apply to the whole list. An empty
                // or null list skips the pruning step.
                if (balanceList != null && balanceList.size() > 0) {
                    //删除数据库里不在新数据列表里的币种
                    List<AssetsBalance> dataList_ls = getUserAssets(balanceList.get(0).getUserId());
                    // A stored balance for that user is deleted when its currencyType is missing
                    // from the new list. With 3 stored and 2 incoming matches, 1 row is deleted.
                    for (AssetsBalance tp_ls : dataList_ls) {
                        int sfcz = 0;
                        for (AssetsBalance tp_ls2 : balanceList) {
                            if (tp_ls.getCurrencyType().equals(tp_ls2.getCurrencyType())) {
                                sfcz++;
                            }
                        }
                        if (sfcz == 0) {
                            tp_ls.deleteFromRealm();
                        }
                    }
                }

                // Also runs when balanceList is empty. Passing null to copyToRealmOrUpdate makes
                // the transaction fail and roll back.
                realm.copyToRealmOrUpdate(balanceList);
            }
        });
    }

    /**
     * Get user assets results.
     *
     * @param userId the user id
     * @return the results
     */
    public List<AssetsBalance> getUserAssets(String userId) {
        // The result is a live RealmResults; iterating it during deletions reflects the changes.
        RealmResults<AssetsBalance> results = realm.where(AssetsBalance.class).equalTo("userId", userId).findAll();
        return results;
    }

    /**
     * Get currency type assets assets balance.
     *
     * @param userId       the user id
     * @param currencyType the currency type
     * @return the assets balance
     */
    public AssetsBalance getCurrencyTypeAssets(String userId, String currencyType) {
        AssetsBalance assetsBalance = realm.where(AssetsBalance.class)
                .equalTo("userId", userId)
                .equalTo("currencyType", currencyType)
                .findFirst();
        return assetsBalance;
    }

    /**
     * 总资产折合信息
     *
     * @param userId the user id
     * @return the assets total
     */
    public AssetsTotal totalAssets(String userId) {
        AssetsTotal assetsTotal = realm.where(AssetsTotal.class).equalTo("userId", userId).findFirst();
        // Never null; an unmanaged empty AssetsTotal stands in when nothing is stored for this
        // user.
        if (assetsTotal == null) {
            assetsTotal = new AssetsTotal();
        }
        return assetsTotal;
    }

    /**
     * 添加总资产折合信息
     *
     * @param assetsTotal the assets total
     */
    public void addTotalAssets(final AssetsTotal assetsTotal) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(assetsTotal);
            }
        });
    }
}
