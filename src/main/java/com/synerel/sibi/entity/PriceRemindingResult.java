/*
 * Wraps one optional PriceReminding, a list of them and an SMS amount. The single-alert getters
 * return fallback values when object is null, so callers can read them without a null check.
 */
package com.synerel.sibi.entity;

import java.util.List;

public class PriceRemindingResult {

    private List<PriceReminding> array;
    private PriceReminding object;
    private double smsAmount;

    /**
     * Checks only object; array may still hold entries when this returns true.
     */
    public boolean isEmpty() {
        return null == object;
    }

    public double getSmsAmount() {
        return smsAmount;
    }

    public void setSmsAmount(double smsAmount) {
        this.smsAmount = smsAmount;
    }

    public String getMarketName() {
        if (isEmpty()) {
            return "";
        }
        return object.getMarketName();
    }

    public String getHigh() {
        if (isEmpty()) {
            // Both prices fall back to "0.00", and type falls back to 0, which
            // PriceReminding.getTypeName would label as only once.
            return "0.00";
        }
        return object.getHigh();
    }

    public String getLow() {
        if (isEmpty()) {
            return "0.00";
        }
        return object.getLow();
    }

    public int getType() {
        if (isEmpty()) {
            return 0;
        }
        return object.getType();
    }

    public int getStatus() {
        if (isEmpty()) {
            return 0;
        }
        return object.getStatus();
    }

    public PriceReminding getObject() {
        return object;
    }

    public void setObject(PriceReminding object) {
        this.object = object;
    }

    /**
     * Returns array as stored; this class has no setter for it, so it stays null unless the field
     * is assigned directly.
     */
    public List<PriceReminding> getPriceRemindingList() {
        return array;
    }

}
