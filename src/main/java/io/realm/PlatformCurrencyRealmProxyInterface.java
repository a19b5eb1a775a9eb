/*
 * Accessor pairs letting Realm read and write seq as an int and currencyType and isVisible as
 * Strings.
 */
package io.realm;

public interface PlatformCurrencyRealmProxyInterface {
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public String realmGet$currencyType();
    public void realmSet$currencyType(String value);
    public String realmGet$isVisible();
    public void realmSet$isVisible(String value);
}
