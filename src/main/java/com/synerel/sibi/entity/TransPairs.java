/*
 * Persistent Realm record of one trading pair, keyed by symbol, with every attribute held as a
 * string. The copy constructor fills it from a TransPairs2 and serializes that object's market
 * depth and length values to JSON text. getMarketDepthArray and getMarketLengthArray parse that
 * text back into string arrays when asked. Both constructors start from the same defaults: empty
 * text, "0" for prizeRange and lever, and "1" for isTrans and isVisible.
 */
package com.synerel.sibi.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TransPairs extends RealmObject {
    /**
     * Realm primary key, so stored records are unique by symbol; both constructors start it at the
     * empty string rather than null.
     */
    @PrimaryKey
    private String symbol;
    private String marketName;
    private String currencyType;
    private String exchangeType;
    private String numberBixDian;
    private String exchangeBixDian;
    private String prizeRange;
    /**
     * Holds JSON array text that getMarketDepthArray parses; marketLength below is stored and read
     * the same way through getMarketLengthArray.
     */
    private String marketDepth;
    private String marketLength;
    private String isTrans;
    private String isVisible;
    private String lever;   //槓桿

    /**
     * Realm builds managed instances through this public no-argument constructor, so it has to
     * stay in place.
     */
    public TransPairs() {
        symbol = "";
        marketName = "";
        currencyType = "";
        exchangeType = "";
        numberBixDian = "";
        exchangeBixDian = "";
        prizeRange = "0";
        marketDepth = "";
        marketLength = "";
        isTrans = "1";
        isVisible = "1";
        lever = "0";
    }

    /**
     * Starts from the same defaults as the no-argument constructor, so a null tmp still yields a
     * complete record. With a non-null tmp every field is replaced, and a getter on tmp that
     * returns null stores null over the default.
     */
    public TransPairs(TransPairs2 tmp) {
        symbol = "";
        marketName = "";
        currencyType = "";
        exchangeType = "";
        numberBixDian = "";
        exchangeBixDian = "";
        prizeRange = "0";
        marketDepth = "";
        marketLength = "";
        isTrans = "1";
        isVisible = "1";
        lever = "0";
        if (tmp != null) {
            symbol = tmp.getSymbol();
            currencyType = tmp.getCurrencyType();
            exchangeType = tmp.getExchangeType();
            numberBixDian = tmp.getNumberBixDian();
            exchangeBixDian = tmp.getExchangeBixDian();
            prizeRange = tmp.getPrizeRange();
            isTrans = tmp.getIsTrans();
            isVisible = tmp.getIsVisible();
            lever = tmp.getLever();
            marketName = tmp.getMarketName();
            // The record keeps only strings, so depth and length are stored as JSON text. If
            // serializing marketDepth throws, both keep their empty defaults; if only marketLength
            // throws, marketDepth is already set.
            try {
                marketDepth = JSON.toJSONString(tmp.getMarketDepth());
                marketLength = JSON.toJSONString(tmp.getMarketLength());
            } catch (Exception e) {

            }
        }
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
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

    public String getPrizeRange() {
        return prizeRange;
    }

    public void setPrizeRange(String prizeRange) {
        this.prizeRange = prizeRange;
    }

    public String getMarketDepth() {
        return marketDepth;
    }

    public void setMarketDepth(String marketDepth) {
        this.marketDepth = marketDepth;
    }

    /**
     * Returns null, not an empty array, when marketDepth is null, at most two characters long (so
     * both "" and "[]" give null), or not parseable as a JSON array. Otherwise each element
     * becomes its string form, so "[1,2]" gives {"1","2"}.
     */
    public String[] getMarketDepthArray() {
        String[] tmp = null;
        try {
            if (marketDepth != null && marketDepth.length() > 2) {
                JSONArray jsonArray = JSON.parseArray(marketDepth);
                tmp = new String[jsonArray.size()];
                int i = 0;
                for (Object str : jsonArray) {
                    // Concatenating with "" turns every element into text, and a JSON null element
                    // becomes the string "null".
                    tmp[i] = str + "";
                    i++;
                }
            }
        } catch (Exception e) {

        }
        return tmp;
    }

    public String getMarketLength() {
        return marketLength;
    }

    /**
     * Works exactly like getMarketDepthArray but reads marketLength: null for null, short or
     * unparseable text, otherwise one string per element.
     */
    public String[] getMarketLengthArray() {
        String[] tmp = null;
        try {
            if (marketLength != null && marketLength.length() > 2) {
                JSONArray jsonArray = JSON.parseArray(marketLength);
                tmp = new String[jsonArray.size()];
                int i = 0;
                for (Object str : jsonArray) {
                    tmp[i] = str + "";
                    i++;
                }
            }
        } catch (Exception e) {

        }
        return tmp;
    }

    public void setMarketLength(String marketLength) {
        this.marketLength = marketLength;
    }

    public String getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(String isTrans) {
        this.isTrans = isTrans;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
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

    public String getLever() {
        return lever;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    @Override
    public String toString() {
        return "TransPairs{" +
                "symbol='" + symbol + '\'' +
                ", marketName='" + marketName + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", exchangeType='" + exchangeType + '\'' +
                ", numberBixDian='" + numberBixDian + '\'' +
                ", exchangeBixDian='" + exchangeBixDian + '\'' +
                ", prizeRange='" + prizeRange + '\'' +
                ", marketDepth='" + marketDepth + '\'' +
                ", marketLength='" + marketLength + '\'' +
                ", isTrans='" + isTrans + '\'' +
                ", isVisible='" + isVisible + '\'' +
                ", lever='" + lever + '\'' +
                ", marketName='" + marketName + '\'' +
                '}';
    }
}
