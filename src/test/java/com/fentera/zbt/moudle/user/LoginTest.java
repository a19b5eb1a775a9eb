/*
 * Covers password login as the login screen drives it. The first test checks in order: an empty
 * form refused locally; the country picker fetching its list once and filtering by "44"; a wrong
 * password refused after the slide check; the right password leading to the forced fund password
 * screen; and a fresh login screen, prefilled with the account, that finally logs in with both the
 * app token and the contract token mapped to the user. The second test gives the account Google
 * authentication and enters a current TOTP code on the confirm screen before the login is allowed.
 */
package com.fentera.zbt.moudle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.fentera.zbt.Screens;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.moudle.user.login_register.ConfirmFragment;
import com.fentera.zbt.moudle.user.login_register.CountryFragment;
import com.fentera.zbt.moudle.user.login_register.LoginFragment;
import com.fentera.zbt.moudle.user.login_register.SafePwdFragment;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** Log in with the password (area code picked), through the sliding image check, the forced fund password and the Google code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void firstLogInSetsTheFundPasswordThenLogsIn() {
        // Returns the new user's id, which the later checks compare against the server's records.
        int id = server.register("13800138001", "Abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Fragment form = login.findFragment(LoginFragment.class);

        // an empty field is refused before anything is asked of the server
        Screens.click(form.getView(), R.id.btn_login);
        // The toast is the account hint, so the account field is checked first.
        assertEquals(login.getString(R.string.user_dlzh_hint), ShadowToast.getTextOfLatestToast());
        // No dialog means the slide check was never raised and no request was sent.
        assertNull(ShadowDialog.getLatestDialog());

        // the area code picker: the server's countries (kept on the first opening, shown from then on), searched, one tapped
        Screens.click(form.getView(), R.id.ll_code_name);
        // The first opening fetches the countries into HttpDataHandle. The test waits for that,
        // then closes the picker and opens it again.
        Screens.awaitShown(login, CountryFragment.class);
        Screens.await(() -> HttpDataHandle.INSTANCE.getCountry() != null);
        login.onBackPressed();
        Screens.settle();
        Screens.click(form.getView(), R.id.ll_code_name);
        CountryFragment picker = Screens.awaitShown(login, CountryFragment.class);
        // Searching "44" must leave exactly one country.
        Screens.type(picker.getView(), R.id.ed_search_country, "44");
        ListView list = picker.getView().findViewById(R.id.listview);
        Screens.await(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        Screens.settle();
        assertEquals("+44", Screens.text(form.getView(), R.id.tv_country_code));
        // The chosen area code is kept without its plus sign, which is shown only on screen.
        assertEquals("44", UserDataHandle.INSTANCE.getLoginCode());

        // a wrong password is refused by the server
        Screens.type(form.getView(), R.id.ed_name_login, "13800138001");
        Screens.type(form.getView(), R.id.ed_pwd_login, "Wrong999");
        Screens.click(form.getView(), R.id.btn_login);
        // The login button raises the slide check, and the request is sent only once it is
        // completed.
        Screens.slide(server, "13800138001");
        Screens.settle();
        assertFalse(UserDataHandle.INSTANCE.isLogin());
        // The screen stays open after the refusal.
        assertFalse(login.isFinishing());

        // the right one: the server asks for a fund password first
        Screens.type(form.getView(), R.id.ed_pwd_login, "Abc12345");
        Screens.click(form.getView(), R.id.btn_login);
        Screens.slide(server, "13800138001");
        // The fund password screen replaces the form after the correct password. Its view is
        // created later, hence the second wait.
        Screens.await(() -> login.findFragment(SafePwdFragment.class) != null);
        Fragment safe = login.findFragment(SafePwdFragment.class);
        Screens.await(() -> safe.getView() != null);
        Screens.type(safe.getView(), R.id.ed_spwd_login, "Fund2468");
        // The same value goes in both fields, so the confirmation matches.
        Screens.type(safe.getView(), R.id.ed_spwd_login2, "Fund2468");
        Screens.click(safe.getView(), R.id.btn_login);
        Screens.await(login::isFinishing);
        // The server stores the fund password, and this screen then closes.
        assertEquals("Fund2468", server.user(id).safePwd);

        // the login screen comes again with the account filled in; now the log-in goes through
        LoginActivity again = Screens.next(login, LoginActivity.class);
        Fragment form2 = again.findFragment(LoginFragment.class);
        // The account typed earlier is carried into the new form, so only the password is typed.
        assertEquals("13800138001", Screens.text(form2.getView(), R.id.ed_name_login));
        Screens.type(form2.getView(), R.id.ed_pwd_login, "Abc12345");
        Screens.click(form2.getView(), R.id.btn_login);
        Screens.slide(server, "13800138001");
        // Waits for the login state, then for the screen to close, before reading the tokens.
        Screens.await(UserDataHandle.INSTANCE::isLogin);
        Screens.await(again::isFinishing);
        assertEquals(id, server.userOf(UserDataHandle.INSTANCE.getToken()).id);
        // the contract API's token was fetched first (oauth/token), for the contract screens' requests
        assertEquals(id, server.userOf(UserDataHandle.INSTANCE.getContractToken().replace("Bearer ", "")).id);
    }

    @Test
    public void googleCodeIsAskedWhenSet() {
        int id = server.register("lee@example.com", "Abc12345");
        // A fund password is set first, so the fund password step of the first test is skipped.
        server.fundPassword(id, "Fund2468");
        State.User u = server.user(id);
        // Turns Google authentication on with a fixed secret, so the server asks for a code after
        // the password.
        u.googleAuth = 1;
        u.googleSecret = "JBFHX9CSUMMI2IFV";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Fragment form = login.findFragment(LoginFragment.class);
        Screens.type(form.getView(), R.id.ed_name_login, "lee@example.com");
        Screens.type(form.getView(), R.id.ed_pwd_login, "Abc12345");
        Screens.click(form.getView(), R.id.btn_login);
        Screens.slide(server, "lee@example.com");
        Screens.await(() -> login.findFragment(ConfirmFragment.class) != null);
        Fragment confirm = login.findFragment(ConfirmFragment.class);
        Screens.await(() -> confirm.getView() != null);
        // The correct password alone does not log the user in while the code is pending.
        assertFalse(UserDataHandle.INSTANCE.isLogin());
        // Computes the code from the same secret at the current time, as the server does when it
        // checks it.
        Screens.type(confirm.getView(), R.id.ed_ggyz_login, State.totp(u.googleSecret, System.currentTimeMillis()));
        Screens.click(confirm.getView(), R.id.btn_login);
        Screens.await(UserDataHandle.INSTANCE::isLogin);
        assertEquals(id, server.userOf(UserDataHandle.INSTANCE.getToken()).id);
    }
}
