/*
 * Realm model holding one account as thirty-two string fields, each reached through a plain getter
 * and setter with no checks. As a RealmObject, an instance is either unmanaged, a plain object, or
 * managed, where each getter reads the stored row and each setter writes it. Renaming, adding or
 * retyping a field changes the Realm schema, so an existing database then needs a migration or
 * Realm refuses to open it.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted account of a signed-in user, keyed by userId; is_online "1" marks the current one.
 */
public class UserInfo extends RealmObject {
    /**
     * One stored object per userId: copyToRealm with an id already present throws, while
     * copyToRealmOrUpdate overwrites the stored object's fields with this one's, nulls included.
     */
    @PrimaryKey
    private String userId;
    /**
     * Held as the plain string it was given; nothing here checks, encodes or clears it.
     */
    private String token;
    /**
     * A string rather than a boolean, so queries and checks on it must match its exact text;
     * nothing here gives its values a meaning.
     */
    private String is_online;
    private String userName;
    private String mobileNumber;
    private String email;
    private String totalJifen;
    /**
     * This and the other flag and status fields below are strings too, stored as received; their
     * values are not checked or converted here.
     */
    private String isHadSecurePassword;
    private String safePwdPeriod;
    private String juaUserId;
    private String bwUserId;
    private String realName;
    private String googleAuth;
    private String vipLevel;
    private String vipImgUrl;
    private String loginSmsCheck;
    private String loginGoogleAuth;
    private String paySmsAuth;
    private String payGoogleAuth;
    private String identityAuthStatus;
    private String otcUserStatus;
    private String userOpenId;
    private String countryCode;
    /**
     * Stored as text, so sorting or comparing by it goes character by character unless a reader
     * parses it first.
     */
    private String login_time;
    private String isSimplePass;
    private String isDepthPass;
    private String isVideoPass;
    /**
     * Same name and type as the single field of ZBPayTransFeeResult, so a value can move between
     * the two unchanged.
     */
    private String useZBPayTransFee;
    private String loginAuthenType;
    private String tradeAuthenType;
    private String withdrawAuthenType;
    private String invest;

    /**
     * May be null on an unmanaged instance that was never given an id; a managed one returns the
     * key it was stored under.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * On a managed object Realm rejects a change of the primary key, so userId must be set before
     * the object is copied into Realm.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIs_online() {
        return is_online;
    }

    /**
     * On a managed object this and every other setter must run inside a write transaction on the
     * thread that owns its Realm, or Realm throws.
     */
    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTotalJifen() {
        return totalJifen;
    }

    public void setTotalJifen(String totalJifen) {
        this.totalJifen = totalJifen;
    }

    public String getIsHadSecurePassword() {
        return isHadSecurePassword;
    }

    public void setIsHadSecurePassword(String isHadSecurePassword) {
        this.isHadSecurePassword = isHadSecurePassword;
    }

    public String getSafePwdPeriod() {
        return safePwdPeriod;
    }

    public void setSafePwdPeriod(String safePwdPeriod) {
        this.safePwdPeriod = safePwdPeriod;
    }

    public String getJuaUserId() {
        return juaUserId;
    }

    public void setJuaUserId(String juaUserId) {
        this.juaUserId = juaUserId;
    }

    public String getBwUserId() {
        return bwUserId;
    }

    public void setBwUserId(String bwUserId) {
        this.bwUserId = bwUserId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGoogleAuth() {
        return googleAuth;
    }

    public void setGoogleAuth(String googleAuth) {
        this.googleAuth = googleAuth;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public void setVipImgUrl(String vipImgUrl) {
        this.vipImgUrl = vipImgUrl;
    }

    public String getLoginSmsCheck() {
        return loginSmsCheck;
    }

    public void setLoginSmsCheck(String loginSmsCheck) {
        this.loginSmsCheck = loginSmsCheck;
    }

    public String getLoginGoogleAuth() {
        return loginGoogleAuth;
    }

    public void setLoginGoogleAuth(String loginGoogleAuth) {
        this.loginGoogleAuth = loginGoogleAuth;
    }

    public String getPaySmsAuth() {
        return paySmsAuth;
    }

    public void setPaySmsAuth(String paySmsAuth) {
        this.paySmsAuth = paySmsAuth;
    }

    public String getPayGoogleAuth() {
        return payGoogleAuth;
    }

    public void setPayGoogleAuth(String payGoogleAuth) {
        this.payGoogleAuth = payGoogleAuth;
    }

    public String getIdentityAuthStatus() {
        return identityAuthStatus;
    }

    public void setIdentityAuthStatus(String identityAuthStatus) {
        this.identityAuthStatus = identityAuthStatus;
    }

    public String getOtcUserStatus() {
        return otcUserStatus;
    }

    public void setOtcUserStatus(String otcUserStatus) {
        this.otcUserStatus = otcUserStatus;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getIsSimplePass() {
        return isSimplePass;
    }

    public void setIsSimplePass(String isSimplePass) {
        this.isSimplePass = isSimplePass;
    }

    public String getIsDepthPass() {
        return isDepthPass;
    }

    public void setIsDepthPass(String isDepthPass) {
        this.isDepthPass = isDepthPass;
    }

    public String getIsVideoPass() {
        return isVideoPass;
    }

    public void setIsVideoPass(String isVideoPass) {
        this.isVideoPass = isVideoPass;
    }

    public String getUseZBPayTransFee() {
        return useZBPayTransFee;
    }

    public void setUseZBPayTransFee(String useZBPayTransFee) {
        this.useZBPayTransFee = useZBPayTransFee;
    }

    public String getLoginAuthenType() {
        return loginAuthenType;
    }

    public void setLoginAuthenType(String loginAuthenType) {
        this.loginAuthenType = loginAuthenType;
    }

    public String getTradeAuthenType() {
        return tradeAuthenType;
    }

    public void setTradeAuthenType(String tradeAuthenType) {
        this.tradeAuthenType = tradeAuthenType;
    }

    public String getWithdrawAuthenType() {
        return withdrawAuthenType;
    }

    public void setWithdrawAuthenType(String withdrawAuthenType) {
        this.withdrawAuthenType = withdrawAuthenType;
    }

    public String getInvest() {
        return invest;
    }

    public void setInvest(String invest) {
        this.invest = invest;
    }
}
