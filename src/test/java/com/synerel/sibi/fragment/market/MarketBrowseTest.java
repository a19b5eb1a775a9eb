/*
 * Opens the main screen's market tab and checks the USDT area against the server: its pairs and
 * prices, a search, the chart tab of one row, and adding that pair to the favourites. page()
 * selects a pager page and waits until the fragment the adapter gives for that index has a view
 * among the tab's child fragments. row() lays a list out so its rows exist as children.
 */
package com.synerel.sibi.fragment.market;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentera.zbt.Screens;
import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.fragment.MarketFragment;
import com.synerel.sibi.view.ItemKview;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ExchangeServer;

/** Browse markets: an area's pairs with the server's prices, a search, a pair added to the favourites. */
@RunWith(RobolectricTestRunner.class)
public class MarketBrowseTest {
    /**
     * One server for every test in the class; the test logs in its own user on it.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    private static View page(MarketFragment market, int index) throws InterruptedException {
        ViewPager pager = market.getView().findViewById(R.id.viewPager_market);
        // The pager's adapter and page count come later than the tab's view, so selecting a page
        // waits for them.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index);
        View[] found = {null};
        until(() -> {
            // The fragment for the index is matched by identity against the child fragment
            // manager's list, and its view may only appear after the page is attached.
            Fragment want = ((SimpleFragmentAdapter) pager.getAdapter()).getItem(index);
            for (Fragment f : market.getChildFragmentManager().getFragments()) if (f == want) found[0] = f.getView();
            return found[0] != null;
        });
        return found[0];
    }

    private static View row(RecyclerView list, int i) {
        // Measuring with 0 (unspecified) and laying out at 1000 by 6000 makes the RecyclerView
        // attach rows; without it getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        return list.getChildAt(i);
    }

    @Test
    public void anAreasPairsAreSearchedAndOneIsAddedToTheFavourites() throws Exception {
        int me = SibiRun.logIn(server, "watcher@mail.test", "fund123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        MarketFragment market = (MarketFragment) home.getSupportFragmentManager().findFragmentByTag("MarketFragment");
        // the USDT area (after the favourites) lists its four pairs with the server's prices
        View usdtPage = page(market, 1);
        RecyclerView usdt = usdtPage.findViewById(R.id.recycler_view);
        until(() -> usdt.getAdapter().getItemCount() == 4);
        // The price reads "0.0" until the server's ticker arrives, so the row is checked only
        // after that.
        until(() -> !"0.0".equals(((TextView) row(usdt, 0).findViewById(R.id.tv_price)).getText().toString()));
        // a search keeps the pairs whose coin holds the text
        ((EditText) usdtPage.findViewById(R.id.ed_search)).setText("et");
        // Of the four USDT pairs only the one whose coin holds "et" is left.
        until(() -> usdt.getAdapter().getItemCount() == 1);
        assertEquals("eth", ((TextView) row(usdt, 0).findViewById(R.id.tv_currency_name)).getText().toString().toLowerCase());
        // The shown price is parsed and compared with the server's last price within 1e-6.
        assertEquals(server.state().pairs.get("eth_usdt").last.doubleValue(),
                Double.parseDouble(((TextView) row(usdt, 0).findViewById(R.id.tv_price)).getText().toString()), 1e-6);
        // the pair's panel adds it to the favourites, on the server too
        row(usdt, 0).findViewById(R.id.ll_market_info).performClick();
        // the 15-minute tab of the open panel turns the row's chart from the time line to candles
        Screens.tapText(row(usdt, 0).findViewById(R.id.magicIndicatorView), home.getString(R.string.min_k));
        // Type 0 is the value getType gives once the 15-minute tab is tapped.
        until(() -> ((ItemKview) row(usdt, 0).findViewById(R.id.linechart)).getType() == 0);
        row(usdt, 0).findViewById(R.id.ll_zx).performClick();
        // The favourite is checked on the server's user record, not only on screen.
        until(() -> server.user(me).markets.contains("eth_usdt"));
        RecyclerView favourites = page(market, 0).findViewById(R.id.recycler_view);
        // The favourites page then lists that one pair.
        until(() -> favourites.getAdapter().getItemCount() == 1);
        assertTrue(((TextView) row(favourites, 0).findViewById(R.id.tv_currency_name)).getText().toString().equalsIgnoreCase("eth"));
    }
}
