/*
 * Mutable holder of ten strings and two lists of strings, each with a plain getter and setter and
 * no checks. Only the implicit no-argument constructor exists, so every field starts null until a
 * setter or a deserializer fills it, and readers must allow for any of them being absent.
 */
package com.synerel.sibi.entity;

import java.util.List;

/**
 * A trading pair as the server sends it; TransPairs is the stored form.
 */
public class TransPairs2 {
    private String symbol;
    private String marketName;
    private String currencyType;
    private String exchangeType;
    private String numberBixDian;
    private String exchangeBixDian;
    /**
     * Kept as text like the other numeric-looking fields, so parsing it, and handling a value that
     * does not parse, is left to whoever reads it.
     */
    private String prizeRange;
    private List<String> marketDepth;
    private List<String> marketLength;
    /**
     * The flags and lever are strings, so code that tests them compares exact text, not a boolean.
     */
    private String isTrans;
    private String isVisible;
    private String lever;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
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

    public String getNumberBixDian() {
        return numberBixDian;
    }

    public void setNumberBixDian(String numberBixDian) {
        this.numberBixDian = numberBixDian;
    }

    public String getExchangeBixDian() {
        return exchangeBixDian;
    }

    public void setExchangeBixDian(String exchangeBixDian) {
        this.exchangeBixDian = exchangeBixDian;
    }

    public String getPrizeRange() {
        return prizeRange;
    }

    public void setPrizeRange(String prizeRange) {
        this.prizeRange = prizeRange;
    }

    /**
     * Returns the stored list itself, not a copy, and the setter keeps the caller's list as given,
     * so a change made through either reference shows in both.
     */
    public List<String> getMarketDepth() {
        return marketDepth;
    }

    public void setMarketDepth(List<String> marketDepth) {
        this.marketDepth = marketDepth;
    }

    public List<String> getMarketLength() {
        return marketLength;
    }

    public void setMarketLength(List<String> marketLength) {
        this.marketLength = marketLength;
    }

    public String getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(String isTrans) {
        this.isTrans = isTrans;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public String getLever() {
        return lever;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }
}
