/*
 * Stores one entry as a Realm row keyed by symbol, with ids, status and creation time as plain
 * numbers. init fills an empty symbol from marketName. When symbol may be unset, init has to run
 * before the object is stored, because symbol is the primary key.
 */
package com.synerel.sibi.entity;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Collection extends RealmObject {

    /**
     * As the primary key, symbol must be unique among stored rows, so rows left with a null or
     * empty symbol would share one key.
     */
    @PrimaryKey
    private String symbol;
    private long createTime;
    private String dataName;
    private String database;
    private int id;
    private String marketName;
    private int status;
    private boolean third;
    private int userId;

    /**
     * Sets nothing: strings stay null, numbers stay 0 and third stays false until setters or init
     * run.
     */
    public Collection() {
    }

    /**
     * Leaves a non-empty symbol alone, so repeat calls change nothing. marketName "BTC_USDT" gives
     * "btcusdt" because replace drops every underscore, and an empty or null marketName gives
     * "zb".
     */
    public void init() {
        if (TextUtils.isEmpty(symbol)) {
            if (TextUtils.isEmpty(marketName)) {
                symbol = "zb";
            } else {
                symbol = marketName.toLowerCase().replace("_", "");
            }
        }
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isThird() {
        return third;
    }

    public void setThird(boolean third) {
        this.third = third;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
