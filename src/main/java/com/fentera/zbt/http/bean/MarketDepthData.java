package com.fentera.zbt.http.bean;

/**
 * One row of the spot order book: its rank, price and amount.
 */
public class MarketDepthData {
    private int id;
    private double price;
    private double number;

    /**
     * Boxed arguments are unboxed here: a null price or number throws NullPointerException.
     */
    public MarketDepthData(int id, Double price, Double number) {
        this.id = id;
        this.price = price;
        this.number = number;
    }

    public double getPrice() {
        return price;
    }

    public double getNumber() {
        return number;
    }
}
