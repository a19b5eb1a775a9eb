/*
 * Declares the realmGet$/realmSet$ pairs a Realm model implements for its stored fields; each
 * pair's type must match the model field it serves.
 */
package io.realm;

public interface PlatformSetRealmProxyInterface {
    public int realmGet$appSep();
    public void realmSet$appSep(int value);
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public String realmGet$exchangeType();
    public void realmSet$exchangeType(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$englishName();
    public void realmSet$englishName(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    /**
     * isxs, iszx, isVisible and isThird are stored as String rather than boolean, so callers
     * compare text; appSep and seq are the only int fields.
     */
    public String realmGet$isxs();
    public void realmSet$isxs(String value);
    public String realmGet$iszx();
    public void realmSet$iszx(String value);
    public String realmGet$currencyType();
    public void realmSet$currencyType(String value);
    public String realmGet$isVisible();
    public void realmSet$isVisible(String value);
    public String realmGet$isThird();
    public void realmSet$isThird(String value);
}
