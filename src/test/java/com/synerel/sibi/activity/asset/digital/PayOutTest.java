/*
 * Covers withdrawals from the spot account in two shells: the older MainActivity, reached through
 * its asset grid, and the newer com.fentera.zbt MainActivity, reached through its asset tab. Each
 * test seeds a usdt balance on the ExchangeServer, walks the screens to the withdraw screen, fills
 * in an address and an amount, and finishes in the confirm popup, where the fund password and the
 * code the server issues are entered. Success is read from the server's balance and from the
 * user's last withdraw record, which withdrawal finds. The first test also goes through the
 * address book, then on to the records screen, where the withdrawal's fee is shown and the
 * withdrawal is cancelled.
 */
package com.synerel.sibi.activity.asset.digital;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fentera.zbt.Screens;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.moudle.fund.AssetSpot;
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
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** Withdraw from each shell's spot account: an address added to the address book and picked (or typed), the withdrawal confirmed with the fund password, its record and fee. */
@RunWith(RobolectricTestRunner.class)
public class PayOutTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void aWithdrawalToAnAddressAddedToTheBook() throws Exception {
        int me = SibiRun.logIn(server, "sender@mail.test", "fund123");
        server.deposit(me, "usdt", "1000");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        // the asset tab's spot account, and its USDT row's Withdrawals
        home.findViewById(R.id.foot_bar_asset).performClick();
        // Grid and list children exist only after measure and layout, so each list here is
        // measured and laid out at a fixed size before getChildAt is used.
        GridView entries = home.getSupportFragmentManager().findFragmentByTag("AssetFragment").getView().findViewById(R.id.gridview_uset);
        entries.measure(0, 0);
        entries.layout(0, 0, 1000, 2000);
        // Runs the home screen's pending work so the grid's entries are built before one is
        // clicked.
        SibiRun.drain(home);
        // Entry 0 of the asset grid opens the spot account.
        entries.getChildAt(0).findViewById(R.id.rl_img_item).performClick();
        Activity spot = SibiRun.next(home);
        RecyclerView coins = spot.findViewById(R.id.recycler_view);
        until(() -> coins.getAdapter().getItemCount() >= 1);
        ((EditText) spot.findViewById(R.id.ed_asset_search)).setText("usdt");
        // Typing the filter isn't enough on its own; the wait is for the fund data to hold usdt's
        // available amount, so the row's withdrawal entry has data behind it.
        until(() -> !FundDataHandle.INSTANCE.getUserCoinFund("usdt").get_Available().isEmpty());
        coins.measure(0, 0);
        coins.layout(0, 0, 1000, 2000);
        coins.getChildAt(0).findViewById(R.id.ll_asset_tx).performClick();
        Activity payOut = SibiRun.next(spot);
        // the address book, and a new address in it
        payOut.findViewById(R.id.iv_right).performClick();
        // The book was started for a result, and its intent is kept so the chosen address can be
        // handed back to the withdraw screen later.
        Intent bookIntent = shadowOf(payOut).peekNextStartedActivityForResult().intent;
        Activity book = SibiRun.next(payOut);
        book.findViewById(R.id.bnt_commit).performClick();
        Activity add = SibiRun.next(book);
        String address = "0x00000000000000000000000000000000000c01d0";
        ((EditText) add.findViewById(R.id.edit_memo)).setText("cold wallet");
        ((EditText) add.findViewById(R.id.edit_secure_password)).setText("fund123");
        // saved before the address is typed, the address is asked for
        add.findViewById(R.id.bnt_commit).performClick();
        // Saving with an empty address shows the address hint as a toast and keeps the screen
        // open.
        assertEquals(add.getString(R.string.assets_tb_address_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_address)).setText(address);
        add.findViewById(R.id.bnt_commit).performClick();
        until(add::isFinishing);
        // The saved address is checked only as text within the user's extra data.
        assertTrue(server.user(me).extra.toString().contains(address));
        // picked from the refreshed book, it fills the withdraw screen
        ListView list = book.findViewById(R.id.listview);
        // After the add screen finishes, the book's refreshed list holds just this address.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.ll_asset_address).performClick();
        assertTrue(book.isFinishing());
        // The result is passed back by hand, since it isn't routed between separately built
        // activities, and the withdraw screen's address field then shows the picked address.
        shadowOf(payOut).receiveResult(bookIntent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals(address, ((EditText) payOut.findViewById(R.id.ed_dz)).getText().toString());
        // the amount, then the fund password and the code sent (asked for in the popup)
        ((EditText) payOut.findViewById(R.id.ed_sl)).setText("100");
        payOut.findViewById(R.id.bnt_commit).performClick();
        confirm("fund123", "sender@mail.test");
        // 900 is the 1000 deposited less the 100 withdrawn, so the balance drops by the amount
        // alone, not by the 2 USDT fee shown later.
        until(() -> server.balance(me, "usdt")[0].compareTo(new BigDecimal("900")) == 0);
        State.Record sent = withdrawal(me);
        assertEquals(address, sent.address);
        // the withdraw records follow, listing it while it waits: it is cancelled there
        Activity records = SibiRun.next(payOut);
        assertTrue(records instanceof RecordActivity);
        ListView rows = records.findViewById(R.id.listview);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // the row shows what was sent, not a deposit's amount; tapped, its detail tells the fee
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_tb_amount).isShown() && !rows.getChildAt(0).findViewById(R.id.tv_cz_amount).isShown());
        // Pending work is run before the row is tapped, so the tap reaches the row's handlers.
        SibiRun.drain(records);
        SibiRun.tap(rows.getChildAt(0), R.id.ll_item);
        Activity detail = SibiRun.next(records);
        assertEquals("2 USDT", SibiRun.text(detail, R.id.tv_bill_fee));
        // Cancel on the same row asks for confirmation in a dialog; once that is confirmed the
        // record's status becomes 3 and the full 1000 is back, fee included.
        SibiRun.tap(rows.getChildAt(0), R.id.tv_cancel);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_otc_confirm_commit).performClick();
        until(() -> sent.status == 3);
        assertEquals(0, new BigDecimal("1000").compareTo(server.balance(me, "usdt")[0]));
    }

    @Test
    public void aWithdrawalFromTheNewShellsAssetTab() throws Exception {
        int me = Screens.signIn(server, "mover@mail.test", "Passw0rd1");
        server.deposit(me, "usdt", "500");
        com.fentera.zbt.MainActivity main = Screens.main();
        Screens.click(main.getWindow().getDecorView(), R.id.rb_main_asset);
        View spot = Screens.awaitShown(main, AssetSpot.class).getView();
        // More than one row must load first, so the usdt search has a list to narrow; after it,
        // the first row is the usdt row.
        Screens.await(() -> Session.count(spot.findViewById(R.id.recycler_view)) > 1);
        Screens.type(spot, R.id.ed_asset_search, "usdt");
        Screens.click(Screens.rows(spot, R.id.recycler_view).getChildAt(0), R.id.ll_asset_tx);
        PayOutActivity payOut = Screens.next(main, PayOutActivity.class);
        String address = "0x00000000000000000000000000000000000d0e5a";
        Screens.type(payOut.getWindow().getDecorView(), R.id.ed_dz, address);
        // the first key of ".5": the point alone arrives as nothing yet
        Screens.type(payOut.getWindow().getDecorView(), R.id.ed_sl, ".");
        // Only the prefix of the arrival amount is checked, so a lone point shows a zero amount
        // rather than an error.
        assertTrue(Screens.text(payOut.getWindow().getDecorView(), R.id.tv_sjdz).startsWith("0.0000"));
        Screens.type(payOut.getWindow().getDecorView(), R.id.ed_sl, "50");
        payOut.findViewById(R.id.bnt_commit).performClick();
        confirm("Fund2468", "mover@mail.test");
        // 450 is the 500 deposited less the 50 withdrawn.
        until(() -> server.balance(me, "usdt")[0].compareTo(new BigDecimal("450")) == 0);
        assertEquals(address, withdrawal(me).address);
    }

    /** The user's last withdrawal on the server. */
    private static State.Record withdrawal(int me) {
        // Scans every record and keeps the last match, so it returns the user's newest withdraw in
        // list order, or null if there is none.
        State.Record sent = null;
        for (State.Record r : server.state().records) if (r.userId == me && r.type.equals("withdraw")) sent = r;
        return sent;
    }

    /** The withdraw popup: the fund password and the code sent, then its confirm. */
    private static void confirm(String fundPassword, String user) throws InterruptedException {
        // The latest popup the application showed is the withdraw confirm opened by the commit
        // click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.edit_secure_password)).setText(fundPassword);
        popup.getContentView().findViewById(R.id.btn_phone_code).performClick();
        // The code button makes the server issue a code for this user; once the server has one, it
        // is typed into the popup.
        until(() -> server.code(user) != null);
        ((EditText) popup.getContentView().findViewById(R.id.edit_phone_code)).setText(server.code(user));
        popup.getContentView().findViewById(R.id.bnt_commit).performClick();
    }
}
