/*
 * Drives the OTC set-up flow in Robolectric for a signed-in user with no OTC profile: the OTC
 * transfer entry first routes to ContactActivity, then to OtcSetPayActivity, and last to
 * OtcActivity. nextStep re-enters the flow each time, so each step is read from the intent the app
 * starts next rather than from the screen before it. Each step's outcome is checked on the
 * ExchangeServer's user and payment records, which the one class-level server keeps across all the
 * steps.
 */
package com.fentera.zbt.moudle.fund.otc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fentera.zbt.moudle.fund.otc.set.OtcSetPayActivity;
import com.fentera.zbt.moudle.fund.otc.set.OtcSetPayCNY;
import com.fentera.zbt.moudle.fund.setting.ContactActivity;
import com.fentera.zbt.moudle.fund.setting.SelectBankActivity;
import com.synerel.sibi.R;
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

/** OTC onboarding: the set-up steps ask for a contact, then a receiving bank account, then open the OTC home. */
@RunWith(RobolectricTestRunner.class)
public class OtcOnboardingTest {
    /**
     * One server for the class, so the user signed in at the test's start stays known to every
     * later step and assertion.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Asks the app to show the OTC transfer entry, builds the activity that request started so its
     * own routing runs, and returns the intent it starts next, which is the step the flow wants
     * now.
     */
    private static Intent nextStep() {
        UIHelper.showOtcTransfer(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(OtcTransfer.class, Session.started()).setup();
        // A one-element array lets the waiting lambda store the intent it saw, since a lambda
        // can't assign a local variable.
        Intent[] next = new Intent[1];
        Session.waitFor(() -> (next[0] = Session.started()) != null);
        return next[0];
    }

    @Test
    public void contactThenBankAccountThenTheOtcHome() {
        // The fund password given here is the one typed later on the bank-account form.
        int me = Session.signIn(server, "otc-new@example.com", "Passw0rd1", "Fund1234");

        // First pass: with no contact details saved yet, the route goes to the contact step.
        Intent contactStep = nextStep();
        assertEquals(ContactActivity.class.getName(), contactStep.getComponent().getClassName());
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, contactStep).setup().get();
        Session.type(contact, R.id.ed_otc_set_nick, "Trader Joe");
        Session.type(contact, R.id.ed_otc_set_sjh, "13800138000");
        Session.type(contact, R.id.ed_otc_set_qtlxfs, "Line: traderjoe");
        contact.findViewById(R.id.bnt_commit).performClick();
        // The contact screen finishing is the sign that its save returned, so the server's user
        // record can be checked field by field.
        Session.waitFor(contact::isFinishing);
        assertEquals("Trader Joe", server.user(me).nickName);
        assertEquals("13800138000", server.user(me).extra.get("otc.mobile"));
        assertEquals("Line: traderjoe", server.user(me).extra.get("otc.other"));

        // Second pass through the same entry: with contact details now saved, the route moves on
        // to the payment step.
        Intent payStep = nextStep();
        assertEquals(OtcSetPayActivity.class.getName(), payStep.getComponent().getClassName());
        OtcSetPayActivity pay = Robolectric.buildActivity(OtcSetPayActivity.class, payStep).setup().get();
        // The CNY page is a fragment that can be attached before its view exists, so both
        // conditions are waited for before its fields are used.
        Session.waitFor(() -> Session.fragment(pay, OtcSetPayCNY.class) != null && Session.fragment(pay, OtcSetPayCNY.class).getView() != null);
        View cny = Session.fragment(pay, OtcSetPayCNY.class).getView();
        cny.findViewById(R.id.tv_bank_name).performClick();
        // The bank picker was started for a result, and its intent is kept so the picker's result
        // can be handed back to that same request.
        Intent bankRequest = Session.started();
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, bankRequest).setup().get();
        ListView list = banks.findViewById(R.id.list_bank_card);
        Session.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Rows are built straight from the adapter rather than laid out, and only the ICBC row is
        // clicked, which sets the picker's result.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Session.text(row, R.id.tv_bank_name).equals("ICBC")) row.performClick();
        }
        // Results aren't delivered between separately built activities, so the picker's code and
        // data are passed back by hand.
        shadowOf(pay).receiveResult(bankRequest, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        Session.type(cny, R.id.ed_otc_set_khdz, "Futian branch");
        Session.type(cny, R.id.ed_otc_set_yhzh, "6222020200123412341");
        Session.type(cny, R.id.ed_otc_set_qrkh, "6222020200123412341");
        Session.type(cny, R.id.tv_user_pwa, "Fund1234");
        cny.findViewById(R.id.bnt_commit).performClick();

        // Waits until the server holds a payment record for this user; the loop after it keeps the
        // last such record.
        Session.waitFor(() -> { for (State.Payment p : server.state().payments) if (p.userId == me) return true; return false; });
        State.Payment account = null;
        for (State.Payment p : server.state().payments) if (p.userId == me) account = p;
        assertEquals(1, account.bankType);
        assertEquals("6222020200123412341", account.account);
        assertEquals("ICBC", account.bankName);
        // Once the account is saved the app starts the OTC home, read again through a one-element
        // array.
        Intent[] home = new Intent[1];
        Session.waitFor(() -> (home[0] = Session.started()) != null);
        assertEquals(OtcActivity.class.getName(), home[0].getComponent().getClassName());
    }
}
