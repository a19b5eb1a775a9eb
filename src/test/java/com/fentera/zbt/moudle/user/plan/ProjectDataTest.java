/*
 * Walks a plan owner's statistics screens, reached from the account tab's plan row once the server
 * marks the user as owner of the zb coin. The server is seeded with 300 zb for the owner and 700
 * for a holder, an activity total of 5000, and subscriptions of 1000 and 500, and the summary's
 * figures are checked against those numbers. The test then opens the holders list, the deposits
 * list and the trades list in turn, popping each back to the summary. The summary fragment and its
 * views are reused across these visits.
 */
package com.fentera.zbt.moudle.user.plan;

import static com.fentera.zbt.Screens.rows;
import static com.fentera.zbt.Screens.shown;
import static com.fentera.zbt.Screens.click;
import static com.fentera.zbt.Screens.text;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.user.UserFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/** A project owner's statistics of its coin: summary, holders, deposits and the pair's trades. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDataTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void ownerSeesHoldersDepositsAndTrades() {
        int owner = Screens.signIn(server, "owner@example.com", "Passw0rd!");
        // These extra entries are set before the main screen is built, so the account tab's first
        // load already sees the user as the owner of zb.
        server.user(owner).extra.put("planCoin", "zb");
        server.deposit(owner, "zb", "300");
        int holder = server.register("holder@example.com", "Passw0rd!");
        server.deposit(holder, "zb", "700");
        // the owner's subscription activity of 5000, subscribed by the holder and the owner
        server.user(owner).extra.put("planActive", "5000");
        server.user(holder).extra.put("subscribe/zb", "1000");
        server.user(owner).extra.put("subscribe/zb", "500");

        MainActivity main = Screens.main();
        UserFragment me = Screens.accountTab(main);
        // The plan row stays hidden until the user data loads, so the click waits for it.
        await(() -> me.getView().findViewById(R.id.rl_plan).getVisibility() == View.VISIBLE);
        click(me, R.id.rl_plan);

        // Waits for the coin name, shown upper-case, before reading the summary's other figures.
        await(() -> shown(main, ProjectDataFragment.class) != null && "ZB".equals(label(shown(main, ProjectDataFragment.class), R.id.tv_coins_name)));
        ProjectDataFragment summary = shown(main, ProjectDataFragment.class);
        // 1000.0000 matches the two deposits, 300 and 700, added together.
        assertEquals("1000.0000", label(summary, R.id.tv_ljcb));
        assertEquals("0.0000", label(summary, R.id.tv_ljtb));
        // The count of people arrives after the other figures, so it is waited for rather than
        // read at once.
        await(() -> "2".equals(label(summary, R.id.tv_people)));
        assertEquals("5000.0000", label(summary, R.id.tv_hdzl));
        // 1500 is the two subscriptions, 1000 and 500, and 30.00% is 1500 of the 5000 activity
        // total.
        assertEquals("1500.0000", label(summary, R.id.tv_rgzl));
        assertEquals("30.00%", label(summary, R.id.tv_completeness));

        click(summary, R.id.tv_cbqk_detail);
        // Three rows are expected: the exchange's desk, the holder and the owner, with the
        // holder's name masked in row 1.
        await(() -> shown(main, CbSituationFragment.class) != null
                && rows(shown(main, CbSituationFragment.class).getView(), R.id.recyclerview).getAdapter().getItemCount() == 3);
        // the exchange's desk holds most; then the holder and the owner (names shown masked)
        assertEquals("hol****.com", text(rows(shown(main, CbSituationFragment.class).getView(), R.id.recyclerview), 1, R.id.tv_username));
        // pulled down while the server can't be reached: the refresh ends instead of spinning on
        SmartRefreshLayout pull = shown(main, CbSituationFragment.class).getView().findViewById(R.id.smartRefreshLayout);
        // Marks the holders endpoint as failing, starting its call count at 0, so the
        // pull-to-refresh below meets an error.
        server.failing.put("zbt/main/itemSide/getHeldFundsInfo", 0);
        pull.autoRefresh();
        await(() -> !pull.isRefreshing());
        // Failures are cleared before going on, so the later screens load normally.
        server.failing.clear();
        shown(main, CbSituationFragment.class).pop();

        await(() -> shown(main, ProjectDataFragment.class) != null);
        // The deposits tab is found by its text, and its list holds the two deposits, whose sum
        // shows as 1000.
        click(summary, R.id.ll_ct_data_view);
        await(() -> shown(main, CtDataFragment.class) != null);
        Screens.tapText(shown(main, CtDataFragment.class).getView(), "Deposits");
        await(() -> shown(main, CtDataListFragment.class) != null
                && rows(shown(main, CtDataListFragment.class).getView(), R.id.recyclerview).getAdapter().getItemCount() == 2);
        assertEquals("1000.0000", label(shown(main, CtDataListFragment.class), R.id.tv_sum));
        shown(main, CtDataFragment.class).pop();

        await(() -> shown(main, ProjectDataFragment.class) != null);
        click(summary, R.id.tv_more_trade);
        // Waits for 20 trade rows, then checks the first row's state text.
        await(() -> shown(main, TradeDataFragment.class) != null
                && rows(shown(main, TradeDataFragment.class).getView(), R.id.recyclerview).getAdapter().getItemCount() == 20);
        assertEquals("Done", text(rows(shown(main, TradeDataFragment.class).getView(), R.id.recyclerview), 0, R.id.tv_state));
    }

    /**
     * Reads a TextView's text from the fragment's current view, so the fragment's view must exist
     * and the id must name a TextView.
     */
    private static String label(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }
}
