/*
 * Stores and reads ticker rows in the Realm database obtained from AppContext, with each write run
 * as a synchronous transaction that inserts new rows or overwrites existing ones. Two entity types
 * are kept apart: TickerData goes through setMarketTicker and the getMarketTicker lookups, and
 * MarketTicker goes through addOrUpdateMarketTicker and getMarketTickerList.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.MarketTicker;
import com.synerel.sibi.entity.TickerData;
import com.synerel.sibi.tool.Tools;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class MarketTickerDao {
    private Realm realm;
    private static MarketTickerDao marketTickerDao;

    public MarketTickerDao() {
        realm = AppContext.getRealm();
    }

    /**
     * Creates one shared instance on first use; the constructor is also public, so other instances
     * bound to the same Realm can exist.
     */
    public static synchronized MarketTickerDao getInstance() {
        if (marketTickerDao == null) {
            marketTickerDao = new MarketTickerDao();
        }
        return marketTickerDao;
    }

    public void setMarketTicker(List<TickerData> dataList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(dataList);
            }
        });
    }

    public List<TickerData> getMarketTicker() {
        List<TickerData> realmResults = realm.where(TickerData.class).findAll();
        return realmResults;
    }

    public TickerData getMarketTicker(String symbol) {
        TickerData tickerData = realm.where(TickerData.class)
                .equalTo("symbol", symbol)
                .findFirst();
        return tickerData;
    }

    public void addOrUpdateMarketTicker(List<MarketTicker> dataList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    for (MarketTicker item : dataList) {
                        // Each item is reset before the batch is copied. If reset or the copy
                        // throws, the error is only printed, and the transaction still commits
                        // whatever was already written.
                        item.reset();
                    }
                    realm.copyToRealmOrUpdate(dataList);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    public RealmResults<MarketTicker> getMarketTickerList(String[] mSymbols) {
        RealmQuery<MarketTicker> mQuery = realm.where(MarketTicker.class);
        mQuery.in("symbol", mSymbols);
        // Returns the rows whose symbol is in mSymbols, ordered by seq descending and then
        // riseRateFloat descending. For example, two rows with seq 5 and rises 1.2 and 3.4 come
        // out as 3.4 then 1.2, and both follow any row with seq 6.
        return mQuery.findAll().sort(new String[]{"seq", "riseRateFloat"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
    }
}
