/*
 * Serializable price-alert entry whose marketName is expected as two parts joined by "_", for
 * example "btc_usdt". The helpers split it into currency and exchange parts, turn the high and low
 * prices into display text ending in the exchange part, and map the numeric type to a localized
 * label.
 */
package com.synerel.sibi.entity;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;

import java.io.Serializable;

public class PriceReminding implements Serializable {

    // 市场名称
    private String marketName;
    // 高
    private String high;
    // 低
    private String low;
    // 提醒方式 1为每天一次，2为连续多次，其他为仅一次
    private int type = -1;
    // 提醒状态
    private int status;

    /**
     * Types 1 and 2 have their own labels; any other value, including the -1 default and 0, falls
     * to the only-once label.
     */
    public String getTypeName() {
        if (1 == type) {
            return Tools.getString(R.string.label_price_reminding_once_a_day);
        } else if (2 == type) {
            return Tools.getString(R.string.label_price_reminding_continuous_reminding);
        }
        return Tools.getString(R.string.label_price_reminding_only_once);
    }

    public String getCurrency() {
        try {
            // A null marketName throws NullPointerException, which is caught here so that "" is
            // returned.
            return marketName.split("_")[0];
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return "";
    }

    public String getExChange() {
        try {
            // If marketName has no "_", such as "btc", index 1 is out of bounds; the exception is
            // caught and "" is returned.
            return marketName.split("_")[1];
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return "";
    }

    public String getExChange(String price) {
        if (0 < Tools.toDouble(price)) {
            return String.format("%s %s", price, getExChange());
        }
        return "--";
    }

    public String getMarketNameStr() {
        try {
            // "btc_usdt" becomes "btc/usdt"; a null marketName throws, the exception is caught,
            // and null is returned.
            return marketName.replace("_", "/");
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return marketName;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getHigh() {
        return high;
    }

    public String getHighExChange() {
        return getExChange(high);
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public String getLowExChange() {
        return getExChange(low);
    }

    public void setLow(String low) {
        this.low = low;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
