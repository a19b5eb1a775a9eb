/*
 * Groups a ticker, a platform setting and a visibility flag, kept as text, into one entry.
 */
package com.synerel.sibi.entity;

public class MarketAndCurrency {

    private String is_visible;
    private TickerData tickerData;
    private PlatformSet platformSet;

    public String getIs_visible() {
        // A null or empty flag is replaced by "0" and stored back, so this getter never returns
        // null or empty and later reads also see "0".
        if (is_visible == null || is_visible.equals("")) {
            is_visible = "0";
        }
        return is_visible;
    }

    public void setIs_visible(String is_visible) {
        this.is_visible = is_visible;
    }

    public TickerData getTickerData() {
        return tickerData;
    }

    public void setTickerData(TickerData tickerData) {
        this.tickerData = tickerData;
    }

    public PlatformSet getPlatformSet() {
        return platformSet;
    }

    public void setPlatformSet(PlatformSet platformSet) {
        this.platformSet = platformSet;
    }


    @Override
    public String toString() {
        // The visibility flag is left out of this text form.
        return "tickerData=" + tickerData + " platformSet=" + platformSet
                + " | ";
    }

}
