/*
 * Tests JiHuoActivity against ACC balances set on the server. One test pays with the right fund
 * password and enough ACC; the balance drops and the records screen opens. The other test shows
 * that a wrong password, and then too little ACC, each leave the balance and the user's extras
 * unchanged.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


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

/** Become an investor by paying ACC with the fund password, then the investment records. */
@RunWith(RobolectricTestRunner.class)
public class InvestorTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void activationPaysAccAndOpensTheRecords() {
        State.User u = login(server, "13800000015");
        server.deposit(u.id, "acc", "150");

        JiHuoActivity jiHuo = Robolectric.buildActivity(JiHuoActivity.class).setup().get();
        // Waits until the balance loaded in the background is shown with two decimals before
        // anything is tapped.
        awaitText(jiHuo, R.id.tv_keyong_acc, "150.00");
        assertEquals("使用100ACC", text(jiHuo, R.id.tv_one));

        tap(jiHuo, R.id.tv_jihuo);
        pay("Fund1234");
        waitFor(jiHuo::isFinishing);
        // Element 0 of the server balance: 150 − 100 = 50, matching the 100 ACC stated on the
        // screen.
        assertEquals(0, new BigDecimal("50").compareTo(server.balance(u.id, "acc")[0]));

        // The records screen is the activity the finishing JiHuoActivity started; its single row
        // shows the 100 paid.
        TouZiRecordActivity records = next(jiHuo, TouZiRecordActivity.class);
        awaitRows(records, R.id.purchaseRecyclerView, 1);
        assertEquals("100.00", text(records, R.id.tv_price));
    }

    @Test
    public void aWrongPasswordOrTooLittleAccIsRefused() {
        // A separate user, so the first test's balance and investor state do not carry over on the
        // shared server.
        State.User u = login(server, "13800000115");
        server.deposit(u.id, "acc", "60");
        JiHuoActivity jiHuo = Robolectric.buildActivity(JiHuoActivity.class).setup().get();
        awaitText(jiHuo, R.id.tv_keyong_acc, "60.00");

        tap(jiHuo, R.id.tv_jihuo);
        pay("Wrong999");
        waitFor(() -> "wrong fund password".equals(ShadowToast.getTextOfLatestToast()));
        tap(jiHuo, R.id.tv_jihuo);
        // The correct password with 60 ACC is still refused, because 60 is below the 100 required.
        pay("Fund1234");
        waitFor(() -> "not enough ACC".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(jiHuo.isFinishing());
        // Neither refusal changes the balance or adds the ybb.investor extra.
        assertEquals(0, new BigDecimal("60").compareTo(server.balance(u.id, "acc")[0]));
        assertFalse(u.extra.containsKey("ybb.investor"));
    }
}
