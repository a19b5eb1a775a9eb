/*
 * Stores adverts from the server in the app's shared Realm and decides which ones may show now.
 * synchronizationAdvert drops overdue adverts and copies over the last display time of matching
 * stored adverts that are still valid. It then flags every stored advert invalid through
 * deleteAdvert and upserts the new batch through addAdvert, so a stored advert missing from the
 * batch stays flagged. getAdvertList filters by a time window widened by Advert's tolerance.
 * getAdvert picks the first full-screen advert whose picture is cached, and updateAdvert stamps
 * the display time, which moves that advert to the back of the full-screen order.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.Advert;
import com.synerel.sibi.tool.Tools;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告数据类
 */
public class AdvertDao {

    /**
     * Taken from AppContext when the object is built; every query and transaction in this class
     * runs on it.
     */
    private Realm realm;

    public AdvertDao() {
        realm = AppContext.getRealm();
    }

    /**
     * Builds a new instance on each call instead of caching one, but each instance still uses the
     * Realm from AppContext.
     */
    public static AdvertDao getInstance() {
        return new AdvertDao();
    }

    /**
     * 添加广告
     */
    public void addAdvert(final List<Advert> mList) {
        // executeTransaction commits when execute returns. A null list returns early and commits
        // nothing, and an exception is logged and swallowed, so writes made before the failure are
        // still committed.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    if (mList == null) {
                        return;
                    }
                    realm.copyToRealmOrUpdate(mList);

                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    /**
     * 广告列表
     *
     * @param showInFullScreen 是否显示在启动页
     * @param showInPopup      是否显示在弹窗页
     */
    public RealmResults<Advert> getAdvertList(boolean showInFullScreen, boolean showInPopup) {
        // The window is showTime < now + tolerance and offTime > now - tolerance. With tolerance
        // 60000 and now 1000000, an advert with showTime 1050000 already qualifies, and one with
        // offTime 950000 still qualifies.
        long tolerance = Advert.getTolerance();
        long mCurrentTimeMillis = System.currentTimeMillis();

        RealmQuery<Advert> mRealmQuery = realm.where(Advert.class)
                .lessThan("showTime", mCurrentTimeMillis + tolerance)
                .equalTo("isInvalid", false)
                .greaterThan("offTime", mCurrentTimeMillis - tolerance);

        // Ascending displayTime puts the least recently shown advert first, since updateAdvert
        // writes the current time there.
        if (showInFullScreen) {
            mRealmQuery.equalTo("showInFullScreen", true)
                    .sort("displayTime", Sort.ASCENDING);
        }
        if (showInPopup) {
            mRealmQuery.equalTo("showInPopup", true)
                    .sort("createTime", Sort.DESCENDING);
        }

        return mRealmQuery.findAll();
    }

    /**
     * 删除广告：将所有已保存的广告标记为失效
     */
    public void deleteAdvert() {
        try {
            // Manual transaction: if an exception is thrown after beginTransaction, the catch logs
            // it and cancels the open transaction.
            realm.beginTransaction();
            List<Advert> mList = realm.where(Advert.class).findAll();
            // 这里不能remove
            for (Advert item : mList) {
                // This is a soft delete: the flag hides the row from getAdvertList and from the
                // lookup in synchronizationAdvert until an upsert with the same record writes the
                // field again.
                item.isInvalid = true;
                realm.copyToRealmOrUpdate(item);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            Tools.printStackTrace(e);
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * 更新出现时间
     */
    public void updateAdvert(final Advert item) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Stamping the current time sends this advert to the end of the ascending
                    // displayTime order, so the next getAdvert call returns a different cached
                    // advert if one exists.
                    item.setDisplayTime(System.currentTimeMillis());
                    realm.copyToRealmOrUpdate(item);

                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    /**
     * 获取广告（获取未过期，缓存文件存在）
     */
    public Advert getAdvert() {
        try {
            // Returns null when no qualifying advert has a cached picture, or when the query
            // throws.
            RealmResults<Advert> mList = getAdvertList(true, false);
            for (Advert item : mList) {
                if (Tools.isCachedFile(item.getFullScreenPic())) {
                    return item;
                }
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return null;
    }

    public void synchronizationAdvert(List<Advert> mList) {
        try {
            List<Advert> mEffectiveList = new ArrayList<>();
            if (mList != null) {
                for (Advert item :
                        mList) {
                    try {
                        if (item.isOverdue()) {
                            // 已经失效
                            continue;
                        }

                        // The lookup has to run before deleteAdvert below; once every stored row
                        // is flagged invalid, nothing would match and the display time would be
                        // lost.
                        Advert mReamlAdvert = realm.where(Advert.class)
                                .equalTo("id", item.getId())
                                .equalTo("isInvalid", false)
                                .findFirst();
                        if (mReamlAdvert != null) {
                            item.setDisplayTime(mReamlAdvert.getDisplayTime());
                        }
                        mEffectiveList.add(item);
                    } catch (Exception e) {
                        Tools.printStackTrace(e);
                    }
                }

                // Runs only for a non-null list, so an empty list still flags every stored advert
                // invalid. The flagging and the upsert are two separate transactions.
                deleteAdvert();
                addAdvert(mEffectiveList);
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }
}
