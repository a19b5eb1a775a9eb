/*
 * Getter and setter pairs for the three String fields of the AreaData Realm model: id, name and
 * parentId.
 */
package io.realm;

public interface AreaDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
}
