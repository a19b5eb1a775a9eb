/*
 * Pairs the logged-in user's info with their assets. The field and accessors are named userAccount
 * although its type is UserAsset, and both fields stay null until set.
 */
package com.synerel.sibi.entity;

public class LoginResult {
    private UserInfo userInfo;
    private UserAsset userAccount;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserAsset getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAsset userAccount) {
        this.userAccount = userAccount;
    }
}
