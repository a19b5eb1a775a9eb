/*
 * Realm-persisted description of one currency, keyed by currencyType, holding display names, a
 * symbol, "1"-valued string flags and a JSON text field coinArray. The four URL accessors each
 * call getCoinArray_data, which parses coinArray into key/value ModeData entries on every call and
 * returns the value for the requested key, or an empty string when there is none.
 */
package com.synerel.sibi.entity;

import com.alibaba.fastjson.JSON;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class CurrencyData extends RealmObject {

    @PrimaryKey
    private String currencyType;
    private String symbol;
    private String name;
    private String name_en;
    /**
     * JSON array text of key/value objects, read only through getCoinArray_data and kept as a raw
     * string.
     */
    private String coinArray;
    private String isVisible; // 可见 1
    private String canWithdraw; // 可提 1
    private String canRecharge; // 可充 1
    private String isDigtal; // 虚拟币 1

    /**
     * Defaults make a fresh entry visible, withdrawable, rechargeable and digital (each flag "1"),
     * with "￥" as the symbol and empty strings elsewhere, so no field starts null.
     */
    public CurrencyData() {
        this.currencyType = "";
        this.symbol = "￥";
        this.name = "";
        this.name_en = "";
        this.coinArray = "";
        this.isVisible = "1";
        this.canWithdraw = "1";
        this.canRecharge = "1";
        this.isDigtal = "1";
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getCoinArray() {
        return coinArray;
    }

    public void setCoinArray(String coinArray) {
        this.coinArray = coinArray;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public String getCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(String canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public String getCanRecharge() {
        return canRecharge;
    }

    public void setCanRecharge(String canRecharge) {
        this.canRecharge = canRecharge;
    }

    public String getIsDigtal() {
        return isDigtal;
    }

    public void setIsDigtal(String isDigtal) {
        this.isDigtal = isDigtal;
    }

    /**
     * Each call re-parses the whole coinArray, so reading several URLs costs one parse per
     * accessor.
     */
    public String financeCoinUrl() {
        return getCoinArray_data("financeCoinUrl");
    }

    public String iconUrl16() {
        return getCoinArray_data("iconUrl16");
    }

    public String iconUrl32() {
        return getCoinArray_data("iconUrl32");
    }

    public String iconUrl64() {
        return getCoinArray_data("iconUrl64");
    }

    public String getCoinArray_data(String name) {
        String url = "";
        try {
            // A length above 2 skips null, "" and "[]", which hold no entries; for example, "[]"
            // has length 2 and is never parsed.
            if(this.coinArray != null && this.coinArray.length() > 2) {
                List<ModeData> modeDataList = JSON.parseArray(this.coinArray, ModeData.class);
                // The loop does not stop at a match, so if two entries share the key, the later
                // one's value wins.
                for(ModeData modeData : modeDataList) {
                    if(name.equals(modeData.getKey())) {
                        url = modeData.getValue();
                    }
                }
            }
        }catch (Exception e) {
            // malformed coinArray yields an empty value
        }
        // Stays "" when coinArray is too short, has no matching key, or fails to parse, because
        // the catch swallows the error.
        return url;
    }

    @Override
    public String toString() {
        // Prints all nine fields, with coinArray shown as its raw JSON text.
        String str = "";
        str += "currencyType=" + this.getCurrencyType() + " ";
        str += "symbol=" + this.getSymbol() + " ";
        str += "name=" + this.getName() + " ";
        str += "name_en=" + this.getName_en() + " ";
        str += "isVisible=" + this.getIsVisible() + " ";
        str += "coinArray=" + this.getCoinArray() + " ";
        str += "canWithdraw=" + this.getCanWithdraw() + " ";
        str += "canRecharge=" + this.getCanRecharge() + " ";
        str += "isDigtal=" + this.getIsDigtal() + " ";
        str += "| ";
        return str;
    }
}
