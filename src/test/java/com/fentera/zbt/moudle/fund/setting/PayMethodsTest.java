/*
 * Adds a bank card as a payment method, starting from the merchant settings' payment entry, and
 * then edits it. The empty list is confirmed by its hint before the add screen opens. The bank
 * picker's result is passed back by hand. After submitting, the stored card is looked up among the
 * server's payments. The list, which reloads itself, must then show the card, and its edit screen
 * must name the bank chosen earlier.
 */
package com.fentera.zbt.moudle.fund.setting;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.State;

/** Add a bank card as a payment method, from the merchant settings' payment list (with the bank picker); edit it. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void addABankCardAndSeeItListed() {
        State.User u = login(server, "13800000013", true);
        UIHelper.showFundUserInfo(app(), true);
        FundUserInfoActivity settings = next(app(), FundUserInfoActivity.class);
        tap(settings, R.id.ll_otc_merchant_zfsz);
        PayListActivity list = next(settings, PayListActivity.class);
        // The empty-list hint is shown only once the load has finished with no methods.
        waitFor(() -> list.findViewById(R.id.tv_no_ts).isShown());

        tap(list, R.id.iv_right_icon);
        PayAddActivity add = next(list, PayAddActivity.class);
        tap(add, R.id.llayout_bank_type);
        // The request is peeked, not taken, and kept so that the picker's result can be delivered
        // against the same intent later.
        Intent asked = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectBankActivity banks = next(add, SelectBankActivity.class);
        ListView bankList = banks.findViewById(R.id.list_bank_card);
        // The server's bank list has four entries once loaded.
        waitFor(() -> bankList.getAdapter().getCount() == 4);
        // Picks the second row, which the later checks expect to be ICBC, stored with bankId 2.
        bankList.getAdapter().getView(1, null, bankList).findViewById(R.id.ll_bank_card_item).performClick();
        // Robolectric does not carry the picker's setResult back by itself, so the result code and
        // intent are handed to the add screen here.
        shadowOf(add).receiveResult(asked, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("ICBC", text(add, R.id.txt_bank_type));

        type(add, R.id.edit_bank, "6222020200112233445");
        tap(add, R.id.btn_phone_code);
        // Waits for the server to have issued a code for this mobile before typing it.
        waitFor(() -> server.code(u.mobile) != null);
        type(add, R.id.edit_phone_code, server.code(u.mobile));
        type(add, R.id.edit_secure_password, "Fund1234");
        tap(add, R.id.btn_commit);
        waitFor(add::isFinishing);
        State.Payment card = null;
        // Keeps the last payment of this user. If there is none, card stays null and the next line
        // throws.
        for (State.Payment p : server.state().payments) if (p.userId == u.id) card = p;
        assertEquals("6222020200112233445", card.account);
        assertEquals(2, card.bankId);

        // back on the list, which reloads by itself
        ListView payments = list.findViewById(R.id.list);
        waitFor(() -> payments.getAdapter() != null && payments.getAdapter().getCount() == 1);
        TextView account = payments.getAdapter().getView(0, null, payments).findViewById(R.id.txt_account);
        assertEquals("6222020200112233445", account.getText().toString());

        // editing it names its bank (the banks fetched were kept)
        payments.getAdapter().getView(0, null, payments).findViewById(R.id.tv_edit).performClick();
        PayAddActivity edit = next(list, PayAddActivity.class);
        assertEquals("ICBC", text(edit, R.id.txt_bank_type));
    }
}
