package io.realm;

/**
 * Getter and setter pairs for the Collection Realm model: int id, userId and status, a long
 * createTime, a boolean third, and String fields for symbol, names and database.
 */
public interface CollectionRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$dataName();
    public void realmSet$dataName(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public String realmGet$marketName();
    public void realmSet$marketName(String value);
    public String realmGet$database();
    public void realmSet$database(String value);
    /**
     * third is a primitive boolean, so it can't be null and reads false until set.
     */
    public boolean realmGet$third();
    public void realmSet$third(boolean value);
}
