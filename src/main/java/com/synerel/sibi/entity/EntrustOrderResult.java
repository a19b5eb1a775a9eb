package com.synerel.sibi.entity;

import java.util.List;

/** The trades that filled one order (entrustDetails), as the order detail lists them. */
public class EntrustOrderResult {
    /**
     * There is no setter, so this list is filled only by setting the field directly.
     */
    private List<EntrustTrade> entrustTrades;

    public List<EntrustTrade> getEntrustTrades() {
        return entrustTrades;
    }
}
