package com.fentera.zbt.bean;

import java.util.List;

/**
 * A page of mining records, and the free miner with its daily sign-in state (sign 1: not signed).
 */
public class YbbListRecordData {
    /**
     * list is null until set; an empty page and a missing one differ.
     */
    private List<YBBRecordBean> list;
    private int sign;
    private String millName;
    private String picture;
    private String price;
    private double award;
    private String coinName;

    public List<YBBRecordBean> getList() {
        return list;
    }

    public int getSign() {
        return sign;
    }

    /**
     * The only setter, so the sign state is the one field callers change in place.
     */
    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getMillName() {
        return millName;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public double getAward() {
        return award;
    }

    public String getCoinName() {
        return coinName;
    }
}
