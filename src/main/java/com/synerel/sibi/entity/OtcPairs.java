/*
 * Describes one OTC trading pair as a Realm-persisted record keyed by symbol. It holds the market,
 * currency and trade type, the quantity and amount precisions, and the minimum and maximum trade
 * amounts, all as strings, plus the isTrans, isVisible and isOpenFloatPrice flags. The no-argument
 * constructor fills every string with an empty value, so a fresh instance has no null fields. The
 * getters and setters only read and write the fields.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject lets Realm store and manage instances. A managed instance read from a
 * Realm is tied to the thread of the Realm it came from.
 */
public class OtcPairs extends RealmObject {

    /**
     * This is the Realm primary key, so two stored pairs cannot share a symbol. With the
     * well-known Realm calls, copyToRealm rejects a duplicate key and copyToRealmOrUpdate replaces
     * the existing row.
     */
    @PrimaryKey
    private String symbol;

    private String marketName;

    private String currencyType;
    /**
     * 交易类型
     */
    private String exchangeType;
    /**
     * 数量精度
     */

    private String numberBixDian;
    /**
     *  金额精度
     */

    private String exchangeBixDian;
    /**
     * 最小交易额
     */
    private String minTradeMoney;
    /**
     * 最大交易额
     */
    private String maxTradeMoney;

    /**
     * isTrans : 1
     */
    private String isTrans = "1";
    /**
     * 是否显示
     */
    private boolean isVisible = true;

    /**
     * 开启浮动定价
     */
    private boolean isOpenFloatPrice = false;

    /**
     * Realm needs a public no-argument constructor to create instances. This one also sets each
     * string to empty and restates the field defaults: isTrans is "1", isVisible is true and
     * isOpenFloatPrice is false.
     */
    public OtcPairs() {
        this.symbol = "";
        this.marketName = "";
        this.currencyType = "";
        this.exchangeType = "";
        this.numberBixDian = "";
        this.exchangeBixDian = "";
        this.minTradeMoney = "";
        this.maxTradeMoney = "";
        this.isTrans = "1";
        this.isVisible = true;
        this.isOpenFloatPrice = false;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getNumberBixDian() {
        return numberBixDian;
    }

    public void setNumberBixDian(String numberBixDian) {
        this.numberBixDian = numberBixDian;
    }

    public String getExchangeBixDian() {
        return exchangeBixDian;
    }

    public void setExchangeBixDian(String exchangeBixDian) {
        this.exchangeBixDian = exchangeBixDian;
    }

    /**
     * isTrans is a string rather than a boolean. Its default is "1", and the setter stores any
     * text it is given.
     */
    public String getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(String isTrans) {
        this.isTrans = isTrans;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isOpenFloatPrice() {
        return isOpenFloatPrice;
    }

    public void setOpenFloatPrice(boolean openFloatPrice) {
        isOpenFloatPrice = openFloatPrice;
    }

    /**
     * The trade limits are stored as text exactly as set. They must be parsed before they can be
     * compared or used in arithmetic.
     */
    public String getMinTradeMoney() {
        return minTradeMoney;
    }

    public void setMinTradeMoney(String minTradeMoney) {
        this.minTradeMoney = minTradeMoney;
    }

    public String getMaxTradeMoney() {
        return maxTradeMoney;
    }

    public void setMaxTradeMoney(String maxTradeMoney) {
        this.maxTradeMoney = maxTradeMoney;
    }

    /**
     * Prints every field in declaration order for logging, wrapping each string value in single
     * quotes.
     */
    @Override
    public String toString() {
        return "OtcPairs{" +
                "symbol='" + symbol + '\'' +
                ", marketName='" + marketName + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", exchangeType='" + exchangeType + '\'' +
                ", numberBixDian='" + numberBixDian + '\'' +
                ", exchangeBixDian='" + exchangeBixDian + '\'' +
                ", minTradeMoney='" + minTradeMoney + '\'' +
                ", maxTradeMoney='" + maxTradeMoney + '\'' +
                ", isTrans='" + isTrans + '\'' +
                ", isVisible=" + isVisible +
                ", isOpenFloatPrice=" + isOpenFloatPrice +
                '}';
    }
}
