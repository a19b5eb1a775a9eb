/*
 * Drives the trade tab, the records screen and the plan-order screen against the ExchangeServer
 * rule and checks both what the screens show and the server's state. Each test logs in its own
 * user, funds it and places orders straight on the server. It then opens the screen and polls with
 * until for the replies to arrive. list() switches the trade tab's pager to a page and returns
 * that page's record list, using SpotTradeTest.page to find it.
 */
package com.synerel.sibi.fragment;

import static com.synerel.sibi.SibiRun.until;
import static com.synerel.sibi.fragment.SpotTradeTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.activity.trans.EntrustPlanning;
import com.synerel.sibi.activity.trans.TransRecordList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import standin.ExchangeServer;
import standin.State;

/** My orders on the trade tab: the current ones, one cancelled, and the history; the filter of the records screen; a plan order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * One server serves every test in the class, so each test registers a different user name to
     * keep orders and balances apart.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * The page's fragment view may not exist right after setCurrentItem, so the helper waits
     * before looking up its list.
     */
    private static RecyclerView list(TransFragment1 trade, int index) throws InterruptedException {
        trade.getView().<ViewPager>findViewById(R.id.viewPager_trans).setCurrentItem(index);
        until(() -> page(trade, index) != null);
        return page(trade, index).findViewById(R.id.recycler_record);
    }

    @Test
    public void aCurrentOrderCancelledMovesToTheHistory() throws Exception {
        int me = SibiRun.logIn(server, "orders@mail.test", "fund123");
        server.deposit(me, "usdt", "10000");
        // Side 1 is a buy: 0.1 at 30000 locks 3000 usdt and the 0.2 at 29000 below locks 5800,
        // leaving 1200 of the 10000 available.
        State.Order low = server.place(me, "btc_usdt", 1, "30000", "0.1");
        State.Order lower = server.place(me, "btc_usdt", 1, "29000", "0.2");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        home.findViewById(R.id.foot_bar_trans).performClick();
        // The trade tab's fragment is found by the tag the main screen gives it once the foot bar
        // item is clicked.
        TransFragment1 trade = (TransFragment1) home.getSupportFragmentManager().findFragmentByTag("TransFragment");
        // Page 2 of the trade pager holds the current orders and page 3 the history.
        RecyclerView current = list(trade, 2);
        until(() -> current.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its row views only when it is laid out, so getChildAt would find
        // nothing without these two calls.
        current.measure(0, 0);
        current.layout(0, 0, 1000, 4000);
        // the newest first: cancel the order at 29000
        assertEquals("29000", ((TextView) current.getChildAt(0).findViewById(R.id.tv_trans_record_price_sl)).getText().toString().replaceAll("\\.0+$", ""));
        current.getChildAt(0).findViewById(R.id.tv_trans_del).performClick();
        // The server marks the cancelled order with status 3 before the list drops it.
        until(() -> lower.status == 3);
        until(() -> current.getAdapter().getItemCount() == 1);
        // Cancelling frees the 5800 locked by the 29000 order: 1200 + 5800 = 7000 available.
        // compareTo ignores the scale of the returned value.
        assertEquals(0, new java.math.BigDecimal("7000").compareTo(server.balance(me, "usdt")[0]));
        // the history lists the cancelled order
        RecyclerView history = list(trade, 3);
        until(() -> history.getAdapter().getItemCount() == 1);
        // Status 1 is the state both orders had when placed, so the 30000 order is untouched.
        assertEquals(1, low.status); // the other order is still open
    }

    @Test
    public void theRecordsFilterKeepsTheOpenSellsOnly() throws Exception {
        int me = SibiRun.logIn(server, "filter@mail.test", "fund123");
        server.deposit(me, "usdt", "10000");
        server.deposit(me, "btc", "1");
        server.place(me, "btc_usdt", 1, "29000", "0.1");
        // Side 2 is a sell. The 1 btc deposit covers its 0.2 while the usdt covers the buy.
        State.Order sell = server.place(me, "btc_usdt", 2, "50000", "0.2");
        // the records screen as the trade page's "all orders" opens it
        android.os.Bundle extras = new android.os.Bundle();
        // These are the extras the test sends to open the records screen on btc_usdt with no side
        // or status filter applied yet.
        extras.putString("currencyType", "btc");
        extras.putString("exchangeType", "usdt");
        extras.putInt("recordType", 0);
        extras.putBoolean("is_lever", false);
        extras.putInt("buysell_type", -1);
        extras.putInt("trans_status", 0);
        TransRecordList records = Robolectric.buildActivity(TransRecordList.class,
                new Intent(RuntimeEnvironment.getApplication(), TransRecordList.class).putExtras(extras)).setup().visible().get();
        RecyclerView list = records.findViewById(R.id.mTransRecord).findViewById(R.id.recycler_record);
        // Both orders, the buy and the sell, are listed before filtering.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // the filter: sells, still open
        until(() -> records.getSwitch_dialog() != null);
        records.findViewById(R.id.img_trans_switch).performClick();
        View filter = records.getSwitch_dialog().getContentView();
        // The content is laid out at a fixed width and at most 3000 high so both GridViews create
        // their cells before getChildAt picks them.
        filter.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        filter.layout(0, 0, 1000, 3000);
        ((GridView) filter.findViewById(R.id.gridview_jylx)).getChildAt(2).findViewById(R.id.radio_button).performClick();
        ((GridView) filter.findViewById(R.id.gridview_wtzt)).getChildAt(3).findViewById(R.id.radio_button).performClick();
        // Idling runs what the two radio clicks posted; the dialog is then laid out again before
        // the commit button is tapped.
        ShadowLooper.idleMainLooper();
        filter.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        filter.layout(0, 0, 1000, 3000);
        filter.findViewById(R.id.btn_screen_commit).performClick();
        // Waiting for one row, settling and checking again makes sure no later reply brings the
        // second order back.
        until(() -> list.getAdapter().getItemCount() == 1);
        SibiRun.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // After the filter the screen's title shows the trans_jylx_mc label.
        assertTrue(((TextView) records.findViewById(R.id.screen_name)).getText().toString().contains(records.getString(R.string.trans_jylx_mc)));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // The row left is the sell at 50000.
        assertEquals("50000", ((TextView) list.getChildAt(0).findViewById(R.id.tv_trans_record_price_sl)).getText().toString().replaceAll("\\.0+$", ""));
        // Filtering only changes the list: the server order keeps status 1.
        assertEquals(1, sell.status);
    }

    @Test
    public void aPlanOrderIsSentOnlyWithItsOrderPriceAndTheFundPassword() throws Exception {
        int me = SibiRun.logIn(server, "planner@mail.test", "fund123");
        server.deposit(me, "usdt", "10000");
        // The main screen is set up so the user's info gets fetched. The plan screen is only
        // opened once UserDao holds it.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup();
        until(() -> com.synerel.sibi.dao.UserDao.getUserIfon() != null);
        EntrustPlanning plan = Robolectric.buildActivity(EntrustPlanning.class, new Intent(RuntimeEnvironment.getApplication(), EntrustPlanning.class)
                .putExtra("currencyType", "btc").putExtra("exchangeType", "usdt").putExtra("type", "1")).setup().get();
        View screen = plan.getWindow().getDecorView();
        // a buy when the price falls to 20000: without its order price nothing is sent
        plan.findViewById(R.id.cb_lef).performClick();
        // Trigger price 20000 and amount 0.1 are typed, but no order price yet.
        SibiRun.type(screen, R.id.ed_trans_cfj1, "20000");
        SibiRun.type(screen, R.id.ed_wtl, "0.1");
        plan.findViewById(R.id.bnt_commit).performClick();
        SibiRun.settle();
        // Without an order price the commit sends nothing to the server.
        assertTrue(server.state().plans.isEmpty());
        // with it, the fund password is asked for and the plan goes to the server
        SibiRun.type(screen, R.id.ed_trans_wtj1, "20100");
        plan.findViewById(R.id.bnt_commit).performClick();
        // The dialog shows after the click is handled, so the test waits for it before typing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.ed_user_safePwd)).setText("fund123");
        confirm.findViewById(R.id.bnt_user_commit).performClick();
        // The plan reaches the server only after the fund password is confirmed.
        until(() -> !server.state().plans.isEmpty());
        State.Plan placed = server.state().plans.get(0);
        assertEquals(me, placed.userId);
        // Side 1 is a buy, and amount 0.1 is compared with compareTo so trailing zeros don't
        // matter.
        assertEquals(1, placed.side);
        assertEquals(0, new BigDecimal("0.1").compareTo(placed.amount));
        // Only the low trigger and its order price are set: 20000 and 20100. The high trigger
        // stays zero.
        assertEquals(0, new BigDecimal("20000").compareTo(placed.triggerLow));
        assertEquals(0, new BigDecimal("20100").compareTo(placed.planLow));
        assertEquals(0, placed.triggerHigh.signum());
    }
}
