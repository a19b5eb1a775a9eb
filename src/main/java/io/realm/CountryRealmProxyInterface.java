package io.realm;

/**
 * Accessor pairs for the Country Realm model, whose four fields id, name, localName and code are
 * all String.
 */
public interface CountryRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$localName();
    public void realmSet$localName(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
}
