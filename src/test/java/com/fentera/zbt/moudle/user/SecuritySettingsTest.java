package com.fentera.zbt.moudle.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.user.safe.SafetyAuthCommit;
import com.fentera.zbt.moudle.user.safe.SafetyGoogleAuth;
import com.fentera.zbt.moudle.user.safe.SafetyLoginPwd;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** The security centre, from the account tab: change the login password with the SMS code, reset the fund password, turn on Google verification and login verification. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {
    /**
     * One server serves the whole class, so each test signs in with its own phone number and never
     * sees another test's user.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void changeTheLoginPassword() {
        // The id returned here is the server-side user, read back at the end to check what the
        // form saved.
        int id = Screens.signIn(server, "13700000001", "Abc12345");
        SafetyLoginPwd form = openFromSecurityCentre(R.id.rl_dlmmsz, SafetyLoginPwd.class);
        View v = form.getWindow().getDecorView();

        // the new password typed twice must match
        submitPasswords(v, "Abc12345", "Xyz98765", "Xyz98764");
        // The mismatch is refused by the form itself: the toast is there at once, with no wait for
        // the server.
        assertEquals(form.getString(R.string.zbt_c2c_operation124), ShadowToast.getTextOfLatestToast());

        // Only the repeat is retyped; the old and new passwords from the refused try stay in their
        // fields.
        Screens.type(v, R.id.ed_qrmm, "Xyz98765");
        confirmWithSmsCode(form, "13700000001", R.id.bnt_get_code, R.id.btn_update);
        assertEquals("Xyz98765", server.user(id).password);
    }

    /** The fund password's third mode: it is reset from the security centre with the old one and the SMS code. */
    @Test
    public void resetTheFundPassword() {
        int id = Screens.signIn(server, "13700000004", "Abc12345");
        SafetyLoginPwd form = openFromSecurityCentre(R.id.rl_zjmmsz, SafetyLoginPwd.class);
        View v = form.getWindow().getDecorView();

        // a fund password needs letters and digits
        submitPasswords(v, "Fund2468", "13572468", "13572468");
        assertEquals(form.getString(R.string.user_safe_pwd_format_error), ShadowToast.getTextOfLatestToast());

        // The old fund password typed above stays in its field; only the two new ones are
        // replaced.
        Screens.type(v, R.id.ed_xmm, "Safe1357");
        Screens.type(v, R.id.ed_qrmm, "Safe1357");
        confirmWithSmsCode(form, "13700000004", R.id.bnt_get_code, R.id.btn_update);
        assertEquals("Safe1357", server.user(id).safePwd);
    }

    @Test
    public void turnOnGoogleVerification() {
        int id = Screens.signIn(server, "13700000002", "Abc12345");
        SafetyGoogleAuth form = openFromSecurityCentre(R.id.rl_ggyzsz, SafetyGoogleAuth.class);
        View v = form.getWindow().getDecorView();
        // the secret to put in the authenticator comes from the server
        Screens.await(() -> !Screens.text(v, R.id.ed_ggmy).isEmpty());
        String secret = Screens.text(v, R.id.ed_ggmy);
        // The code is generated from the shown secret at the current time, as an authenticator app
        // would do.
        Screens.type(v, R.id.ed_ggyzm, State.totp(secret, System.currentTimeMillis()));
        // The fund password field is not always shown, so it is typed only when visible.
        if (v.findViewById(R.id.edit_secure_password).isShown()) Screens.type(v, R.id.edit_secure_password, "Fund2468");
        Screens.click(v, R.id.btn_update);
        // The form closes only once the server accepts, so finishing stands for success.
        Screens.await(form::isFinishing);
        assertEquals(1, server.user(id).googleAuth);
        assertEquals(secret, server.user(id).googleSecret);
    }

    @Test
    public void turnOnLoginVerification() {
        int id = Screens.signIn(server, "13700000003", "Abc12345");
        SafetyAuthCommit form = openFromSecurityCentre(R.id.rl_dlyzsz, SafetyAuthCommit.class);
        confirmWithSmsCode(form, "13700000003", R.id.bnt_get_dxyzm, R.id.bnt_commit);
        assertEquals(1, server.user(id).loginAuth);
    }

    /** Taps the security centre's row from the account tab, and returns the form it opens. */
    private static <T extends Activity> T openFromSecurityCentre(int row, Class<T> form) {
        MainActivity main = Screens.main();
        Screens.click(Screens.accountTab(main), R.id.rl_safe_center);
        Screens.click(Screens.awaitShown(main, SafeCenterFragment.class), row);
        return Screens.next(main, form);
    }

    /** Types the old password, the new one and its repeat into the password form, and submits it. */
    private static void submitPasswords(View v, String old, String fresh, String again) {
        Screens.type(v, R.id.ed_jmm, old);
        Screens.type(v, R.id.ed_xmm, fresh);
        Screens.type(v, R.id.ed_qrmm, again);
        Screens.click(v, R.id.btn_update);
    }

    /** Asks for the SMS code, types the one the server sent and submits; the form closes. */
    private static void confirmWithSmsCode(Activity form, String phone, int askCode, int submit) {
        View v = form.getWindow().getDecorView();
        Screens.click(v, askCode);
        // The code is null until the server has received the request to send it.
        Screens.await(() -> server.code(phone) != null);
        Screens.type(v, R.id.ed_dxyzm, server.code(phone));
        Screens.click(v, submit);
        Screens.await(form::isFinishing);
    }
}
