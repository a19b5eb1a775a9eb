// Stand-in for KChart DataHelper: computes the indicators of each candle (MA 5/10/20 of price, MA 5/10 of
// volume, BOLL(20, 2), MACD(12, 26, 9), KDJ(9, 3, 3), RSI(14)) from the candles up to it.
package com.github.fujianlian.klinechart;

import java.util.List;

public class DataHelper {

    public static void calculate(List<KLineEntity> list) {
        float ema12 = 0, ema26 = 0, dea = 0, k = 50, d = 50, gain = 0, loss = 0;
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            e.MA5Price = average(list, i, 5, false);
            e.MA10Price = average(list, i, 10, false);
            e.MA20Price = average(list, i, 20, false);
            e.MA5Volume = average(list, i, 5, true);
            e.MA10Volume = average(list, i, 10, true);

            e.mb = e.MA20Price;
            float variance = 0;
            int n = Math.min(20, i + 1);
            for (int p = i - n + 1; p <= i; p++) {
                variance += (list.get(p).Close - e.mb) * (list.get(p).Close - e.mb);
            }
            float sd = (float) Math.sqrt(variance / n);
            e.up = e.mb + 2 * sd;
            e.dn = e.mb - 2 * sd;

            ema12 = i == 0 ? e.Close : ema12 + (e.Close - ema12) * 2 / 13f;
            ema26 = i == 0 ? e.Close : ema26 + (e.Close - ema26) * 2 / 27f;
            e.dif = ema12 - ema26;
            dea = i == 0 ? e.dif : dea + (e.dif - dea) * 2 / 10f;
            e.dea = dea;
            e.macd = (e.dif - e.dea) * 2;

            float high = e.High, low = e.Low;
            for (int p = Math.max(0, i - 8); p < i; p++) {
                high = Math.max(high, list.get(p).High);
                low = Math.min(low, list.get(p).Low);
            }
            float rsv = high == low ? 50 : (e.Close - low) * 100 / (high - low);
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            e.k = k;
            e.d = d;
            e.j = 3 * k - 2 * d;

            float change = i == 0 ? 0 : e.Close - list.get(i - 1).Close;
            gain = (gain * 13 + Math.max(change, 0)) / 14;
            loss = (loss * 13 + Math.max(-change, 0)) / 14;
            e.rsi = gain + loss == 0 ? 50 : gain * 100 / (gain + loss);
        }
    }

    private static float average(List<KLineEntity> list, int end, int count, boolean volume) {
        int n = Math.min(count, end + 1);
        float sum = 0;
        for (int p = end - n + 1; p <= end; p++) sum += volume ? list.get(p).Volume : list.get(p).Close;
        return sum / n;
    }
}
