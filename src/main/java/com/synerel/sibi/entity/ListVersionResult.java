/*
 * Groups configuration lists that arrive with a version string: currencies, platform settings,
 * trading pairs, trade areas, countries, linked banks and markets. The lists start empty and the
 * version starts null.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

public class ListVersionResult {
    /**
     * version is the only field without a default and stays null until set, so compare it
     * null-safely.
     */
    private String version;
    //    可用货币类型
    private List<CurrencyData> currencyDatas = new ArrayList<>();
    private List<PlatformSet> platformSets = new ArrayList<>();
    private List<TransPairs2> transPairs = new ArrayList<>();
    private List<String> transArea = new ArrayList<>();
    private List<Country> countries = new ArrayList<>();
    //    关联银行
    private List<MyBank> bankList = new ArrayList<>();
    /**
     * Collection here is not java.util.Collection, which this file does not import, so it resolves
     * to a type named Collection in this package.
     */
    private List<Collection> marketList = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<CurrencyData> getCurrencyDatas() {
        return currencyDatas;
    }

    public void setCurrencyDatas(List<CurrencyData> currencyDatas) {
        this.currencyDatas = currencyDatas;
    }

    public List<PlatformSet> getPlatformSets() {
        return platformSets;
    }

    public void setPlatformSets(List<PlatformSet> platformSets) {
        this.platformSets = platformSets;
    }

    public List<TransPairs2> getTransPairs() {
        return transPairs;
    }

    public void setTransPairs(List<TransPairs2> transPairs) {
        this.transPairs = transPairs;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<String> getTransArea() {
        return transArea;
    }

    public void setTransArea(List<String> transArea) {
        this.transArea = transArea;
    }

    public List<MyBank> getBankList() {
        return bankList;
    }

    public void setBankList(List<MyBank> bankList) {
        this.bankList = bankList;
    }

    /**
     * Setters store the caller's list reference, so later changes to that list show through the
     * getters, and passing null replaces the empty default.
     */
    public void setMarketList(List<Collection> marketList) {
        this.marketList = marketList;
    }

    public List<Collection> getMarketList() {
        return marketList;
    }

    /**
     * toString includes every field except marketList, so logged output does not show markets.
     */
    @Override
    public String toString() {
        return "ListVersionResult{" +
                "version='" + version + '\'' +
                ", currencyDatas=" + currencyDatas +
                ", platformSets=" + platformSets +
                ", transPairs=" + transPairs +
                ", transArea=" + transArea +
                ", countries=" + countries +
                ", bankList=" + bankList +
                '}';
    }
}
