package io.realm;

/**
 * Accessor pairs for the C2CPrice Realm model. All four fields, prices included, are typed String.
 */
public interface C2CPriceRealmProxyInterface {
    public String realmGet$sellPrice();
    public void realmSet$sellPrice(String value);
    public String realmGet$buyPrice();
    public void realmSet$buyPrice(String value);
    public String realmGet$marketId();
    public void realmSet$marketId(String value);
    public String realmGet$market();
    public void realmSet$market(String value);
}
