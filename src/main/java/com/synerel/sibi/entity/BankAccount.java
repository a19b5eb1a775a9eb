/*
 * Carries one account record as plain mutable fields. It does not extend RealmObject, so it is
 * never stored as a Realm row and has no primary key. Getters and setters pass values through
 * unchanged, and toString prints every field for logging.
 */
package com.synerel.sibi.entity;

public class BankAccount {

    /**
     * id, type, chargeTypee and isOpene are ints that default to 0, so an unset value reads the
     * same as a real 0.
     */
    private int id;
    private int type;
    private int chargeTypee;
    private int isOpene;
    private String img;
    private String startMan;
    private String startBank;
    private String account;
    private String postUrl;

    /**
     * Strings start empty instead of null, so no getter on a new instance returns null until a
     * setter is given null.
     */
    public BankAccount() {
        this.id = 0;
        this.type = 0;
        this.chargeTypee = 0;
        this.isOpene = 0;
        this.img = "";
        this.startMan = "";
        this.startBank = "";
        this.account = "";
        this.postUrl = "";
    }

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

    public int getChargeTypee() {
        return chargeTypee;
    }

    public void setChargeTypee(int chargeTypee) {
        this.chargeTypee = chargeTypee;
    }

    public int getIsOpene() {
        return isOpene;
    }

    public void setIsOpene(int isOpene) {
        this.isOpene = isOpene;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStartMan() {
        return startMan;
    }

    public void setStartMan(String startMan) {
        this.startMan = startMan;
    }

    public String getStartBank() {
        return startBank;
    }

    public void setStartBank(String startBank) {
        this.startBank = startBank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * Prints all nine fields in declaration order, with each string quoted so that an empty value
     * shows as ''.
     */
    @Override
    public String toString() {
        return "BankAccount{" +
                "id=" + id +
                ", type=" + type +
                ", chargeTypee=" + chargeTypee +
                ", isOpene=" + isOpene +
                ", img='" + img + '\'' +
                ", startMan='" + startMan + '\'' +
                ", startBank='" + startBank + '\'' +
                ", account='" + account + '\'' +
                ", postUrl='" + postUrl + '\'' +
                '}';
    }
}
