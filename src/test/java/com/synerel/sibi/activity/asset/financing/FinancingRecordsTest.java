package com.synerel.sibi.activity.asset.financing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.Sibi;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.State;

/** Job 10: my lendings from the financing screen's list tab: a lending a borrower took, its loan record, and what was repaid on it. */
@RunWith(RobolectricTestRunner.class)
public class FinancingRecordsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    private static BigDecimal amount(View row, int id) {
        return new BigDecimal(((TextView) row.findViewById(id)).getText().toString().split("[ /]")[0]);
    }

    @Test
    public void aLendingShowsItsLoanAndRepayment() throws Exception {
        int me = Sibi.login(server, "13800000015", "abc12345");
        server.deposit(me, "usdt", "1000");
        server.lend(me, "usdt", "100", "0.0004", 10);
        int borrower = server.register("13800000016", "abc12345");
        server.deposit(borrower, "usdt", "10");
        server.transfer(borrower, "usdt", "10", State.SPOT, "lever:btc_usdt");
        State.Loan loan = server.borrow(borrower, "btc_usdt", "usdt", "40").get(0);
        server.repay(loan, "20.016");

        Activity asset = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showFinancingActivity(asset);
        FinancingActivity f = Robolectric.buildActivity(FinancingActivity.class, Sibi.next(asset)).setup().get();
        withText(f.getWindow().getDecorView(), f.getString(R.string.asset_financing_lclb)).performClick();
        ListView lendings = f.findViewById(R.id.listView);
        Sibi.await(() -> lendings.getAdapter() != null && lendings.getAdapter().getCount() == 1);
        row(lendings).findViewById(R.id.rl_main).performClick();

        FinancingDetailActivity records = Robolectric.buildActivity(FinancingDetailActivity.class, Sibi.next(f)).setup().get();
        ListView loans = records.findViewById(R.id.lv_frefresh_list);
        Sibi.await(() -> loans.getAdapter().getCount() == 1);
        View record = row(loans);
        assertEquals(0, new BigDecimal("40").compareTo(amount(record, R.id.tv_yzyh)));
        assertEquals("0.04%", ((TextView) record.findViewById(R.id.tv_ll)).getText().toString());
        record.findViewById(R.id.rl_main).performClick();

        FinancingRepayDetailActivity repaid = Robolectric.buildActivity(FinancingRepayDetailActivity.class, Sibi.next(records)).setup().get();
        ListView repays = repaid.findViewById(R.id.listView);
        Sibi.await(() -> repays.getAdapter() != null && repays.getAdapter().getCount() == 1);
        View repay = row(repays);
        assertEquals(0, new BigDecimal("20").compareTo(amount(repay, R.id.tv_pj)));
        assertEquals(0, new BigDecimal("0.016").compareTo(amount(repay, R.id.tv_sflx)));
    }
}
