/*
 * Contact details an OTC user can publish: names, a phone number, an e-mail address and several
 * messaging handles. Every field is a String and is null until set, except other, which starts as
 * an empty string.
 */
package com.synerel.sibi.entity;

public class OtcUserContact {
    private String nickName;
    /**
     * Separate from nickName, and no method here links the two.
     */
    private String realName;
    /**
     * Kept as a String, so a leading plus sign or zeros survive.
     */
    private String phone;
    private String wechat;
    private String alipay;
    private String qq;
    private String email;
    private String whatsApp;
    private String skype;
    private String telegram;
    /**
     * Starts empty rather than null, so a reader can compare or append without a null check unless
     * setOther(null) is called.
     */
    private String other = "";

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
