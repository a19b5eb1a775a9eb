/*
 * Describes a bank card the user has saved: its id, bank and branch names, a shortened card number
 * and an image reference. Each is a String and is null when unset.
 */
package com.synerel.sibi.entity;

public class MyBank {
    private String id;
    private String bankName;
    /**
     * The card appears only in this short form, and no other field holds the card.
     */
    private String shortBankCard;
    private String branchName;
    /**
     * A String here, unlike the int img of ShareBean.
     */
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getShortBankCard() {
        return shortBankCard;
    }

    public void setShortBankCard(String shortBankCard) {
        this.shortBankCard = shortBankCard;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
