package com.synerel.sibi.entity;

/**
 * One market of a ticker reply; the ticker carries no symbol of its own.
 */
public class BTC123MarketData {
    private String symbol;
    private String coinName;
    /**
     * The market's identity is held only here, so a ticker means nothing apart from this object.
     */
    private TickerData ticker;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public TickerData getTicker() {
        return ticker;
    }

    public void setTicker(TickerData ticker) {
        this.ticker = ticker;
    }
}
