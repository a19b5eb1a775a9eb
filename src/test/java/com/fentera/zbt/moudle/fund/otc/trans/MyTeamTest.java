/*
 * Builds a referral tree through the invitedBy extras and the users' recommend codes. Machine
 * purchases are added to it with RankingTest.bought. The test then checks MyTeamActivity's team
 * total, its direct count, its small-area figure and the first referral row.
 */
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

/** My team: the users I invited directly, the whole team below me, its small area, and the referral list. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void directReferralsAndTheWholeTeamAreShown() {
        State.User u = login(server, "13800000019");
        State.User direct = server.user(server.register("13800000119", "Passw0rd1"));
        State.User below = server.user(server.register("13800000219", "Passw0rd1"));
        State.User other = server.user(server.register("13800000319", "Passw0rd1"));
        // The tree built here: u invites direct and other, and direct invites below, so u has 2
        // direct referrals and a team of 3.
        direct.extra.put("invitedBy", u.recommendCode);
        below.extra.put("invitedBy", direct.recommendCode);
        other.extra.put("invitedBy", u.recommendCode);
        // machines bought: the direct referral's line 500 + 200, the other's 100 (the small area)
        RankingTest.bought(server, direct, "500");
        RankingTest.bought(server, below, "200");
        RankingTest.bought(server, other, "100");

        UIHelper.showMyTeam(app());
        MyTeamActivity team = next(app(), MyTeamActivity.class);
        // The team total of 3 includes the second-level user below. The direct count of 2 covers
        // only direct and other.
        awaitText(team, R.id.tv_tuandui_zongshu, "3");
        assertEquals("2", text(team, R.id.tv_straightBuyPeople));
        // The small area is the smaller line: direct's line totals 500 + 200 = 700, and other's
        // totals 100.
        assertEquals("100", text(team, R.id.tv_xiaoqu_yeji));
        // The referral rows load after the totals, so the test waits until the first row has its
        // address view.
        waitFor(() -> row(team, R.id.invite_friend_rv, 0).findViewById(R.id.invitefriend_address) != null);
        assertEquals(direct.userName, ((TextView) row(team, R.id.invite_friend_rv, 0).findViewById(R.id.invitefriend_address)).getText().toString());
    }
}
