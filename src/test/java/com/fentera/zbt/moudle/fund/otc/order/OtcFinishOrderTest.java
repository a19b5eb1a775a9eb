/*
 * Exercises the OTC order detail screen from both sides of a deal, and from the order records
 * list. Each test sets up its users, a desk account and an order directly on the shared
 * ExchangeServer, then opens BBOtcOrderDetailActivity through open, which uses the same static
 * entry as the app's lists. Progress is read from the server's Deal object: its status becomes 3
 * after the buyer's pay action and 2 after the desk's release, when the buyer's usdt balance holds
 * the ordered amount. A third path checks that the chat button opens the order's room and sends a
 * message.
 */
package com.fentera.zbt.moudle.fund.otc.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import android.support.v7.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.fentera.zbt.moudle.fund.otc.OtcActivity;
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

/** Finish an OTC order: the buyer marks it paid, the seller releases the coins; the order's chat. */
@RunWith(RobolectricTestRunner.class)
public class OtcFinishOrderTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Starts the detail page from a freshly built plain activity, takes the
     * BBOtcOrderDetailActivity that start produced, and waits until its operate button is shown,
     * meaning the order has loaded.
     */
    private static BBOtcOrderDetailActivity open(State.Deal deal) {
        // as the order list's rows and the advert list open it
        BBOtcOrderDetailActivity.showOtcDetails(Robolectric.buildActivity(Activity.class).setup().get(), (int) deal.id);
        BBOtcOrderDetailActivity page = Session.next(Session.app(), BBOtcOrderDetailActivity.class);
        Session.waitFor(() -> page.findViewById(R.id.tv_order_operate).isShown());
        return page;
    }

    @Test
    public void theBuyerPaysAndTheSellerReleases() {
        int me = Session.signIn(server, "otc-pay@example.com", "Passw0rd1", "Fund1234");
        int desk = Session.desk(server);
        Session.payment(server, desk, 2, "desk-alipay@example.com");
        // The order amount of 50 is what the desk's release must later credit to the buyer's usdt
        // balance.
        State.Deal deal = Session.order(server, me, "otc", "usdt_cny", 0, "50");

        BBOtcOrderDetailActivity mine = open(deal);
        assertEquals(mine.getString(R.string.otc_set_order_wyfk), Session.text(mine, R.id.tv_order_operate));
        mine.findViewById(R.id.tv_order_operate).performClick();
        // The buyer's confirm dialog is accepted with no password, while the desk's release below
        // needs its fund password.
        Session.confirmInDialog(null);
        Session.waitFor(() -> deal.status == 3);

        // The desk gets a fund password before the test signs in as it, so the release dialog has
        // one to check.
        server.fundPassword(desk, "Desk1234");
        Session.signInAs(server, desk, server.user(desk).password);
        BBOtcOrderDetailActivity desks = open(deal);
        assertEquals(desks.getString(R.string.zbt_c2c_operation40), Session.text(desks, R.id.tv_order_operate));
        desks.findViewById(R.id.tv_order_operate).performClick();
        Session.confirmInDialog("Desk1234");
        Session.waitFor(() -> deal.status == 2);
        // compareTo is used so that 50 and a balance such as 50.00000000 count as equal despite
        // their different scales.
        assertEquals(0, new BigDecimal("50").compareTo(server.balance(me, "usdt")[0]));
        // After the release the operate button is hidden, so the order offers no further action.
        Session.waitFor(() -> !desks.findViewById(R.id.tv_order_operate).isShown());
    }

    @Test
    public void theChatButtonOpensTheRoomAndAMessageIsSent() {
        int me = Session.signIn(server, "otc-chat@example.com", "Passw0rd1", "Fund1234");
        int desk = Session.desk(server);
        BBOtcOrderDetailActivity page = open(Session.order(server, me, "otc", "usdt_cny", 0, "20"));
        // The message icon starts the chat room, which is built from the intent it started.
        page.findViewById(R.id.img_msg).performClick();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, Session.started()).setup().get();
        // The chat client is signed in under the buyer's id, and the sent message is then found in
        // the conversation keyed by the desk's id.
        assertEquals(String.valueOf(me), EMClient.getInstance().getCurrentUser());

        Session.type(room, R.id.tv_content, "paid by alipay");
        room.findViewById(R.id.tv_send).performClick();
        RecyclerView list = room.findViewById(R.id.msgRecyclerView);
        // The message shows as the list's only row, the input is cleared, and the client holds it
        // as the first message of the conversation with the desk.
        Session.waitFor(() -> Session.count(list) == 1);
        assertEquals("paid by alipay", Session.text(Session.row(list, 0), R.id.tv_send_content));
        assertEquals("", Session.text(room, R.id.tv_content));
        EMTextMessageBody sent = (EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation(String.valueOf(desk)).getAllMessages().get(0).getBody();
        assertEquals("paid by alipay", sent.getMessage());
    }

    @Test
    public void theBuyerPaysFromTheOrderRecords() {
        int me = Session.signIn(server, "otc-records@example.com", "Passw0rd1", "Fund1234");
        State.Deal deal = Session.order(server, me, "otc", "usdt_cny", 0, "30");
        // The same pay action reached another way: the OTC home's right icon opens the order
        // records, whose single row for an unpaid order shows the pay button.
        UIHelper.showOtcActivity(Session.app());
        OtcActivity otc = Session.next(Session.app(), OtcActivity.class);
        otc.findViewById(R.id.iv_right_icon).performClick();
        BBOtcOrderRecordActivity records = Session.next(otc, BBOtcOrderRecordActivity.class);
        ListView list = records.findViewById(R.id.listview);
        Session.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_otc_order_btn).getVisibility());
        assertEquals(records.getString(R.string.otc_set_order_wyfk), Session.text(row, R.id.btn_otc_order_red));
        row.findViewById(R.id.btn_otc_order_red).performClick();
        Session.confirmInDialog(null);
        Session.waitFor(() -> deal.status == 3);
    }
}
