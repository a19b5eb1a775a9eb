/*
 * Signs in, opens the quotes tab, and waits for the USDT board to list its three pairs in order,
 * with the first row's CNY price recomputed from the server. Typing "et" in the search leaves only
 * ETH. Tapping it starts KLineActivity, which the test builds from the captured intent because
 * Robolectric does not launch it. Starring there must add eth_usdt to the user's markets on the
 * server. The favourites page, at pager index 0, then lists ETH alone. The area and list helpers
 * look up the current child fragments and lists again on every call.
 */
package com.fentera.zbt.moudle.market;

import static com.fentera.zbt.Screens.rows;
import static com.fentera.zbt.Screens.shown;
import static com.fentera.zbt.Screens.text;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.exchange.KLineActivity;
import com.synerel.sibi.R;

import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.Session;

/** The quotes tab lists a board's pairs, a search narrows them, and a pair starred on its chart shows under favourites. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void searchOpenAndStarAPair() {
        int id = Screens.signIn(server, "quotes@example.com", "Passw0rd!");
        MainActivity main = Screens.main();
        main.findViewById(R.id.rb_main_quotes).performClick();
        // Polls through area, which returns null until the board and the USDT child have views.
        await(() -> area(main, "USDT") != null && list(area(main, "USDT")).getAdapter().getItemCount() == 3);
        RecyclerView usdt = list(area(main, "USDT"));
        assertEquals(Arrays.asList("BTC", "ETH", "LTC"), Arrays.asList(text(usdt, 0, R.id.tv_currency_name),
                text(usdt, 1, R.id.tv_currency_name), text(usdt, 2, R.id.tv_currency_name)));
        // The price is the last price times the server's CNY price of USDT, rounded down to two
        // places, the same rule the home test uses.
        String cny = "≈¥ " + server.state().pairs.get("btc_usdt").last.multiply(Session.cny(server, "usdt")).setScale(2, java.math.RoundingMode.DOWN).toPlainString();
        await(() -> cny.equals(text(list(area(main, "USDT")), 0, R.id.tv_currentPrice_d)));

        ((EditText) area(main, "USDT").getView().findViewById(R.id.ed_search)).setText("et");
        // Looks the list up again after the search, rather than reusing the earlier reference.
        usdt = list(area(main, "USDT"));
        assertEquals(1, usdt.getAdapter().getItemCount());
        assertEquals("ETH", text(usdt, 0, R.id.tv_currency_name));
        usdt.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_market_info).performClick();

        // A started activity is only recorded, not launched, so the chart is built from that
        // intent on the next lines.
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(KLineActivity.class.getName(), chart.getComponent().getClassName());
        KLineActivity kline = Robolectric.buildActivity(KLineActivity.class, chart).setup().get();
        kline.findViewById(R.id.iv_coll).performClick();
        // The favourite is saved on the server asynchronously, so the test waits for it there.
        await(() -> server.user(id).markets.contains("eth_usdt"));

        ((ViewPager) shown(main, MarketFragment.class).getView().findViewById(R.id.viewPager)).setCurrentItem(0);
        // The favourites child is found by the group name MarketFragment exposes for it, and must
        // list only the pair starred above.
        await(() -> list(area(main, MarketFragment.Companion.getOptional())).getAdapter().getItemCount() == 1);
        assertEquals("ETH", text(list(area(main, MarketFragment.Companion.getOptional())), 0, R.id.tv_currency_name));
    }

    /**
     * Returns the MarketSearch child of the shown market board whose "group" argument equals group
     * and whose view exists. It returns null when the board is not shown or no child matches,
     * which the waits read as not ready yet.
     */
    private static MarketSearch area(MainActivity main, String group) {
        MarketFragment board = shown(main, MarketFragment.class);
        if (board == null) return null;
        for (Fragment f : board.getChildFragmentManager().getFragments())
            if (f instanceof MarketSearch && f.getView() != null && group.equals(f.getArguments().getString("group"))) return (MarketSearch) f;
        return null;
    }

    /**
     * The list view inside a market child, found through Screens.rows.
     */
    private static RecyclerView list(MarketSearch f) {
        return rows(f.getView(), R.id.recycler_view);
    }
}
