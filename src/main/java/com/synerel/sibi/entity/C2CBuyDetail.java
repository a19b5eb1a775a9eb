/*
 * Holds the details of one transfer record as eleven string fields, which are set one by one and
 * read back unchanged. C2CResult keeps one instance in its rem field, so a result object carries
 * these details next to its lists. Every value here is text, dates included, and nothing in the
 * class parses, validates or links the fields.
 */
package com.synerel.sibi.entity;

public class C2CBuyDetail {

    /**
     * Every field is a String, identifiers and dates included, so any comparison or sort on them
     * works on the text, not on a number or a point in time.
     */
    private String account;
    private String bankName;
    private String bankTradeId;
    private String receiver;
    private String certify;
    private String fromAccount;
    /**
     * showStat and state are separate strings, and neither setter touches the other.
     */
    private String showStat;
    private String state;
    private String remittance_date;
    private String remittance_date_string;
    private String rmbUniqueNum;

    /**
     * Each field starts as an empty string. A new instance, such as the one C2CResult creates,
     * therefore returns "" rather than null from every getter.
     */
    public C2CBuyDetail() {

        this.account = "";
        this.bankName = "";
        this.bankTradeId = "";
        this.receiver = "";
        this.certify = "";
        this.fromAccount = "";
        this.showStat = "";
        this.state = "";
        // remittance_date and remittance_date_string are stored independently, so setting one
        // leaves the other as it was.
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
     * Prints all eleven fields in declaration order, each quoted, so an empty field shows as ''.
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
