/*
 * Declares the realmGet$/realmSet$ pair for each persisted field of a Realm user-profile model,
 * which implements them so Realm can read and write every stored value. All fields are String,
 * even flags, counts and levels, so callers compare text and parse numbers themselves. Accessor
 * names must match the model's field names and types, or the model no longer fits this interface.
 */
package io.realm;

public interface UserInfoRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$userOpenId();
    public void realmSet$userOpenId(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$realName();
    public void realmSet$realName(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$mobileNumber();
    public void realmSet$mobileNumber(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * loginAuthenType, tradeAuthenType and withdrawAuthenType are three separate Strings, one per
     * action, and the auth flags that follow are likewise independent fields with no rule tying
     * them together here.
     */
    public String realmGet$loginAuthenType();
    public void realmSet$loginAuthenType(String value);
    public String realmGet$tradeAuthenType();
    public void realmSet$tradeAuthenType(String value);
    public String realmGet$withdrawAuthenType();
    public void realmSet$withdrawAuthenType(String value);
    public String realmGet$paySmsAuth();
    public void realmSet$paySmsAuth(String value);
    public String realmGet$payGoogleAuth();
    public void realmSet$payGoogleAuth(String value);
    public String realmGet$useZBPayTransFee();
    public void realmSet$useZBPayTransFee(String value);
    public String realmGet$loginGoogleAuth();
    public void realmSet$loginGoogleAuth(String value);
    public String realmGet$loginSmsCheck();
    public void realmSet$loginSmsCheck(String value);
    public String realmGet$googleAuth();
    public void realmSet$googleAuth(String value);
    public String realmGet$identityAuthStatus();
    public void realmSet$identityAuthStatus(String value);
    public String realmGet$otcUserStatus();
    public void realmSet$otcUserStatus(String value);
    public String realmGet$bwUserId();
    public void realmSet$bwUserId(String value);
    public String realmGet$juaUserId();
    public void realmSet$juaUserId(String value);
    /**
     * login_time and is_online use snake_case unlike the other fields; their accessor names must
     * keep that exact spelling to match the model fields.
     */
    public String realmGet$login_time();
    public void realmSet$login_time(String value);
    public String realmGet$is_online();
    public void realmSet$is_online(String value);
    public String realmGet$invest();
    public void realmSet$invest(String value);
    public String realmGet$totalJifen();
    public void realmSet$totalJifen(String value);
    public String realmGet$vipLevel();
    public void realmSet$vipLevel(String value);
    public String realmGet$vipImgUrl();
    public void realmSet$vipImgUrl(String value);
    /**
     * isHadSecurePassword and the fields ending in Pass are String flags, so checks must compare
     * text rather than test a boolean.
     */
    public String realmGet$isHadSecurePassword();
    public void realmSet$isHadSecurePassword(String value);
    public String realmGet$safePwdPeriod();
    public void realmSet$safePwdPeriod(String value);
    public String realmGet$isVideoPass();
    public void realmSet$isVideoPass(String value);
    public String realmGet$isDepthPass();
    public void realmSet$isDepthPass(String value);
    public String realmGet$isSimplePass();
    public void realmSet$isSimplePass(String value);
}
