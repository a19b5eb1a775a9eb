/*
 * One depth row with an id, a price and a number, all strings. The no-argument constructor leaves
 * all three null.
 */
package com.synerel.sibi.entity;

public class MarketDepthData {
    public MarketDepthData() {
    }

    /**
     * The order is id, then price, then number. Swapping price and number still compiles, since
     * all three are Strings.
     */
    public MarketDepthData(String id, String price, String number) {
        this.id = id;
        this.price = price;
        this.number = number;
    }

    private String id;
    private String price;
    private String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
