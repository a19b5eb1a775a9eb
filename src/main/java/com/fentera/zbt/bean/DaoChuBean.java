/*
 * Holds fifteen fields, eight Strings (keystore, token, keystorePass, privateKey, address,
 * expiretTime, validStatus, words) and seven booleans, as a mutable Serializable holder. Every
 * field is set and read through its matching setter and getter, and nothing is validated or
 * derived. No serialVersionUID is declared, so Java derives one from the class shape. Adding,
 * removing or retyping a field makes earlier serialized copies unreadable.
 */
package com.fentera.zbt.bean;

import java.io.Serializable;

public class DaoChuBean implements Serializable {

    /**
     * Until a setter runs, each String field here is null and each boolean is false, so an unset
     * flag reads the same as one explicitly set to false.
     */
    private String keystore;
    private String token;
    private String keystorePass;
    private String privateKey;
    private String address;
    private boolean bindEmail;
    private boolean bindGoogleSecret;
    private boolean bindMobile;
    private boolean bindPaypwd;
    private boolean c1Authenticated;
    private boolean c2Authenticated;
    /**
     * expiretTime is kept as a String with no format imposed, so any date comparison needs the
     * caller to parse it first.
     */
    private String expiretTime;
    private String validStatus;
    private boolean realNameAuth;
    private String words;

    public String getKeystore() {
        return keystore;
    }

    public void setKeystore(String keystore) {
        this.keystore = keystore;
    }

    public String getKeystorePass() {
        return keystorePass;
    }

    public void setKeystorePass(String keystorePass) {
        this.keystorePass = keystorePass;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * The boolean getters here use the get prefix rather than is, so callers must use getBindEmail
     * and the like; there is no isBindEmail.
     */
    public boolean getBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(boolean bindEmail) {
        this.bindEmail = bindEmail;
    }

    public boolean getBindGoogleSecret() {
        return bindGoogleSecret;
    }

    public void setBindGoogleSecret(boolean bindGoogleSecret) {
        this.bindGoogleSecret = bindGoogleSecret;
    }

    public boolean getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public boolean getBindPaypwd() {
        return bindPaypwd;
    }

    public void setBindPaypwd(boolean bindPaypwd) {
        this.bindPaypwd = bindPaypwd;
    }

    public boolean getC1Authenticated() {
        return c1Authenticated;
    }

    public void setC1Authenticated(boolean c1Authenticated) {
        this.c1Authenticated = c1Authenticated;
    }

    public boolean getC2Authenticated() {
        return c2Authenticated;
    }

    public void setC2Authenticated(boolean c2Authenticated) {
        this.c2Authenticated = c2Authenticated;
    }

    public String getExpiretTime() {
        return expiretTime;
    }

    public void setExpiretTime(String expiretTime) {
        this.expiretTime = expiretTime;
    }

    public boolean getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

}
