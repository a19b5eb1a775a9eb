/*
 * Signs in and checks that the account tab shows the user: nickname set and the log-in prompt
 * hidden. The block explorer entry must have a height and open its screen, and the profile entry
 * opens MyselfFragment with account, phone and an unbound email. Logging out from the profile must
 * clear UserDataHandle's login and flip the account tab back to its visitor state.
 */
package com.fentera.zbt.moudle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.moudle.fund.otc.trans.QuKuaiLiuLanQiActivity;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/** The account tab (its entries labelled) and the profile behind it show the user; log out from the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountHubTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void profileShowsTheUserAndLogsOut() {
        int id = Screens.signIn(server, "13600000001", "Abc12345");
        MainActivity main = Screens.main();
        UserFragment account = Screens.accountTab(main);
        View a = account.getView();
        // The account tab is the visible tab, not a hidden fragment.
        assertFalse(account.isHidden());
        assertEquals("13600000001", Screens.text(a, R.id.tv_nick_name));
        assertEquals(View.GONE, a.findViewById(R.id.tv_login_no).getVisibility());

        // the entries show what they open: the block explorer's row (it had no height), the profile's
        assertTrue(a.findViewById(R.id.rlayout_myshouyi_liulanqi).getHeight() > 0);
        // Entries are tapped by their label text, so this also checks that they are labelled.
        Screens.tapText(a, main.getString(R.string.block_explorer));
        // Only checks that the explorer screen was started. The test stays on the main activity.
        Screens.next(main, QuKuaiLiuLanQiActivity.class);
        Screens.tapText(a, main.getString(R.string.label_myself));
        MyselfFragment profile = Screens.awaitShown(main, MyselfFragment.class);
        View p = profile.getView();
        assertEquals("13600000001", Screens.text(p, R.id.txt_account));
        assertEquals("13600000001", Screens.text(p, R.id.txt_phone));
        // No email was registered, so the unbound label is shown.
        assertEquals(main.getString(R.string.label_myself_unbound), Screens.text(p, R.id.txt_email));

        Screens.click(p, R.id.llayout_login_out);
        // Lets the logout run before the state is checked.
        Screens.settle();
        assertFalse(UserDataHandle.INSTANCE.isLogin());
        // The same account view now shows the log-in prompt and hides the nickname.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_login_no).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_nick_name).getVisibility());
    }
}
