/*
 * Logs in with three favourite pairs on the server, then edits them on the edit screen. Each step
 * checks three things: the edit rows, the favourites page of the market tab, and, for deletions,
 * the server's list. coins lays a list out at a fixed size and reads its coin names top to bottom.
 * withText finds a dialog button by its label.
 */
package com.synerel.sibi.activity.price;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.fragment.MarketFragment;
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter;
import com.synerel.sibi.view.recyclerViewDrag.ItemTouchHelperAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ExchangeServer;

/** My favourites edited: one moved to the top, one deleted; the market tab's favourites and the server follow. */
@RunWith(RobolectricTestRunner.class)
public class EditFavouritesTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** The coins a list of pairs shows, in order. */
    private static List<String> coins(RecyclerView list) {
        // A RecyclerView has no attached rows until it is measured and laid out; 6000 px is room
        // for every row here. The layout runs again on each call, so polls inside until see
        // adapter changes.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
        List<String> coins = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            coins.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_currency_name)).getText().toString().toLowerCase());
        return coins;
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null when
     * none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aFavouriteMovedToTheTopAndOneDeletedChangeTheFavouritesList() throws Exception {
        int me = SibiRun.logIn(server, "collector@mail.test", "fund123");
        // The pairs are added before the main screen is built, so the market tab's first load sees
        // them, in this order.
        server.user(me).markets.addAll(Arrays.asList("btc_usdt", "eth_usdt", "ltc_usdt"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        MarketFragment market = (MarketFragment) home.getSupportFragmentManager().findFragmentByTag("MarketFragment");
        ViewPager pager = market.getView().findViewById(R.id.viewPager_market);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        View[] page = {null};
        // The page view stays null until its fragment is created; the one-element array carries
        // the value out of the lambda.
        until(() -> (page[0] = ((SimpleFragmentAdapter) pager.getAdapter()).getItem(0).getView()) != null);
        RecyclerView favourites = page[0].findViewById(R.id.recycler_view);
        until(() -> coins(favourites).equals(Arrays.asList("btc", "eth", "ltc")));

        EditCollectionMarketActivity edit = Robolectric.buildActivity(EditCollectionMarketActivity.class,
                new Intent(home, EditCollectionMarketActivity.class)).setup().get();
        RecyclerView rows = edit.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("btc", "eth", "ltc"), coins(rows));
        // the last to the top
        rows.getChildAt(2).findViewById(R.id.img_go_top).performClick();
        until(() -> coins(rows).equals(Arrays.asList("ltc", "btc", "eth")));
        until(() -> coins(favourites).equals(Arrays.asList("ltc", "btc", "eth")));
        // ltc dragged down a row, then sent back to the top from there
        ((ItemTouchHelperAdapter) rows.getAdapter()).onItemMove(0, 1);
        until(() -> coins(rows).equals(Arrays.asList("btc", "ltc", "eth")));
        rows.getChildAt(1).findViewById(R.id.img_go_top).performClick();
        until(() -> coins(rows).equals(Arrays.asList("ltc", "btc", "eth")));
        // btc ticked and deleted, after the question
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        edit.findViewById(R.id.tv_delete_checked).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.core_confirm)).performClick();
        // The server's list keeps its own order, eth then ltc, while the rows still show ltc
        // before eth.
        until(() -> server.user(me).markets.equals(Arrays.asList("eth_usdt", "ltc_usdt")));
        assertEquals(Arrays.asList("ltc", "eth"), coins(rows));
        until(() -> coins(favourites).equals(Arrays.asList("ltc", "eth")));
        // ltc ticked, swiped away, then deleted
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        ((ItemTouchHelperAdapter) rows.getAdapter()).onItemDismiss(0);
        edit.findViewById(R.id.tv_delete_checked).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.core_confirm)).performClick();
        until(() -> server.user(me).markets.equals(Arrays.asList("eth_usdt")));
    }
}
