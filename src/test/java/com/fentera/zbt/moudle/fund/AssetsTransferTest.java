/*
 * Exercises the spot-to-contract transfer screen, which each test reaches through openTransfer: a
 * log-in from app start, the asset tab, and then its transfer button. Each test registers its own
 * account, sets a fund password and deposits USDT, then types or fills an amount and taps
 * transfer. A successful transfer is detected when the screen starts its next activity. The
 * server's spot and contract balances are then checked, and in the first test the started record
 * screen is built to show the single transfer.
 */
package com.fentera.zbt.moudle.fund;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.synerel.sibi.R;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.Session;

/** Move USDT from the spot account to the contract account, then see the transfer in the records. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTransferTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** Logged in from the app's start, the asset tab's transfer button opens the screen, with USDT picked. */
    private static AssetsTransferActivity openTransfer(String name) {
        // The ExchangeServer is a class rule shared by both tests, so each test passes its own
        // email here to keep the accounts and balances apart.
        MainActivity main = Screens.logIn(server, name, "Passw0rd1");
        Screens.click(main.getWindow().getDecorView(), R.id.rb_main_asset);
        Screens.click(Screens.awaitShown(main, AssetFragment.class), R.id.tv_transfer);
        AssetsTransferActivity transfer = Screens.next(main, AssetsTransferActivity.class);
        Session.waitFor(() -> Session.text(transfer, R.id.tv_coins_name).equals("USDT"));
        return transfer;
    }

    @Test
    public void spotToContractAndItsRecord() {
        int me = server.register("transfer@example.com", "Passw0rd1");
        server.fundPassword(me, "Fund1234");
        server.deposit(me, "usdt", "100");

        AssetsTransferActivity transfer = openTransfer("transfer@example.com");
        // Everything except digits and dots is stripped, so any label or unit around the figure
        // drops away and the amount must read "100.0000".
        assertEquals(Session.text(transfer, R.id.tv_available_assets).replaceAll("[^0-9.]", ""), "100.0000");

        Session.type(transfer, R.id.et_amt, "40");
        transfer.findViewById(R.id.bnt_transfer).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it below.
        Session.waitFor(() -> shadowOf(transfer).peekNextStartedActivity() != null);
        assertEquals(0, new BigDecimal("40").compareTo(server.balance(me, "contract", "usdt")[0]));
        // Of the 100 deposited, 40 must be in the contract account and 100 − 40 = 60 must remain
        // in spot.
        assertEquals(0, new BigDecimal("60").compareTo(server.balance(me, "usdt")[0]));

        Intent next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(AssetsTransferRecordActivity.class.getName(), next.getComponent().getClassName());
        AssetsTransferRecordActivity records = Robolectric.buildActivity(AssetsTransferRecordActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        Session.waitFor(() -> Session.count(list) == 1);
        View row = Session.row(list, 0);
        assertEquals("40 USDT", Session.text(row, R.id.tv_amt));
        assertEquals(records.getString(R.string.coin_account), Session.text(row, R.id.tv_type1));
        assertEquals(records.getString(R.string.contract_account), Session.text(row, R.id.tv_type2));
    }

    @Test
    public void transferAllOfABalanceWithMoreThanFourDecimals() {
        int me = server.register("transferall@example.com", "Passw0rd1");
        server.fundPassword(me, "Fund1234");
        server.deposit(me, "usdt", "1.23456");

        AssetsTransferActivity transfer = openTransfer("transferall@example.com");

        // "all" fills the balance cut to 4 places, which the transfer then takes
        transfer.findViewById(R.id.tv_all).performClick();
        // Half-up rounding would give 1.2346, so "1.2345" shows the balance is truncated. The
        // transfer must move that truncated figure and not the full 1.23456.
        assertEquals("1.2345", Session.text(transfer, R.id.et_amt));
        transfer.findViewById(R.id.bnt_transfer).performClick();
        Session.waitFor(() -> shadowOf(transfer).peekNextStartedActivity() != null);
        assertEquals(0, new BigDecimal("1.2345").compareTo(server.balance(me, "contract", "usdt")[0]));
    }
}
