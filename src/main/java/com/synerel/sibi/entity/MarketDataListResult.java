package com.synerel.sibi.entity;

import java.util.List;

public class MarketDataListResult {
    private boolean suc;
    private List<BTC123MarketData> datas;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public List<BTC123MarketData> getDatas() {
        return datas;
    }

    public void setDatas(List<BTC123MarketData> datas) {
        this.datas = datas;
    }
}
