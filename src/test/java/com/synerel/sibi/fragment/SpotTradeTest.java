package com.synerel.sibi.fragment;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.activity.price.PriceRemindingSettingActivity;
import com.synerel.sibi.fragment.trans.BuySellFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** Spot trading on the old shell's trade tab (its header's price alert), an order confirmed with the fund password; another pair picked in the header. */
@RunWith(RobolectricTestRunner.class)
public class SpotTradeTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** The view of the trade tab's page (0 buy, 1 sell) once it is made. */
    static View page(TransFragment1 trade, int index) {
        // Returns null until the adapter is set and the page's fragment is attached with a view;
        // callers poll it with until.
        ViewPager pager = trade.getView().findViewById(R.id.viewPager_trans);
        if (pager.getAdapter() == null) return null;
        for (Fragment f : trade.getChildFragmentManager().getFragments())
            if (f == ((com.synerel.sibi.fragment.market.SimpleFragmentAdapter) pager.getAdapter()).getItem(index)) return f.getView();
        return null;
    }

    /** The views with the id shown under root. */
    private static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        // isShown also checks every ancestor, so header copies inside hidden parents are not
        // counted.
        if (root.getId() == id && root.isShown()) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        return found;
    }

    @Test
    public void aBuyOrderConfirmedWithTheFundPasswordFreezesTheMoney() throws Exception {
        int me = SibiRun.logIn(server, "trader@mail.test", "fund123");
        server.deposit(me, "usdt", "10000");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        home.findViewById(R.id.foot_bar_trans).performClick();
        TransFragment1 trade = (TransFragment1) home.getSupportFragmentManager().findFragmentByTag("TransFragment");
        until(() -> page(trade, 0) != null);
        // the header shows its title and buttons once; on a first start its bell opens the alert of the pair it shows
        for (int id : new int[]{R.id.ll_header_center, R.id.btn_header_left_all, R.id.btn_header_right_all, R.id.btn_header_right_all2})
            assertEquals(1, shown(trade.getView(), id).size());
        SibiRun.drain(home);
        // The bell opens the price alert; SibiRun.next returns the activity that the tap started.
        SibiRun.tap(trade.getView(), R.id.btn_header_right_all2);
        Activity alert = SibiRun.next(home);
        assertTrue(alert instanceof PriceRemindingSettingActivity);
        // The regex needs a nonzero digit, so a price made only of zeros does not count as loaded.
        until(() -> SibiRun.text(alert, R.id.tv_price_exchange).matches(".*[1-9].*"));
        // The alert's title starts with the header's pair upper-cased, which ties the alert to the
        // pair the tab shows.
        assertTrue(SibiRun.text(alert, R.id.tv_activity_title).startsWith(SibiRun.text(home, R.id.tv_header_title).toUpperCase()));
        assertFalse(alert.isFinishing());
        View buy = page(trade, 0);
        // the buy page: price and amount typed, the button tapped twice (the second tap confirms)
        until(() -> buy.findViewById(R.id.btn_trans_buysell).isEnabled() && ((android.widget.TextView) buy.findViewById(R.id.tv_trans_jg_dw)).length() > 0);
        ((EditText) buy.findViewById(R.id.ed_trans_jg)).setText("40000");
        ((EditText) buy.findViewById(R.id.ed_trans_sl)).setText("0.1");
        // The first tap and the second tap differ; the comment above states that the second
        // confirms the order.
        buy.findViewById(R.id.btn_trans_buysell).performClick();
        buy.findViewById(R.id.btn_trans_buysell).performClick();
        // the fund password is asked; an empty one is refused
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Committing with an empty password must show the hint toast and send no order.
        confirm.findViewById(R.id.bnt_user_commit).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_zjmm_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders(me).isEmpty());
        ((EditText) confirm.findViewById(R.id.ed_user_safePwd)).setText("fund123");
        confirm.findViewById(R.id.bnt_user_commit).performClick();
        until(() -> !server.orders(me).isEmpty());
        State.Order o = server.orders(me).get(0);
        assertEquals("btc_usdt", o.pair);
        // 40000 × 0.1 = 4000 USDT. From a deposit of 10000, index 0 (available) drops to 6000 and
        // index 1 (frozen) holds 4000. compareTo ignores scale, so 4000.00 still matches.
        assertEquals(0, new BigDecimal("40000").compareTo(o.price));
        assertEquals(0, new BigDecimal("6000").compareTo(server.balance(me, "usdt")[0]));
        assertEquals(0, new BigDecimal("4000").compareTo(server.balance(me, "usdt")[1]));
        // the current orders page lists it
        trade.getView().<ViewPager>findViewById(R.id.viewPager_trans).setCurrentItem(2);
        until(() -> page(trade, 2) != null);
        RecyclerView current = page(trade, 2).findViewById(R.id.recycler_record);
        until(() -> current.getAdapter().getItemCount() == 1);
        // back on the buy page, the header's pair picker: a page for each area that has pairs (usdt, btc); a usdt pair
        // picked, the tab trades it
        trade.getView().<ViewPager>findViewById(R.id.viewPager_trans).setCurrentItem(0);
        trade.getView().findViewById(R.id.ll_header_center).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ViewPager areas = picker.findViewById(R.id.pair_viewpaper);
        until(() -> areas.getChildCount() > 0);
        assertEquals(2, areas.getAdapter().getCount());
        android.widget.GridView usdt = areas.getChildAt(0).findViewById(R.id.gridview);
        // Laid out so the grid has child views to search for the eth/usdt cell.
        usdt.measure(0, 0);
        usdt.layout(0, 0, 1000, 2000);
        View eth = null;
        for (int i = 0; i < usdt.getChildCount(); i++)
            if (((android.widget.TextView) usdt.getChildAt(i).findViewById(R.id.tv_market_currency_name)).getText().toString().equalsIgnoreCase("eth/usdt")) eth = usdt.getChildAt(i);
        // Found through tv_price_cny's parent, so the tv_price beside it is read and not another
        // tv_price on the page.
        android.widget.TextView price = ((View) buy.findViewById(R.id.tv_price_cny).getParent()).findViewById(R.id.tv_price);
        // The leading space stops false matches: with a last price of 2500, " 2500" matches "…
        // 2500" but not "… 12500". toPlainString avoids exponent notation.
        String ethPrice = " " + server.state().pairs.get("eth_usdt").last.toPlainString();
        // The wait stops after 2 s, before the 3 s timed depth request, so the price must come
        // from the request made at the pick.
        long picked = System.currentTimeMillis();
        eth.performClick();
        until(() -> ((android.widget.TextView) trade.getView().findViewById(R.id.tv_header_title)).getText().toString().equalsIgnoreCase("eth/usdt"));
        // the buy page's depth asked for at the pick is the picked pair's: its price shows before the next timed one (3 s)
        until(() -> price.getText().toString().endsWith(ethPrice) || System.currentTimeMillis() - picked > 2000);
        assertTrue(price.getText().toString().endsWith(ethPrice));
    }

    @Test
    public void aSellAtTheTopBidTakenFromTheBookSellsNoMoreThanIsHeld() throws Exception {
        int me = SibiRun.logIn(server, "seller@mail.test", "fund123");
        server.deposit(me, "btc", "0.01");
        // Starts at zero and keeps the highest price among open side-1 btc_usdt orders; these are
        // the bids the sell page should list.
        BigDecimal topBid = BigDecimal.ZERO;
        for (State.Order o : server.state().orders)
            if (o.status == 1 && o.side == 1 && o.pair.equals("btc_usdt") && o.price.compareTo(topBid) > 0) topBid = o.price;
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        home.findViewById(R.id.foot_bar_trans).performClick();
        TransFragment1 trade = (TransFragment1) home.getSupportFragmentManager().findFragmentByTag("TransFragment");
        until(() -> page(trade, 0) != null);
        trade.getView().<ViewPager>findViewById(R.id.viewPager_trans).setCurrentItem(1);
        until(() -> page(trade, 1) != null);
        View sell = page(trade, 1);
        android.widget.ListView bids = sell.findViewById(R.id.listView_bids);
        until(() -> bids.getAdapter() != null && bids.getAdapter().getCount() > 0 && ((android.widget.TextView) sell.findViewById(R.id.tv_trans_jg_dw)).length() > 0);
        SibiRun.settle();
        // the top bid tapped: its price, and as much as the bid wants up to what is held
        bids.performItemClick(bids.getChildAt(0), 0, bids.getItemIdAtPosition(0));
        // The price must equal the top bid. The amount is capped at the 0.01 BTC held, even if the
        // bid wants more.
        assertEquals(0, topBid.compareTo(new BigDecimal(((EditText) sell.findViewById(R.id.ed_trans_jg)).getText().toString())));
        assertEquals(0, new BigDecimal("0.01").compareTo(new BigDecimal(((EditText) sell.findViewById(R.id.ed_trans_sl)).getText().toString())));
        sell.findViewById(R.id.btn_trans_buysell).performClick();
        sell.findViewById(R.id.btn_trans_buysell).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.ed_user_safePwd)).setText("fund123");
        confirm.findViewById(R.id.bnt_user_commit).performClick();
        until(() -> !server.orders(me).isEmpty());
        State.Order o = server.orders(me).get(0);
        assertEquals(2, o.side);
        assertEquals(0, topBid.compareTo(o.price));
        assertEquals(0, new BigDecimal("0.01").compareTo(o.amount));
        // The whole 0.01 BTC is now in the order, so none stays available.
        assertEquals(0, server.balance(me, "btc")[0].signum());
    }

    /** The trade tab, the lever tab and the older trade screens (made by nothing now): a failing pair list is asked for again after 1.5 s, and no more once the screen is gone. */
    @Test
    public void aFailingPairListIsAskedForAgainAfterAPauseWhileTheScreenIsThere() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        // The server's failing map keys on this request path; the test reads its value as the
        // number of requests failed so far.
        String pairs = "vip/getNewAllPairs";
        try {
            for (Fragment screen : new Fragment[]{new TransFragment(), TransHorizontal.Companion.getInstance(0, false),
                    TransFragment1.Companion.getInstance(false), new LeverFragment()}) {
                // The count restarts at 0 for each screen, so each screen's requests are counted
                // on their own.
                server.failing.put(pairs, 0);
                // commitNow adds the screen at once, so its first pair-list request goes out
                // during the wait below.
                home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
                until(() -> server.failing.get(pairs) > 0);
                // After settling, the count must still be 1: the retry waits for its 1.5 s pause
                // instead of running at once.
                SibiRun.settle();
                assertEquals(1, (int) server.failing.get(pairs));
                until(() -> server.failing.get(pairs) > 1);
                home.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
                // Two seconds passes the 1.5 s pause, so any retry still pending would have run;
                // the count must stay at 2 after removal.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                SibiRun.settle();
                assertEquals(2, (int) server.failing.get(pairs));
            }
        } finally {
            // Runs even when an assertion fails, so the other tests, which share this class-rule
            // server, get a working pair list.
            server.failing.remove(pairs);
        }
    }
}
