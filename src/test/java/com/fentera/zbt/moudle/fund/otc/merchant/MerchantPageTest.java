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

/** Job 11: from an order, the counterparty merchant's page and then that merchant's adverts. */
@RunWith(RobolectricTestRunner.class)
public class MerchantPageTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theMerchantOfMyOrderAndTheirAdverts() {
        int me = Session.signIn(server, "merchant-page@example.com", "Passw0rd1", "Fund1234");
        int desk = Session.desk(server);
        State.Deal deal = Session.order(server, me, "c2c", "btc_cny", 0, "0.01");

        C2CDetailsActivity.showC2CDetails(Robolectric.buildActivity(Activity.class).setup().get(), (int) deal.id);
        C2CDetailsActivity order = Session.next(Session.app(), C2CDetailsActivity.class);
        Session.waitFor(() -> order.findViewById(R.id.llayout_confirm).isShown());
        order.findViewById(R.id.ll_otc_merchant).performClick();
        OtcMerchantDetails page = Session.next(Session.app(), OtcMerchantDetails.class);
        Session.waitFor(() -> Session.text(page, R.id.tv_otc_mercha_name).equals("Exchange desk"));

        page.findViewById(R.id.ll_otc_merchant_ckgg).performClick();
        OtcMerchantAdvert adverts = Session.next(Session.app(), OtcMerchantAdvert.class);
        int sells = 0;
        for (State.Ad a : server.state().ads) if (a.book.equals("otc") && a.userId == desk && a.types == 0) sells++;
        int expected = sells;
        Session.waitFor(() -> {
            OtcTransBuySellFragment f = Session.fragment(adverts, OtcTransBuySellFragment.class);
            if (f == null || f.getView() == null) return false;
            ListView l = f.getView().findViewById(R.id.listview);
            return l.getAdapter() != null && l.getAdapter().getCount() == expected;
        });
        ListView list = Session.fragment(adverts, OtcTransBuySellFragment.class).getView().findViewById(R.id.listview);
        for (int i = 0; i < expected; i++)
            assertEquals("Exchange desk", Session.text(list.getAdapter().getView(i, null, list), R.id.tv_otc_nick_name));
    }
}
