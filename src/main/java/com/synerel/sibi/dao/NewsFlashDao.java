/*
 * Keeps news-flash items and their categories in the Realm database from AppContext. The add and
 * update writes insert or overwrite inside synchronous transactions and only print an exception,
 * so the caller gets no failure signal. The delete methods instead open and commit their own
 * transactions and report a boolean. getNewses is the one filter that defines what a category
 * lists, and deleteAllNewsFlash(int, String) reuses it so that a delete removes exactly what would
 * be shown.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.activity.news.NewsActivity;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.NewsFlash;
import com.synerel.sibi.entity.NewsFlashCategory;
import com.synerel.sibi.tool.Tools;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class NewsFlashDao {
    private Realm realm;

    public NewsFlashDao() {
        realm = AppContext.getRealm();
    }

    /**
     * A null list is skipped, so the transaction commits with no changes.
     */
    public void addNewsFlashCategory(final List<NewsFlashCategory> mResult) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    if (mResult != null) {
                        realm.copyToRealmOrUpdate(mResult);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    public void addNews(final NewsFlash item) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.copyToRealmOrUpdate(item);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    /**
     * Copies title, content, rank and source from itemSrc onto item and then upserts item. The
     * setters run inside the transaction so that they are allowed when item is already a managed
     * Realm object.
     */
    public void updateNews(final NewsFlash item, final NewsFlash itemSrc) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    item.setTitle(itemSrc.getTitle());
                    item.setContent(itemSrc.getContent());
                    item.setRank(itemSrc.getRank());
                    item.setSource(itemSrc.getSource());
                    realm.copyToRealmOrUpdate(item);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    public void addNews(final List<NewsFlash> mResult, final String mCategory) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    if (mResult != null) {
                        for (NewsFlash item : mResult) {
                            // Every item gets initId with the category before the copy, so what is
                            // stored depends on which category the list was fetched for.
                            item.initId(mCategory);
                        }
                        realm.copyToRealmOrUpdate(mResult);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    public RealmResults<NewsFlash> getNewses(int mType, String mCategory) {
        RealmQuery<NewsFlash> mRealmQuery = realm.where(NewsFlash.class).equalTo("type", mType);
        // A category that NewsActivity.isAllFlash rejects matches type2 0 rows whose source equals
        // the category. An all-flash category matches only type2 1 rows and ignores source.
        if (!NewsActivity.isAllFlash(mCategory)) {
            mRealmQuery.equalTo("type2", 0);
            mRealmQuery.equalTo("source", mCategory);
        } else {
            mRealmQuery.equalTo("type2", 1);
        }
        // Newest publishDate comes first.
        mRealmQuery.sort("publishDate", Sort.DESCENDING);
        return mRealmQuery.findAll();
    }

    public RealmResults<NewsFlashCategory> getNewsFlashCategory() {
        return realm.where(NewsFlashCategory.class).findAll();
    }

    public NewsFlash getNewsFlashById(String id) {
        return realm.where(NewsFlash.class).equalTo("id", id).findFirst();
    }

    public boolean deleteAllNewsFlash() {
        try {
            realm.beginTransaction();
            boolean result = realm.where(NewsFlash.class)
                    .findAll().deleteAllFromRealm();
            realm.commitTransaction();
            return result;
        } catch (Exception e) {
            // If the query or the delete throws, the exception is printed and false is returned.
            Tools.printStackTrace(e);
            return false;
        }
    }

    public boolean deleteAllNewsFlash(int mType, String mCategory) {
        try {
            realm.beginTransaction();
            // The query runs inside the open transaction, so the deleted set is the same one
            // getNewses would return at this moment.
            boolean result = getNewses(mType, mCategory).deleteAllFromRealm();
            realm.commitTransaction();
            return result;
        } catch (Exception e) {
            Tools.printStackTrace(e);
            return false;
        }
    }

    /**
     * Unlike the two news deletes, exceptions here are not caught and reach the caller.
     */
    public boolean deleteAllCategory() {
        realm.beginTransaction();
        boolean result = realm.where(NewsFlashCategory.class)
                .findAll().deleteAllFromRealm();
        realm.commitTransaction();
        return result;
    }
}
