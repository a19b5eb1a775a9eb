/*
 * Tests PaiHangBangActivity's tabs on server state. The investors' tab shows the user flagged
 * ybb.investor. The member-node tab lists the users whose machine purchases, added with bought,
 * fall in its range, largest first. The diamond tab lists only the 1000 buyer. The package-private
 * bought helper is also used by MyTeamTest.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.synerel.sibi.R;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.State;

/** The ranking: the investors' tab first, the node tabs (each its rank) ranked by the machines bought. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void investorsTabThenNodesRankedByMachines() {
        State.User u = login(server, "13800000020");
        // The extra is set directly in server state, so the investors' tab lists this user without
        // any activation flow.
        u.extra.put("ybb.investor", "1");
        State.User small = server.user(server.register("13800000120", "Passw0rd1"));
        State.User big = server.user(server.register("13800000220", "Passw0rd1"));
        State.User top = server.user(server.register("13800000320", "Passw0rd1"));
        bought(server, small, "100");
        bought(server, big, "500");
        bought(server, top, "1000");

        PaiHangBangActivity ranking = Robolectric.buildActivity(PaiHangBangActivity.class).setup().get();
        awaitRows(ranking, R.id.purchaseRecyclerView, 1);
        assertEquals(u.userName, name(ranking, 0));

        tap(ranking, R.id.ll_huiyuanjiedian);
        // Two rows: big (500) comes before small (100). top (1000) is not in this tab.
        awaitRows(ranking, R.id.purchaseRecyclerView, 2);
        assertEquals(big.userName, name(ranking, 0));
        assertEquals(small.userName, name(ranking, 1));
        // The second row's figure is small's 100, formatted with two decimals.
        assertEquals("100.00", ((TextView) row(ranking, R.id.purchaseRecyclerView, 1).findViewById(R.id.tv_lishi_usdt)).getText().toString());

        // the diamond nodes' tab: only who bought 1000 or more
        tap(ranking, R.id.ll_zuanshijiedian);
        awaitRows(ranking, R.id.purchaseRecyclerView, 1);
        assertEquals(top.userName, name(ranking, 0));
    }

    /**
     * Reads the user name text of row i in the ranking recycler.
     */
    private static String name(PaiHangBangActivity a, int i) {
        return ((TextView) row(a, R.id.purchaseRecyclerView, i).findViewById(R.id.tv_user_name)).getText().toString();
    }

    /** A machine the user bought, as the server records a purchase. */
    static void bought(ExchangeServer server, State.User user, String usdt) {
        State.Record x = new State.Record();
        // The id is derived from the user id, e.g. user 7 gets record 7000, so each user has one
        // such id.
        x.id = user.id * 1000L;
        x.time = System.currentTimeMillis();
        x.userId = user.id;
        x.type = "mill";
        x.coin = "usdt";
        x.amount = new BigDecimal(usdt);
        // The record is stamped now and added straight to the server's records, with the type,
        // coin, amount and memo that the screens read.
        x.memo = "1";
        server.state().records.add(x);
    }
}
