/*
 * Keeps per-user lever settings (LeverEntity) and available funds (LeverFund) in the shared Realm.
 * Rows carry userId, key and a combined key_userId of the form userId_key. addLevers makes the
 * stored settings for a user match the incoming list by deleting keys no longer present and
 * upserting the rest, all in one transaction. addAvailableFund stores one fund per user and market
 * name, and both lookups filter by userId and key.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.LeverEntity;
import com.synerel.sibi.entity.LeverFund;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 杠杆配置Dao
 *
 */

public class LeverDao {


    private  Realm  realm;
    private static LeverDao leverDao = null;
    public LeverDao() {
        realm= AppContext.getRealm();
    }

    /**
     * Lazily created shared instance; the constructor is public.
     */
    public static synchronized LeverDao  getInstance() {
        if(leverDao == null){
            leverDao = new LeverDao();
        }
        return leverDao;
    }

    //查全部用户的杠杆配置信息
    public List<LeverEntity> getLeverIfon(){
        List<LeverEntity> dataList = realm.where(LeverEntity.class).findAll();
        return dataList;
    }
    //查A用户的杠杠配置信息
    public List<LeverEntity> getLeverIfon(String userId){
        List<LeverEntity> dataList = realm.where(LeverEntity.class)
                .equalTo("userId",userId)
                .findAll();
        return dataList;
    }
    //查A用户具体的搜个杠杆信息
    public LeverEntity getLeverIfon(String userId, String key){
        LeverEntity leverEntity = realm.where(LeverEntity.class)
                .equalTo("userId",userId)
                .equalTo("key", key)
                .findFirst();
        return leverEntity;
    }

    /**
     * 再接口获取到数据后，在判断数据库中是否存在本地数据库中，如果不存在，则删除本地
     * @param userId
     * @param dataList_ls
     */
    public void addLevers(final String userId , final List<LeverEntity> dataList_ls){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (dataList_ls != null){
                    List<LeverEntity> dataList = new ArrayList<>();
                    for (LeverEntity lever : dataList_ls){
                        lever.setUserId(userId);
                        // Example: user "42" with key "btcusdt" gives "42_btcusdt", so the same
                        // key under different users stays distinct.
                        lever.setKey_userId(userId+"_"+lever.getKey());
                        dataList.add(lever);
                    }
                    // This local shadows the parameter; from here on, dataList_ls means the rows
                    // already stored for this user.
                    List<LeverEntity> dataList_ls = getLeverIfon(userId);
                    // A stored row whose key matches no incoming entry is deleted. Example: stored
                    // keys a, b, c and incoming b, c, d delete a, update b and c, and insert d.
                    for (LeverEntity tp_ls : dataList_ls){
                        int sfcz = 0;
                        for (LeverEntity tp_ls2 : dataList){
                            if (tp_ls.getKey().equals(tp_ls2.getKey())){
                                sfcz ++;
                            }
                        }
                        if (sfcz == 0){
                            tp_ls.deleteFromRealm();
                        }
                    }
                    // The upsert runs after the deletions in the same transaction. A null incoming
                    // list skips everything, which leaves stored rows untouched.
                    realm.copyToRealmOrUpdate(dataList);
                }
            }
        });
    }

    // 添加可用资金
    public void addAvailableFund(final String userId, final String marketName, final LeverFund leverFund) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A null fund is ignored. The key is set to the market name, so
                // getAvailableFund(userId, marketName) finds this row.
                if (leverFund != null) {
                    leverFund.setUserId(userId);
                    leverFund.setKey(marketName);
                    leverFund.setKey_userId(userId+"_"+marketName);
                    realm.copyToRealmOrUpdate(leverFund);
                }
            }
        });
    }

    // 查可用资金
    public LeverFund getAvailableFund(String userId, String key) {
        // Returns null when no fund is stored for this user and key.
        LeverFund leverFund = realm.where(LeverFund.class)
                .equalTo("userId",userId)
                .equalTo("key", key)
                .findFirst();

        return leverFund;
    }
}
