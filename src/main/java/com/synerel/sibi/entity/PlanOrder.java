/*
 * Holds one planned (trigger) order exactly as received. Every value is kept as a String, prices
 * and amounts included, so nothing is parsed or rounded here. The class only stores values through
 * plain getter/setter pairs and prints them in toString for logging. It keeps no rule between the
 * trigger and plan prices, between the status code and its display text, or between the entrust ID
 * and the formal entrust ID.
 */
package com.synerel.sibi.entity;

/**
 * 计划委托列表Model
 */

public class PlanOrder {
    // 委托ID
    private String entrustId;
    // 类型
    private String type;
    // 以下四个为金额
    private String triggerLowPrice;
    /**
     * Like triggerLowPrice, the plan and trigger prices are text, so they must be parsed before
     * being compared; compared as strings, "9" sorts above "10".
     */
    private String planLowPrice;
    private String triggerHighPrice;
    private String planHighPrice;
    /**
     * The amount is text as well; no setter checks input, so an empty or null value passes through
     * unchanged.
     */
    private String planAmount;
    /**
     * Raw status code; statusShow holds separately set display text, and neither setter updates
     * the other, so both must be set together when a status changes.
     */
    private String status;
    private String statusShow;
    // 货币类型
    private String currencyType;
    // 交易所类型
    private String exchangeType;
    // 提交时间
    private String submitTime;
    // 正式委托ID
    private String formalEntrustId;
    // 计划委托触发时的实际价格
    private String actualTriggerPrice;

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

    public String getTriggerLowPrice() {
        return triggerLowPrice;
    }

    public void setTriggerLowPrice(String triggerLowPrice) {
        this.triggerLowPrice = triggerLowPrice;
    }

    public String getPlanLowPrice() {
        return planLowPrice;
    }

    public void setPlanLowPrice(String planLowPrice) {
        this.planLowPrice = planLowPrice;
    }

    public String getTriggerHighPrice() {
        return triggerHighPrice;
    }

    public void setTriggerHighPrice(String triggerHighPrice) {
        this.triggerHighPrice = triggerHighPrice;
    }

    public String getPlanHighPrice() {
        return planHighPrice;
    }

    public void setPlanHighPrice(String planHighPrice) {
        this.planHighPrice = planHighPrice;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getFormalEntrustId() {
        return formalEntrustId;
    }

    public void setFormalEntrustId(String formalEntrustId) {
        this.formalEntrustId = formalEntrustId;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getActualTriggerPrice() {
        return actualTriggerPrice;
    }

    public void setActualTriggerPrice(String actualTriggerPrice) {
        this.actualTriggerPrice = actualTriggerPrice;
    }

    @Override
    public String toString() {
        // StringBuffer.append writes "null" for an unset String, so a freshly built order prints
        // as "entrustId=null type=null ..." and so on.
        StringBuffer buffer = new StringBuffer();
        buffer.append("entrustId=").append(entrustId).append(" ");
        buffer.append("type=").append(type).append(" ");
        buffer.append("triggerLowPrice=").append(triggerLowPrice).append(" ");
        buffer.append("planLowPrice=").append(planLowPrice).append(" ");
        buffer.append("triggerHighPrice=").append(triggerHighPrice).append(" ");
        buffer.append("planHighPrice=").append(planHighPrice).append(" ");
        buffer.append("planAmount=").append(planAmount).append(" ");
        buffer.append("status=").append(status).append(" ");
        buffer.append("statusShow=").append(statusShow).append(" ");
        buffer.append("currencyType=").append(currencyType).append(" ");
        buffer.append("exchangeType=").append(exchangeType).append(" ");
        buffer.append("submitTime=").append(submitTime).append(" ");
        buffer.append("formalEntrustId=").append(formalEntrustId).append(" ");
        // The last field gets no trailing space; the " | " appended next closes the entry, so
        // orders logged one after another stay separated.
        buffer.append("actualTriggerPrice=").append(actualTriggerPrice);
        buffer.append(" | ");
        return buffer.toString();
    }
}
