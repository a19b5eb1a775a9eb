/*
 * Computes, in its constructor, exponential moving averages of close prices with weight 2/(n+1);
 * getnEMA returns the internal list itself.
 */
package com.synerel.sibi.entity;

import com.synerel.sibi.view.MarketChartData;

import java.util.ArrayList;
import java.util.List;

public class EMAEntity {

    private List<Double> EMAs = new ArrayList<>();
    public EMAEntity(List<MarketChartData> OHLCData, int n) {
        if(OHLCData != null && OHLCData.size() > 0) {
            // Runs from the last element to the first, so the output is in reverse input order;
            // null or empty input leaves the list empty.
            for(int i=OHLCData.size()-1;i>=0;i--) {
                double closePrice = OHLCData.get(i).getClosePrice();
                MarketChartData data = OHLCData.get(i);

                if(i == OHLCData.size()-1) {
                    double ema = data.getClosePrice();
                    EMAs.add(ema);
                }else {
                    double tmp = EMAs.get(EMAs.size()-1);
                    // Worked example: n=3, previous 10, close 14 gives 2*10/4 + 2*14/4 = 12.
                    double ema = ((n-1)*tmp)/(n+1) + 2*closePrice/(n+1);
                    EMAs.add(ema);
                }
            }
        }
    }


    public List<Double> getnEMA() {
        return EMAs;
    }

}
