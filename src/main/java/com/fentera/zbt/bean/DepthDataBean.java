/*
 * Mutable float price and volume pair with no validation.
 */
package com.fentera.zbt.bean;

public class DepthDataBean{
    private float mVolume;
    private float mPrice;

    public DepthDataBean() {
    }

    /**
     * Takes price first, then volume, which is the opposite of the field order; swapped arguments
     * go unnoticed because both are float.
     */
    public DepthDataBean(float mPrice, float mVolume) {
        this.mPrice = mPrice;
        this.mVolume = mVolume;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float volume) {
        mVolume = volume;
    }

    public float getPrice() {
        return mPrice;
    }

    public void setPrice(float price) {
        mPrice = price;
    }

}
