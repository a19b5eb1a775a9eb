/*
 * Binds an email and then a mobile through SafetyEmailAuthActivity, opened from a row of the
 * profile screen. typeWithCode types the value, requests a code, and types in the code the server
 * issued for the sentTo address. The test then enters the fund password and commits. The first
 * test also shows a wrong fund password being refused and the server's email left unchanged. It
 * checks that the profile shows the new email after settling.
 */
package com.fentera.zbt.moudle.user.safe;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.user.MyselfFragment;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;

/** Bind an email from the profile, with the code sent to it; bind a mobile, with the code sent to the email. */
@RunWith(RobolectricTestRunner.class)
public class BindEmailTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void bindAnEmail() {
        int id = Screens.signIn(server, "13500000001", "Abc12345");
        MainActivity main = Screens.main();
        SafetyEmailAuthActivity bind = fromProfile(main, R.id.llayout_email);
        View v = bind.getWindow().getDecorView();

        // When an email is being bound, the code is sent to that same email.
        typeWithCode(v, "kim@example.com", "kim@example.com");
        // a wrong fund password is refused
        Screens.type(v, R.id.edit_secure_password, "Fund0000");
        Screens.click(v, R.id.btn_commit);
        Screens.await(() -> "wrong fund password".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused commit the server's email is still empty.
        assertEquals("", server.user(id).email);
        // Fund2468 is the fund password these tests expect a signed-in account to have.
        Screens.type(v, R.id.edit_secure_password, "Fund2468");
        Screens.click(v, R.id.btn_commit);
        Screens.await(bind::isFinishing);
        assertEquals("kim@example.com", server.user(id).email);
        Screens.settle();
        // After settling, the profile screen shows the newly bound email.
        assertEquals("kim@example.com", Screens.text(main.findFragment(MyselfFragment.class).getView(), R.id.txt_email));
    }

    @Test
    public void bindAMobileWithTheCodeSentToTheEmail() {
        // The account signs in by email, so the code for the new mobile goes to that email rather
        // than to the mobile.
        int id = Screens.signIn(server, "mia@example.com", "Abc12345");
        SafetyEmailAuthActivity bind = fromProfile(Screens.main(), R.id.llayout_phone);
        View v = bind.getWindow().getDecorView();

        typeWithCode(v, "13500000002", "mia@example.com");
        Screens.type(v, R.id.edit_secure_password, "Fund2468");
        Screens.click(v, R.id.btn_commit);
        Screens.await(bind::isFinishing);
        assertEquals("13500000002", server.user(id).mobile);
    }

    /** The email or mobile typed in, the code asked for (sent to sentTo) typed in. */
    private static void typeWithCode(View v, String value, String sentTo) {
        Screens.type(v, R.id.edit_email, value);
        Screens.click(v, R.id.btn_email_code);
        // The code request is asynchronous, so the test waits until the server holds a code for
        // sentTo.
        Screens.await(() -> server.code(sentTo) != null);
        Screens.type(v, R.id.edit_email_code, server.code(sentTo));
    }

    /** The profile's row (the email's or the mobile's) opens the binding screen. */
    private static SafetyEmailAuthActivity fromProfile(MainActivity main, int row) {
        Screens.click(Screens.accountTab(main), R.id.rl_item_head);
        Screens.click(Screens.awaitShown(main, MyselfFragment.class).getView(), row);
        return Screens.next(main, SafetyEmailAuthActivity.class);
    }
}
