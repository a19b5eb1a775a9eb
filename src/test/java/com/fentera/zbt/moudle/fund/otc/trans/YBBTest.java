/*
 * Drives the YBB savings screen against the class's ExchangeServer. A user holding 100 ACC on the
 * spot side and 100 already in savings sees yesterday's profit, is refused a transfer with no
 * amount, and moves 30 in. The test then reopens the screen and its record list. After the
 * transfer both the success toast and the server's two balances are checked, so the UI message and
 * the ledger must agree.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.synerel.sibi.R;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** YBB savings, yesterday's profit, ACC moved in from the spot account and its records. */
@RunWith(RobolectricTestRunner.class)
public class YBBTest {
    /**
     * One server is shared by every test in the class and is started before them.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void transferInMovesAccIntoSavingsAndIsListed() {
        State.User u = login(server, "13800000014");
        server.deposit(u.id, "acc", "100");
        // Writing the savings balance directly, rather than transferring it, counts it as saved
        // before today, so it earns the profit checked below.
        server.state().bal(u.id, "ybb", "acc").available = new BigDecimal("100"); // saved before today

        YBBActivity ybb = Robolectric.buildActivity(YBBActivity.class).setup().get();
        awaitText(ybb, R.id.tv_keyong, "100.00");
        // The awaited 100.00 comes first, so this read happens after the savings data has arrived.
        assertEquals("0.10", text(ybb, R.id.tv_zuori_shouyi)); // yesterday's profit: 0.1 % of the 100 saved

        tap(ybb, R.id.tv_zhuanru);
        assertEquals("请输入转账数量", ShadowToast.getTextOfLatestToast());

        type(ybb, R.id.et_input_amount, "30");
        tap(ybb, R.id.tv_zhuanru);
        waitFor(ybb::isFinishing);
        assertEquals("转入成功", ShadowToast.getTextOfLatestToast());
        // compareTo rather than equals, because BigDecimal.equals also compares scale: 130 and
        // 130.00 would differ.
        assertEquals(0, new BigDecimal("130").compareTo(server.balance(u.id, "ybb", "acc")[0]));
        assertEquals(0, new BigDecimal("70").compareTo(server.balance(u.id, "acc")[0]));

        ybb = Robolectric.buildActivity(YBBActivity.class).setup().get();
        awaitText(ybb, R.id.tv_currency_yue, "130.00");
        // The balance is now 130 but the profit is still 0.10, that is 0.1 % of the earlier 100
        // with the 30 not counted.
        assertEquals("0.10", text(ybb, R.id.tv_zuori_shouyi)); // what was moved in today earns from today on
        tap(ybb, R.id.tv_zhuanzhang_record);
        YBBRecordActivity records = next(ybb, YBBRecordActivity.class);
        awaitRows(records, R.id.purchaseRecyclerView, 1);
        assertTrue(text(records, R.id.tv_time).contains("30.00"));
    }
}
