/*
 * Payment details for one OTC user, with fields that suit different account kinds side by side,
 * such as bank fields and a QR code url. The type decides which fields matter, but the class
 * itself enforces nothing, so a reader must pick the fields that fit the type. Unset ints read 0
 * and unset strings read null.
 */
package com.synerel.sibi.entity;

/**
 * A payment account of an OTC user; type 1 bank card, 2 WeChat, 3 Alipay.
 */
public class OtcUserAccount {
    private int id;
    /**
     * A numeric code from the class note. The default 0 matches none of the listed types, so an
     * account whose type was never set falls outside all three.
     */
    private int type;
    /**
     * 0 when unset, as it is for accounts that are not bank cards.
     */
    private int bankId;
    private String realName;
    private String account;
    private String bankName;
    private String address;
    private String note;
    /**
     * Holds a url string, and nothing here fetches or checks it.
     */
    private String payQRCodeUrl;
    /**
     * signleAddress and swftCode keep these spellings in the field and accessor names, so renaming
     * them changes the property names a mapper uses.
     */
    private String signleAddress;
    private String swftCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPayQRCodeUrl() {
        return payQRCodeUrl;
    }

    public void setPayQRCodeUrl(String payQRCodeUrl) {
        this.payQRCodeUrl = payQRCodeUrl;
    }

    public String getSignleAddress() {
        return signleAddress;
    }

    public void setSignleAddress(String signleAddress) {
        this.signleAddress = signleAddress;
    }

    public String getSwftCode() {
        return swftCode;
    }

    public void setSwftCode(String swftCode) {
        this.swftCode = swftCode;
    }
}
