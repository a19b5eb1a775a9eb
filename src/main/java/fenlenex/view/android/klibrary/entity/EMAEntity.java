/*
 * Computes an exponential moving average of closing prices, walking the input from its last
 * element to its first, so EMAs holds results in reverse input order; null or empty input leaves
 * it empty.
 */
package fenlenex.view.android.klibrary.entity;

import java.util.ArrayList;
import com.synerel.sibi.view.MarketChartData;

import java.util.List;

public class EMAEntity {
    private List<Double> EMAs = new ArrayList<>();

    /**
     * 计算EMA
     */
    public EMAEntity(List<MarketChartData> OHLCData, int n){
        if(OHLCData != null && OHLCData.size() > 0){
            for(int i = OHLCData.size() - 1; i >= 0; i--){
                MarketChartData data = OHLCData.get(i);
                if(i == OHLCData.size() - 1){
                    EMAs.add(data.getClosePrice());
                }else{
                    // Weights are (n-1)/(n+1) for the prior value and 2/(n+1) for the close; with
                    // n=2, prior 10 and close 13 this gives 10/3+26/3=12.
                    double ema = EMAs.get(EMAs.size() - 1) * (n - 1) / (n + 1) + data.getClosePrice() * 2 / (n + 1);
                    EMAs.add(ema);
                }
            }
        }
    }

    public List<Double> getnEMA(){
        return EMAs;
    }
}
