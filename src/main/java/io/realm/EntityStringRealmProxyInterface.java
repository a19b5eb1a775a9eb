package io.realm;

/**
 * Single accessor pair for str, the one String field of EntityString.
 */
public interface EntityStringRealmProxyInterface {
    public String realmGet$str();
    public void realmSet$str(String value);
}
