/*
 * Walks the screens reached from KuangJiNewActivity. The test opens a machine's detail, buys the
 * first listed machine with USDT and the fund password, opens the purchase record, and signs in on
 * the free-machine list. Each step is started from the same home activity. Each result is checked
 * on the server balance or on a toast.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** Mining machines, from the home's entry: a machine's detail, buying one, the records, the free machine's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MiningTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void browseBuySignInAndRecords() {
        State.User u = login(server, "13800000016", true);
        server.deposit(u.id, "usdt", "1000");
        UIHelper.showKuangChitivity(app());
        KuangJiNewActivity home = next(app(), KuangJiNewActivity.class);

        // the first tile opens that machine's detail
        waitFor(() -> {
            tap(home, R.id.rl_item_one);
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        KuangJiDetailActivity detail = next(home, KuangJiDetailActivity.class);
        awaitText(detail, R.id.tv_shangxian_shifang, "100.00");
        assertEquals("FOT", text(detail, R.id.tv_danjia));

        // The later taps all go to the home activity even while other screens are open; each new
        // screen is read from the intents home started.
        tap(home, R.id.iv_one_kuangji);
        KuangJiListActivity list = next(home, KuangJiListActivity.class);
        // Two machines are listed; the buy button of the first row is used.
        awaitRows(list, R.id.purchaseRecyclerView, 2);
        row(list, R.id.purchaseRecyclerView, 0).findViewById(R.id.tv_zulin).performClick();
        pay("Fund1234");
        waitFor(list::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // 1000 − 900 = 100 USDT paid for that machine.
        assertEquals(0, new BigDecimal("900").compareTo(server.balance(u.id, "usdt")[0]));

        tap(home, R.id.iv_kuangji_record);
        KuangJiRecordActivity records = next(home, KuangJiRecordActivity.class);
        awaitRows(records, R.id.purchaseRecyclerView, 1);
        // The record row names the machine bought, the same type shown on the detail screen.
        assertEquals("FOT型", ((android.widget.TextView) row(records, R.id.purchaseRecyclerView, 0).findViewById(R.id.tv_msg)).getText().toString());

        tap(home, R.id.tv_maifei_kuangji);
        MianFeiKuangJiListActivity free = next(home, MianFeiKuangJiListActivity.class);
        awaitRows(free, R.id.purchaseRecyclerView, 1);
        tap(free, R.id.tv_zhuanchu);
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // The sign-in credits exactly 1 ACC to a user who held none.
        assertEquals(0, BigDecimal.ONE.compareTo(server.balance(u.id, "acc")[0]));
    }
}
