/*
 * Holds per-coin totals as a Realm object with coinName as primary key, plus two extra columns for
 * user and creation time. Rows are therefore told apart by coin name alone, not by realmUserId, so
 * saving another object with the same coin name targets the same key.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 资产总计
 */

public class FinancingState extends RealmObject {
    @PrimaryKey
    private String coinName;
    private double totalLoan;
    private double totalLiXi;

    //扩展字段
    private long realmCreateTime;
    private String realmUserId;

    public double getTotalLoan() {
        return totalLoan;
    }

    public void setTotalLoan(double totalLoan) {
        this.totalLoan = totalLoan;
    }

    public double getTotalLiXi() {
        return totalLiXi;
    }

    public void setTotalLiXi(double totalLiXi) {
        this.totalLiXi = totalLiXi;
    }

    public long getRealmCreateTime() {
        return realmCreateTime;
    }

    public void setRealmCreateTime(long realmCreateTime) {
        this.realmCreateTime = realmCreateTime;
    }

    public String getRealmUserId() {
        return realmUserId;
    }

    public void setRealmUserId(String realmUserId) {
        this.realmUserId = realmUserId;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }
}
