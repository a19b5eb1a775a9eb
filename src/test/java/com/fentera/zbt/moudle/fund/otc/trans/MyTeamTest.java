package com.fentera.zbt.moudle.fund.otc.trans;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.State;

/** Job 19: my team: the users I invited directly, the whole team below me, and the referral list. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void directReferralsAndTheWholeTeamAreShown() {
        State.User u = login(server, "13800000019");
        State.User direct = server.user(server.register("13800000119", "Passw0rd1"));
        State.User below = server.user(server.register("13800000219", "Passw0rd1"));
        direct.extra.put("invitedBy", u.recommendCode);
        below.extra.put("invitedBy", direct.recommendCode);

        UIHelper.showMyTeam(app());
        MyTeamActivity team = next(app(), MyTeamActivity.class);
        awaitText(team, R.id.tv_tuandui_zongshu, "2");
        assertEquals("1", text(team, R.id.tv_straightBuyPeople));
        waitFor(() -> row(team, R.id.invite_friend_rv, 0).findViewById(R.id.invitefriend_address) != null);
        assertEquals(direct.userName, ((TextView) row(team, R.id.invite_friend_rv, 0).findViewById(R.id.invitefriend_address)).getText().toString());
    }
}
