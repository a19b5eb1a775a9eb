/*
 * Holds the same eleven string fields as C2CBuyDetail but in a separate class, so a change to the
 * fields of one class does not carry over to the other. Values are set one by one and returned
 * unchanged, and nothing here parses, validates or links them. toString prints them all for
 * logging.
 */
package com.synerel.sibi.entity;

public class C2CDetail {

    /**
     * All fields are Strings, dates and ids included, so any ordering or comparison of them is by
     * text.
     */
    private String account;
    private String bankName;
    /**
     * bankTradeId and rmbUniqueNum are plain text. This class is not a Realm object, so nothing
     * here makes them unique.
     */
    private String bankTradeId;
    private String receiver;
    private String certify;
    private String fromAccount;
    /**
     * showStat and state are distinct fields, and setting one does not change the other.
     */
    private String showStat;
    private String state;
    /**
     * The two remittance fields are independent values; the class does not derive one from the
     * other.
     */
    private String remittance_date;
    private String remittance_date_string;
    private String rmbUniqueNum;

    /**
     * Fields start as empty strings, so the getters of a new instance return "" rather than null
     * until a setter is given null.
     */
    public C2CDetail() {

        this.account = "";
        this.bankName = "";
        this.bankTradeId = "";
        this.receiver = "";
        this.certify = "";
        this.fromAccount = "";
        this.showStat = "";
        this.state = "";
        this.remittance_date = "";
        this.remittance_date_string = "";
        this.rmbUniqueNum = "";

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

    public String getBankTradeId() {
        return bankTradeId;
    }

    public void setBankTradeId(String bankTradeId) {
        this.bankTradeId = bankTradeId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getCertify() {
        return certify;
    }

    public void setCertify(String certify) {
        this.certify = certify;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getShowStat() {
        return showStat;
    }

    public void setShowStat(String showStat) {
        this.showStat = showStat;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRemittance_date() {
        return remittance_date;
    }

    public void setRemittance_date(String remittance_date) {
        this.remittance_date = remittance_date;
    }

    public String getRemittance_date_string() {
        return remittance_date_string;
    }

    public void setRemittance_date_string(String remittance_date_string) {
        this.remittance_date_string = remittance_date_string;
    }

    public String getRmbUniqueNum() {
        return rmbUniqueNum;
    }

    public void setRmbUniqueNum(String rmbUniqueNum) {
        this.rmbUniqueNum = rmbUniqueNum;
    }

    /**
     * Lists every field in declaration order with quotes, so an empty value shows as ''.
     */
    @Override
    public String toString() {
        return "BankTrade2{" +
                "account='" + account + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankTradeId='" + bankTradeId + '\'' +
                ", receiver='" + receiver + '\'' +
                ", certify='" + certify + '\'' +
                ", fromAccount='" + fromAccount + '\'' +
                ", showStat='" + showStat + '\'' +
                ", state='" + state + '\'' +
                ", remittance_date='" + remittance_date + '\'' +
                ", remittance_date_string='" + remittance_date_string + '\'' +
                ", rmbUniqueNum='" + rmbUniqueNum + '\'' +
                '}';
    }
}
