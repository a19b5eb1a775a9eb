/*
 * Declares the realmGet$/realmSet$ pair Realm uses to read and write each field of a stored ticker
 * quote; every field, prices and volume included, is a String.
 */
package io.realm;

public interface TickerDataRealmProxyInterface {
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    /**
     * Values are text, so callers must parse them before arithmetic; buy, sell, high and low each
     * have a matching dollar-suffixed field, and lastRmb and dollar sit beside last.
     */
    public String realmGet$last();
    public void realmSet$last(String value);
    public String realmGet$buy();
    public void realmSet$buy(String value);
    public String realmGet$sell();
    public void realmSet$sell(String value);
    public String realmGet$high();
    public void realmSet$high(String value);
    public String realmGet$low();
    public void realmSet$low(String value);
    public String realmGet$vol();
    public void realmSet$vol(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$lastRmb();
    public void realmSet$lastRmb(String value);
    public String realmGet$dollar();
    public void realmSet$dollar(String value);
    public String realmGet$buydollar();
    public void realmSet$buydollar(String value);
    public String realmGet$selldollar();
    public void realmSet$selldollar(String value);
    public String realmGet$highdollar();
    public void realmSet$highdollar(String value);
    public String realmGet$lowdollar();
    public void realmSet$lowdollar(String value);
    public String realmGet$riseRate();
    public void realmSet$riseRate(String value);
}
