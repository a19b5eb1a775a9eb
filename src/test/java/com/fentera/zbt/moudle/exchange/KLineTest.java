/*
 * Walks one pair's chart screen from the main shell, which opens it through UIHelper. The test
 * then builds KLineActivity from the intent that call started and compares each panel with the
 * ExchangeServer rule's state: the title, the intro, the CNY price, the last candle's close, the
 * depth rows and the trade rows. Tapping the "1day" period must reload the chart. Tapping buy must
 * close the screen and leave the pair in ExchangeDataHandle.INSTANCE, so that the main activity's
 * ExchangeFragment is the one showing.
 */
package com.fentera.zbt.moudle.exchange;

import static com.fentera.zbt.Screens.rows;
import static com.fentera.zbt.Screens.shown;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.http.ExchangeDataHandle;
import com.github.fujianlian.klinechart.KLineChartView;
import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** A pair's chart (by period), depth and last trades, then "buy" takes the pair to the trade tab. */
@RunWith(RobolectricTestRunner.class)
public class KLineTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void chartDepthTradesThenBuy() {
        Screens.signIn(server, "kline@example.com", "Passw0rd!");
        MainActivity main = Screens.main();
        UIHelper.showKDiagramActivity(main, "ltc_usdt");
        // getNextStartedActivity takes the intent UIHelper started from main, so the activity
        // built from it gets the same extras, including the pair id.
        Intent intent = shadowOf(main).getNextStartedActivity();
        KLineActivity kline = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        assertEquals("LTC/USDT", ((TextView) kline.findViewById(R.id.tv_head_title)).getText().toString());
        // the intro tab: the server's remark of the coin
        await(() -> "Litecoin (LTC)".equals(((TextView) kline.findViewById(R.id.tv_intro)).getText().toString()));

        State.Pair pair = server.state().pairs.get("ltc_usdt");
        // The expected text is the pair's last price times the server's USDT-to-CNY rate, cut (not
        // rounded) to 2 places. For example, a last price of 75.5 at a rate of 6.93 gives 523.215,
        // which is shown as "≈¥ 523.21".
        String cny = "≈¥ " + pair.last.multiply(Session.cny(server, "usdt")).setScale(2, java.math.RoundingMode.DOWN).toPlainString();
        await(() -> cny.equals(((TextView) kline.findViewById(R.id.rmb_price)).getText().toString()));
        KLineChartView chart = kline.findViewById(R.id.kLineChartView);
        await(() -> chart.getAdapter().getCount() > 0);
        // The chart's last adapter item must carry the close of the server's last candle. The 1e-3
        // tolerance absorbs the float the chart stores against the BigDecimal's floatValue.
        float close = chart.getAdapter().getItem(chart.getAdapter().getCount() - 1).Close;
        assertEquals(pair.candles.get(pair.candles.size() - 1).close.floatValue(), close, 1e-3);

        await(() -> rows(kline.getWindow().getDecorView(), R.id.bidsRecyclerView).getAdapter().getItemCount() > 0);
        Screens.tapText(kline.findViewById(R.id.depth_indicator), "Trades");
        await(() -> rows(kline.getWindow().getDecorView(), R.id.transRecordRecyclerView).getAdapter().getItemCount() == 20);

        // each period tab asks for its own candles: the day tab gets candles a day apart
        Screens.tapText(kline.findViewById(R.id.mMagicIndicatorView), "1day");
        // Date is read as milliseconds, and 86400000 is 24 × 60 × 60 × 1000. Requiring more than
        // two items guards the reads of items 0 and 1 while the new candles load.
        await(() -> chart.getAdapter().getCount() > 2 && Long.parseLong(chart.getAdapter().getItem(1).Date)
                - Long.parseLong(chart.getAdapter().getItem(0).Date) == 86400000L);

        kline.findViewById(R.id.btn_buy).performClick();
        // isFinishing is checked right after the click, so the buy tap must finish the chart
        // screen within the click itself.
        assertTrue(kline.isFinishing());
        await(() -> shown(main, ExchangeFragment.class) != null);
        assertEquals("ltc_usdt", ExchangeDataHandle.INSTANCE.getExchangeName());
    }
}
