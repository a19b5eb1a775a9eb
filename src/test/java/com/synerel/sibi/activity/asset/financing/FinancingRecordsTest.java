/*
 * Sets up lendings on the exchange server and opens FinancingActivity from a bare activity,
 * switching to its list tab. The first test follows one lending into its loan record and then into
 * that loan's repayment. The second filters the lendings by status and cancels a partly lent one.
 * It then checks which funds are released and what the list shows afterwards. Both tests share one
 * server, so each uses its own phone numbers.
 */
package com.synerel.sibi.activity.asset.financing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeServer;
import standin.State;

/** My lendings from the financing screen's list tab: a lending a borrower took, its loan record, and what was repaid on it. */
@RunWith(RobolectricTestRunner.class)
public class FinancingRecordsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * when none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View row(ListView list) {
        // Asks the adapter for position 0 directly, with no recycled view, so the row exists
        // without any ListView layout.
        return list.getAdapter().getView(0, null, list);
    }

    private static BigDecimal amount(View row, int id) {
        // Splits on a space or a slash and parses the first part, so a text such as "30/100"
        // yields 30.
        return new BigDecimal(((TextView) row.findViewById(id)).getText().toString().split("[ /]")[0]);
    }

    /** The financing screen as the asset tab opens it, on its list tab. */
    private static FinancingActivity myLendings() throws Exception {
        Activity asset = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showFinancingActivity(asset);
        // The intent that UIHelper asked to start is taken off the queue and used to build the
        // screen.
        FinancingActivity f = Robolectric.buildActivity(FinancingActivity.class, SibiRun.started(asset)).setup().get();
        // Switches to the tab whose title is the asset_financing_lclb string.
        withText(f.getWindow().getDecorView(), f.getString(R.string.asset_financing_lclb)).performClick();
        return f;
    }

    private static void filter(FinancingActivity f, int choice) {
        SibiRun.click(f, R.id.ll_filter);
        GridView choices = f.findViewById(R.id.gridview_lever);
        // The choice's view comes straight from the adapter, with no layout. performClick on it
        // still runs the listener the adapter set.
        choices.getAdapter().getView(choice, null, choices).findViewById(R.id.ll_lever_item).performClick();
    }

    @Test
    public void aLendingShowsItsLoanAndRepayment() throws Exception {
        int me = SibiRun.logIn(server, "13800000015", SibiRun.FUND_PASSWORD);
        server.deposit(me, "usdt", "1000");
        // all lent at the lowest rate, so no other test's borrower takes from it
        server.lend(me, "usdt", "100", "0.0001", 10);
        int borrower = server.register("13800000016", "abc12345");
        server.deposit(borrower, "usdt", "10");
        // Moves the borrower's 10 usdt from the spot account into the lever:btc_usdt account
        // before borrowing.
        server.transfer(borrower, "usdt", "10", State.SPOT, "lever:btc_usdt");
        State.Loan loan = server.borrow(borrower, "btc_usdt", "usdt", "100").get(0);
        // The repayment of 50.01 shows on the repay screen below as 50 and 0.01.
        server.repay(loan, "50.01");

        FinancingActivity f = myLendings();
        ListView lendings = f.findViewById(R.id.listView);
        SibiRun.until(() -> lendings.getAdapter() != null && lendings.getAdapter().getCount() == 1);
        row(lendings).findViewById(R.id.rl_main).performClick();

        FinancingDetailActivity records = Robolectric.buildActivity(FinancingDetailActivity.class, SibiRun.started(f)).setup().get();
        ListView loans = records.findViewById(R.id.lv_frefresh_list);
        SibiRun.until(() -> loans.getAdapter().getCount() == 1);
        View record = row(loans);
        assertEquals(0, new BigDecimal("100").compareTo(amount(record, R.id.tv_yzyh)));
        // The rate 0.0001 is shown as a percentage: 0.0001 × 100 = 0.01%.
        assertEquals("0.01%", ((TextView) record.findViewById(R.id.tv_ll)).getText().toString());
        record.findViewById(R.id.rl_main).performClick();

        FinancingRepayDetailActivity repaid = Robolectric.buildActivity(FinancingRepayDetailActivity.class, SibiRun.started(records)).setup().get();
        ListView repays = repaid.findViewById(R.id.listView);
        SibiRun.until(() -> repays.getAdapter() != null && repays.getAdapter().getCount() == 1);
        View repay = row(repays);
        assertEquals(0, new BigDecimal("50").compareTo(amount(repay, R.id.tv_pj)));
        assertEquals(0, new BigDecimal("0.01").compareTo(amount(repay, R.id.tv_sflx)));
    }

    @Test
    public void aPartlyLentLendingIsFilteredByItsStatusAndCancelled() throws Exception {
        int me = SibiRun.logIn(server, "13800000017", SibiRun.FUND_PASSWORD);
        server.deposit(me, "usdt", "1000");
        server.lend(me, "usdt", "100", "0.0003", 10);
        // Only this second offer is kept, so its status can be watched after it is cancelled.
        State.Offer taken = server.lend(me, "usdt", "100", "0.0002", 10);
        // The borrower takes 30 from the 0.0002 lending, as the filtered row below shows.
        server.borrow(server.register("13800000018", "abc12345"), "btc_usdt", "usdt", "30");

        FinancingActivity f = myLendings();
        ListView lendings = f.findViewById(R.id.listView);
        SibiRun.until(() -> lendings.getAdapter() != null && lendings.getAdapter().getCount() == 2);
        // Choice 2 leaves one lending, the one at 0.02% with 30 lent.
        filter(f, 2);
        assertEquals(1, lendings.getAdapter().getCount());
        View row = row(lendings);
        assertEquals("0.02%", ((TextView) row.findViewById(R.id.tv_ll)).getText().toString());
        assertEquals(0, new BigDecimal("30").compareTo(amount(row, R.id.tv_zje)));

        row.findViewById(R.id.iv_cancel).performClick();
        // The cancel tap raises a confirm dialog, which is taken as the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_otc_confirm_commit).performClick();
        // Waits until the server records the cancelled offer with status 2.
        SibiRun.until(() -> taken.status == 2);
        // the 70 not lent are free again; the other lending's 100 stay frozen
        BigDecimal[] usdt = server.balance(me, "usdt");
        // The free balance is 1000 − 100 (the other lending) − 30 (lent out) = 870; usdt[1] holds
        // the 100 still frozen.
        assertEquals(0, new BigDecimal("870").compareTo(usdt[0]));
        assertEquals(0, new BigDecimal("100").compareTo(usdt[1]));
        // Waits until the list has reloaded and shows two rows again.
        SibiRun.until(() -> lendings.getAdapter().getCount() == 2);
        // Choice 3 shows only the cancelled 0.02% lending.
        filter(f, 3);
        assertEquals(1, lendings.getAdapter().getCount());
        assertEquals("0.02%", ((TextView) row(lendings).findViewById(R.id.tv_ll)).getText().toString());
    }
}
