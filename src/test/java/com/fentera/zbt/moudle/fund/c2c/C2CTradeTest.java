/*
 * Buys BTC from the C2C buy page against the advert on the ExchangeServer rule. The test opens
 * C2CActivity through UIHelper and waits for the first C2CFragment to show a price, which must
 * equal the matching advert's. It then taps buy three times: with no amount, with no fund
 * password, and with both. The first two must give their toasts and create no deal. The third must
 * create a deal, reduce the advert, open the details screen for that order id, and add one row to
 * the order list.
 */
package com.fentera.zbt.moudle.fund.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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

/** Buy BTC on the C2C desk against the platform's sell advert. */
@RunWith(RobolectricTestRunner.class)
public class C2CTradeTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** Taps as a person does, past the 500 ms (of real time) within which the app drops a second tap (Tools.isFastDoubleClick). */
    private static void tapAgain(View button) throws InterruptedException {
        Thread.sleep(600);
        button.performClick();
    }

    @Test
    public void buyAgainstThePlatformsAdvert() throws InterruptedException {
        int me = Session.signIn(server, "c2c@example.com", "Passw0rd1", "Fund1234");
        Session.payment(server, me, 1, "6222020200112233445");

        UIHelper.showC2CActivity(RuntimeEnvironment.getApplication());
        C2CActivity c2c = Session.next(Session.app(), C2CActivity.class);
        Session.waitFor(() -> Session.fragment(c2c, C2CFragment.class) != null && Session.fragment(c2c, C2CFragment.class).getView() != null
                && !Session.text(Session.fragment(c2c, C2CFragment.class).getView(), R.id.txt_price).isEmpty());
        View buy = Session.fragment(c2c, C2CFragment.class).getView();
        State.Ad ad = null;
        // The loop keeps the last advert on the btc_cny c2c book whose types is 0. If none
        // matches, ad stays null and the next line throws.
        for (State.Ad a : server.state().ads) if (a.book.equals("c2c") && a.market.equals("btc_cny") && a.types == 0) ad = a;
        assertEquals(0, ad.price.compareTo(new BigDecimal(Session.text(buy, R.id.txt_price).replaceAll("[^0-9.]", ""))));

        // no amount, then no fund password: each is refused with its message, and nothing is ordered
        buy.findViewById(R.id.btn_buy).performClick();
        assertEquals(c2c.getString(R.string.c2c_mrsl_hint), ShadowToast.getTextOfLatestToast());
        Session.type(buy, R.id.edit_buy, "0.01");
        tapAgain(buy.findViewById(R.id.btn_buy));
        assertEquals(c2c.getString(R.string.user_zjmm_hint), ShadowToast.getTextOfLatestToast());
        // settle lets any pending work run first, so an order sent despite the refusals would
        // already be on the server when deals is checked.
        Session.settle();
        assertTrue(server.state().deals.isEmpty());
        Session.type(buy, R.id.edit_buy_secure_password, "Fund1234");
        tapAgain(buy.findViewById(R.id.btn_buy));
        Session.waitFor(() -> !server.state().deals.isEmpty());
        State.Deal deal = server.state().deals.get(0);
        assertEquals(me, deal.buyer);
        assertEquals(0, new BigDecimal("0.01").compareTo(deal.amount));
        // ad is the server's own State.Ad object, so reading left now shows the advert after the
        // 0.01 bought has been taken from it.
        assertEquals(0, new BigDecimal("19.99").compareTo(ad.left));

        // the order's page opens, and the order list shows it
        Session.waitFor(() -> {
            // Session.started is polled until the started intent targets C2CDetailsActivity with
            // an mOrderId extra equal to the new deal's id. A missing extra reads as 0.
            Intent next = Session.started();
            return next != null && next.getComponent().getClassName().equals(C2CDetailsActivity.class.getName())
                    && next.getIntExtra("mOrderId", 0) == deal.id;
        });
        ListView orders = c2c.findViewById(R.id.listview);
        Session.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
        View row = orders.getAdapter().getView(0, null, orders);
        // The row's amount is compared with compareTo, so "0.01" and "0.0100" both pass.
        assertEquals(0, new BigDecimal("0.01").compareTo(new BigDecimal(Session.text(row, R.id.tv_amount))));
    }
}
