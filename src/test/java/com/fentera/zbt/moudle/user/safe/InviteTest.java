/*
 * Signs in one user and sets up, directly on the server, one friend invited by that user and
 * marked verified, plus a second account invited by the friend. From the Me tab it opens the
 * promotion screen, checks the shown invitation code and that copying puts it on the clipboard. It
 * then opens the invite list and checks its count and its single row. Each next activity is built
 * by hand from the intent that Robolectric recorded.
 */
package com.fentera.zbt.moudle.user.safe;

import static com.fentera.zbt.Screens.rows;
import static com.fentera.zbt.Screens.click;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.moudle.user.UserFragment;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.State;

/** My invitation code from the Me tab, copied, and the friends who registered with it. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void inviteCodeAndReferrals() {
        int id = Screens.signIn(server, "inviter@example.com", "Passw0rd!");
        String code = server.user(id).recommendCode;
        State.User friend = server.user(server.register("friend@example.com", "Passw0rd!"));
        // The friend counts as a direct invitee of the signed-in user and is verified with
        // realAuth 2.
        friend.extra.put("invitedBy", code);
        friend.realAuth = 2;
        // This account is invited by the friend, not by the signed-in user.
        server.user(server.register("friend2@example.com", "Passw0rd!")).extra.put("invitedBy", friend.recommendCode);

        MainActivity main = Screens.main();
        UserFragment me = Screens.accountTab(main);
        // Waits until the app's cached user info holds this user's code before opening the
        // promotion screen.
        await(() -> code.equals(UserDataHandle.INSTANCE.getUserInfo().getRecommendCode()));
        click(me, R.id.rl_tg);

        // Robolectric only records started activities, so ExtentionActivity is built from the
        // intent MainActivity started.
        ExtentionActivity promote = Robolectric.buildActivity(ExtentionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(code, ((TextView) promote.findViewById(R.id.tv_invite_code)).getText().toString());
        promote.findViewById(R.id.bnt_copy_code).performClick();
        ClipboardManager clip = (ClipboardManager) promote.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        promote.findViewById(R.id.rl_my_invite).performClick();
        MyInviteActivity invites = Robolectric.buildActivity(MyInviteActivity.class, shadowOf(promote).getNextStartedActivity()).setup().get();
        // The list must show exactly one row, the direct invitee.
        await(() -> rows(invites.getWindow().getDecorView(), R.id.recyclerView).getAdapter().getItemCount() == 1);
        // For this setup, the counter must read "1/2".
        assertEquals("1/2", ((TextView) invites.findViewById(R.id.tv_invite_number)).getText().toString());
        TextView name = rows(invites.getWindow().getDecorView(), R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        // The row's name only has to start with the friend's email, so other text may follow it.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("friend@example.com"));
    }
}
