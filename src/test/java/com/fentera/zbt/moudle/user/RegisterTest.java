/*
 * Runs LoginActivity's register and reset forms against one ExchangeServer that both tests share.
 * The first test opens the agreement and checks its title against the server's article, and sees
 * an already registered number refused a code. It then registers with another user's invitation
 * code, sets the fund password, and uses the forgotten-password link to set a new login password.
 * The second test starts LoginActivity with the extra register=3, where RegisterFragment resets
 * the fund password given the login password and an SMS code. The helpers askCode, code and
 * noCodeFor fill the mobile, tap the code button, pass the image check through Screens.slide and
 * read the server's code.
 */
package com.fentera.zbt.moudle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.user.login_register.LoginFragment;
import com.fentera.zbt.moudle.user.login_register.RegisterFragment;
import com.fentera.zbt.moudle.user.login_register.SafePwdFragment;
import com.fentera.zbt.moudle.user.login_register.UserAgreementFragment;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;

/** Register (with the agreement and the fund password that follows) and reset the login password, from the login screen; reset the fund password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void registerThenResetTheLoginPassword() {
        // The inviter's recommendCode is the invitation code typed into the form, and it is
        // checked afterwards as the new user's invitedBy extra.
        int inviter = server.register("13900000001", "Abc12345");
        String invite = server.user(inviter).recommendCode;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.findFragment(LoginFragment.class).getView(), R.id.tv_register);
        // Waits for both the fragment and its view, because the transaction and the view creation
        // complete after the click returns.
        Screens.await(() -> login.findFragment(RegisterFragment.class) != null && login.findFragment(RegisterFragment.class).getView() != null);
        Fragment form = login.findFragment(RegisterFragment.class);
        View v = form.getView();

        // the agreement, from the server
        Screens.click(v, R.id.tv_login_protocol);
        Screens.await(() -> login.findFragment(UserAgreementFragment.class) != null);
        Fragment agreement = login.findFragment(UserAgreementFragment.class);
        Screens.await(() -> !Screens.text(agreement.getView(), R.id.tv_header_title2).isEmpty());
        // The shown title must equal the first server article of kind "agreement";
        // findFirst().get() throws if the server has none.
        assertEquals(server.state().articles.stream().filter(a -> a.kind.equals("agreement")).findFirst().get().title, Screens.text(agreement.getView(), R.id.tv_header_title2));
        // Back returns to the register form, whose view v was captured before and is used again.
        login.onBackPressed();
        Screens.settle();

        // an account already registered is sent no code
        noCodeFor(v, "13900000001", "this account is already registered");

        code(v, "13900000002");
        Screens.type(v, R.id.ed_pwd_login, "Reg12345");
        Screens.type(v, R.id.ed_yqm_login, invite);
        ((CheckBox) v.findViewById(R.id.cb_login_protocol)).setChecked(true);
        Screens.click(v, R.id.btn_register);
        // Registration is taken as done when the server has the user and the button label has
        // changed to user_zccg_hint3.
        Screens.await(() -> server.user("13900000002") != null
                && ((TextView) v.findViewById(R.id.btn_register)).getText().toString().equals(login.getString(R.string.user_zccg_hint3)));
        assertEquals(invite, server.user("13900000002").extra.get("invitedBy"));

        // on to the fund password
        Screens.click(v, R.id.btn_register);
        Screens.await(() -> login.findFragment(SafePwdFragment.class) != null && login.findFragment(SafePwdFragment.class).getView() != null);
        View safe = login.findFragment(SafePwdFragment.class).getView();
        Screens.type(safe, R.id.ed_spwd_login, "Fund1357");
        Screens.type(safe, R.id.ed_spwd_login2, "Fund1357");
        Screens.click(safe, R.id.btn_login);
        // The activity finishes after the fund password is saved; the LoginActivity started next
        // from it carries the reset step.
        Screens.await(login::isFinishing);
        assertEquals("Fund1357", server.user("13900000002").safePwd);

        // forgot the password: reset it with a code sent to the mobile
        LoginActivity again = Screens.next(login, LoginActivity.class);
        Screens.click(again.findFragment(LoginFragment.class).getView(), R.id.tv_forget);
        Screens.await(() -> again.findFragment(RegisterFragment.class) != null && again.findFragment(RegisterFragment.class).getView() != null);
        View reset = again.findFragment(RegisterFragment.class).getView();
        // The forgotten-password link reuses RegisterFragment, with the header set to user_zhdlmm.
        assertEquals(again.getString(R.string.user_zhdlmm), Screens.text(reset, R.id.tv_header_title));
        Screens.type(reset, R.id.ed_name_login, "13900000002");
        Screens.click(reset, R.id.bnt_dxyzm_login);
        Screens.slide(server, "13900000002");
        // The code button's label stops reading user_hqyzm once a code has been requested; this
        // waits for that change before typing the code.
        Screens.await(() -> !Screens.text(reset, R.id.bnt_dxyzm_login).equals(again.getString(R.string.user_hqyzm)));
        Screens.type(reset, R.id.ed_dxyzm_login, server.code("13900000002"));
        Screens.type(reset, R.id.ed_pwd_login, "New24680");
        Screens.click(reset, R.id.btn_register);
        Screens.await(() -> "New24680".equals(server.user("13900000002").password));
        Screens.settle();
        // Passes if the register form has been removed or the login form is visible again.
        assertTrue(again.findFragment(RegisterFragment.class) == null || again.findFragment(LoginFragment.class).isVisible());
    }

    @Test
    public void resetTheFundPasswordWithTheLoginPassword() {
        int id = server.register("13900000003", "Abc12345");
        server.fundPassword(id, "Fund1357");
        // nothing opens this mode (README): the log-in screen with the extra it reads
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("register", "3")).setup().get();
        Screens.await(() -> login.findFragment(RegisterFragment.class) != null && login.findFragment(RegisterFragment.class).getView() != null);
        View v = login.findFragment(RegisterFragment.class).getView();
        // In this mode the header reads user_zhzjmm.
        assertEquals(login.getString(R.string.user_zhzjmm), Screens.text(v, R.id.tv_header_title));

        // an account not registered is sent no code
        noCodeFor(v, "13900000009", "this account is not registered");

        code(v, "13900000003");
        // In this mode ed_pwd_login takes the current login password, and a separate ed_spwd_login
        // field is shown for the new fund password.
        Screens.type(v, R.id.ed_pwd_login, "Abc12345");
        assertTrue(v.findViewById(R.id.ed_spwd_login).isShown());
        Screens.type(v, R.id.ed_spwd_login, "Fund9753");
        Screens.click(v, R.id.btn_register);
        // The test waits for the server's stored fund password to change, because the submit is
        // asynchronous.
        Screens.await(() -> "Fund9753".equals(server.user(id).safePwd));
    }

    /** The form's code is asked for the mobile number (the image check slid) and typed in. */
    private static void code(View form, String mobile) {
        askCode(form, mobile);
        // The code request is asynchronous, so the test waits until the server has issued a code
        // for the number.
        Screens.await(() -> server.code(mobile) != null);
        Screens.type(form, R.id.ed_dxyzm_login, server.code(mobile));
    }

    /** The code asked for the mobile number is refused with the message. */
    private static void noCodeFor(View form, String mobile, String refusal) {
        askCode(form, mobile);
        // The refusal toast must appear, and the server must hold no code for the number.
        Screens.await(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.code(mobile));
    }

    private static void askCode(View form, String mobile) {
        Screens.type(form, R.id.ed_name_login, mobile);
        Screens.click(form, R.id.bnt_dxyzm_login);
        // Screens.slide passes the image check on the server for this mobile, which the code
        // request needs.
        Screens.slide(server, mobile);
    }
}
