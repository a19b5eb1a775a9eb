package com.synerel.sibi.entity;

import java.util.List;

/**
 * A ticker reply: isSuc and the markets, with no envelope around them.
 */
public class MarketDataListResult {
    /**
     * The accessors are isSuc() and setSuc(boolean), not getIsSuc(). Keep them in step if the
     * field is renamed.
     */
    private boolean isSuc;
    private List<BTC123MarketData> datas;

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public List<BTC123MarketData> getDatas() {
        return datas;
    }

    public void setDatas(List<BTC123MarketData> datas) {
        this.datas = datas;
    }
}
