/*
 * Drives the app from a deep-link start to the user tab, opens the news entrance and checks that
 * the list holds exactly as many rows as the server has articles of kind news. Then it opens the
 * first row's article and checks its title, and checks that the entrance grid empties and hides
 * once the server config has no entrance keys.
 */
package com.synerel.sibi.activity.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/** The news list opened from the user tab's server entrance, and one article read. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theNewsAreListedAndAnArticleIsRead() throws Exception {
        // the deep-link start, the user tab: the server's entrances (news, flash news); the news one is tapped
        Activity home = SibiRun.next(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sibi://market"))).setup().get());
        home.findViewById(R.id.foot_bar_user).performClick();
        GridView entrances = home.findViewById(R.id.gridview_uset_third);
        SibiRun.until(() -> entrances.isShown() && entrances.getAdapter().getCount() == 2);
        // The grid has no child views until it is measured and laid out; the 1000 by 1000 box
        // gives both entrances room, so getChildAt can reach them.
        entrances.measure(0, 0);
        entrances.layout(0, 0, 1000, 1000);
        assertEquals("Flash news", ((TextView) entrances.getChildAt(1).findViewById(R.id.tv_asset_type_name)).getText().toString());
        SibiRun.drain(home);
        SibiRun.tap(entrances.getChildAt(0), R.id.rl_img_item);
        NewsActivity news = (NewsActivity) SibiRun.next(home);
        // Counted from the server state, so the wait below follows whatever news the server holds.
        long count = server.state().articles.stream().filter(a -> a.kind.equals("news")).count();
        SibiRun.until(() -> {
            ListView list = news.findViewById(R.id.listview);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
        });

        ListView list = news.findViewById(R.id.listview);
        // The adapter builds a fresh row for position 0; its last child is the clickable item, and
        // its title is kept for the check on the article screen.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ViewGroup item = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        String title = ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
        item.performClick();
        // The click only records the started intent, so the article screen is built from that
        // intent here.
        Intent open = SibiRun.started(news);
        assertEquals(NewsWebViewActivity.class.getName(), open.getComponent().getClassName());

        NewsWebViewActivity article = Robolectric.buildActivity(NewsWebViewActivity.class, open).setup().get();
        // An empty time field means the article has not loaded yet, so the title is compared only
        // after it fills.
        SibiRun.until(() -> !SibiRun.text(article, R.id.txt_time).isEmpty());
        assertEquals(title, SibiRun.text(article, R.id.txt_title));
        assertEquals("新闻", SibiRun.text(article, R.id.txt_source));

        // the back office closes its entrances: back on the user tab the section has none and hides
        server.state().config.keySet().removeIf(k -> k.startsWith("entrance."));
        // Leaving the user tab and coming back makes it read the entrances again, now from a
        // config with no entrance keys.
        home.findViewById(R.id.foot_bar_home).performClick();
        home.findViewById(R.id.foot_bar_user).performClick();
        SibiRun.until(() -> entrances.getAdapter().getCount() == 0 && !entrances.isShown());
    }
}
