package com.synerel.sibi.entity;

import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.MarketTickerDao;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted market of a platform, keyed by symbol. isThird "0" is this exchange, isxs "1" shown on the home page, iszx "1" a favourite.
 */
public class PlatformSet extends RealmObject {
    /**
     * appSep and seq are two separate ints, and no method here compares or combines them.
     */
    private int appSep;
    private int seq;
    private String exchangeType;
    private String name;
    private String englishName;
    /**
     * As the Realm primary key, saving another object with the same symbol through an update call
     * overwrites this row rather than adding one. The key of a managed object cannot be changed.
     */
    @PrimaryKey
    private String symbol;
    /**
     * The flags are strings, so test them with string equality, such as "1".equals(isxs), not ==.
     */
    private String isxs;
    private String iszx;
    private String currencyType;
    private String isVisible;
    private String isThird;

    public int getAppSep() {
        return appSep;
    }

    public void setAppSep(int appSep) {
        this.appSep = appSep;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getIsxs() {
        return isxs;
    }

    public void setIsxs(String isxs) {
        this.isxs = isxs;
    }

    public String getIszx() {
        return iszx;
    }

    public void setIszx(String iszx) {
        this.iszx = iszx;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public String getIsThird() {
        return isThird;
    }

    public void setIsThird(String isThird) {
        this.isThird = isThird;
    }

    /**
     * An alias that returns englishName under a second property name. There is no name_en field,
     * so it has no setter.
     */
    public String getName_en() {
        return englishName;
    }

    /** The market as the server names it, for example "BTC_QC". */
    public String getMarketName() {
        // A null part shows up as the text "null". For example, a null currencyType with
        // exchangeType "QC" gives "null_QC".
        return currencyType + "_" + exchangeType;
    }

    public CurrencyData getCurrencyData() {
        // Looks the currency up by currencyType on each call, and nothing is cached here.
        return CurrencySetDao.getInstance().getCurrencyData(currencyType);
    }

    /** Volume, last price and change of the market's stored ticker (0 without one), for sorting. */
    public double getVolume() {
        // Queries the ticker store by symbol on every call, and each of the three ticker getters
        // does its own query. Sorting n markets by one of them repeats the query in every
        // comparison.
        TickerData t = MarketTickerDao.getInstance().getMarketTicker(symbol);
        return t == null ? 0 : SystemConfig.toDouble(t.getVol());
    }

    public double getPrice() {
        TickerData t = MarketTickerDao.getInstance().getMarketTicker(symbol);
        return t == null ? 0 : SystemConfig.toDouble(t.getLast());
    }

    public double getChange() {
        TickerData t = MarketTickerDao.getInstance().getMarketTicker(symbol);
        return t == null ? 0 : SystemConfig.toDouble(t.getRiseRate());
    }
}
