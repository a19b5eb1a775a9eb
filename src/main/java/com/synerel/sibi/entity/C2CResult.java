/*
 * Bundles lists of C2CSet, C2CPrice and C2CRecord entries with one C2CBuyDetail, an entrust id and
 * a tips string into a single result object.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

public class C2CResult {

    private List<C2CSet> makrets;
    private List<C2CPrice> pricePairs;
    private List<C2CRecord> list;
    private C2CBuyDetail rem;
    private String entrustId;
    private String tips;

    /**
     * Every field starts non-null: the lists are empty, rem is an empty C2CBuyDetail and entrustId
     * is "0". A caller can therefore read any getter of a new instance without a null check.
     */
    public C2CResult() {
        this.makrets = new ArrayList<C2CSet>();
        this.pricePairs = new ArrayList<C2CPrice>();
        this.list = new ArrayList<C2CRecord>();
        this.rem = new C2CBuyDetail();
        // entrustId is a String, so "0" is text, and numeric use needs parsing by the caller.
        this.entrustId = "0";

        this.tips = "";

    }

    public List<C2CSet> getMakrets() {
        return makrets;
    }

    /**
     * These setters keep the given reference without copying it. Later changes to the caller's
     * list show up here, and passing null makes the matching getter return null.
     */
    public void setMakrets(List<C2CSet> makrets) {
        this.makrets = makrets;
    }

    public List<C2CPrice> getPricePairs() {
        return pricePairs;
    }

    public void setPricePairs(List<C2CPrice> pricePairs) {
        this.pricePairs = pricePairs;
    }

    public String getEntrustId() {
        return entrustId;
    }

    public void setEntrustId(String entrustId) {
        this.entrustId = entrustId;
    }

    public C2CBuyDetail getRem() {
        return rem;
    }

    public void setRem(C2CBuyDetail rem) {
        this.rem = rem;
    }

    public List<C2CRecord> getList() {
        return list;
    }

    public void setList(List<C2CRecord> list) {
        this.list = list;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "C2CResult{" +
                "makrets=" + makrets +
                ", pricePairs=" + pricePairs +
                ", list=" + list +
                ", rem=" + rem +
                ", entrustId='" + entrustId + '\'' +
                ", tips='" + tips + '\'' +
                '}';
    }
}
