/*
 * Plain holder for one bill entry: an id, a date as a long, a numeric code, and string fields for
 * coins, market, price, balances and display values. No field is computed or checked here; each
 * accessor reads or writes its field directly, and toString writes out every field.
 */
package com.synerel.sibi.entity;

/**
 * 杠杆交易账单数据
 */
public class LeveBillData {
    /**
     * Every field starts at 0 or an empty string, so a freshly built object returns empty text
     * rather than null; a setter given null still stores null.
     */
    private long id = 0;
    private String changeCoin = "";
    private String type = "";
    /**
     * The date is kept as a plain long; this class does no unit or time-zone conversion.
     */
    private long date = 0;
    private String yue = "";
    private String userId = "";
    /**
     * fundsType is a bare int code, and nothing in this class maps it to a meaning.
     */
    private int fundsType = 0;
    private String coinName = "";
    private String marketName = "";
    /**
     * Prices, amounts and balances are strings, so callers must parse them before any arithmetic,
     * as FinancingRecord does with BigDecimal.
     */
    private String avgPrice = "";
    private String billTypeValue = "";
    private String coinBalance = "";
    private String changeFiat = "";
    private String fiatBalance = "";
    private String showCoin = "";
    private String showFiat = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFundsType() {
        return fundsType;
    }

    public void setFundsType(int fundsType) {
        this.fundsType = fundsType;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getBillTypeValue() {
        return billTypeValue;
    }

    public void setBillTypeValue(String billTypeValue) {
        this.billTypeValue = billTypeValue;
    }

    public String getChangeCoin() {
        return changeCoin;
    }

    public void setChangeCoin(String changeCoin) {
        this.changeCoin = changeCoin;
    }

    public String getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(String coinBalance) {
        this.coinBalance = coinBalance;
    }

    public String getChangeFiat() {
        return changeFiat;
    }

    public void setChangeFiat(String changeFiat) {
        this.changeFiat = changeFiat;
    }

    public String getFiatBalance() {
        return fiatBalance;
    }

    public void setFiatBalance(String fiatBalance) {
        this.fiatBalance = fiatBalance;
    }

    public String getShowCoin() {
        return showCoin;
    }

    public void setShowCoin(String showCoin) {
        this.showCoin = showCoin;
    }

    public String getShowFiat() {
        return showFiat;
    }

    public void setShowFiat(String showFiat) {
        this.showFiat = showFiat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    /**
     * Lists all sixteen fields in a fixed order that differs from their declaration order, quoting
     * the string values and leaving id, fundsType and date unquoted.
     */
    @Override
    public String toString() {
        return "LeveBillData{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", fundsType=" + fundsType +
                ", coinName='" + coinName + '\'' +
                ", marketName='" + marketName + '\'' +
                ", avgPrice='" + avgPrice + '\'' +
                ", billTypeValue='" + billTypeValue + '\'' +
                ", changeCoin='" + changeCoin + '\'' +
                ", coinBalance='" + coinBalance + '\'' +
                ", changeFiat='" + changeFiat + '\'' +
                ", fiatBalance='" + fiatBalance + '\'' +
                ", showCoin='" + showCoin + '\'' +
                ", showFiat='" + showFiat + '\'' +
                ", type='" + type + '\'' +
                ", yue='" + yue + '\'' +
                ", date=" + date +
                '}';
    }
}
