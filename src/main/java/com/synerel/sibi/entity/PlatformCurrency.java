/*
 * Realm-persisted display setting for one currency, keyed by currencyType, with a visibility flag
 * stored as text that defaults to "1" and an int ordering value seq that defaults to 0. Each
 * constructor starts from those defaults and then overrides only the arguments it is given.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlatformCurrency extends RealmObject {

    /**
     * Realm keeps one stored object per key value, so two PlatformCurrency objects with the same
     * currencyType refer to the same row.
     */
    @PrimaryKey
    private String currencyType;

    private String isVisible;

    private int seq;

    /**
     * Realm needs this public no-argument constructor to build instances when it reads results.
     */
    public PlatformCurrency() {
        currencyType = "";
        isVisible = "1";
        seq = 0;
    }

    public PlatformCurrency(String currencyType) {
        this.currencyType = "";
        this.isVisible = "1";
        this.seq = 0;
        this.currencyType = currencyType;
    }

    public PlatformCurrency(String currencyType, int seq) {
        this.currencyType = "";
        this.isVisible = "1";
        this.seq = 0;
        this.currencyType = currencyType;
        this.seq = seq;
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

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlatformCurrency{");
        sb.append("currencyType='").append(currencyType).append('\'');
        sb.append(", isVisible='").append(isVisible).append('\'');
        sb.append(", seq='").append(seq).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
