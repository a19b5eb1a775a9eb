/*
 * Persists one user's asset totals as a Realm row keyed by user id, with both totals kept as
 * ready-to-show decimal strings rather than numbers.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AssetsTotal extends RealmObject {

    /**
     * Realm keeps this key unique, so a second row for the same userId cannot be added alongside
     * the first.
     */
    @PrimaryKey
    private String userId;
    private String totalInUsdt;
    private String totalInRmb;

    /**
     * Realm needs this public no-argument constructor, and the defaults make a new object show
     * "0.00" totals until real values are set.
     */
    public AssetsTotal() {
        this.userId = "";
        this.totalInUsdt = "0.00";
        this.totalInRmb = "0.00";
    }

    /**
     * Arguments are stored exactly as passed, with no parsing or null check.
     */
    public AssetsTotal(String userId, String totalInUsdt, String totalInRmb) {
        this.userId = "";
        this.totalInUsdt = "0.00";
        this.totalInRmb = "0.00";
        
        this.userId = userId;
        this.totalInUsdt = totalInUsdt;
        this.totalInRmb = totalInRmb;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    @Override
    public String toString() {
        return "AssetsTotal{" +
                "userId='" + userId + '\'' +
                ", totalInUsdt='" + totalInUsdt + '\'' +
                ", totalInRmb='" + totalInRmb + '\'' +
                '}';
    }
}
