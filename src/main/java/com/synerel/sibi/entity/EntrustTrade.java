/*
 * One order row as a plain bean: its id, type and status, the last two each with a display name
 * beside it, submitTime, and the amounts number, unitPrice, junjia and completeNumber, all held as
 * strings with plain getters and setters.
 */
package com.synerel.sibi.entity;

public class EntrustTrade {
    private String entrustId;
    private String type;
    private String typeName;
    private String status;
    private String statusName;
    private String submitTime;
    /**
     * The amounts stay text; SystemConfig.toBigDecimal can parse them, giving 0 for text that is
     * no number.
     */
    private String number;
    private String unitPrice;
    private String junjia;
    /**
     * Being strings, completeNumber and number must be parsed before comparing: "2" and "2.0"
     * differ as strings, while BigDecimal.compareTo finds them equal.
     */
    private String completeNumber;

    public String getEntrustId() {
        return entrustId;
    }

    public void setEntrustId(String entrustId) {
        this.entrustId = entrustId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getJunjia() {
        return junjia;
    }

    public void setJunjia(String junjia) {
        this.junjia = junjia;
    }

    public String getCompleteNumber() {
        return completeNumber;
    }

    public void setCompleteNumber(String completeNumber) {
        this.completeNumber = completeNumber;
    }
}
