/*
 * Carries the signed-in user's profile. It derives phone parts from the single mobile string,
 * which holds a country code and a number separated by one space. getPhoneCode splits that string
 * and returns one part, and the country and mobile getters pick parts 0 and 1. isChina tests the
 * country part, and getHideMobileCode uses that test to choose between a masked number and the raw
 * string.
 */
package com.synerel.sibi.entity;

import android.text.TextUtils;

import com.synerel.sibi.activity.user.Identity.IdentityAuthStatusAnalyse;
import com.synerel.sibi.tool.Tools;

import java.io.Serializable;

public class MyselfResult implements Serializable {

    private int areaInfo;
    private String realName;// 当前用户真实姓名
    private int realAuth;// 用户认证状态
    private String nickName;// 用户昵称
    private String cardId;
    private String mobile;// 用户手机号码,格式为国家码与号码以空格分隔
    private String headUrl;
    private String userName;// 用户的帐号名
    private int userId;// 用户id
    private String email;// 用户邮箱
    /**
     * Starts at -1 so that a value never sent by the server can be told apart from a status of 0.
     */
    private int mobileStatus = -1; // 手机状态
    private String addTimeShow;
    private String memo;

    public String getCountryCode() {
        return getPhoneCode(0);
    }

    public String getMobileCode() {
        return getPhoneCode(1);
    }

    /**
     * Splits on one space and returns that part: "+86 13800001234" gives "+86" at 0 and
     * "13800001234" at 1. A null or empty mobile yields "". So does a string with no space when
     * part 1 is asked for, because the index error is caught and logged.
     */
    public String getPhoneCode(int position) {
        try {
            if (TextUtils.isEmpty(mobile)) {
                return "";
            } else {
                String[] strs = mobile.split(" ");
                return strs[position];
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
            return "";
        }
    }

    public String getHideMobileCode() {
        // For +86 only part 1 is masked, so the country code is dropped from the result. Any other
        // number, or a mobile with no country part, comes back unchanged with its code included.
        if (isChina()) { // 中国大陆显示前三后四
            return Tools.hiddenString(getMobileCode(), 3, 4);
        } else {
            return mobile;
        }
    }

    /**
     * 是否高级认证完成
     */
    public boolean isAdvancedCertification() {
        // Reads only realAuth; IdentityAuthStatusAnalyse decides which values count as advanced.
        return IdentityAuthStatusAnalyse.isAdvancedCertification(realAuth);
    }


    /**
     * 是否中国大陆
     */
    public boolean isChina() {
        // Exact text match on the country part, so "86" without the plus sign, or an empty mobile,
        // counts as not China.
        return "+86".equals(getCountryCode());
    }

    public int getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(int areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getRealAuth() {
        return realAuth;
    }

    public void setRealAuth(int realAuth) {
        this.realAuth = realAuth;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public String getAddTimeShow() {
        return addTimeShow;
    }

    public void setAddTimeShow(String addTimeShow) {
        this.addTimeShow = addTimeShow;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String toString() {
        return "MyselfResult{" +
                "areaInfo=" + areaInfo +
                ", realName='" + realName + '\'' +
                ", realAuth=" + realAuth +
                ", nickName='" + nickName + '\'' +
                ", cardId='" + cardId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", email='" + email + '\'' +
                ", mobileStatus=" + mobileStatus +
                ", addTimeShow='" + addTimeShow + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
