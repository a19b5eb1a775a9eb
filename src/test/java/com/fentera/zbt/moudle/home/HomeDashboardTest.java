/*
 * Checks the home tab of the main screen against the class's server state. It counts the pairs
 * whose rate is up or down, each capped at 10, and expects the gainers list to have that many
 * rows. The first row's price in CNY is recomputed from the server. The test then switches to the
 * losers tab, matches the banner count to the server's banner articles, opens the first banner in
 * a WebFragment, and finally taps a shortcut as a visitor, which must start LoginActivity.
 */
package com.fentera.zbt.moudle.home;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.MainFragment;
import com.fentera.zbt.Screens;
import com.fentera.zbt.WebFragment;
import com.fentera.zbt.moudle.user.LoginActivity;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** The home tab shows the server's banners and the gainers/losers rankings; a banner and a shortcut open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void bannersRankingsAndShortcuts() {
        MainActivity main = Screens.main();
        MainFragment shell = main.findFragment(MainFragment.class);
        // The home fragment is created inside the shell asynchronously, so the test waits for both
        // the fragment and its view.
        Screens.await(() -> shell.findChildFragment(HomeFragment.class) != null && shell.findChildFragment(HomeFragment.class).getView() != null);
        View home = shell.findChildFragment(HomeFragment.class).getView();
        RecyclerView ranking = home.findViewById(R.id.recyclerView);
        // Counts from the same server pairs the app loads. Pairs with a zero rate are in neither
        // count.
        long up = 0, down = 0;
        for (State.Pair p : server.state().pairs.values()) {
            if (p.rate().signum() > 0) up++;
            if (p.rate().signum() < 0) down++;
        }
        // Each list shows at most 10 rows, so for example 12 rising pairs give 10 gainers and 3
        // falling pairs give 3 losers.
        long gainers = Math.min(10, up), losers = Math.min(10, down);
        // gainers > 0 keeps the wait from passing on an empty list before the data has arrived.
        Screens.await(() -> ranking.getAdapter().getItemCount() == gainers && gainers > 0);
        // a row's "≈¥" is its price times the server's CNY price of the quote coin
        RecyclerView rows = Screens.rows(home, R.id.recyclerView);
        // Rebuilds the pair key from the row: the name, an underscore, and the exchange type with
        // its first character dropped, lowercased. For example BTC and USDT give btc_usdt.
        State.Pair top = server.state().pairs.get((Screens.text(rows, 0, R.id.tv_currency_name) + "_" + Screens.text(rows, 0, R.id.tv_exchange_type).substring(1)).toLowerCase());
        // Rounds down to two places, so a product of 123.456 shows as "≈¥ 123.45".
        String cny = "≈¥ " + top.last.multiply(Session.cny(server, top.quote)).setScale(2, java.math.RoundingMode.DOWN).toPlainString();
        Screens.await(() -> cny.equals(Screens.text(Screens.rows(home, R.id.recyclerView), 0, R.id.tv_currentPrice_d)));

        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Tab index 2 holds the losers ranking.
        tabs.getTabAt(2).select();
        Screens.settle();
        assertEquals(losers, ranking.getAdapter().getItemCount());

        // the banners are the server's; tapping one opens it in the app's web page
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.bannerPagerView)).getChildAt(0);
        // Only articles of kind banner in category 2 are counted as home banners.
        long count = server.state().articles.stream().filter(a -> a.kind.equals("banner") && a.category == 2).count();
        Screens.await(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == count);
        // Lets the pager lay out its pages, so child 0 exists before it is clicked.
        Screens.settle();
        banners.getChildAt(0).performClick();
        WebFragment web = Screens.awaitShown(main, WebFragment.class);
        // The first banner in server order is expected as the title of the opened page.
        String first = server.state().articles.stream().filter(a -> a.kind.equals("banner") && a.category == 2).findFirst().get().title;
        assertEquals(first, Screens.text(web.getView(), R.id.tv_header_title2));
        // Back leaves the web page, so the shortcut below is tapped on the home view.
        main.onBackPressed();
        Screens.settle();

        // a shortcut that needs an account sends a visitor to log in
        Screens.click(home, R.id.tv_shimingrenzheng);
        // No account is logged in, so the tap goes to LoginActivity instead of the shortcut's own
        // screen.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
