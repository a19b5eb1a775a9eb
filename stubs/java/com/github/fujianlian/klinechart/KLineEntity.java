// Stand-in for KChart (com.github.fujianlian.klinechart) KLineEntity: one candle and the indicator values
// DataHelper.calculate fills in.
package com.github.fujianlian.klinechart;

public class KLineEntity {
    /** start time, in seconds */
    public String Date;
    public float Open;
    public float High;
    public float Low;
    public float Close;
    public float Volume;
    /** the period tab the candle belongs to */
    public int kmin;

    public float MA5Price;
    public float MA10Price;
    public float MA20Price;
    public float MA5Volume;
    public float MA10Volume;
    public float up;
    public float mb;
    public float dn;
    public float dif;
    public float dea;
    public float macd;
    public float k;
    public float d;
    public float j;
    public float rsi;
}
