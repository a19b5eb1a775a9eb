/*
 * Describes one chart option as a name, a type number and an interval in seconds, and turns that
 * interval into a fixed text label. Defaults are an empty name, type 1 and 60 seconds.
 */
package com.synerel.sibi.entity;

import java.util.HashMap;

public class KLineItemName {
    private String name="";
    private int klineType = 1;
    private int timeInterval = 60;


    public KLineItemName() {
    }

    /**
     * Argument order is type, name, then interval in seconds.
     */
    public KLineItemName(int klineType,String name,int time) {
        this.klineType=klineType;

        this.name=name;
        this.timeInterval =time;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKlineType() {
        return klineType;
    }

    public void setKlineType(int klineType) {
        this.klineType = klineType;
    }

    public int getTimeInterval() {
        return timeInterval;
    }
    /**
     * Looks the interval up in a table rebuilt on every call; 900 gives "15min", while an unlisted
     * value such as 7200 falls back to "1min".
     */
    public String getTimeIntervalString() {
        HashMap<Integer,String> map=new HashMap<>();
        map.put(60,"1min");
        map.put(180,"3min");
        map.put(300,"5min");
        map.put(60*15,"15min");
        map.put(60*30,"30min");
        map.put(60*60,"1hour");
        map.put(60*60*12,"12hour");
        map.put(60*60*24,"1day");
        map.put(60*60*24*3,"3day");
        map.put(60*60*24*7,"7day");

        if(map.containsKey(timeInterval)) {
            return map.get(timeInterval);
        }else {
            return "1min";
        }
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String toString() {
        return "KLineItemName{" +
                "name='" + name + '\'' +
                ", klineType=" + klineType +
                ", timeInterval=" + timeInterval +
                '}';
    }
}
