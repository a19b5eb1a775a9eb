/*
 * Keeps the user's favourite markets (Collection rows) and per-market display settings
 * (PlatformSet rows) in the shared Realm. Favourites are added or removed one symbol at a time, or
 * replaced as a whole list, and isMarketCollection checks one symbol. getMarketOptional returns
 * PlatformSet rows ordered by appSep, which updatePlatformSet renumbers so that ZB markets come
 * first. setDefaultMarketCollection seeds one favourite while none exist, until a
 * shared-preference flag records that seeding happened.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.Collection;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * 行情数据类
 */
public class CollectionDao {
    private Realm realm;

    public CollectionDao() {
        realm = AppContext.getRealm();
    }

    private static CollectionDao mCollectionDao;

    /**
     * Lazily created shared instance; the constructor stays public.
     */
    public static synchronized CollectionDao getInstance() {
        if (mCollectionDao == null) {
            mCollectionDao = new CollectionDao();
        }
        return mCollectionDao;
    }

    /**
     * 所有的自选市场
     */
    public List<PlatformSet> getMarketOptional() {
        // isThird is stored as a string, so it is compared with "0" rather than a number.
        return realm.where(PlatformSet.class)
                .equalTo("isThird", "0")
                .equalTo("isCollected", true)
                .findAll();
    }

    /**
     * 币币自选页显示市场
     */
    public List<PlatformSet> getMarketOptional(String[] mSymbols) {
        // A null or empty array is replaced by a one-element placeholder, so the in() filter gets
        // a non-empty array and matches only rows whose symbol equals that placeholder.
        if (mSymbols == null || mSymbols.length == 0) {
            mSymbols = new String[] {"default"};
        }
        RealmQuery<PlatformSet> mRealmQuery = realm.where(PlatformSet.class)
                .equalTo("isThird", "0")
                .notEqualTo("currencyType", "BCH")
                .in("symbol", mSymbols)
                .sort("appSep", Sort.ASCENDING);
        return mRealmQuery.findAll();
    }

    /**
     * 添加行情自选key
     */
    public void addMarketCollection(final List<Collection> mResult) {
        try {
        // The outer catch receives the RuntimeException rethrown inside. executeTransaction
        // cancels the transaction when execute throws, so the wipe below is rolled back and the
        // old favourites survive a failed replace.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    if (mResult == null) {
                        return;
                    }

                    // init runs on each incoming item before it is saved; what it sets is defined
                    // in Collection.
                    for (Collection item :
                            mResult) {
                        item.init();
                    }
                    // The wipe runs in the same transaction as the copy, so the new list replaces
                    // the stored favourites rather than merging with them. A null list returns
                    // before this point and leaves them untouched.
                    getMarketCollection().deleteAllFromRealm();

                    realm.copyToRealmOrUpdate(mResult);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * 获取行情自选key
     */
    public Collection getMarketCollection(String mSymbol) {
        // If several rows share a symbol, the one with the oldest createTime is returned.
        RealmQuery<Collection> mRealmQuery = realm.where(Collection.class)
                .equalTo("symbol", mSymbol)
                .sort("createTime", Sort.ASCENDING);

        return mRealmQuery.findFirst();
    }
    /**
     * 是否自选
     */
    public boolean isMarketCollection(String mSymbol) {
        return getMarketCollection(mSymbol) != null;
    }

    /**
     * 获取所有行情自选key
     */
    public RealmResults<Collection> getMarketCollection() {
        return realm.where(Collection.class).findAll();
    }


    /**
     * 添加行情收藏
     */
    public void addMarketCollection(final String mSymbol) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Only the symbol is set here; every other field keeps what a new Collection
                    // starts with.
                    Collection mCollection = new Collection();
                    mCollection.setSymbol(mSymbol);
                    realm.copyToRealmOrUpdate(mCollection);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }
    /**
     * 删除收藏
     */
    public void deleteMarketCollection(final String mSymbol) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Only the earliest-created row for the symbol is deleted.
                    Collection item = getMarketCollection(mSymbol);
                    if (item != null) {
                        item.deleteFromRealm();
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    /**
     * 获取市场配置
     */
    public PlatformSet getPlatformSet(String mSymbol) {
        // With the sort, findFirst gives the row with the lowest appSep for the symbol.
        RealmQuery<PlatformSet> mRealmQuery = realm.where(PlatformSet.class)
                .equalTo("symbol", mSymbol)
                .sort("appSep", Sort.ASCENDING);
        return mRealmQuery.findFirst();
    }

    /**
     * 更新市场显示顺序（ZB市场排在最前）
     */
    public void updatePlatformSet(final List<PlatformSet> list) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Example for currency types [BTC, ZB, ETH]: BTC gets 1, ZB gets 2 +
                    // Integer.MIN_VALUE = -2147483646, and ETH gets 3. An ascending appSep sort
                    // then puts ZB first, while every market keeps its list order within its
                    // group.
                    int seq = 1;
                    for (PlatformSet item :
                            list) {
                        if (!"ZB".equals(item.getCurrencyType())) {
                            item.setAppSep(seq++);
                        } else {
                            item.setAppSep(seq++ + Integer.MIN_VALUE);
                        }
                        realm.copyToRealmOrUpdate(item);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    public void setDefaultMarketCollection() {
        // This flag is written only after a default was actually seeded, so the method returns at
        // once after that has happened.
        if (SharedPreUtils.getInstance().getBoolean("setDefaultMarketCollection", false)) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Seeds only when no favourites are stored; if some exist, nothing is written
                    // and the check repeats on the next call.
                    if (getMarketCollection().isEmpty()) {
                        Collection mCollection = new Collection();
                        mCollection.setId(0x7FFFFFFF);
                        mCollection.setSymbol("zbzbqc");
                        realm.copyToRealmOrUpdate(mCollection);
                        SharedPreUtils.getInstance().putBoolean("setDefaultMarketCollection", true);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }
}
