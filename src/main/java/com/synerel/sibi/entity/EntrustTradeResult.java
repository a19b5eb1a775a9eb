/*
 * Holds one page of entrust trades: the EntrustTrade list plus a page index, both set and read
 * through plain accessors.
 */
package com.synerel.sibi.entity;

import java.util.List;

public class EntrustTradeResult {
    private List<EntrustTrade> entrustTrades;
    /**
     * Kept as a String, not a number, so readers parse it themselves.
     */
    private String pageIndex;

    public List<EntrustTrade> getEntrustTrades() {
        return entrustTrades;
    }

    public void setEntrustTrades(List<EntrustTrade> entrustTrades) {
        this.entrustTrades = entrustTrades;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
