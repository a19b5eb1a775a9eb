/*
 * Creates one c2c order and two backdated OTC orders in server state; the OTC orders give the desk
 * an all-time history and a 30-day history. From the c2c order's page the test opens the
 * counterparty merchant page and compares its six statistics in a single string. It then opens
 * that merchant's adverts and checks their count and nicknames against the server's advert list.
 */
package com.fentera.zbt.moudle.fund.otc.merchant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.fentera.zbt.moudle.fund.c2c.C2CDetailsActivity;
import com.fentera.zbt.moudle.fund.otc.trans.OtcTransBuySellFragment;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** From an order, the counterparty merchant's page (its statistics) and then that merchant's adverts. */
@RunWith(RobolectricTestRunner.class)
public class MerchantPageTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theMerchantOfMyOrderAndTheirAdverts() {
        int me = Session.signIn(server, "merchant-page@example.com", "Passw0rd1", "Fund1234");
        int desk = Session.desk(server);
        // The c2c order whose page is opened; only the two OTC orders below are given changed
        // times and statuses.
        State.Deal deal = Session.order(server, me, "c2c", "btc_cny", 0, "0.01");
        // the desk's history: an order completed 40 days ago, one appealed and then cancelled (for the desk, the seller) today
        State.Deal old = Session.order(server, me, "otc", "usdt_cny", 0, "50"), appealed = Session.order(server, me, "otc", "usdt_cny", 0, "50");
        // 40 × 86,400,000 ms is 40 days back, outside the 30-day window. This order counts in the
        // all-time figures but not in the 30-day ones.
        old.time = System.currentTimeMillis() - 40 * 86400000L;
        old.status = 2;
        appealed.appealTime = System.currentTimeMillis();
        // Status 8 with an appeal time of now puts this order inside the 30-day window.
        appealed.status = 8;

        C2CDetailsActivity.showC2CDetails(Robolectric.buildActivity(Activity.class).setup().get(), (int) deal.id);
        C2CDetailsActivity order = Session.next(Session.app(), C2CDetailsActivity.class);
        // The merchant row is tapped only once the order page's confirm area is shown, that is,
        // after the order has loaded.
        Session.waitFor(() -> order.findViewById(R.id.llayout_confirm).isShown());
        order.findViewById(R.id.ll_otc_merchant).performClick();
        OtcMerchantDetails page = Session.next(Session.app(), OtcMerchantDetails.class);
        Session.waitFor(() -> Session.text(page, R.id.tv_otc_mercha_name).equals("Exchange desk"));
        // trades, appeals, appeals won: in all, then in the last 30 days
        int[] figures = {R.id.tv_otc_mercha_cjl, R.id.tv_otc_mercha_ssl, R.id.tv_otc_mercha_sel, R.id.tv_otc_mercha_30cjl, R.id.tv_otc_mercha_30ssl, R.id.tv_otc_mercha_30sel};
        StringBuilder shown = new StringBuilder();
        for (int id : figures) shown.append(Session.text(page, id)).append(' ');
        // Each figure is followed by a space, hence the trailing space. All-time trades are 1
        // while 30-day trades are 0, because the only backdated order is 40 days old; the appeal
        // counts appear in both periods.
        assertEquals("1 1 1 0 1 1 ", shown.toString());

        page.findViewById(R.id.ll_otc_merchant_ckgg).performClick();
        OtcMerchantAdvert adverts = Session.next(Session.app(), OtcMerchantAdvert.class);
        // The expected count comes from server state: the desk's OTC adverts with types 0. It is
        // then copied into the effectively final variable expected so the lambda can read it.
        int sells = 0;
        for (State.Ad a : server.state().ads) if (a.book.equals("otc") && a.userId == desk && a.types == 0) sells++;
        int expected = sells;
        // Polls until the fragment, its view and its adapter all exist and the adapter holds
        // exactly the expected number of rows.
        Session.waitFor(() -> {
            OtcTransBuySellFragment f = Session.fragment(adverts, OtcTransBuySellFragment.class);
            if (f == null || f.getView() == null) return false;
            ListView l = f.getView().findViewById(R.id.listview);
            return l.getAdapter() != null && l.getAdapter().getCount() == expected;
        });
        ListView list = Session.fragment(adverts, OtcTransBuySellFragment.class).getView().findViewById(R.id.listview);
        // Every listed advert must carry the desk's nickname, so none belongs to another user.
        for (int i = 0; i < expected; i++)
            assertEquals("Exchange desk", Session.text(list.getAdapter().getView(i, null, list), R.id.tv_otc_nick_name));
    }
}
