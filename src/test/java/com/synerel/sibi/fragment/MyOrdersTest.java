package com.synerel.sibi.fragment;

import static com.synerel.sibi.SibiRun.until;
import static com.synerel.sibi.fragment.SpotTradeTest.page;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ExchangeServer;
import standin.State;

/** Job 5: my orders on the trade tab: the current ones, one cancelled, and the history. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    private static RecyclerView list(TransFragment1 trade, int index) throws InterruptedException {
        trade.getView().<ViewPager>findViewById(R.id.viewPager_trans).setCurrentItem(index);
        until(() -> page(trade, index) != null);
        return page(trade, index).findViewById(R.id.recycler_record);
    }

    @Test
    public void aCurrentOrderCancelledMovesToTheHistory() throws Exception {
        int me = SibiRun.logIn(server, "orders@mail.test", "fund123");
        server.deposit(me, "usdt", "10000");
        State.Order low = server.place(me, "btc_usdt", 1, "30000", "0.1");
        State.Order lower = server.place(me, "btc_usdt", 1, "29000", "0.2");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        home.findViewById(R.id.foot_bar_trans).performClick();
        TransFragment1 trade = (TransFragment1) home.getSupportFragmentManager().findFragmentByTag("TransFragment");
        RecyclerView current = list(trade, 2);
        until(() -> current.getAdapter().getItemCount() == 2);
        current.measure(0, 0);
        current.layout(0, 0, 1000, 4000);
        // the newest first: cancel the order at 29000
        assertEquals("29000", ((TextView) current.getChildAt(0).findViewById(R.id.tv_trans_record_price_sl)).getText().toString().replaceAll("\\.0+$", ""));
        current.getChildAt(0).findViewById(R.id.tv_trans_del).performClick();
        until(() -> lower.status == 3);
        until(() -> current.getAdapter().getItemCount() == 1);
        assertEquals(0, new java.math.BigDecimal("7000").compareTo(server.balance(me, "usdt")[0]));
        // the history lists the cancelled order
        RecyclerView history = list(trade, 3);
        until(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(1, low.status); // the other order is still open
    }
}
