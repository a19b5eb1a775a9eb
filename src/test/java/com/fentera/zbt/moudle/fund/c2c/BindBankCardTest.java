/*
 * Binds a bank card through the app's three-step flow against the ExchangeServer rule: the card
 * list, the number screen, and the detail form. The user is registered with a fund password and
 * real-name fields set directly on the server record, and then logs in from the launcher's account
 * tab. Each picker, for bank and for region, is built from the intent the form started. The test
 * taps a row with tapRow and hands the result back with pick, which completes the request and
 * response in the order a real activity result arrives. It then checks the server's stored payment
 * and the refreshed card list.
 */
package com.fentera.zbt.moudle.fund.c2c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.fund.setting.SelectBankActivity;
import com.fentera.zbt.moudle.user.LoginActivity;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.asset.AreaAddress;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** After a log-in from the launcher, bind a bank card by its number: bank (the picker's last) and region picked, branch typed; the card list then shows it. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** Taps the list row whose text view shows the text. */
    private static void tapRow(ListView list, int textId, String text) {
        // getView is called with a null convert view, so each row is a fresh, unattached view
        // built by the adapter.
        Session.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Session.text(row, textId).equals(text)) {
                // performClick returns false when no click listener is set. In that case the
                // bank-item child is tried next, and failing that, the ListView's own item click
                // for position i.
                if (!row.performClick()) {
                    View item = row.findViewById(R.id.ll_bank_card_item);
                    if (item == null || !item.performClick()) list.performItemClick(row, i, i);
                }
                return;
            }
        }
        // Reached only when no row's text matches, after the wait has seen at least one row.
        throw new AssertionError("no row " + text);
    }

    private static void pick(Activity from, Intent request, Activity picker) {
        // Replays the picker's result code and data into the form as if the picker had finished.
        // It must run after tapRow, once the picker has set its result.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void bindACardByItsNumber() {
        int me = server.register("card@example.com", "Passw0rd1");
        server.fundPassword(me, "Fund1234");
        // The name and the realAuth value are written onto the server's user record before the
        // log-in.
        server.user(me).realName = "Test User";
        server.user(me).realAuth = 2;
        // logged in from the launcher's account tab; the old shell's record of the user comes with the log-in
        MainActivity main = Screens.main();
        Screens.click(Screens.accountTab(main), R.id.rlayout_validator);
        Screens.logIn(server, Screens.next(main, LoginActivity.class), "card@example.com", "Passw0rd1");
        // The wait holds until the user info stored by Tools reports getIsSimplePass as "true", so
        // the log-in's user data is in place before the bank-card screens open.
        Session.waitFor(() -> "true".equals(Tools.getUserInfo().getIsSimplePass()));

        UIHelper.showBankCard(RuntimeEnvironment.getApplication());
        BankCardList cards = Session.next(Session.app(), BankCardList.class);
        Session.waitFor(() -> cards.findViewById(R.id.ll_add_bankcard).getVisibility() == View.VISIBLE);
        cards.findViewById(R.id.ll_add_bankcard).performClick();
        BindBankCardActivity bind = Session.next(Session.app(), BindBankCardActivity.class);
        Session.type(bind, R.id.ed_bank_number, "6222020200556677889");
        bind.findViewById(R.id.btn_next).performClick();
        AddBankCard add = Session.next(Session.app(), AddBankCard.class);
        assertEquals("6222020200556677889", Session.text(add, R.id.ed_bank_number));

        add.findViewById(R.id.tv_bank_name).performClick();
        Intent bankRequest = Session.started();
        // Session.started gives the intent the form just started, so the picker is built with that
        // request's extras.
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, bankRequest).setup().get();
        tapRow(banks.findViewById(R.id.list_bank_card), R.id.tv_bank_name, "Agricultural Bank of China");
        pick(add, bankRequest, banks);

        add.findViewById(R.id.tv_bank_addres).performClick();
        Intent areaRequest = Session.started();
        AreaAddress area = Robolectric.buildActivity(AreaAddress.class, areaRequest).setup().get();
        ListView areas = area.findViewById(R.id.listview);
        tapRow(areas, R.id.tv_item_name, "Guangdong");
        // The same ListView is reused for the second level, so Shenzhen is looked up in whatever
        // the list holds after the Guangdong tap.
        tapRow(areas, R.id.tv_item_name, "Shenzhen");
        pick(add, areaRequest, area);

        Session.type(add, R.id.ed_bank_branch, "Futian branch");
        add.findViewById(R.id.bnt_commit).performClick();
        Session.waitFor(add::isFinishing);
        // The class has a single test, so the first payment on the server is the card just bound.
        State.Payment card = server.state().payments.get(0);
        assertEquals("6222020200556677889", card.account);
        assertEquals("Agricultural Bank of China", card.bankName);
        assertEquals(me, card.userId);

        ListView list = cards.findViewById(R.id.list_bank_card);
        Session.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // Only the last four digits, 7889 from 6222020200556677889, are shown after the mask.
        assertEquals("**** 7889", Session.text(row, R.id.tv_bank_number));
        assertEquals("Agricultural Bank of China", Session.text(row, R.id.tv_bank_name));
    }
}
