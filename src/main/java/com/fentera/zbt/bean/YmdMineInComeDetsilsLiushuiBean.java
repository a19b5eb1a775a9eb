package com.fentera.zbt.bean;

/**
 * One entry of the income flow: coin, time and signed amount.
 */
public class YmdMineInComeDetsilsLiushuiBean {
    private String coinName;
    private String lastTime;
    /**
     * A primitive double, so an absent amount reads 0, not null.
     */
    private double changeAmount;

    public String getCoinName() {
        return coinName;
    }

    public String getLastTime() {
        return lastTime;
    }

    public double getChangeAmount() {
        return changeAmount;
    }
}
