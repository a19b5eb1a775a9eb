package io.realm;

/**
 * Getter and setter pairs for the CurrencyData Realm model. All nine of its fields are String,
 * including the flags isDigtal, canWithdraw, canRecharge and isVisible.
 */
public interface CurrencyDataRealmProxyInterface {
    public String realmGet$currencyType();
    public void realmSet$currencyType(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$name_en();
    public void realmSet$name_en(String value);
    public String realmGet$isDigtal();
    public void realmSet$isDigtal(String value);
    public String realmGet$canWithdraw();
    public void realmSet$canWithdraw(String value);
    public String realmGet$canRecharge();
    public void realmSet$canRecharge(String value);
    public String realmGet$isVisible();
    public void realmSet$isVisible(String value);
    /**
     * coinArray is held as one String rather than a RealmList, so callers split or parse it
     * themselves.
     */
    public String realmGet$coinArray();
    public void realmSet$coinArray(String value);
}
