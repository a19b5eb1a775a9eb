/*
 * Opens the OTC home and taps buy on the first advert listed; the helper openFirstAdvert returns
 * the order popup. One test submits an amount with the fund password. It checks the deal recorded
 * on the server and that the order's detail page is started with the deal's id. The other test
 * leaves the password empty and checks that no deal is added and that the popup stays open with a
 * hint toast.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fentera.zbt.moudle.fund.otc.OtcActivity;
import com.fentera.zbt.moudle.fund.otc.order.BBOtcOrderDetailActivity;
import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** Browse the OTC adverts of a market and buy against one; the order's page opens. */
@RunWith(RobolectricTestRunner.class)
public class OtcPlaceOrderTest {
    /**
     * Shared ExchangeServer for the class; both tests use it, so the deal count is taken relative
     * to a snapshot.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** Opens the OTC home as the app does and taps "buy" on the first advert; returns the order popup. */
    private static Dialog openFirstAdvert() {
        UIHelper.showOtcActivity(RuntimeEnvironment.getApplication());
        OtcActivity otc = Session.next(Session.app(), OtcActivity.class);
        // Polls until the buy/sell fragment, its view and its adapter exist and the adapter has at
        // least one advert.
        Session.waitFor(() -> {
            BBOtcTransBuySellFragment f = Session.fragment(otc, BBOtcTransBuySellFragment.class);
            if (f == null || f.getView() == null) return false;
            ListView l = f.getView().findViewById(R.id.lv_trans_market);
            return l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        ListView ads = Session.fragment(otc, BBOtcTransBuySellFragment.class).getView().findViewById(R.id.lv_trans_market);
        View row = ads.getAdapter().getView(0, null, ads);
        assertEquals("Exchange desk", Session.text(row, R.id.tv_otc_nick_name));
        State.Ad ad = null;
        // The loop keeps the last OTC usdt_cny advert with types 0 in server state. Its price is
        // rendered with toPlainString, so no exponent form appears, e.g. "7.10 CNY".
        for (State.Ad a : server.state().ads) if (a.book.equals("otc") && a.market.equals("usdt_cny") && a.types == 0) ad = a;
        assertEquals(ad.price.toPlainString() + " CNY", Session.text(row, R.id.tv_otc_trans_jg));
        row.findViewById(R.id.btn_otc_trans).performClick();
        // The popup is the dialog that contains the amount field.
        return Session.dialogWith(R.id.ed_otc_order_jysl);
    }

    @Test
    public void buyAgainstAnAdvert() {
        int me = Session.signIn(server, "otc-buy@example.com", "Passw0rd1", "Fund1234");
        Dialog popup = openFirstAdvert();
        // The fields live in the dialog's window, so they are looked up from its decor view rather
        // than from the activity.
        Session.type(popup.getWindow().getDecorView(), R.id.ed_otc_order_jysl, "50");
        Session.type(popup.getWindow().getDecorView(), R.id.edit_secure_password, "Fund1234");
        popup.findViewById(R.id.btn_otc_commit).performClick();

        // The deal is created asynchronously; the first deal in the server's list is the one
        // checked.
        Session.waitFor(() -> !server.state().deals.isEmpty());
        State.Deal deal = server.state().deals.get(0);
        assertEquals(me, deal.buyer);
        assertEquals(0, new BigDecimal("50").compareTo(deal.amount));
        // Polls the started intents until one targets the order detail screen with an mOrderId
        // extra equal to the deal id; 0 is the default when the extra is missing.
        Session.waitFor(() -> {
            Intent next = Session.started();
            return next != null && next.getComponent().getClassName().equals(BBOtcOrderDetailActivity.class.getName())
                    && next.getIntExtra("mOrderId", 0) == deal.id;
        });
    }

    @Test
    public void anOrderWithoutTheFundPasswordIsRefused() {
        Session.signIn(server, "otc-nopwd@example.com", "Passw0rd1", "Fund1234");
        // The snapshot makes the check independent of deals left by the other test on the shared
        // server.
        int before = server.state().deals.size();
        Dialog popup = openFirstAdvert();
        Session.type(popup.getWindow().getDecorView(), R.id.ed_otc_order_jysl, "50");
        popup.findViewById(R.id.btn_otc_commit).performClick();
        // There is no change to wait for, so pending work is run to completion before the test
        // asserts that nothing happened.
        Session.settle();
        assertEquals(before, server.state().deals.size());
        assertTrue(popup.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.core_input_hint), ShadowToast.getTextOfLatestToast());
    }
}
