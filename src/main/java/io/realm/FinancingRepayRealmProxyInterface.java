package io.realm;

/**
 * Getter and setter pairs for the FinancingRepay Realm model: int id, recordId and status, long
 * actureDate and realmCreateTime, and Strings statusShow, benJin, liXi and realmUserId.
 */
public interface FinancingRepayRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * recordId is a plain int, not a Realm link, so finding its record takes a query.
     */
    public int realmGet$recordId();
    public void realmSet$recordId(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$statusShow();
    public void realmSet$statusShow(String value);
    public long realmGet$actureDate();
    public void realmSet$actureDate(long value);
    public String realmGet$benJin();
    public void realmSet$benJin(String value);
    public String realmGet$liXi();
    public void realmSet$liXi(String value);
    public long realmGet$realmCreateTime();
    public void realmSet$realmCreateTime(long value);
    public String realmGet$realmUserId();
    public void realmSet$realmUserId(String value);
}
