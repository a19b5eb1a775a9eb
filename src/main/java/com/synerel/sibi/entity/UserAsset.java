/*
 * Groups a user's asset totals, kept as text, with a list of AssetsBalance entries.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

public class UserAsset {
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * without the accessors.
     */
    String totalInUsdt;
    String totalInRmb;
    /**
     * Starts as an empty list rather than null, but setBalances can replace it with any list,
     * including null. The getter returns the stored list itself, so changes made through it change
     * this object.
     */
    List<AssetsBalance> balances;

    public UserAsset() {
        totalInUsdt = "";
        totalInRmb = "";
        balances = new ArrayList<>();
    }

    public String getTotalInUsdt() {
        return totalInUsdt;
    }

    public void setTotalInUsdt(String totalInUsdt) {
        this.totalInUsdt = totalInUsdt;
    }

    public String getTotalInRmb() {
        return totalInRmb;
    }

    public void setTotalInRmb(String totalInRmb) {
        this.totalInRmb = totalInRmb;
    }

    public List<AssetsBalance> getBalances() {
        return balances;
    }

    public void setBalances(List<AssetsBalance> balances) {
        this.balances = balances;
    }

    @Override
    public String toString() {
        return "UserAsset{" +
                "totalInUsdt='" + totalInUsdt + '\'' +
                ", totalInRmb='" + totalInRmb + '\'' +
                ", balances=" + balances +
                '}';
    }
}
