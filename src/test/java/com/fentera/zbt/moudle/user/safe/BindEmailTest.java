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

import standin.ExchangeServer;

/** Job 6: bind an email from the profile, with the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class BindEmailTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void bindAnEmail() {
        int id = Screens.signIn(server, "13500000001", "Abc12345");
        MainActivity main = Screens.main();
        Screens.click(Screens.accountTab(main), R.id.rl_item_head);
        MyselfFragment profile = Screens.awaitShown(main, MyselfFragment.class);
        Screens.click(profile.getView(), R.id.llayout_email);
        SafetyEmailAuthActivity bind = Screens.next(main, SafetyEmailAuthActivity.class);
        View v = bind.getWindow().getDecorView();

        Screens.type(v, R.id.edit_email, "kim@example.com");
        Screens.click(v, R.id.btn_email_code);
        Screens.await(() -> server.code("kim@example.com") != null);
        Screens.type(v, R.id.edit_email_code, server.code("kim@example.com"));
        if (v.findViewById(R.id.edit_secure_password).isShown()) Screens.type(v, R.id.edit_secure_password, "Fund2468");
        Screens.click(v, R.id.btn_commit);
        Screens.await(bind::isFinishing);
        assertEquals("kim@example.com", server.user(id).email);
        Screens.settle();
        assertEquals("kim@example.com", Screens.text(main.findFragment(MyselfFragment.class).getView(), R.id.txt_email));
    }
}
