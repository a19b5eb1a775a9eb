/*
 * Checks the asset tab's spot list and totals against a balance seeded on the ExchangeServer rule.
 * The test signs in, deposits 100 USDT, starts MainActivity and waits for the home child fragment
 * before switching to the asset tab. AssetSpot's list is then polled until it has rows. The USDT
 * row's amounts and the tab's CNY and BTC totals are derived from the server's CNY prices and
 * compared as text. Finally, the zero-balance filter is toggled.
 */
package com.fentera.zbt.moudle.fund;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.MainFragment;
import com.fentera.zbt.moudle.home.HomeFragment;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.Session;

/** The asset tab lists my spot balances (available, frozen) and their total; hiding zero balances leaves USDT alone. */
@RunWith(RobolectricTestRunner.class)
public class AssetBalancesTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void balancesAndTheirTotal() {
        int me = Session.signIn(server, "assets@example.com", "Passw0rd1", "Fund1234");
        server.deposit(me, "usdt", "100");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment shell = main.findFragment(MainFragment.class);
        Session.waitFor(() -> shell.findChildFragment(HomeFragment.class) != null);
        shell.getView().findViewById(R.id.rb_main_asset).performClick();
        AssetFragment tab = shell.findChildFragment(AssetFragment.class);
        Session.waitFor(() -> tab.getView() != null && Session.fragment(main, AssetSpot.class) != null
                && Session.fragment(main, AssetSpot.class).getView() != null);
        View spot = Session.fragment(main, AssetSpot.class).getView();
        RecyclerView list = spot.findViewById(R.id.recycler_view);
        // More than one row is required, so the list must hold other coins besides USDT before the
        // filter is applied.
        Session.waitFor(() -> Session.count(list) > 1);

        View usdt = null;
        // The loop keeps the last row whose type reads USDT. Amounts are compared with compareTo
        // so that "100" and "100.0000" count as equal.
        for (int i = 0; i < Session.count(list); i++) if (Session.text(Session.row(list, i), R.id.tv_assets_type).equals("USDT")) usdt = Session.row(list, i);
        assertEquals(0, new java.math.BigDecimal(Session.text(usdt, R.id.tv_assets_ky)).compareTo(new java.math.BigDecimal("100")));
        assertEquals(0, new java.math.BigDecimal(Session.text(usdt, R.id.tv_assets_dj)).compareTo(java.math.BigDecimal.ZERO));
        // Rounding mode 4 is BigDecimal's ROUND_HALF_UP, so the CNY total is the rate × 100
        // rounded to 3 places. For example, a rate of 7 gives "700.000".
        String cny = Session.cny(server, "usdt").multiply(new java.math.BigDecimal("100")).setScale(3, 4).toPlainString();
        assertEquals("≈" + cny + "CNY", Session.text(tab.getView(), R.id.tv_total_cny));
        // the row's CNY and the BTC total, through the server's CNY prices
        assertEquals(new java.math.BigDecimal(cny).setScale(2, java.math.RoundingMode.DOWN).toPlainString(), Session.text(usdt, R.id.tv_assets_jr));
        // The row's CNY is the same total cut down to 2 places ("700.00"). The BTC total divides
        // it by the BTC CNY price at 4 places, rounding half up; for example, 700 / 200000 gives
        // "0.0035".
        assertEquals(new java.math.BigDecimal(cny).divide(Session.cny(server, "btc"), 4, java.math.RoundingMode.HALF_UP).toPlainString(), Session.text(tab.getView(), R.id.tv_total_assets));

        spot.findViewById(R.id.cb_filter).performClick();
        Session.settle();
        // USDT is the only coin deposited, so once the filter is on, exactly one row must remain.
        assertEquals(1, Session.count(list));
        assertEquals("USDT", Session.text(Session.row(list, 0), R.id.tv_assets_type));
    }
}
