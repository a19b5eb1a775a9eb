/*
 * Stores the settings for one market as a Realm row keyed by name, with every setting except id
 * held as a string. When no name is stored, getName falls back to a slash-joined pair built from
 * numberBi and exhangeBi. getName2 always builds an underscore-joined form from the same two
 * fields.
 */
package com.synerel.sibi.entity;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class C2CSet extends RealmObject {

    /**
     * Realm keys rows by the stored name field, not by what getName returns. Two rows with an
     * empty name therefore clash even when their derived names differ.
     */
    @PrimaryKey
    private String name;
    private int id;
    private String minAmount;
    private String maxAmount;
    private String minTipsAmount;
    private String numberBi;
    private String numberBixDian;
    private String exhangeBi;
    private String exhangeBixDian;
    private String totalBixDain;
    /**
     * isVisible is a String, not a boolean, so checks against it compare text.
     */
    private String isVisible;

    /**
     * Realm requires this no-argument constructor. All strings start empty and id starts at 0.
     */
    public C2CSet() {
        this.name = "";
        this.id = 0;
        this.minAmount = "";
        this.maxAmount = "";
        this.minTipsAmount = "";
        this.numberBi = "";
        this.numberBixDian = "";
        this.exhangeBi = "";
        this.exhangeBixDian = "";
        this.totalBixDain = "";
        this.isVisible = "";
    }

    public String getName() {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the pair.
        // With numberBi "AAA" and exhangeBi "BBB" the result is "AAA/BBB", and with both empty it
        // is "/".
        if (TextUtils.isEmpty(name)) {
            return String.format("%s/%s", numberBi, exhangeBi);
        }
        return name;
    }

    public String getName2() {

        // Ignores name entirely: the same fields give "AAA_BBB", and a null part prints as "null"
        // through String.format.
        return String.format("%s_%s", numberBi, exhangeBi);

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMinTipsAmount() {
        return minTipsAmount;
    }

    public void setMinTipsAmount(String minTipsAmount) {
        this.minTipsAmount = minTipsAmount;
    }

    public String getNumberBi() {
        return numberBi;
    }

    public void setNumberBi(String numberBi) {
        this.numberBi = numberBi;
    }

    public String getNumberBixDian() {
        return numberBixDian;
    }

    public void setNumberBixDian(String numberBixDian) {
        this.numberBixDian = numberBixDian;
    }

    public String getExhangeBi() {
        return exhangeBi;
    }

    public void setExhangeBi(String exhangeBi) {
        this.exhangeBi = exhangeBi;
    }

    public String getExhangeBixDian() {
        return exhangeBixDian;
    }

    public void setExhangeBixDian(String exhangeBixDian) {
        this.exhangeBixDian = exhangeBixDian;
    }

    public String getTotalBixDain() {
        return totalBixDain;
    }

    public void setTotalBixDain(String totalBixDain) {
        this.totalBixDain = totalBixDain;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prints the raw name field, so an empty name shows as '' here even though getName returns the
     * derived pair.
     */
    @Override
    public String toString() {
        return "C2CSet{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", minAmount='" + minAmount + '\'' +
                ", maxAmount='" + maxAmount + '\'' +
                ", minTipsAmount='" + minTipsAmount + '\'' +
                ", numberBi='" + numberBi + '\'' +
                ", numberBixDian='" + numberBixDian + '\'' +
                ", exhangeBi='" + exhangeBi + '\'' +
                ", exhangeBixDian='" + exhangeBixDian + '\'' +
                ", totalBixDain='" + totalBixDain + '\'' +
                ", isVisible='" + isVisible + '\'' +
                '}';
    }
}
