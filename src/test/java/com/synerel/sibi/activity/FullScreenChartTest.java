/*
 * Opens FullScreenActivity for "btc_usdt" through UIHelper and waits for candles. It then taps the
 * "4hour" tab and waits until the candles are four hours apart. It reads the candles from a
 * private field of the activity, not from the chart view. Finally it checks that the latest candle
 * closes at the server's last price for the pair.
 */
package com.synerel.sibi.activity;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.view.MarketChartData;
import com.synerel.sibi.ui.UIHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/** The full-screen K-line chart: the server's candles, and another interval picked from the tabs. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenChartTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Gathers every TextView under the view depth-first, so the indicator's tab titles end up in
     * the list in layout order.
     */
    private static void tabs(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tabs(((ViewGroup) v).getChildAt(i), out);
    }

    @SuppressWarnings("unchecked")
    private static List<MarketChartData> candles(Activity chart) {
        try {
            Field f = FullScreenActivity.class.getDeclaredField("marketChartDataLists");
            f.setAccessible(true);
            return (List<MarketChartData>) f.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theChartShowsTheCandlesOfTheTabPicked() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showFullScreenActivity(from, "btc_usdt");
        // next waits until the activity asks to start a screen, then builds that screen from the
        // requested intent.
        Activity chart = SibiRun.next(from);
        assertTrue(chart instanceof FullScreenActivity);
        // the first interval's candles are shown before another tab is picked
        until(() -> !candles(chart).isEmpty());
        List<TextView> titles = new ArrayList<>();
        tabs(chart.findViewById(R.id.mMagicIndicatorView), titles);
        TextView fourHours = null;
        // Titles are matched by exact text; if several match, the last one found is kept.
        for (TextView t : titles) if (t.getText().toString().equals("4hour")) fourHours = t;
        fourHours.performClick();
        until(() -> {
            List<MarketChartData> c = candles(chart);
            // At least three candles are required. The first two must be exactly 4 × 3,600,000 =
            // 14,400,000 ms apart, which tells the new interval's data from the first tab's.
            return c.size() > 2 && c.get(1).getTime() - c.get(0).getTime() == 4 * 3600000L;
        });
        List<MarketChartData> c = candles(chart);
        // The newest candle's close must equal the server's last price for btc_usdt within 1e-6.
        assertEquals(server.state().pairs.get("btc_usdt").last.doubleValue(), c.get(c.size() - 1).getClosePrice(), 1e-6);
    }
}
