/*
 * Registers a user with usdt and two btc deposits and opens MainActivity on its asset tab. The
 * visitor logs in from the tab, then the test opens the spot account from the tab's grid. It
 * checks the coin search, the btc total of 0.5 and that coin's bill list. The home's pause/stop
 * and restart/resume around the login imitate leaving for the login screen and coming back.
 */
package com.synerel.sibi.activity.asset;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.user.LoginActivity;
import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ExchangeServer;

/** The asset tab (a visitor logs in from it), the spot account's coins (searched) and a coin's bills. */
@RunWith(RobolectricTestRunner.class)
public class AssetSpotTest {
    /**
     * One server serves the whole class.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * measure(0, 0) is an UNSPECIFIED measure, and the large layout makes the RecyclerView bind
     * enough rows for child i to exist. Child indexes count laid-out rows, not adapter positions.
     */
    private static <T extends View> T row(RecyclerView list, int i, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(i).findViewById(id);
    }

    @Test
    public void theSpotAccountListsTheCoinsAndACoinsBills() throws Exception {
        int me = server.register("holder@mail.test", "Passw0rd!");
        server.fundPassword(me, "fund123");
        server.deposit(me, "usdt", "1000");
        // The two btc deposits of 0.2 and 0.3 add up to the 0.5 checked below.
        server.deposit(me, "btc", "0.2");
        server.deposit(me, "btc", "0.3");
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup();
        MainActivity home = start.get();
        home.findViewById(R.id.foot_bar_asset).performClick();
        View tab = home.getSupportFragmentManager().findFragmentByTag("AssetFragment").getView();
        // a visitor logs in from the tab; back from the login screen the home hears of it and the tab shows the account
        SibiRun.drain(home);
        tab.findViewById(R.id.btn_asset_login).performClick();
        LoginActivity login = Screens.next(home, LoginActivity.class);
        // Stopping the home while the login screen runs, and restarting it afterwards, drives the
        // lifecycle callbacks through which the tab shows the logged-in account.
        start.pause().stop();
        Screens.logIn(server, login, "holder@mail.test", "Passw0rd!");
        start.restart().resume();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_asset_yes_login).getVisibility());
        // Waits until the server has stored a registrationID for the user, which happens only
        // after the app reports it following the login.
        until(() -> server.user(me).extra.containsKey("registrationID"));
        GridView entries = tab.findViewById(R.id.gridview_uset);
        entries.measure(0, 0);
        // The GridView creates its cells only after layout; the first cell opens the spot account.
        entries.layout(0, 0, 1000, 2000);
        SibiRun.drain(home);
        entries.getChildAt(0).findViewById(R.id.rl_img_item).performClick();
        Activity spot = SibiRun.next(home);
        assertTrue(spot instanceof AssetSpot);
        RecyclerView coins = spot.findViewById(R.id.recycler_view);
        until(() -> coins.getAdapter().getItemCount() >= 2);
        // a search keeps the coins whose name holds the text
        ((EditText) spot.findViewById(R.id.ed_asset_search)).setText("bt");
        // "bt" matches btc but not usdt, so one coin remains.
        assertEquals(1, coins.getAdapter().getItemCount());
        assertEquals("btc", ((TextView) row(coins, 0, R.id.tv_assets_type)).getText().toString().toLowerCase());
        // Trailing zeros are stripped before comparing, so a shown "0.50000000" reads as "0.5".
        assertEquals("0.5", ((TextView) row(coins, 0, R.id.tv_assets_ky)).getText().toString().replaceAll("0+$", ""));
        // the coin's bills show the deposits, each with the balance it left
        row(coins, 0, R.id.ll_asset_zd).performClick();
        Activity bills = SibiRun.next(spot);
        assertTrue(bills instanceof BillActivity);
        // The bills screen repeats the coin's available total from the row it was opened from.
        assertEquals("0.5", ((TextView) bills.findViewById(R.id.tv_assets_ky)).getText().toString().replaceAll("0+$", ""));
        RecyclerView list = bills.findViewById(R.id.listview);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Only the first space-separated word is parsed. compareTo ignores scale, so "0.20000000"
        // equals 0.2.
        assertEquals(0, new BigDecimal("0.2").compareTo(new BigDecimal(((TextView) row(list, 1, R.id.tv_bill_number2)).getText().toString().split(" ")[0])));
    }
}
