package com.fentera.zbt.moudle.user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.MainFragment;
import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.home.HomeFragment;
import com.fentera.zbt.moudle.user.safe.SafetyAuthCommit;
import com.fentera.zbt.moudle.user.safe.SafetyGoogleAuth;
import com.fentera.zbt.moudle.user.safe.SafetyLoginPwd;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** Job 5: the security centre, from the account tab: change the login password with the SMS code, reset the fund password (job 3), turn on Google verification and login verification. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void changeTheLoginPassword() {
        int id = server.register("13700000001", "Abc12345");
        MainActivity main = openFromSecurityCentre(id, "13700000001", R.id.rl_dlmmsz);
        SafetyLoginPwd form = Screens.next(main, SafetyLoginPwd.class);
        View v = form.getWindow().getDecorView();

        // the new password typed twice must match
        Screens.type(v, R.id.ed_jmm, "Abc12345");
        Screens.type(v, R.id.ed_xmm, "Xyz98765");
        Screens.type(v, R.id.ed_qrmm, "Xyz98764");
        Screens.click(v, R.id.btn_update);
        assertEquals(form.getString(R.string.zbt_c2c_operation124), ShadowToast.getTextOfLatestToast());

        Screens.type(v, R.id.ed_qrmm, "Xyz98765");
        Screens.click(v, R.id.bnt_get_code);
        Screens.await(() -> server.code("13700000001") != null);
        Screens.type(v, R.id.ed_dxyzm, server.code("13700000001"));
        Screens.click(v, R.id.btn_update);
        Screens.await(form::isFinishing);
        assertEquals("Xyz98765", server.user(id).password);
    }

    /** Job 3's third mode: the fund password is reset from the security centre with the old one and the SMS code. */
    @Test
    public void resetTheFundPassword() {
        int id = server.register("13700000004", "Abc12345");
        MainActivity main = openFromSecurityCentre(id, "13700000004", R.id.rl_zjmmsz);
        SafetyLoginPwd form = Screens.next(main, SafetyLoginPwd.class);
        View v = form.getWindow().getDecorView();

        // a fund password needs letters and digits
        Screens.type(v, R.id.ed_jmm, "Fund2468");
        Screens.type(v, R.id.ed_xmm, "13572468");
        Screens.type(v, R.id.ed_qrmm, "13572468");
        Screens.click(v, R.id.btn_update);
        assertEquals(form.getString(R.string.user_safe_pwd_format_error), ShadowToast.getTextOfLatestToast());

        Screens.type(v, R.id.ed_xmm, "Safe1357");
        Screens.type(v, R.id.ed_qrmm, "Safe1357");
        Screens.click(v, R.id.bnt_get_code);
        Screens.await(() -> server.code("13700000004") != null);
        Screens.type(v, R.id.ed_dxyzm, server.code("13700000004"));
        Screens.click(v, R.id.btn_update);
        Screens.await(form::isFinishing);
        assertEquals("Safe1357", server.user(id).safePwd);
    }

    @Test
    public void turnOnGoogleVerification() {
        int id = server.register("13700000002", "Abc12345");
        MainActivity main = openFromSecurityCentre(id, "13700000002", R.id.rl_ggyzsz);
        SafetyGoogleAuth form = Screens.next(main, SafetyGoogleAuth.class);
        View v = form.getWindow().getDecorView();
        // the secret to put in the authenticator comes from the server
        Screens.await(() -> !Screens.text(v, R.id.ed_ggmy).isEmpty());
        String secret = Screens.text(v, R.id.ed_ggmy);
        Screens.type(v, R.id.ed_ggyzm, State.totp(secret, System.currentTimeMillis()));
        if (v.findViewById(R.id.edit_secure_password).isShown()) Screens.type(v, R.id.edit_secure_password, "Fund2468");
        Screens.click(v, R.id.btn_update);
        Screens.await(form::isFinishing);
        assertEquals(1, server.user(id).googleAuth);
        assertEquals(secret, server.user(id).googleSecret);
    }

    @Test
    public void turnOnLoginVerification() {
        int id = server.register("13700000003", "Abc12345");
        MainActivity main = openFromSecurityCentre(id, "13700000003", R.id.rl_dlyzsz);
        SafetyAuthCommit form = Screens.next(main, SafetyAuthCommit.class);
        View v = form.getWindow().getDecorView();
        Screens.click(v, R.id.bnt_get_dxyzm);
        Screens.await(() -> server.code("13700000003") != null);
        Screens.type(v, R.id.ed_dxyzm, server.code("13700000003"));
        Screens.click(v, R.id.bnt_commit);
        Screens.await(form::isFinishing);
        assertEquals(1, server.user(id).loginAuth);
    }

    /** Logs the user (fund password set) in, and taps the security centre's row from the account tab. */
    private static MainActivity openFromSecurityCentre(int id, String userName, int row) {
        server.fundPassword(id, "Fund2468");
        Screens.loggedIn(server, userName, "Abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment shell = main.findFragment(MainFragment.class);
        Screens.await(() -> shell.findChildFragment(HomeFragment.class) != null);
        Screens.click(shell.getView(), R.id.rb_main_user);
        Screens.click(shell.findChildFragment(UserFragment.class).getView(), R.id.rl_safe_center);
        Screens.click(Screens.awaitShown(main, SafeCenterFragment.class).getView(), row);
        return main;
    }
}
