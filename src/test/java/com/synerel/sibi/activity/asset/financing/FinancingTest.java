/*
 * Drives the financing screen through Robolectric against an ExchangeServer held as a class rule,
 * so both tests share one server and keep apart by logging in different accounts. Each test
 * deposits 1000 usdt, fills the same form through offerForm and taps commit. With the fund
 * password, the offer shows on the server and in the list. Without it, the offer is refused and
 * nothing is taken.
 */
package com.synerel.sibi.activity.asset.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** Coins offered for lending from the asset tab's financing screen; the offer shows in my financing list; an offer without the fund password is refused. */
@RunWith(RobolectricTestRunner.class)
public class FinancingTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** The financing screen as the asset tab opens it, its form filled in but the fund password: 100 usdt at 0.1 % a day for 20 days. */
    private static FinancingActivity offerForm() throws Exception {
        // The plain activity serves only as the asset tab that UIHelper starts the financing
        // screen from; the screen itself is built from the intent SibiRun.started returns for it.
        Activity asset = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showFinancingActivity(asset);
        FinancingActivity f = Robolectric.buildActivity(FinancingActivity.class, SibiRun.started(asset)).setup().get();
        // Input is written only once the title shows usdt, after the screen has loaded its coin.
        SibiRun.until(() -> SibiRun.text(f, R.id.tv_title_coin).equalsIgnoreCase("usdt"));

        ((EditText) f.findViewById(R.id.ed_lcje)).setText("100");
        ((EditText) f.findViewById(R.id.ed_sqll)).setText("0.1");
        Spinner days = f.findViewById(R.id.spinner_fkts);
        // Index 2 is the third day choice, which the first test expects to become a 20-day offer.
        days.setSelection(2);
        return f;
    }

    @Test
    public void coinsAreOfferedAndListed() throws Exception {
        int id = SibiRun.logIn(server, "13800000010", SibiRun.FUND_PASSWORD);
        server.deposit(id, "usdt", "1000");
        FinancingActivity f = offerForm();
        ((EditText) f.findViewById(R.id.ed_zjmm)).setText(SibiRun.FUND_PASSWORD);
        SibiRun.settle();
        SibiRun.click(f, R.id.bnt_commit);

        ListView list = f.findViewById(R.id.listView);
        SibiRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        State.Offer o = server.state().offers.stream().filter(x -> x.userId == id).findFirst().get();
        assertEquals(20, o.days);
        // The 0.1 typed is a percentage, so the server should hold 0.001; compareTo is used
        // because BigDecimal equals also compares scale and would fail 0.0010 against 0.001.
        assertEquals(0, new BigDecimal("0.001").compareTo(o.rate));
        assertEquals("0.1%", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_ll)).getText().toString());
        // Of the 1000 deposited, the second entry of the usdt balance is expected to hold the 100
        // offered.
        assertEquals(0, new BigDecimal("100").compareTo(server.balance(id, "usdt")[1]));
    }

    @Test
    public void anOfferWithoutTheFundPasswordIsRefused() throws Exception {
        int id = SibiRun.logIn(server, "13800000019", SibiRun.FUND_PASSWORD);
        server.deposit(id, "usdt", "1000");
        FinancingActivity f = offerForm();
        SibiRun.settle();
        SibiRun.click(f, R.id.bnt_commit);
        SibiRun.settle();
        assertEquals(f.getString(R.string.user_zjmm_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().offers.stream().noneMatch(x -> x.userId == id));
        // The first entry still holds all 1000, so the refused offer took nothing.
        assertEquals(0, new BigDecimal("1000").compareTo(server.balance(id, "usdt")[0]));
    }
}
