/*
 * Holds one pushed ticker: last close, high, low, volume and percent change.
 */
package com.fentera.zbt.bean;

/**
 * A pushed ticker of a contract market (WebSocket channel "ticker").
 */
public class TickerBean {
    /**
     * Every field is a boxed Double, so any getter can return null, and unboxing that null throws.
     */
    private Double close;
    private Double high;
    private Double low;
    private Double volume;
    private Double percent;

    public Double getClose() {
        return close;
    }

    public Double getHigh() {
        return high;
    }

    public Double getLow() {
        return low;
    }

    public Double getVolume() {
        return volume;
    }

    public Double getPercent() {
        return percent;
    }
}
