/*
 * Getter and setter pairs through which Realm reads and writes a model's name, parentId and mid
 * fields.
 */
package io.realm;

public interface NewsFlashCategoryRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$parentId();
    public void realmSet$parentId(int value);
    public int realmGet$mid();
    public void realmSet$mid(int value);
}
