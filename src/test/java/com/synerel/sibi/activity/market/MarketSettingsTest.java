package com.synerel.sibi.activity.market;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.fragment.MarketFragment;
import com.synerel.sibi.fragment.market.GlobalMarket;
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter;
import com.synerel.sibi.fragment.market.ZbMarketSet;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.ExchangeServer;

/**
 * The market display settings, opened from the market tab's global market (a tab for each coin quoted on other
 * exchanges too): a USDT pair hidden there leaves the market list; the last three shown pairs stay.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSettingsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    private static MarketFragment marketTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        return (MarketFragment) home.getSupportFragmentManager().findFragmentByTag("MarketFragment");
    }

    /** The coins on the market tab's USDT page (after the favourites), once it lists the given number. */
    private static List<String> usdtCoins(MarketFragment market, int count) throws InterruptedException {
        ViewPager pager = market.getView().findViewById(R.id.viewPager_market);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        View[] page = {null};
        until(() -> (page[0] = ((SimpleFragmentAdapter) pager.getAdapter()).getItem(1).getView()) != null);
        RecyclerView list = page[0].findViewById(R.id.recycler_view);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layOut(list);
        List<String> coins = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            coins.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_currency_name)).getText().toString().toLowerCase());
        return coins;
    }

    private static void layOut(ViewGroup list) {
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
    }

    private static View titled(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = titled(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The view of a settings pager's current page, once it is made. */
    private static View current(ViewPager pages) throws InterruptedException {
        View[] page = {null};
        until(() -> (page[0] = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView()) != null);
        return page[0];
    }

    /** Taps the show/hide mark of the pair's row on the settings page. */
    private static void toggle(ListView rows, String symbol) {
        layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (symbol.equals(((PlatformSet) rows.getItemAtPosition(i)).getSymbol())) {
                rows.getChildAt(i).findViewById(R.id.ll_currency).performClick();
                return;
            }
        throw new AssertionError("no row for " + symbol);
    }

    @Test
    public void aUsdtPairHiddenInTheSettingsLeavesTheMarketListAndTheLastThreeStay() throws Exception {
        MarketFragment market = marketTab();
        assertEquals(4, usdtCoins(market, 4).size());
        // the trade tab, once visited, has the server's trading areas
        market.getActivity().findViewById(R.id.foot_bar_trans).performClick();
        View trade = market.getActivity().getSupportFragmentManager().findFragmentByTag("TransFragment").getView();
        until(() -> ((TextView) trade.findViewById(R.id.tv_header_title)).length() > 0);
        market.getActivity().findViewById(R.id.foot_bar_home).performClick();
        // the tab's globe opens the global market; its settings button opens the display settings on the global tab
        SibiRun.tap(market.getView(), R.id.btn_header_left_all);
        Activity global = SibiRun.next(market.getActivity());
        assertTrue(global instanceof GlobalMarket);
        // its favourites tab: the first three USDT pairs, which the app picks while nothing is a favourite
        ViewPager globalPages = global.findViewById(R.id.viewPager_global);
        View[] tab = {null};
        until(() -> (tab[0] = ((SimpleFragmentAdapter) globalPages.getAdapter()).getItem(0).getView()) != null);
        RecyclerView globalFavourites = tab[0].findViewById(R.id.recycler_global);
        until(() -> globalFavourites.getAdapter() != null && globalFavourites.getAdapter().getItemCount() == 3);
        // then a tab for each coin quoted on other exchanges too (btc, eth): btc's lists those two
        assertEquals(3, globalPages.getAdapter().getCount());
        until(() -> (tab[0] = ((SimpleFragmentAdapter) globalPages.getAdapter()).getItem(1).getView()) != null);
        RecyclerView btc = tab[0].findViewById(R.id.recycler_global);
        until(() -> btc.getAdapter() != null && btc.getAdapter().getItemCount() == 2);
        SibiRun.tap(global.getWindow().getDecorView(), R.id.btn_head_front);
        MarketSet settings = (MarketSet) SibiRun.next(global);
        ViewPager pages = settings.findViewById(R.id.viewPager_market_set);
        // its tabs: the server's areas, then the global coins (btc, eth)
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        assertEquals(2, ((ListView) current(pages).findViewById(R.id.group_list)).getAdapter().getCount());
        titled(settings.findViewById(R.id.magic_indicator_market_set), "USDT").performClick();
        ListView rows = current(pages).findViewById(R.id.group_list);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);

        toggle(rows, "zbltcusdt");
        assertEquals("0", PlatformSetDao.getInstance().getPlatformSet("zbltcusdt").getIsxs());
        // three pairs are left shown: hiding one more is refused
        toggle(rows, "zbethusdt");
        assertEquals("Keep at least three shown", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PlatformSetDao.getInstance().getPlatformSet("zbethusdt").getIsxs());
        // the settings on the USDT tab, turned (rebuilt from their saved state), still list its four pairs
        ActivityController<MarketSet> turned = Robolectric.buildActivity(MarketSet.class, settings.getIntent()).setup();
        titled(turned.get().findViewById(R.id.magic_indicator_market_set), "USDT").performClick();
        turned.recreate();
        Fragment usdt = turned.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZbMarketSet && f.getUserVisibleHint()).findFirst().get();
        assertEquals(4, ((ListView) usdt.getView().findViewById(R.id.group_list)).getAdapter().getCount());

        SibiRun.tap(settings.getWindow().getDecorView(), R.id.tv_head_back);
        assertTrue(settings.isFinishing());
        // the market tab, opened again (its pairs refreshed from the server), lists the other three
        List<String> coins = usdtCoins(marketTab(), 3);
        assertTrue(coins.toString(), coins.contains("eth") && !coins.contains("ltc"));
    }
}
