package io.realm;

/**
 * Accessors for CurrencyMarketDepthRealm: a currency String and a RealmList of EntityString, which
 * wraps plain strings as Realm objects.
 */
public interface CurrencyMarketDepthRealmRealmProxyInterface {
    public RealmList<com.synerel.sibi.entity.EntityString> realmGet$optional();
    public void realmSet$optional(RealmList<com.synerel.sibi.entity.EntityString> value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
}
