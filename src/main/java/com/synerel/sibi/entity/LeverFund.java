/*
 * Realm-persisted snapshot of one user's leverage account funds, keyed by key_userId, with
 * transferable and borrowable fiat and coin amounts and net and total assets converted to CNY and
 * USD. Every amount is stored as text, so callers parse it before any arithmetic. The no-arg
 * constructor gives every field a value, so a new unmanaged instance never returns null. toString
 * dumps all eleven fields for logging.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LeverFund extends RealmObject {
    //表主键
    @PrimaryKey
    private String key_userId;
    /**
     * key and userId are stored alongside key_userId, but nothing in this class links or derives
     * one from another, so whoever fills the row must keep them consistent.
     */
    private String key;
    //uid
    private String userId;
    //可转出资金-C2C现金余额或法币账户可用金额
    private String fiatCanTransferOut;
    //可转出资金-C2C数字资产或数字资产账户可用金额
    private String coinCanTransferOut;
    //法币可借入资金
    private String fiatCanLoanIn;
    //数字资产可借入资金
    private String coinCanLoanIn;
    //净资产CNY
    private String netConvertCNY;
    //净资产USDT
    private String netConvertUSD;
    //总资产CNY
    private String totalConvertCNY;
    //总资产USDT
    private String totalConvertUSD;


    /**
     * Defaults differ by group. Identifiers and the four transfer and loan amounts start as empty
     * strings. The four net and total conversions start as "0", so parsing those four gives zero
     * before any data arrives, while the others need an empty check first.
     */
    public LeverFund() {
        setKey_userId("");
        setKey("");
        setUserId("");
        setFiatCanTransferOut("");
        setCoinCanTransferOut("");
        setFiatCanLoanIn("");
        setCoinCanLoanIn("");
        setNetConvertUSD("0");
        setNetConvertCNY("0");
        setTotalConvertCNY("0");
        setTotalConvertUSD("0");
    }

    public String getKey_userId() {
        return key_userId;
    }

    public void setKey_userId(String key_userId) {
        this.key_userId = key_userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFiatCanTransferOut() {
        return fiatCanTransferOut;
    }

    public void setFiatCanTransferOut(String fiatCanTransferOut) {
        this.fiatCanTransferOut = fiatCanTransferOut;
    }

    public String getCoinCanTransferOut() {
        return coinCanTransferOut;
    }

    public void setCoinCanTransferOut(String coinCanTransferOut) {
        this.coinCanTransferOut = coinCanTransferOut;
    }

    public String getFiatCanLoanIn() {
        return fiatCanLoanIn;
    }

    public void setFiatCanLoanIn(String fiatCanLoanIn) {
        this.fiatCanLoanIn = fiatCanLoanIn;
    }

    public String getCoinCanLoanIn() {
        return coinCanLoanIn;
    }

    public void setCoinCanLoanIn(String coinCanLoanIn) {
        this.coinCanLoanIn = coinCanLoanIn;
    }

    public String getNetConvertUSD() {
        return netConvertUSD;
    }

    public void setNetConvertUSD(String netConvertUSD) {
        this.netConvertUSD = netConvertUSD;
    }

    public String getNetConvertCNY() {
        return netConvertCNY;
    }

    public void setNetConvertCNY(String netConvertCNY) {
        this.netConvertCNY = netConvertCNY;
    }

    public String getTotalConvertCNY() {
        return totalConvertCNY;
    }

    public void setTotalConvertCNY(String totalConvertCNY) {
        this.totalConvertCNY = totalConvertCNY;
    }

    public String getTotalConvertUSD() {
        return totalConvertUSD;
    }

    public void setTotalConvertUSD(String totalConvertUSD) {
        this.totalConvertUSD = totalConvertUSD;
    }

    @Override
    public String toString() {
        return "LeverFund{" +
                "key_userId='" + key_userId + '\'' +
                ", key='" + key + '\'' +
                ", userId='" + userId + '\'' +
                ", fiatCanTransferOut='" + fiatCanTransferOut + '\'' +
                ", coinCanTransferOut='" + coinCanTransferOut + '\'' +
                ", fiatCanLoanIn='" + fiatCanLoanIn + '\'' +
                ", coinCanLoanIn='" + coinCanLoanIn + '\'' +
                ", netConvertUSD='" + netConvertUSD + '\'' +
                ", netConvertCNY='" + netConvertCNY + '\'' +
                ", totalConvertCNY='" + totalConvertCNY + '\'' +
                ", totalConvertUSD='" + totalConvertUSD + '\'' +
                '}';
    }
}
