package io.realm;

/**
 * Getter and setter pairs for the C2CSet Realm model: an int id and ten String fields, amounts and
 * limits among them. Any comparison, such as against minAmount or maxAmount, needs parsing first.
 */
public interface C2CSetRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$minTipsAmount();
    public void realmSet$minTipsAmount(String value);
    public String realmGet$minAmount();
    public void realmSet$minAmount(String value);
    public String realmGet$maxAmount();
    public void realmSet$maxAmount(String value);
    public String realmGet$exhangeBixDian();
    public void realmSet$exhangeBixDian(String value);
    public String realmGet$totalBixDain();
    public void realmSet$totalBixDain(String value);
    public String realmGet$numberBixDian();
    public void realmSet$numberBixDian(String value);
    public String realmGet$exhangeBi();
    public void realmSet$exhangeBi(String value);
    public String realmGet$numberBi();
    public void realmSet$numberBi(String value);
    /**
     * isVisible is a String, not a boolean, so read it by its text.
     */
    public String realmGet$isVisible();
    public void realmSet$isVisible(String value);
}
