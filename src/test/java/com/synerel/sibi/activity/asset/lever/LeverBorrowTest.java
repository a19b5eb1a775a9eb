/*
 * Walks a logged-in user through the lever screens with Robolectric: MainActivity, the lever
 * account list, the btc/usdt account's operations and its borrow and repay tabs, each reached by
 * tapping a row and picking up the activity started next. Server state is set up directly before
 * any screen opens, and results are checked both on the server's loans and balances and on the
 * screens. page finds a tab's view once its fragment exists, and lists are laid out by hand so
 * their rows exist to be tapped.
 */
package com.synerel.sibi.activity.asset.lever;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/**
 * Borrowing on a lever account, confirmed with the fund password, then repaying part of it; several loans repaid
 * at once from the repay tab (loans of two coins refused together).
 */
@RunWith(RobolectricTestRunner.class)
public class LeverBorrowTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Returns the view of the first fragment of the given type that already has one, or null while
     * the pager has not made it yet, which is why callers poll it inside until.
     */
    private static View page(LeverOperation operation, Class<?> type) {
        for (Fragment f : operation.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }

    /** The btc/usdt account's operations, opened from the lever accounts. */
    private static LeverOperation operations(MainActivity home) throws InterruptedException {
        UIHelper.showLeveActivity(home);
        Activity levers = SibiRun.next(home);
        ListView accounts = levers.findViewById(R.id.lever_listview);
        until(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() > 0);
        // Robolectric makes no list rows until the list is measured and laid out; the 8000-pixel
        // height leaves room for every account row to exist as a child.
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1000, 8000);
        for (int i = 0; i < accounts.getChildCount(); i++)
            if (((TextView) accounts.getChildAt(i).findViewById(R.id.tv_lever_marketName)).getText().toString().equalsIgnoreCase("btc/usdt"))
                accounts.getChildAt(i).findViewById(R.id.tv_lever_cz).performClick();
        LeverOperation operation = (LeverOperation) SibiRun.next(levers);
        until(() -> page(operation, LeveInAsset.class) != null);
        return operation;
    }

    @Test
    public void aBorrowingConfirmedWithTheFundPasswordComesIntoTheLeverAccount() throws Exception {
        int me = SibiRun.logIn(server, "borrower@mail.test", "fund123");
        server.deposit(me, "usdt", "1000");
        // The leverProtocol flag stands for the accepted agreement, and the transfer gives the
        // btc/usdt lever account 500 usdt before any screen opens.
        server.user(me).extra.put("leverProtocol", "1");
        server.transfer(me, "usdt", "500", State.SPOT, "lever:btc_usdt");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        // Screens are opened only after the logged-in user's profile has been loaded.
        until(() -> UserDao.getUserIfon() != null);
        SibiRun.drain(home);
        // the lever accounts (opened after the agreement), the btc/usdt account's operations, the borrow tab
        LeverOperation operation = operations(home);
        operation.<ViewPager>findViewById(R.id.viewPager_lever_operation).setCurrentItem(2);
        until(() -> page(operation, LeveBorrow.class) != null);
        ListView offers = page(operation, LeveBorrow.class).findViewById(R.id.lever_listview);
        until(() -> offers.getAdapter() != null && offers.getAdapter().getCount() > 0);
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 8000);
        offers.getChildAt(0).findViewById(R.id.lever_loan_item).performClick();
        Activity confirm = SibiRun.next(operation);
        assertTrue(confirm instanceof LeveBorrowConfirm);
        String coin = ((TextView) offers.getChildAt(0).findViewById(R.id.tv_lever_bz)).getText().toString().toLowerCase();
        assertEquals("btc", coin);
        // Entry 0 of the lever btc balance is read before borrowing, so the checks below hold
        // whatever the account held.
        BigDecimal before = server.balance(me, "lever:btc_usdt", coin)[0];
        // The amount is typed only after tv_lever_kjsl has text, so the confirm screen has its
        // data before commit.
        until(() -> ((TextView) confirm.findViewById(R.id.tv_lever_kjsl)).length() > 0);
        ((EditText) confirm.findViewById(R.id.ed_lever_jrsl)).setText("0.01");
        ((EditText) confirm.findViewById(R.id.ed_lever_zjmm)).setText("fund123");
        confirm.findViewById(R.id.bnt_commit).performClick();
        until(() -> !server.state().loans.isEmpty());
        State.Loan loan = server.state().loans.get(0);
        assertEquals(me, loan.borrower);
        assertEquals(0, new BigDecimal("0.01").compareTo(loan.amount));
        assertEquals(0, before.add(new BigDecimal("0.01")).compareTo(server.balance(me, "lever:btc_usdt", coin)[0]));
        // part of it is repaid from the repay tab: the loan's page, a part amount (the page starts on "repay part")
        operation.<ViewPager>findViewById(R.id.viewPager_lever_operation).setCurrentItem(3);
        until(() -> page(operation, LeveRepayment.class) != null);
        ListView loans = page(operation, LeveRepayment.class).findViewById(R.id.lever_listview);
        until(() -> loans.getAdapter() != null && loans.getAdapter().getCount() == 1);
        loans.measure(0, 0);
        loans.layout(0, 0, 1000, 4000);
        SibiRun.drain(operation);
        loans.getChildAt(0).findViewById(R.id.lever_loan_item).performClick();
        Activity repay = SibiRun.next(operation);
        assertTrue(repay instanceof LeveRepaymentConfirm);
        ((EditText) repay.findViewById(R.id.ed_lever_hksl)).setText("0.004");
        repay.findViewById(R.id.bnt_commit).performClick();
        until(repay::isFinishing);
        // Borrowing 0.01 and repaying 0.004 leaves the balance 0.006 above where it started, e.g.
        // 0.5 before gives 0.506.
        assertEquals(0, before.add(new BigDecimal("0.006")).compareTo(server.balance(me, "lever:btc_usdt", coin)[0]));
        // The Loan fetched earlier is read again, so the server is expected to update it in place;
        // a part repayment keeps status 1, where the second test waits for 2 after repaying from
        // the tab.
        assertEquals(1, loan.status);
    }

    @Test
    public void loansOfOneCoinAreRepaidTogetherButNotWithAnotherCoin() throws Exception {
        int me = SibiRun.logIn(server, "batch@mail.test", "fund123");
        server.deposit(me, "btc", "0.95");
        server.deposit(me, "usdt", "50");
        server.user(me).extra.put("leverProtocol", "1");
        server.transfer(me, "btc", "0.95", State.SPOT, "lever:btc_usdt");
        server.transfer(me, "usdt", "50", State.SPOT, "lever:btc_usdt");
        // borrowed from a lender's offers: the lever account then holds 1 btc and 100 usdt
        int lender = server.register("lender@mail.test", "Passw0rd!");
        server.deposit(lender, "btc", "1");
        server.deposit(lender, "usdt", "100");
        server.lend(lender, "btc", "1", "0.001", 7);
        server.lend(lender, "usdt", "100", "0.001", 7);
        // Each borrow returns a list whose first loan is kept, so the three statuses can be read
        // after the screens repay them.
        State.Loan[] loans = {server.borrow(me, "btc_usdt", "btc", "0.02").get(0),
                server.borrow(me, "btc_usdt", "btc", "0.03").get(0), server.borrow(me, "btc_usdt", "usdt", "50").get(0)};
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        until(() -> UserDao.getUserIfon() != null);
        SibiRun.drain(home);
        LeverOperation operation = operations(home);
        operation.<ViewPager>findViewById(R.id.viewPager_lever_operation).setCurrentItem(3);
        until(() -> page(operation, LeveRepayment.class) != null);
        View tab = page(operation, LeveRepayment.class);
        ListView rows = tab.findViewById(R.id.lever_listview);
        // Three rows are expected, one for each loan made above.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        View usdt = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row's checkbox is ticked, and the usdt row is kept so it can be unticked
            // later.
            rows.getChildAt(i).findViewById(R.id.checkbox).performClick();
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_lever_je_dw)).getText().toString().equalsIgnoreCase("usdt")) usdt = rows.getChildAt(i);
        }
        tab.findViewById(R.id.btn_repay).performClick();
        // With btc and usdt loans ticked together, the repay is refused with a toast and every
        // loan keeps status 1.
        assertEquals(operation.getString(R.string.lever_asset_repay_error), ShadowToast.getTextOfLatestToast());
        SibiRun.settle();
        for (State.Loan l : loans) assertEquals(1, l.status);

        // Unticking the usdt loan leaves only the two btc loans, which the repay button now takes
        // to a confirm dialog.
        usdt.findViewById(R.id.checkbox).performClick();
        tab.findViewById(R.id.btn_repay).performClick();
        ArrayList<View> yes = new ArrayList<>();
        // The dialog's confirm button is found by its text, searched across the whole decor view
        // of the latest dialog.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, operation.getString(R.string.lever_asset_repay_yzhk), View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        until(() -> loans[0].status == 2 && loans[1].status == 2);
        assertEquals(1, loans[2].status);
        // The btc balance falls below 0.95, i.e. by more than the 0.05 borrowed out of the 1 btc
        // held, while usdt, whose loan stays open, is still exactly 100.
        assertTrue(server.balance(me, "lever:btc_usdt", "btc")[0].compareTo(new BigDecimal("0.95")) < 0);
        assertEquals(0, new BigDecimal("100").compareTo(server.balance(me, "lever:btc_usdt", "usdt")[0]));
    }
}
