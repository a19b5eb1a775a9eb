package io.realm;

/**
 * Getter and setter pairs for each stored field of the AssetsBalance Realm model. The amounts are
 * typed String, so callers parse them before any arithmetic, and unitDecimal is a plain int.
 */
public interface AssetsBalanceRealmProxyInterface {
    public String realmGet$currencyType();
    public void realmSet$currencyType(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public int realmGet$unitDecimal();
    public void realmSet$unitDecimal(int value);
    public String realmGet$available();
    public void realmSet$available(String value);
    public String realmGet$frozen();
    public void realmSet$frozen(String value);
    public boolean realmGet$isCanWithdraw();
    public void realmSet$isCanWithdraw(boolean value);
    public boolean realmGet$isCanRecharge();
    public void realmSet$isCanRecharge(boolean value);
    public String realmGet$coinInRmb();
    public void realmSet$coinInRmb(String value);
    /**
     * userId_currencyType is a stored field of its own, so setting userId or currencyType doesn't
     * change it.
     */
    public String realmGet$userId_currencyType();
    public void realmSet$userId_currencyType(String value);
}
