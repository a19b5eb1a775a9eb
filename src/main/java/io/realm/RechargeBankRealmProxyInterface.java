/*
 * Accessor pairs through which Realm reads and writes the four String fields id, name, img and
 * tag.
 */
package io.realm;

public interface RechargeBankRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$img();
    public void realmSet$img(String value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
}
