package io.realm;

/**
 * Accessor pairs for the AssetsTotal Realm model: a userId and two totals, all typed String.
 */
public interface AssetsTotalRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$totalInUsdt();
    public void realmSet$totalInUsdt(String value);
    public String realmGet$totalInRmb();
    public void realmSet$totalInRmb(String value);
}
