/*
 * Caches financing data per user in the shared Realm: lending entries (Financing), lending
 * records, pending repayments, the coin list and per-coin state. Each getInstance call builds an
 * instance bound to the user id that Tools.getUserId returns at that moment. Writes tag rows with
 * that id and reads filter on it, so several users' data can share one database. Records are read
 * per entry by loanId, and repayments are tied to their record through the recordId set in
 * addFinancingRePayList. FinancingCoin rows carry no user id and are shared.
 */
package com.synerel.sibi.dao;

import android.os.SystemClock;
import android.text.TextUtils;

import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.Financing;
import com.synerel.sibi.entity.FinancingCoin;
import com.synerel.sibi.entity.FinancingRecord;
import com.synerel.sibi.entity.FinancingRepay;
import com.synerel.sibi.entity.FinancingState;
import com.synerel.sibi.tool.Tools;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * 金融
 */

public class FinancingDao {
    /**
     * Evaluated on every construction, and getInstance constructs on every call.
     */
    private Realm realm = AppContext.getRealm();

    /**
     * Fixed at construction, so an instance keeps using the user who was current then; after a
     * user switch, take a new instance.
     */
    private String mUserId;

    private FinancingDao(String mUserId) {
        this.mUserId = mUserId;
    }

    public static FinancingDao getInstance() {
        return new FinancingDao(Tools.getUserId());
    }

    /**
     * 添加币种列表
     */
    public void addCoinList(final List<FinancingCoin> mResult) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    if (mResult == null) {
                        return;
                    }

                    realm.copyToRealmOrUpdate(mResult);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    /**
     * 添加杠杆
     */
    public void addFinancingList(final List<Financing> mResult) {
        // There is no try/catch here, so a failure cancels the transaction and propagates to the
        // caller, unlike addCoinList.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (mResult != null) {
                    for (Financing item :
                            mResult) {
                        item.setRealmUserId(mUserId);
                        // SystemClock.currentThreadTimeMillis is CPU time of the current thread,
                        // not wall-clock time; addFinancingState uses System.currentTimeMillis
                        // instead.
                        item.setRealmCreateTime(SystemClock.currentThreadTimeMillis());
                    }
                    realm.copyToRealmOrUpdate(mResult);
                }
            }
        });
    }

    /**
     * 更新杠杆出借状态
     */
    public void updateFinancingIsLoop(final Financing item, final boolean isLoop) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // The passed object is changed directly inside the transaction before the
                    // upsert.
                    item.setIsLoop(isLoop);
                    realm.copyToRealmOrUpdate(item);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }
    /**
     * 对应记录转出的币直接标记为已撤销
     */
    public void doFinancingCancelOut(final Financing item) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Status 2 is written together with the canceled label from string resources.
                    item.setStatus(2);
                    item.setStatusShow(Tools.getString(R.string.asset_financing_canceled));
                    realm.copyToRealmOrUpdate(item);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    /**
     * 所有杠杆列表
     */
    public RealmResults<Financing> getFinancingList() {
        // A null coin name means no coin filter, because TextUtils.isEmpty(null) is true.
        return getFinancingList(null);
    }

    /**
     * 按币种获取杠杆列表
     */
    public RealmResults<Financing> getFinancingList(String mCoinName) {
        RealmQuery<Financing> mRealmQuery = realm.where(Financing.class)
                .equalTo("realmUserId", mUserId);

        if (!TextUtils.isEmpty(mCoinName)) {
            mRealmQuery.equalTo("coinName", mCoinName);
        }

        // Newest entries come first by createTime.
        mRealmQuery.sort("createTime", Sort.DESCENDING);

        return mRealmQuery.findAll();
    }

    /**
     * 通过id获取杠杆
     */
    public Financing getFinancing(int id) {
        RealmQuery<Financing> mRealmQuery = realm.where(Financing.class)
                .equalTo("realmUserId", mUserId)
                .equalTo("id", id)
                .sort("createTime", Sort.DESCENDING);
        return mRealmQuery.findFirst();
    }

    /**
     * 获取币种列表
     */
    public RealmResults<FinancingCoin> getCoinList() {
        return realm.where(FinancingCoin.class).findAll();
    }

    /**
     * 删除数据
     */
    public boolean deleteAll(String mCoinName) {
        // Deletes exactly the rows getFinancingList(mCoinName) returns, so a null or empty name
        // clears all of this user's entries; the result comes from deleteAllFromRealm.
        realm.beginTransaction();
        boolean flag = getFinancingList(mCoinName).deleteAllFromRealm();
        realm.commitTransaction();

        return flag;
    }

    // ------------------------------------------------------记录--------------------------------------------------------


    /**
     * 添加出借记录
     */
    public void addFinancingRecordList(final List<FinancingRecord> mResult) {
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (mResult != null) {
                        for (FinancingRecord item :
                                mResult) {
                            item.setRealmUserId(mUserId);
                            item.setRealmCreateTime(SystemClock.currentThreadTimeMillis());
                            // status2, set by initStatus2, is the first sort key in
                            // getFinancingRecordList.
                            item.initStatus2();
                        }

                        realm.copyToRealmOrUpdate(mResult);
                    }
                }
            });
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * 获取出借记录
     */
    public RealmResults<FinancingRecord> getFinancingRecordList(int id) {
        RealmQuery<FinancingRecord> mRealmQuery = realm.where(FinancingRecord.class)
                .equalTo("realmUserId", mUserId);
        // An id of 0 returns all of this user's records. In every case, the sort on the results
        // replaces the query's createTime sort. Example: (status2 1, t5), (2, t1), (1, t9) comes
        // out as (2, t1), (1, t9), (1, t5).
        if (id != 0) {
            mRealmQuery.equalTo("loanId", id);
            mRealmQuery.sort("createTime", Sort.DESCENDING);
        }
        return mRealmQuery.findAll()
                .sort(new String[] {"status2", "createTime"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
    }

    /**
     * 通过id获取一条出借记录
     */
    public FinancingRecord getFinancingRecord(int id) {
        RealmQuery<FinancingRecord> mRealmQuery = realm.where(FinancingRecord.class)
                .equalTo("realmUserId", mUserId)
                .equalTo("id", id)
                .sort("createTime", Sort.DESCENDING);
        return mRealmQuery.findFirst();
    }

    /**
     * 删除出借记录
     */
    public boolean deleteFinancingRecord(int id) {
        // Uses the same selection as getFinancingRecordList, so an id of 0 deletes every record of
        // this user.
        realm.beginTransaction();
        boolean flag = getFinancingRecordList(id).deleteAllFromRealm();
        realm.commitTransaction();

        return flag;
    }


    // ------------------------------------------------------待收--------------------------------------------------------

    /**
     * 添加出借条目待收列表
     */
    public void addFinancingRePayList(final FinancingRecord mFinancingRecord, final List<FinancingRepay> mResult) {
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (mResult != null) {
                        for (FinancingRepay item :
                                mResult) {
                            item.setRealmUserId(mUserId);
                            item.setRealmCreateTime(SystemClock.currentThreadTimeMillis());
                            // Links each repayment to the record's id; mFinancingRecord must be
                            // non-null whenever the list is non-null.
                            item.setRecordId(mFinancingRecord.getId());
                        }

                        realm.copyToRealmOrUpdate(mResult);
                    }
                }
            });
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * 出借条目待收列表
     */
    public RealmResults<FinancingRepay> getFinancingRepayList(int recordId) {
        RealmQuery<FinancingRepay> mRealmQuery = realm.where(FinancingRepay.class)
                .equalTo("realmUserId", mUserId);

        // A recordId of 0 returns all of the user's repayments; in both cases the latest
        // actureDate comes first.
        if (recordId != 0) {
            mRealmQuery.equalTo("recordId", recordId);
        }
        mRealmQuery.sort("actureDate", Sort.DESCENDING);

        return mRealmQuery.findAll();
    }


    // --------------------------------------------------状态--------------------------------------------------------

    /**
     * 状态
     */
    public void addFinancingState(final FinancingState item) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    item.setRealmUserId(mUserId);
                    // Wall-clock time is used here; getFinancingState sorts on it to return the
                    // latest state.
                    item.setRealmCreateTime(System.currentTimeMillis());
                    realm.copyToRealmOrUpdate(item);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    /**
     * 状态
     */
    public FinancingState getFinancingState(String mCoinName) {
        // Returns the most recently saved state for this user and coin, or null if there is none.
        RealmQuery<FinancingState> mRealmQuery = realm.where(FinancingState.class)
                .equalTo("realmUserId", mUserId)
                .equalTo("coinName", mCoinName)
                .sort("realmCreateTime", Sort.DESCENDING);

        return mRealmQuery.findFirst();
    }
}
