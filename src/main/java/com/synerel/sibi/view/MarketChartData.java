package com.synerel.sibi.view;

/** One K-line bar: time, open, high, low, close and volume. */
public class MarketChartData {

    private long time;
    private double openPrice;
    private double highPrice;
    private double lowPrice;
    private double closePrice;
    private double vol;

    public MarketChartData() {
    }

    /** A bar as the server sends it: time, open, high, low, close, volume. */
    public MarketChartData(String[] data) {
        time = Long.parseLong(data[0]);
        openPrice = Double.parseDouble(data[1]);
        highPrice = Double.parseDouble(data[2]);
        lowPrice = Double.parseDouble(data[3]);
        closePrice = Double.parseDouble(data[4]);
        vol = Double.parseDouble(data[5]);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getVol() {
        return vol;
    }

    public void setVol(double vol) {
        this.vol = vol;
    }
}
