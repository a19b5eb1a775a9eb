/*
 * Follows C2C orders through C2CDetailsActivity against the ExchangeServer rule, with each test
 * using its own account on the shared server. Orders are made either on the server directly or by
 * the sell form of C2CActivity. The details screen is opened with the order's id, and its status
 * texts and buttons are checked. The confirm/cancel action is tapped and answered in the dialog by
 * Session.confirmInDialog, with a fund password or null. The test then polls the same State.Deal
 * object's status and checks the server's balances or the advert's remaining amount.
 */
package com.fentera.zbt.moudle.fund.c2c;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** Finish a C2C order: the buyer sees where to pay, the desk confirms the money and the coins arrive; or the buyer cancels. */
@RunWith(RobolectricTestRunner.class)
public class C2COrderTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * A C2CActivity is only created, not set up, and serves as the context for showC2CDetails. The
     * started details activity is then taken from the application's started intents.
     */
    private static C2CDetailsActivity open(State.Deal deal) {
        // as C2CFragment opens it after an order
        C2CDetailsActivity.showC2CDetails(Robolectric.buildActivity(C2CActivity.class).get(), (int) deal.id);
        return Session.next(Session.app(), C2CDetailsActivity.class);
    }

    @Test
    public void theBuyerPaysAndTheDeskConfirms() {
        int me = Session.signIn(server, "c2c-pay@example.com", "Passw0rd1", "Fund1234");
        // The desk account gets a payment method with a card number, which the buyer's pay list
        // must show as its first row.
        int desk = Session.desk(server);
        Session.payment(server, desk, 1, "6222020200998877665");
        State.Deal deal = Session.order(server, me, "c2c", "btc_cny", 0, "0.01");

        C2CDetailsActivity mine = open(deal);
        Session.waitFor(() -> Session.text(mine, R.id.txt_status1).equals(mine.getString(R.string.zbt_c2c_operation119)));
        mine.findViewById(R.id.btn_pay_list).performClick();
        C2CPayListActivity pay = Session.next(Session.app(), C2CPayListActivity.class);
        ListView accounts = pay.findViewById(R.id.list);
        assertEquals("6222020200998877665", Session.text(accounts.getAdapter().getView(0, null, accounts), R.id.txt_bank_name));

        // the desk sees the money and confirms: the order completes and the coins are the buyer's
        server.fundPassword(desk, "Desk1234");
        // The same server and app are reused with the desk signed in, so the second details screen
        // opened for the deal shows the desk's side.
        Session.signInAs(server, desk, server.user(desk).password);
        C2CDetailsActivity desks = open(deal);
        Session.waitFor(() -> desks.findViewById(R.id.llayout_confirm).isShown());
        assertEquals(desks.getString(R.string.zbt_c2c_operation110), Session.text(desks, R.id.txt_status2));
        desks.findViewById(R.id.llayout_confirm).performClick();
        // The desk's confirm requires the fund password just set for it.
        Session.confirmInDialog("Desk1234");
        // The loop polls the deal object obtained before, so it passes only once the server
        // updates that object's status.
        Session.waitFor(() -> deal.status == 2);
        assertEquals(0, new BigDecimal("0.01").compareTo(server.balance(me, "btc")[0]));
        Session.waitFor(() -> Session.text(desks, R.id.txt_status1).equals(desks.getString(R.string.otc_set_order_ddywc)));
    }

    @Test
    public void iSellOnTheDeskThenCancel() {
        int me = Session.signIn(server, "c2c-sell@example.com", "Passw0rd1", "Fund1234");
        Session.payment(server, me, 1, "6222020200445566778");
        server.deposit(me, "btc", "1");

        UIHelper.showC2CActivity(Session.app());
        C2CActivity c2c = Session.next(Session.app(), C2CActivity.class);
        ((ViewPager) c2c.findViewById(R.id.content_view)).setCurrentItem(1);
        // A one-element array lets the lambda store the found view, since Java lambdas can capture
        // only effectively final locals.
        View[] sell = new View[1];
        // setCurrentItem(1) moves the pager to its second page. The poll looks among all fragments
        // for the C2CFragment whose "type" argument is 2, and waits until it has a view showing a
        // price.
        Session.waitFor(() -> {
            for (Fragment f : c2c.getSupportFragmentManager().getFragments())
                if (f instanceof C2CFragment && f.getArguments().getInt("type") == 2 && f.getView() != null) sell[0] = f.getView();
            return sell[0] != null && !Session.text(sell[0], R.id.txt_price).isEmpty();
        });
        Session.type(sell[0], R.id.edit_sell, "0.01");
        Session.type(sell[0], R.id.edit_sell_secure_password, "Fund1234");
        sell[0].findViewById(R.id.btn_sell).performClick();

        // my order's page: I sell, the desk is to pay; I may cancel, and my coins come free
        C2CDetailsActivity mine = Session.next(Session.app(), C2CDetailsActivity.class);
        // The newest deal on the server is the last in the list, which is the sell just placed.
        State.Deal deal = server.state().deals.get(server.state().deals.size() - 1);
        assertEquals(me, deal.seller);
        Session.waitFor(() -> Session.text(mine, R.id.txt_status2).equals(mine.getString(R.string.zbt_c2c_operation110)));
        assertEquals("Sell BTC", Session.text(mine, R.id.tv_head_title));
        assertEquals(mine.getString(R.string.otc_set_order_qxdd), Session.text(mine, R.id.txt_confirm));
        mine.findViewById(R.id.llayout_confirm).performClick();
        Session.confirmInDialog(null);
        Session.waitFor(() -> deal.status == 8);
        // The user deposited 1 BTC and sold 0.01, so after the cancel the available balance must
        // be back to exactly 1.
        assertEquals(0, BigDecimal.ONE.compareTo(server.balance(me, "btc")[0]));

        ListView orders = c2c.findViewById(R.id.listview);
        Session.waitFor(() -> orders.getAdapter().getCount() == 1);
        assertEquals("Sell BTC", Session.text(orders.getAdapter().getView(0, null, orders), R.id.tv_type));
    }

    @Test
    public void theBuyerCancels() {
        int me = Session.signIn(server, "c2c-cancel@example.com", "Passw0rd1", "Fund1234");
        State.Deal deal = Session.order(server, me, "c2c", "eth_cny", 0, "0.5");
        // BigDecimal is immutable, so left keeps the advert's amount as it was before the cancel.
        BigDecimal left = Session.ad(server, deal.adId).left;

        C2CDetailsActivity mine = open(deal);
        Session.waitFor(() -> Session.text(mine, R.id.txt_confirm).equals(mine.getString(R.string.otc_set_order_qxdd)));
        mine.findViewById(R.id.llayout_confirm).performClick();
        Session.confirmInDialog(null);
        Session.waitFor(() -> deal.status == 8);
        // The advert is fetched again, and its amount must have grown by the cancelled 0.5. For
        // example, 10 becomes 10.5.
        assertEquals(0, left.add(new BigDecimal("0.5")).compareTo(Session.ad(server, deal.adId).left));
        Session.waitFor(() -> Session.text(mine, R.id.txt_status1).equals(mine.getString(R.string.otc_set_order_ddyqx)));
    }
}
