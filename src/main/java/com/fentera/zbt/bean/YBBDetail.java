/*
 * Mutable Serializable holder of fifty-four fields: names, texts, times, amounts, rates, profits
 * and int codes. Each field has a plain getter and setter that stores or returns the value
 * unchanged. Many numeric-looking values are Strings while others are doubles, so callers must
 * parse the String ones before arithmetic. Nothing is derived, validated or cross-checked between
 * fields, and unset values stay null, 0 or 0.0. No serialVersionUID is declared, so Java derives
 * one from the class shape, and changing any field breaks reading of earlier serialized copies.
 */
package com.fentera.zbt.bean;

import java.io.Serializable;
import java.util.List;

public class YBBDetail implements Serializable {


    private double award;
    /**
     * availableCyt and availableYbb are Strings while balanceCyt is a double, so comparing them
     * needs Double.parseDouble first. parseDouble throws NullPointerException on null and
     * NumberFormatException on an empty or non-numeric string.
     */
    private String availableCyt;
    /**
     * Unset doubles such as subSum read 0.0, which cannot be told apart from a real zero amount.
     */
    private double subSum;
    private double onRelease;
    private String subCoin;
    private String availableYbb;
    private String introduce;
    /**
     * lastDayProfit is a String, unlike the double profit fields further down, so summing it with
     * coinProfit requires parsing; "0.5" parses to 0.5.
     */
    private String lastDayProfit;
    private double everyoneLimit;
    private String coinName;
    private String millName;
    private String id;
    private double tradeMiningRelease;
    private double monthlyRelease;
    private double balanceCyt;
    /**
     * line, star, type, status and holdSattus are int codes whose values the class never
     * interprets; an unset one reads 0.
     */
    private int line;
    private String introduction;
    private int star;
    private String systemTotalYbb;
    private double fromNameUsdt;
    private double fromNameBalance;
    private List<String> coinList;
    /**
     * yield and dayYield are Strings, whereas interest and pledgeRate are doubles, so any rate
     * arithmetic across them needs a parse step first.
     */
    private String yield;
    private double interest;
    private double pledgeRate;
    /**
     * updateTime and createdTime are Strings with no format enforced here, so ordering records by
     * time requires parsing them in whatever format the source produced.
     */
    private String updateTime;
    private double unitPrice;
    private double myAmount;
    private String title;
    private String content;
    private String name;
    private String picture;
    private String createdTime;
    private String dayYield;
    private int type;
    private String ruinCoin;
    private String ruinCoinRatio;
    private int status;
    private String typeName;
    private double totalAmount;
    /**
     * price is a String while unitPrice is a double; the two are independent fields, and setting
     * one never updates the other.
     */
    private String price;
    private double balanceAcc;
    /**
     * The three current profit fields pair with three lastWeek fields, each stored separately. A
     * week-over-week difference, such as 3.0 minus 2.5 giving 0.5, is left for the caller to
     * compute.
     */
    private double coinProfit;
    private double feeProfit;
    private double borrowProfit;
    private double lastWeekCoinProfit;
    private double lastWeekFeeProfit;
    private double lastWeekBorrowProfit;
    private int holdSattus;
    private String outCoin;
    private double give;
    /**
     * descMultiple and fuel are ints, so any fractional value from a source must be rounded before
     * it can be set.
     */
    private int descMultiple;
    private int fuel;


    public String getAvailableCyt() {
        return availableCyt;
    }

    public void setAvailableCyt(String availableCyt) {
        this.availableCyt = availableCyt;
    }

    public String getAvailableYbb() {
        return availableYbb;
    }

    public void setAvailableYbb(String availableYbb) {
        this.availableYbb = availableYbb;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLastDayProfit() {
        return lastDayProfit;
    }

    public void setLastDayProfit(String lastDayProfit) {
        this.lastDayProfit = lastDayProfit;
    }

    public String getSystemTotalYbb() {
        return systemTotalYbb;
    }

    public void setSystemTotalYbb(String systemTotalYbb) {
        this.systemTotalYbb = systemTotalYbb;
    }

    public double getEveryoneLimit() {
        return everyoneLimit;
    }

    public void setEveryoneLimit(double everyoneLimit) {
        this.everyoneLimit = everyoneLimit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getMonthlyRelease() {
        return monthlyRelease;
    }

    public void setMonthlyRelease(double monthlyRelease) {
        this.monthlyRelease = monthlyRelease;
    }

    public double getOnRelease() {
        return onRelease;
    }

    public void setOnRelease(double onRelease) {
        this.onRelease = onRelease;
    }

    public String getSubCoin() {
        return subCoin;
    }

    public void setSubCoin(String subCoin) {
        this.subCoin = subCoin;
    }

    public double getSubSum() {
        return subSum;
    }

    public void setSubSum(double subSum) {
        this.subSum = subSum;
    }

    public double getTradeMiningRelease() {
        return tradeMiningRelease;
    }

    public void setTradeMiningRelease(double tradeMiningRelease) {
        this.tradeMiningRelease = tradeMiningRelease;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller adding to it changes this bean; it
     * is null until setCoinList runs, so check before iterating.
     */
    public List<String> getCoinList() {
        return coinList;
    }

    public void setCoinList(List<String> coinList) {
        this.coinList = coinList;
    }

    public double getFromNameBalance() {
        return fromNameBalance;
    }

    public void setFromNameBalance(double fromNameBalance) {
        this.fromNameBalance = fromNameBalance;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public double getPledgeRate() {
        return pledgeRate;
    }

    public void setPledgeRate(double pledgeRate) {
        this.pledgeRate = pledgeRate;
    }

    public double getBalanceCyt() {
        return balanceCyt;
    }

    public void setBalanceCyt(double balanceCyt) {
        this.balanceCyt = balanceCyt;
    }

    public double getBorrowProfit() {
        return borrowProfit;
    }

    public void setBorrowProfit(double borrowProfit) {
        this.borrowProfit = borrowProfit;
    }

    public double getCoinProfit() {
        return coinProfit;
    }

    public void setCoinProfit(double coinProfit) {
        this.coinProfit = coinProfit;
    }

    public double getFeeProfit() {
        return feeProfit;
    }

    public void setFeeProfit(double feeProfit) {
        this.feeProfit = feeProfit;
    }

    public double getLastWeekBorrowProfit() {
        return lastWeekBorrowProfit;
    }

    public void setLastWeekBorrowProfit(double lastWeekBorrowProfit) {
        this.lastWeekBorrowProfit = lastWeekBorrowProfit;
    }

    public double getLastWeekCoinProfit() {
        return lastWeekCoinProfit;
    }

    public void setLastWeekCoinProfit(double lastWeekCoinProfit) {
        this.lastWeekCoinProfit = lastWeekCoinProfit;
    }

    public double getLastWeekFeeProfit() {
        return lastWeekFeeProfit;
    }

    public void setLastWeekFeeProfit(double lastWeekFeeProfit) {
        this.lastWeekFeeProfit = lastWeekFeeProfit;
    }

    public double getMyAmount() {
        return myAmount;
    }

    public void setMyAmount(double myAmount) {
        this.myAmount = myAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getBalanceAcc() {
        return balanceAcc;
    }

    public void setBalanceAcc(double balanceAcc) {
        this.balanceAcc = balanceAcc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDayYield() {
        return dayYield;
    }

    public void setDayYield(String dayYield) {
        this.dayYield = dayYield;
    }

    public int getDescMultiple() {
        return descMultiple;
    }

    public void setDescMultiple(int descMultiple) {
        this.descMultiple = descMultiple;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getGive() {
        return give;
    }

    public void setGive(double give) {
        this.give = give;
    }

    /**
     * The spelling holdSattus is part of the accessor names, so callers must use getHoldSattus and
     * setHoldSattus exactly.
     */
    public int getHoldSattus() {
        return holdSattus;
    }

    public void setHoldSattus(int holdSattus) {
        this.holdSattus = holdSattus;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public String getOutCoin() {
        return outCoin;
    }

    public void setOutCoin(String outCoin) {
        this.outCoin = outCoin;
    }

    /**
     * Returns the raw String; for arithmetic, parse it first, for example
     * Double.parseDouble("2.40") gives 2.4.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRuinCoin() {
        return ruinCoin;
    }

    public void setRuinCoin(String ruinCoin) {
        this.ruinCoin = ruinCoin;
    }

    /**
     * ruinCoinRatio is a String, so a ratio like "0.1" must be parsed before applying it to an
     * amount; applied to 50, it gives 5.0.
     */
    public String getRuinCoinRatio() {
        return ruinCoinRatio;
    }

    public void setRuinCoinRatio(String ruinCoinRatio) {
        this.ruinCoinRatio = ruinCoinRatio;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    /**
     * Being declared after the accessors that use it changes nothing, since Java resolves instance
     * fields regardless of position; it stays null until setDetail runs.
     */
    private String detail;


    public double getAward() {
        return award;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getMillName() {
        return millName;
    }

    public void setMillName(String millName) {
        this.millName = millName;
    }

    /**
     * Returns an int. Multiplying it by a double widens automatically, so 3 * 1.5 gives 4.5, while
     * dividing it by another int truncates, so 3 / 2 gives 1.
     */
    public int getFuel() {
        return fuel;
    }

    public void setFuel(int fuel) {
        this.fuel = fuel;
    }
}
