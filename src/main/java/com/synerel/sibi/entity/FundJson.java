/*
 * A serializable data holder whose fields cover several kinds of fund records at once. Fields a
 * record does not set keep Java defaults: 0 for the ints and longs, and null for the strings.
 * Amounts, fees and balances are kept as strings, so nothing here parses or rounds them. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes earlier serialized forms unreadable.
 */
package com.synerel.sibi.entity;

import java.io.Serializable;

/**
 * One fee, address, deposit/withdrawal record or bill line of the fund screens.
 */
public class FundJson implements Serializable {
    private int id;
    /**
     * A plain int whose codes are not defined here; 0 when unset.
     */
    private int status;
    private int type;
    private String coin;
    private String coinName;
    private String name;
    private String address;
    private String memo;
    private String txHash;
    /**
     * fee and fees are separate fields, and setting one never touches the other.
     */
    private String fee;
    private String fees;
    /**
     * Text, not a number, so the amount keeps exactly the digits the reply sent.
     */
    private String actualAmount;
    private String balance;
    /**
     * A String like the other amounts; any sign or scale is left as sent.
     */
    private String changeNumber;
    private String billType;
    private String refInfo;
    /**
     * Both times are longs with no unit fixed here, and each is 0 when unset.
     */
    private long subTime;
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getRefInfo() {
        return refInfo;
    }

    public void setRefInfo(String refInfo) {
        this.refInfo = refInfo;
    }

    public long getSubTime() {
        return subTime;
    }

    public void setSubTime(long subTime) {
        this.subTime = subTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
