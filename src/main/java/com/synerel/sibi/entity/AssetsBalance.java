/*
 * Realm record of one user's balance in one currency, holding the amounts as strings together with
 * deposit and withdrawal flags and a decimal precision. The constructor fills defaults for
 * everything except the primary key, which stays null until set. Nothing here builds the key from
 * userId and currencyType or checks it against them, so the stored key is whatever the caller
 * sets. No arithmetic happens in this class; amounts are only stored and returned.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AssetsBalance extends RealmObject {

    /**
     * Realm 数据库，主键
     */
    @PrimaryKey
    private String userId_currencyType;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 币种
     */
    private String currencyType;
    /**
     * 可用金额
     */
    private String available;
    /**
     * 冻结金额
     */
    private String frozen;

    /**
     * 人民币金额
     */
    private String coinInRmb;

    private boolean isCanRecharge;      //是否能充币
    private boolean isCanWithdraw;      //是否能提币
    /**
     * Precision of the currency; it defaults to 8, while the default amount strings carry two
     * decimals, and nothing in this class applies it to the amounts.
     */
    private int unitDecimal;      //币种精度

    public AssetsBalance() {
        // With these defaults a new record that has no server data reads as a zero balance with
        // both operations off, not as null fields.
        this.userId = "";
        this.currencyType = "";
        this.available = "0.00";
        this.frozen = "0.00";
        this.coinInRmb = "0.00";
        this.isCanRecharge = false;
        this.isCanWithdraw = false;
        this.unitDecimal = 8;
    }

    public String getUserId_currencyType() {
        return userId_currencyType;
    }

    public void setUserId_currencyType(String userId_currencyType) {
        this.userId_currencyType = userId_currencyType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public boolean isCanRecharge() {
        return isCanRecharge;
    }

    /**
     * Writes the isCanRecharge field, read back through isCanRecharge; setCanWithdraw follows the
     * same pattern.
     */
    public void setCanRecharge(boolean canRecharge) {
        isCanRecharge = canRecharge;
    }

    public boolean isCanWithdraw() {
        return isCanWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        isCanWithdraw = canWithdraw;
    }

    public int getUnitDecimal() {
        return unitDecimal;
    }

    public void setUnitDecimal(int unitDecimal) {
        this.unitDecimal = unitDecimal;
    }

    public String getCoinInRmb() {
        return coinInRmb;
    }

    public void setCoinInRmb(String coinInRmb) {
        this.coinInRmb = coinInRmb;
    }

    @Override
    public String toString() {
        return "AssetsBalance{" +
                "userId_currencyType='" + userId_currencyType + '\'' +
                ", userId='" + userId + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", available='" + available + '\'' +
                ", frozen='" + frozen + '\'' +
                ", coinInRmb='" + coinInRmb + '\'' +
                ", isCanRecharge=" + isCanRecharge +
                ", isCanWithdraw=" + isCanWithdraw +
                ", unitDecimal=" + unitDecimal +
                '}';
    }
}
