/*
 * Wraps the advert list of a home-page result; getSize treats a missing list as empty and returns
 * 0 instead of throwing.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;

/**
 * 首页广告Result
 */
public class AdvertResult {

    private ArrayList<Advert> advertList;

    public int getSize()
    {
        return advertList==null?0:advertList.size();
    }

    public ArrayList<Advert> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(ArrayList<Advert> mAdvertList) {
        this.advertList = mAdvertList;
    }

}
