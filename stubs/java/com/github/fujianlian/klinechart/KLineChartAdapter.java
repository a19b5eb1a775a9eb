// Stand-in for KChart KLineChartAdapter: holds the candles the chart shows and tells it when they change.
package com.github.fujianlian.klinechart;

import java.util.ArrayList;
import java.util.List;

public class KLineChartAdapter {
    private final List<KLineEntity> datas = new ArrayList<>();
    private KLineChartView chart;

    /** Takes the whole candle list the callers keep (it replaces what was shown). */
    public void addFooterData(List<KLineEntity> data) {
        datas.clear();
        if (data != null) datas.addAll(data);
    }

    public int getCount() {
        return datas.size();
    }

    public KLineEntity getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataSetChanged() {
        if (chart != null) chart.invalidate();
    }

    void attach(KLineChartView chart) {
        this.chart = chart;
    }
}
