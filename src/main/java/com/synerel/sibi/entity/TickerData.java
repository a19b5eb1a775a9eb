package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted ticker of one market, keyed by its symbol.
 */
public class TickerData extends RealmObject {
    /**
     * PlatformSet fetches tickers through MarketTickerDao by its own symbol, so both must use the
     * same symbol form. Saving a ticker whose symbol already exists through an update call
     * overwrites that row.
     */
    @PrimaryKey
    private String symbol;
    /**
     * Each price has a dollar twin that is set separately, and updating one never changes the
     * other.
     */
    private String buy;
    private String buydollar;
    /**
     * Kept as text, not a long, so its format is whatever the writer stored.
     */
    private String date;
    private String dollar;
    private String high;
    private String highdollar;
    /**
     * Sits beside lastRmb, and nothing here converts between the two.
     */
    private String last;
    private String lastRmb;
    private String low;
    private String lowdollar;
    private String sell;
    private String selldollar;
    /**
     * Read as a double by PlatformSet.getVolume to sort markets.
     */
    private String vol;
    /**
     * Read as a double by PlatformSet.getChange, which returns 0 when no ticker is stored for the
     * symbol.
     */
    private String riseRate;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getBuydollar() {
        return buydollar;
    }

    public void setBuydollar(String buydollar) {
        this.buydollar = buydollar;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDollar() {
        return dollar;
    }

    public void setDollar(String dollar) {
        this.dollar = dollar;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getHighdollar() {
        return highdollar;
    }

    public void setHighdollar(String highdollar) {
        this.highdollar = highdollar;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getLastRmb() {
        return lastRmb;
    }

    public void setLastRmb(String lastRmb) {
        this.lastRmb = lastRmb;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getLowdollar() {
        return lowdollar;
    }

    public void setLowdollar(String lowdollar) {
        this.lowdollar = lowdollar;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getSelldollar() {
        return selldollar;
    }

    public void setSelldollar(String selldollar) {
        this.selldollar = selldollar;
    }

    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getRiseRate() {
        return riseRate;
    }

    public void setRiseRate(String riseRate) {
        this.riseRate = riseRate;
    }
}
