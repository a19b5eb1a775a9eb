/*
 * Creates an OTC order straight in server state and backdates its paid time past the appeal limit.
 * The test then opens the order's detail page and files an appeal: the operate button, the reason
 * picker, the content field and submit. It checks the fields the server set on the deal, and then
 * the appeal details screen that opens next.
 */
package com.fentera.zbt.moudle.fund.otc.appeal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.fentera.zbt.moudle.fund.otc.order.BBOtcOrderDetailActivity;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** The buyer paid, the seller has not released the coins within the appeal time; the buyer appeals from the order page. */
@RunWith(RobolectricTestRunner.class)
public class OtcAppealTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void appealAPaidOrderNotReleased() {
        int me = Session.signIn(server, "otc-appeal@example.com", "Passw0rd1", "Fund1234");
        // The desk account gets a type-2 payment method before the order is created.
        Session.payment(server, Session.desk(server), 2, "desk-alipay@example.com");
        State.Deal deal = Session.order(server, me, "otc", "usdt_cny", 0, "50");
        deal.status = 3; // marked paid 16 minutes ago (the market's appealLimitTime is 15)
        deal.paidTime = System.currentTimeMillis() - 16 * 60000L;

        // showOtcDetails needs a context, so a plain Activity built by Robolectric serves as the
        // launcher. The deal id is narrowed to int for the call.
        BBOtcOrderDetailActivity.showOtcDetails(Robolectric.buildActivity(Activity.class).setup().get(), (int) deal.id);
        BBOtcOrderDetailActivity page = Session.next(Session.app(), BBOtcOrderDetailActivity.class);
        // The operate button's label depends on the order data loaded in the background, so the
        // test waits until the button is shown and has text.
        Session.waitFor(() -> page.findViewById(R.id.tv_order_operate).isShown() && !Session.text(page, R.id.tv_order_operate).isEmpty());
        assertEquals(page.getString(R.string.zbt_c2c_operation82), Session.text(page, R.id.tv_order_operate));
        page.findViewById(R.id.tv_order_operate).performClick();

        OtcAppealAddActivity add = Session.next(Session.app(), OtcAppealAddActivity.class);
        add.findViewById(R.id.ll_select_otc_apply_type).performClick();
        View pick = add.findViewById(R.id.btnSubmit);
        // The reason picker's submit button may sit in the activity's own view tree; if it does
        // not, it is looked up in the dialog that contains it.
        if (pick == null) pick = Session.dialogWith(R.id.btnSubmit).findViewById(R.id.btnSubmit);
        pick.performClick();
        Session.type(add, R.id.ed_otc_appeal_content, "Paid by Alipay at noon, no coins yet");
        add.findViewById(R.id.btn_commit).performClick();
        // Filing is asynchronous. The test waits for the server to move the deal to status 4, then
        // checks who appealed and that reason code 1 was stored.
        Session.waitFor(() -> deal.status == 4);
        assertEquals(me, deal.appealBy);
        assertEquals(1, deal.appealReason);

        // After the appeal is filed the app opens the details screen; its message is loaded in the
        // background and is compared with the text typed above.
        OtcAppealDetailsActivity details = Session.next(Session.app(), OtcAppealDetailsActivity.class);
        Session.waitFor(() -> Session.text(details, R.id.txt_message).equals("Paid by Alipay at noon, no coins yet"));
        assertEquals(add.getString(R.string.otc_set_appeal_status1), Session.text(details, R.id.tv_otc_appeal_sslx));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_commit).getVisibility());
    }
}
