/*
 * Holds one record as a flat set of mutable properties, each reached only through a plain getter
 * and setter pair with no validation, conversion or defaults beyond Java's own. Amounts, times,
 * names and identifiers are mostly kept as Strings, while a smaller group of quantities is held as
 * double and state, status and line as int, so callers must parse the String values themselves.
 * The class has only the implicit no-argument constructor and overrides neither equals, hashCode
 * nor toString, so two records compare by identity and print as the default object text.
 */
package com.fentera.zbt.bean;

/**
 * Fields are plain and non-volatile with no synchronization, so a record filled on one thread and
 * read on another needs the caller to provide the ordering.
 */
public class YBBRecordBean {

    private String type;
    /**
     * Double fields start at 0.0 when never set, so a record with no period cannot be told apart
     * from one whose period is really zero.
     */
    private double period;
    /**
     * amount is a String, unlike the double doAmount and usdtAmount; it is returned exactly as
     * stored, is null if never set, and any arithmetic needs the caller to parse it first.
     */
    private String amount;
    private String endTime;
    private double doPeriod;
    private String name;
    private String applyType;
    private String applyName;
    /**
     * The field and both accessors use this exact spelling, so a mapper that matches keys by
     * getter and setter names expects the key applySettlementAnme; renaming the field or its
     * accessors changes that key.
     */
    private String applySettlementAnme;
    /**
     * This and the other time fields are raw Strings; the class keeps no format and does not check
     * that a start time comes before its end time.
     */
    private String applyStartTime;
    private String applyEndTime;
    /**
     * applyMax, applyAmountMax and applyAmountMin are Strings with no check that the minimum is at
     * most the maximum, or that any of them is numeric.
     */
    private String applyMax;
    private String applyUnitPrice;
    private String applyUserLimit;
    private String applyId;
    /**
     * createTime and createdTime are separate fields with separate accessors; setting one leaves
     * the other null unless it is set too.
     */
    private String createTime;
    private String realEndTime;
    private String addTime;
    private String lastTime;
    private String createdTime;
    private String willEndTime;
    private String url;
    private String applyUrl;
    private String applyAmountMax;
    private String applyAmountMin;
    private String applyCoinName;
    private String applyTotalAmount;
    private String applyAmount;
    private String applyState;
    private String applyActualAmount;
    private String userName;
    private String userId;
    /**
     * flow, issue and ruin default to 0.0, so an absent value reads the same as an explicit zero.
     */
    private double flow;
    private String millId;
    private String price;
    private String coinName;
    private double issue;
    private double ruin;
    private String picture;
    /**
     * unitPrice is a double while price and applyUnitPrice are Strings, so comparing or combining
     * them needs a conversion on the caller's side.
     */
    private double unitPrice;
    private double doAmount;
    private double doRate;
    private double interest;
    private double usdtAmount;
    private double profitAmount;
    private String fromName;
    /**
     * fromNameUsdt is independent of fromName; setting the name changes no amount, and the amount
     * stays 0.0 until set.
     */
    private double fromNameUsdt;
    /**
     * state and status are distinct int fields, both 0 until set, and nothing in this class keeps
     * them in step with each other.
     */
    private int state;
    private String subCoin;
    private String id;
    private int status;
    private String ruinAddress;
    /**
     * line is an int that starts at 0, so code that treats 0 as a real value cannot tell it from
     * an unset one.
     */
    private int line;
    /**
     * dayYield is a String, unlike the double doRate and interest, so a percentage sign or other
     * text in it is kept as given.
     */
    private String dayYield;
    private String typeName;

    /**
     * Getters return the field itself; String getters can return null, and no getter substitutes a
     * default.
     */
    public String getApplyStartTime() {
        return applyStartTime;
    }

    /**
     * Setters assign without checks, so null, blank or non-numeric strings are stored as given and
     * surface only when a caller uses them.
     */
    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplyUnitPrice() {
        return applyUnitPrice;
    }

    public void setApplyUnitPrice(String applyUnitPrice) {
        this.applyUnitPrice = applyUnitPrice;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public String getApplyUserLimit() {
        return applyUserLimit;
    }

    public void setApplyUserLimit(String applyUserLimit) {
        this.applyUserLimit = applyUserLimit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getApplyActualAmount() {
        return applyActualAmount;
    }

    public void setApplyActualAmount(String applyActualAmount) {
        this.applyActualAmount = applyActualAmount;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public String getApplyTotalAmount() {
        return applyTotalAmount;
    }

    public void setApplyTotalAmount(String applyTotalAmount) {
        this.applyTotalAmount = applyTotalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getApplyAmountMax() {
        return applyAmountMax;
    }

    public void setApplyAmountMax(String applyAmountMax) {
        this.applyAmountMax = applyAmountMax;
    }

    public String getApplyAmountMin() {
        return applyAmountMin;
    }

    public void setApplyAmountMin(String applyAmountMin) {
        this.applyAmountMin = applyAmountMin;
    }

    public String getApplyCoinName() {
        return applyCoinName;
    }

    public void setApplyCoinName(String applyCoinName) {
        this.applyCoinName = applyCoinName;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getApplyMax() {
        return applyMax;
    }

    public void setApplyMax(String applyMax) {
        this.applyMax = applyMax;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplySettlementAnme() {
        return applySettlementAnme;
    }

    public void setApplySettlementAnme(String applySettlementAnme) {
        this.applySettlementAnme = applySettlementAnme;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    /**
     * Returns the int status, which is separate from getState; both read 0 for a record where
     * neither was set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWillEndTime() {
        return willEndTime;
    }

    public void setWillEndTime(String willEndTime) {
        this.willEndTime = willEndTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSubCoin() {
        return subCoin;
    }

    public void setSubCoin(String subCoin) {
        this.subCoin = subCoin;
    }

    /**
     * Returns the double unitPrice, not the String price or applyUnitPrice, which must be read
     * through their own getters.
     */
    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getDoAmount() {
        return doAmount;
    }

    public void setDoAmount(double doAmount) {
        this.doAmount = doAmount;
    }

    public double getDoRate() {
        return doRate;
    }

    public void setDoRate(double doRate) {
        this.doRate = doRate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public double getFromNameUsdt() {
        return fromNameUsdt;
    }

    public void setFromNameUsdt(double fromNameUsdt) {
        this.fromNameUsdt = fromNameUsdt;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getUsdtAmount() {
        return usdtAmount;
    }

    public void setUsdtAmount(double usdtAmount) {
        this.usdtAmount = usdtAmount;
    }

    public double getDoPeriod() {
        return doPeriod;
    }

    public void setDoPeriod(double doPeriod) {
        this.doPeriod = doPeriod;
    }

    public double getPeriod() {
        return period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns the stored text unchanged; no rounding or parsing is applied.
     */
    public String getDayYield() {
        return dayYield;
    }

    public void setDayYield(String dayYield) {
        this.dayYield = dayYield;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public String getMillId() {
        return millId;
    }

    public void setMillId(String millId) {
        this.millId = millId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getFlow() {
        return flow;
    }

    public void setFlow(double flow) {
        this.flow = flow;
    }

    public double getIssue() {
        return issue;
    }

    public void setIssue(double issue) {
        this.issue = issue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getRuin() {
        return ruin;
    }

    public void setRuin(double ruin) {
        this.ruin = ruin;
    }

    public String getRuinAddress() {
        return ruinAddress;
    }

    public void setRuinAddress(String ruinAddress) {
        this.ruinAddress = ruinAddress;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url and applyUrl are kept apart, and neither setter checks the form of the text it stores.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
