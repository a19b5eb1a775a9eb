/*
 * Holds one two-dimensional string table, handed out as the same array.
 */
package com.synerel.sibi.entity;

public class ChartData {
    private String[][] chartData;

    public String[][] getChartData() {
        return chartData;
    }

    public void setChartData(String[][] chartData) {
        this.chartData = chartData;
    }
}
