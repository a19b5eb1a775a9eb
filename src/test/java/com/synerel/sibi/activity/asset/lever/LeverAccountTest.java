/*
 * Tests the lever account screens of the older shell against the ExchangeServer. The first test
 * accepts the lever agreement from the asset grid, opens LeverOperation for the btc/usdt pair,
 * moves 250 usdt in and 100 back out, then reads the pair's bill in LeveBill and one entry in
 * LeveBillDetail, checking the balance each move left. The second test makes the pair list request
 * fail and checks, through the server's call count for that path, that LeveActivity asks again
 * after a pause and stops asking once it is finished.
 */
package com.synerel.sibi.activity.asset.lever;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.ExchangeServer;
import standin.State;

/** The lever account: its agreement, the pairs' lever accounts, a transfer in from the spot account and back out, its bill. */
@RunWith(RobolectricTestRunner.class)
public class LeverAccountTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theAgreementOpensTheLeverAccountsAndMoneyIsMovedIn() throws Exception {
        int me = SibiRun.logIn(server, "lever@mail.test", "fund123");
        server.deposit(me, "usdt", "1000");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        // Waits until the user record is stored locally before the asset tab is used.
        until(() -> com.synerel.sibi.dao.UserDao.getUserIfon() != null);
        home.findViewById(R.id.foot_bar_asset).performClick();
        GridView entries = home.getSupportFragmentManager().findFragmentByTag("AssetFragment").getView().findViewById(R.id.gridview_uset);
        entries.measure(0, 0);
        entries.layout(0, 0, 1000, 2000);
        SibiRun.drain(home);
        // Entry 4 of the asset grid leads to the lever account, and for this user it first brings
        // up the agreement dialog.
        entries.getChildAt(4).findViewById(R.id.rl_img_item).performClick();
        // the agreement: commit is enabled once the box is ticked
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cb_confirm) != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Commit starts disabled and is enabled only once the box is ticked; the server's
        // leverProtocol flag turning to 1 confirms the agreement was accepted.
        assertTrue(!agreement.findViewById(R.id.btn_user_commit).isEnabled());
        agreement.findViewById(R.id.cb_confirm).performClick();
        agreement.findViewById(R.id.btn_user_commit).performClick();
        until(() -> "1".equals(server.user(me).extra.get("leverProtocol")));
        Activity levers = SibiRun.next(home);
        assertTrue(levers instanceof LeveActivity);
        ListView list = levers.findViewById(R.id.lever_listview);
        // The list holds one row per pair on the server, and it is laid out tall enough for every
        // row to become a child, so the btc/usdt row can be found by its name.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == server.state().pairs.size());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        View btc = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_lever_marketName)).getText().toString().equalsIgnoreCase("btc/usdt")) btc = list.getChildAt(i);
        btc.findViewById(R.id.tv_lever_cz).performClick();
        // That row's cz action opens LeverOperation, whose pages are fragments in a ViewPager;
        // page() returns a page only once its view exists.
        LeverOperation operation = (LeverOperation) SibiRun.next(levers);
        until(() -> page(operation, LeveInAsset.class) != null);
        View in = page(operation, LeveInAsset.class);
        // usdt is moved in (the page starts on the quote coin)
        ((EditText) in.findViewById(R.id.ed_lever_zrzc)).setText("250");
        in.findViewById(R.id.bnt_commit).performClick();
        // After moving 250 in, the lever usdt balance is 250 and the spot balance is 1000 - 250 =
        // 750.
        until(() -> server.balance(me, "lever:btc_usdt", "usdt")[0].compareTo(new BigDecimal("250")) == 0);
        assertEquals(0, new BigDecimal("750").compareTo(server.balance(me, "usdt")[0]));
        // then 100 of it is moved back out, on the next page
        operation.<ViewPager>findViewById(R.id.viewPager_lever_operation).setCurrentItem(1);
        until(() -> page(operation, LeveOutAsset.class) != null);
        View out = page(operation, LeveOutAsset.class);
        // The out page loads its balance from the server, and waiting until it reads 250 makes
        // sure the move in is seen before 100 is moved out.
        until(() -> ((EditText) out.findViewById(R.id.ed_lever_zcye)).getText().toString().startsWith("250"));
        ((EditText) out.findViewById(R.id.ed_lever_zrzc)).setText("100");
        out.findViewById(R.id.bnt_commit).performClick();
        // After moving 100 out, the lever balance is 250 - 100 = 150 and the spot balance is 750 +
        // 100 = 850.
        until(() -> server.balance(me, "lever:btc_usdt", "usdt")[0].compareTo(new BigDecimal("150")) == 0);
        assertEquals(0, new BigDecimal("850").compareTo(server.balance(me, "usdt")[0]));
        // 50 usdt is borrowed, and the move in is dated 40 days back (an older entry)
        server.borrow(me, "btc_usdt", "usdt", "50");
        // Each transfer record into this pair's lever account is moved back by 40 × 86,400,000 ms,
        // which is 40 days, so it falls among the bill's older entries.
        for (State.Record x : server.state().records) if (x.userId == me && x.to.equals("lever:btc_usdt") && x.type.equals("transfer")) x.time -= 40 * 86400000L;
        // back on the lever accounts, the btc/usdt bill tells the three entries; the move out opens its detail
        operation.finish();
        // Finishing the operation returns to the lever list, and running its pending work lets the
        // btc row's bill button respond.
        SibiRun.drain(levers);
        btc.findViewById(R.id.tv_lever_zd).performClick();
        Activity bill = SibiRun.next(levers);
        assertTrue(bill instanceof LeveBill);
        ListView bills = bill.findViewById(R.id.listview);
        // every reply in: the recent entries' pages, then the first page of the older ones (phase 1)
        until(() -> (int) ReflectionHelpers.getField(bill, "dataType") == 1 && (int) ReflectionHelpers.getField(bill, "pageIndex") == 2);
        // Three entries: the borrow and the move out, both recent, then the older move in, in that
        // order.
        assertEquals(3, bills.getAdapter().getCount());
        bills.measure(0, 0);
        bills.layout(0, 0, 1000, 4000);
        assertEquals("borrow", ((TextView) bills.getChildAt(0).findViewById(R.id.tv_bill_name)).getText().toString());
        assertEquals("transfer out", ((TextView) bills.getChildAt(1).findViewById(R.id.tv_bill_name)).getText().toString());
        assertEquals("-100 USDT", ((TextView) bills.getChildAt(1).findViewById(R.id.tv_bill_number)).getText().toString());
        assertEquals("transfer in", ((TextView) bills.getChildAt(2).findViewById(R.id.tv_bill_name)).getText().toString());
        // The move-out row opens its detail, where the balance should be the 150 that move left,
        // while the account now holds 200, which is 150 plus the 50 borrowed.
        bills.getChildAt(1).findViewById(R.id.ll_asset_bill).performClick();
        Activity detail = SibiRun.next(bill);
        assertTrue(detail instanceof LeveBillDetail);
        assertEquals(0, new BigDecimal("-100").compareTo(new BigDecimal(((TextView) detail.findViewById(R.id.tv_bill_number)).getText().toString())));
        // the balance that move left, not today's (200)
        assertEquals(0, new BigDecimal("150").compareTo(new BigDecimal(((TextView) detail.findViewById(R.id.tv_bill_balance)).getText().toString())));
    }

    @Test
    public void aFailingPairListIsAskedAgainAfterAPauseAndNotOnceTheScreenIsClosed() throws Exception {
        SibiRun.logIn(server, "pairs@mail.test", "fund123");
        // Marks the pair-list path as failing and starts its call count at 0, which asked() reads.
        server.failing.put("vip/getNewAllPairs", 0);
        Activity levers = Robolectric.buildActivity(LeveActivity.class).setup().get();
        until(() -> asked() >= 1);
        // Pending work runs without the retry firing yet, so the count is still 1.
        SibiRun.settle();
        assertEquals(1, asked());
        // The second ask arriving only after the wait shows the retry comes after a pause.
        until(() -> asked() == 2);
        levers.finish();
        // After the screen finishes, 2 seconds of main looper time pass and pending work runs; the
        // count staying at 2 shows no retry fires after the close.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        SibiRun.settle();
        assertEquals(2, asked());
        // Clearing the failures keeps them from reaching later tests on the class's shared server.
        server.failing.clear();
    }

    /**
     * Returns the call count kept for the failing path; it must be called before failing.clear(),
     * since unboxing a missing entry would throw.
     */
    private static int asked() {
        return server.failing.get("vip/getNewAllPairs");
    }

    /**
     * Looks through the operation's fragments for one of the given type that already has a view,
     * returning null while none does, so callers can wait on it.
     */
    private static View page(LeverOperation operation, Class<?> type) {
        for (Fragment f : operation.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }
}
