package com.synerel.sibi.entity;

import java.util.List;

public class EntrustTradeResult {
    private List<EntrustTrade> entrustTrades;
    private int pageIndex;

    public List<EntrustTrade> getEntrustTrades() {
        return entrustTrades;
    }

    public void setEntrustTrades(List<EntrustTrade> entrustTrades) {
        this.entrustTrades = entrustTrades;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
