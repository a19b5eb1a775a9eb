/*
 * Stores the buy and sell price for one market as a Realm row keyed by marketId, with the prices
 * held as display-ready strings.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class C2CPrice extends RealmObject {

    /**
     * Realm keeps marketId unique. A new object defaults to "0", so two objects left unset share
     * that key.
     */
    @PrimaryKey
    private String marketId;
    private String market;
    private String sellPrice;
    private String buyPrice;

    /**
     * Realm requires this no-argument constructor. Both prices start at "0.00" and the market name
     * starts empty.
     */
    public C2CPrice() {
        this.marketId = "0";
        this.market = "";
        this.buyPrice = "0.00";
        this.sellPrice = "0.00";
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    /**
     * The fields print in a different order from their declaration.
     */
    @Override
    public String toString() {
        return "C2CPrice{" +
                "marketId='" + marketId + '\'' +
                ", sellPrice='" + sellPrice + '\'' +
                ", market='" + market + '\'' +
                ", buyPrice='" + buyPrice + '\'' +
                '}';
    }
}
