/*
 * Signs in a user, flags them as an OTC merchant on the ExchangeServer and gives them one payment
 * method. It then walks the screens in order: OTC home, settings, my adverts, the add form. It
 * fills and submits the form, checks the advert the server recorded, and takes that advert off
 * from the list. Each Session.waitFor holds back the next tap until data loaded in the background
 * is present. The result is checked in server.state() directly, not through the UI.
 */
package com.fentera.zbt.moudle.fund.otc.adevrt;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.moudle.fund.otc.OtcActivity;
import com.fentera.zbt.moudle.fund.setting.FundUserInfoActivity;
import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** A merchant posts an OTC advert from the merchant settings (in the market the form shows; price, amount, limits, payment type), sees it among his adverts and takes it off the shelf. */
@RunWith(RobolectricTestRunner.class)
public class OtcAdvertTest {
    /**
     * One ExchangeServer serves every test in the class; as a JUnit class rule it wraps the whole
     * class run, and user and advert state persists between tests.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Depth-first search of a view tree that returns the view itself if it is a RecyclerView, else
     * the first one found among its descendants, else null. The pay-type selector view is searched
     * this way rather than cast directly.
     */
    private static RecyclerView recyclerIn(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recyclerIn(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void postAnAdvertAndTakeItOff() {
        int me = Session.signIn(server, "otc-merchant@example.com", "Passw0rd1", "Fund1234");
        // Set in the server's user extras before any OTC screen opens, so the screens' first loads
        // already see it.
        server.user(me).extra.put("otc.merchant", "2");
        // Exactly one payment method of type 2; the pay-type list later waits for one row, and the
        // recorded advert's pay types must reduce to "2".
        Session.payment(server, me, 2, "merchant-alipay@example.com");

        UIHelper.showOtcActivity(RuntimeEnvironment.getApplication());
        OtcActivity otc = Session.next(Session.app(), OtcActivity.class);
        // Both fund-data loads must have arrived before the right-hand title tap, which opens the
        // settings screen.
        Session.waitFor(() -> FundDataHandle.INSTANCE.getMerchant() != null && CommonDataHandle.getInstance().getUsableBankCardList().size() == 1);
        otc.findViewById(R.id.tv_right_text).performClick();
        FundUserInfoActivity settings = Session.next(Session.app(), FundUserInfoActivity.class);
        settings.findViewById(R.id.ll_otc_advert).performClick();
        // Built directly from the intent the previous click started. The controller is kept so the
        // activity can be paused and resumed later to reload its list.
        org.robolectric.android.controller.ActivityController<BBOtcAdvertActivity> mineShown = Robolectric.buildActivity(BBOtcAdvertActivity.class, Session.started()).setup();
        BBOtcAdvertActivity mine = mineShown.get();
        mine.findViewById(R.id.tv_right_text).performClick();
        OtcAdvertAddActivity add = Session.next(Session.app(), OtcAdvertAddActivity.class);

        // The form fragment is attached asynchronously, so both the fragment and its view must
        // exist before fields are typed into.
        Session.waitFor(() -> Session.fragment(add, OtcAdvertAddFragment.class) != null && Session.fragment(add, OtcAdvertAddFragment.class).getView() != null);
        View form = Session.fragment(add, OtcAdvertAddFragment.class).getView();
        // the market picker untouched: the advert goes into the market the form shows
        assertEquals("USDT/CNY", Session.text(form, R.id.tv_otc_advert_xzjybz));
        Session.type(form, R.id.ed_otc_set_advert_jg, "7.10");
        Session.type(form, R.id.ed_otc_set_advert_jysl, "1000");
        Session.type(form, R.id.ed_otc_set_advert_zxcje, "100");
        Session.type(form, R.id.ed_otc_set_advert_zdcje, "5000");
        Session.type(form, R.id.ed_otc_set_advert_zjmm, "Fund1234");
        // Waits for the single row coming from the one payment method, then selects it; the commit
        // happens only after that.
        RecyclerView payTypes = recyclerIn(form.findViewById(R.id.selectorlist1));
        Session.waitFor(() -> payTypes.getChildCount() == 1);
        payTypes.getChildAt(0).performClick();
        form.findViewById(R.id.bnt_commit).performClick();

        // Submission is asynchronous, so the test polls the server's advert list until one belongs
        // to this user; the loop below keeps the last such advert.
        Session.waitFor(() -> { for (State.Ad a : server.state().ads) if (a.userId == me) return true; return false; });
        State.Ad ad = null;
        for (State.Ad a : server.state().ads) if (a.userId == me) ad = a;
        assertEquals("usdt_cny", ad.market);
        // compareTo is used instead of equals because BigDecimal.equals also compares scale:
        // "7.10" and "7.1" are equal by compareTo but not by equals.
        assertEquals(0, new BigDecimal("7.10").compareTo(ad.price));
        assertEquals(0, new BigDecimal("1000").compareTo(ad.amount));
        // Both separators are stripped, so the check holds whichever joiner is stored: "2|" or
        // ",2" both become "2".
        assertEquals("2", ad.payTypes.replace("|", "").replace(",", ""));

        // The add screen finishes once the post has gone through.
        Session.waitFor(add::isFinishing);

        // back on my adverts (the buy page: the form posts a buy advert by default)
        mineShown.pause().resume();
        // The list fragment of the kept BBOtcAdvertActivity, which has reloaded after the pause
        // and resume.
        android.widget.ListView list = Session.fragment(mine, OtcAdvertListFragment.class).getView().findViewById(R.id.listview);
        Session.waitFor(() -> list.getAdapter().getCount() == 1);
        // getView with a null convertView inflates a fresh row from the adapter's current data, so
        // repeated calls see later changes.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn3).getVisibility());
        row.findViewById(R.id.btn3).performClick();
        // The variable ad is assigned more than once and so cannot be captured by a lambda; this
        // effectively final copy can.
        State.Ad posted = ad;
        // The take-off tap is confirmed on the server's own advert object, whose status must reach
        // 0.
        Session.waitFor(() -> posted.status == 0);
        // A fresh row is built on each poll until it shows btn2, after the list has reloaded with
        // the changed advert.
        Session.waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getView(0, null, list).findViewById(R.id.btn2).getVisibility() == View.VISIBLE);
    }
}
