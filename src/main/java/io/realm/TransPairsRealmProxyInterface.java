/*
 * Declares the realmGet$/realmSet$ accessor pairs Realm uses for each persisted field of a
 * trading-pair model.
 */
package io.realm;

public interface TransPairsRealmProxyInterface {
    public String realmGet$marketName();
    public void realmSet$marketName(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$currencyType();
    public void realmSet$currencyType(String value);
    public String realmGet$prizeRange();
    public void realmSet$prizeRange(String value);
    public String realmGet$marketDepth();
    public void realmSet$marketDepth(String value);
    public String realmGet$marketLength();
    public void realmSet$marketLength(String value);
    public String realmGet$exchangeType();
    public void realmSet$exchangeType(String value);
    /**
     * Every field here is a String, including isVisible and isTrans; OtcPairs stores isVisible as
     * boolean, so values cannot move between the two without conversion.
     */
    public String realmGet$isVisible();
    public void realmSet$isVisible(String value);
    public String realmGet$isTrans();
    public void realmSet$isTrans(String value);
    public String realmGet$numberBixDian();
    public void realmSet$numberBixDian(String value);
    public String realmGet$exchangeBixDian();
    public void realmSet$exchangeBixDian(String value);
    /**
     * lever is a String too, so any numeric use needs parsing.
     */
    public String realmGet$lever();
    public void realmSet$lever(String value);
}
