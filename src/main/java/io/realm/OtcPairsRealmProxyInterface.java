/*
 * Declares the realmGet$/realmSet$ accessor pair for each persisted field of a trading-pair Realm
 * model, so Realm can read and write every stored value through them.
 */
package io.realm;

public interface OtcPairsRealmProxyInterface {
    public String realmGet$marketName();
    public void realmSet$marketName(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$currencyType();
    public void realmSet$currencyType(String value);
    public String realmGet$numberBixDian();
    public void realmSet$numberBixDian(String value);
    public String realmGet$exchangeBixDian();
    public void realmSet$exchangeBixDian(String value);
    public String realmGet$minTradeMoney();
    public void realmSet$minTradeMoney(String value);
    public String realmGet$maxTradeMoney();
    public void realmSet$maxTradeMoney(String value);
    /**
     * isVisible and isOpenFloatPrice are the only boolean fields, while isTrans and all others are
     * String; TransPairs stores isVisible as a String instead.
     */
    public boolean realmGet$isVisible();
    public void realmSet$isVisible(boolean value);
    public String realmGet$isTrans();
    public void realmSet$isTrans(String value);
    public String realmGet$exchangeType();
    public void realmSet$exchangeType(String value);
    public boolean realmGet$isOpenFloatPrice();
    public void realmSet$isOpenFloatPrice(boolean value);
}
