/*
 * An order-book snapshot plus the current price and a rate, all kept as strings so no precision is
 * lost in parsing.
 */
package com.synerel.sibi.entity;

/**
 * Order book of a market: asks and bids are [price, amount] rows.
 */
public class MarketDepth {
    /**
     * The getters return the arrays themselves, so a caller's edits change this object.
     */
    private String[][] asks;
    private String[][] bids;
    /**
     * Text as sent, and null when the reply leaves it out.
     */
    private String currentPrice;
    private String rate;

    public String[][] getAsks() {
        return asks;
    }

    public void setAsks(String[][] asks) {
        this.asks = asks;
    }

    public String[][] getBids() {
        return bids;
    }

    public void setBids(String[][] bids) {
        this.bids = bids;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
