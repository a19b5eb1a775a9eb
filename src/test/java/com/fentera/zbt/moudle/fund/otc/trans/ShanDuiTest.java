/*
 * Opens ShanDuiActivity with a payee's user name, as a scan would pass it on, and types a sum. The
 * test checks the ACC estimate shown, pays with the fund password, and checks both ACC balances on
 * the server. It then opens the records from the same screen and reads the payee and amount on the
 * single row.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;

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

/** The scanned account (as the main screen's scan hands it on) paid a sum in ACC at its price; the swap is in the records. */
@RunWith(RobolectricTestRunner.class)
public class ShanDuiTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void payTheScannedAccountInAcc() {
        State.User payee = server.user(server.register("13800000118", "Passw0rd1"));
        State.User u = login(server, "13800000018");
        server.deposit(u.id, "acc", "100");

        // The payee's user name goes in through UIHelper and prefills the account field.
        UIHelper.showShanDuiActivity(app(), payee.userName);
        ShanDuiActivity shanDui = next(app(), ShanDuiActivity.class);
        assertEquals(payee.userName, text(shanDui, R.id.et_account));
        // The coin label is loaded in the background; typing waits until it reads ACC.
        awaitText(shanDui, R.id.tv_rengou_flag, "ACC");

        // the point alone is no sum yet
        type(shanDui, R.id.et_money, ".");
        assertEquals("≈0.0ACC", text(shanDui, R.id.tv_yue_acc));
        // 10 is shown as ≈20.00ACC, a rate of 2 ACC per unit; the 20 is what later moves between
        // the balances.
        type(shanDui, R.id.et_money, "10");
        assertEquals("≈20.00ACC", text(shanDui, R.id.tv_yue_acc));
        tap(shanDui, R.id.tv_zhuanchu);
        pay("Fund1234");
        waitFor(() -> "闪兑成功".equals(ShadowToast.getTextOfLatestToast()));
        // 100 − 20 = 80 for the payer; the payee starts from nothing and receives 20.
        assertEquals(0, new BigDecimal("80").compareTo(server.balance(u.id, "acc")[0]));
        assertEquals(0, new BigDecimal("20").compareTo(server.balance(payee.id, "acc")[0]));

        // the records icon lists the swap
        tap(shanDui, R.id.iv_zhuanzhang_record);
        JieDaiRecordActivity records = next(shanDui, JieDaiRecordActivity.class);
        awaitRows(records, R.id.purchaseRecyclerView, 1);
        // The single record row names the payee's account, and its amount compares equal to 20
        // whatever its scale.
        assertEquals("收款账户: " + payee.userName, text(row(records, R.id.purchaseRecyclerView, 0), R.id.tv_time));
        assertEquals(0, new BigDecimal("20").compareTo(new BigDecimal(text(row(records, R.id.purchaseRecyclerView, 0), R.id.tv_state_record))));
    }
}
