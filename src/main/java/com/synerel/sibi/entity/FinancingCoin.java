/*
 * Describes one currency stored by Realm under its currencyType key: its name, its symbol, and
 * string flags for visibility, withdrawal, recharge and digital status. The class implements the
 * Realm proxy accessor interface itself. Every public getter and setter goes through a realmGet$
 * or realmSet$ method, which here reads or writes the field and which a managed Realm proxy can
 * override to reach the database. getSymbol replaces the stored symbol for a few currency codes.
 */
package com.synerel.sibi.entity;

import com.synerel.sibi.common.Constants;

import io.realm.FinancingCoinRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class FinancingCoin extends RealmObject implements FinancingCoinRealmProxyInterface {

    // 币种英文
    private String coinArray;
    // 币种名字
    private String name;
    // 币种英文名字
    private String name_en;
    // 符号表示
    private String symbol;
    // 是否展示
    private String isVisible;
    // 是否可提现
    private String canWithdraw;
    // 是否可充值
    private String canRecharge;
    // 是否为数字币
    private String isDigtal;
    /** 货币类型 */
    @PrimaryKey
    private String currencyType;

    /**
     * When the object is a proxy, the Realm object context is injected first, so the defaults
     * below go through the proxy's setters. Every field is then filled, which gives a new coin
     * non-null strings and all four flags set to 1.
     */
    public FinancingCoin() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Empty rather than null, so getSymbol can call equals on it without throwing.
        realmSet$currencyType("");
        realmSet$symbol("\uffe5");
        realmSet$name("");
        realmSet$name_en("");
        realmSet$coinArray("");
        realmSet$isVisible("1");
        realmSet$canWithdraw("1");
        realmSet$canRecharge("1");
        realmSet$isDigtal("1");
    }

    public String getCurrencyType() {
        return realmGet$currencyType();
    }

    public void setCurrencyType(String currencyType) {
        realmSet$currencyType(currencyType);
    }

    /**
     * CNY and QC both return the CNY constant's symbol and USDT returns the USD one, ignoring the
     * stored symbol; any other code returns the stored value. Throws if currencyType was set to
     * null, since equals is called on it.
     */
    public String getSymbol() {
        if (realmGet$currencyType().equals("CNY") || realmGet$currencyType().equals("QC")) {
            return Constants.CurrencyType.CNY.symbol();
        } else if (realmGet$currencyType().equals("USDT")) {
            return Constants.CurrencyType.USD.symbol();
        }
        return realmGet$symbol();
    }

    public void setSymbol(String symbol) {
        realmSet$symbol(symbol);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getName_en() {
        return realmGet$name_en();
    }

    public void setName_en(String name_en) {
        realmSet$name_en(name_en);
    }

    public String getCoinArray() {
        return realmGet$coinArray();
    }

    public void setCoinArray(String coinArray) {
        realmSet$coinArray(coinArray);
    }

    public String getIsVisible() {
        return realmGet$isVisible();
    }

    public void setIsVisible(String visible) {
        realmSet$isVisible(visible);
    }

    public String getCanWithdraw() {
        return realmGet$canWithdraw();
    }

    public void setCanWithdraw(String canWithdraw) {
        realmSet$canWithdraw(canWithdraw);
    }

    public String getCanRecharge() {
        return realmGet$canRecharge();
    }

    public void setCanRecharge(String canRecharge) {
        realmSet$canRecharge(canRecharge);
    }

    public String getIsDigtal() {
        return realmGet$isDigtal();
    }

    public void setIsDigtal(String isDigtal) {
        realmSet$isDigtal(isDigtal);
    }

    /**
     * Accessors required by the interface. The public getters and setters above call these instead
     * of the fields, so a proxy's overrides take effect.
     */
    @Override
    public String realmGet$canRecharge() {
        return canRecharge;
    }

    @Override
    public String realmGet$canWithdraw() {
        return canWithdraw;
    }

    @Override
    public String realmGet$coinArray() {
        return coinArray;
    }

    @Override
    public String realmGet$currencyType() {
        return currencyType;
    }

    @Override
    public String realmGet$isDigtal() {
        return isDigtal;
    }

    @Override
    public String realmGet$isVisible() {
        return isVisible;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$name_en() {
        return name_en;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    /**
     * Setters that mirror the getters, assigning the field directly when the object is not managed
     * by Realm.
     */
    @Override
    public void realmSet$canRecharge(String canRecharge) {
        this.canRecharge = canRecharge;
    }

    @Override
    public void realmSet$canWithdraw(String canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    @Override
    public void realmSet$coinArray(String coinArray) {
        this.coinArray = coinArray;
    }

    @Override
    public void realmSet$currencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    @Override
    public void realmSet$isDigtal(String isDigtal) {
        this.isDigtal = isDigtal;
    }

    @Override
    public void realmSet$isVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$name_en(String name_en) {
        this.name_en = name_en;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }
}
