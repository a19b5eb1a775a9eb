/*
 * Signs in, opens the help center from the account tab, and waits for three categories. It finds
 * the help category by name, opens it, and waits for its two articles. Opening the first article
 * must show its title, and the HTML loaded into the page's WebView must contain the server's
 * content for that article. Each step waits on the fragment shown by then, looked up through
 * Screens.shown.
 */
package com.fentera.zbt.moudle.user;

import static com.fentera.zbt.Screens.shown;
import static com.fentera.zbt.Screens.click;
import static com.fentera.zbt.Screens.text;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/** From the Me tab to the help center, a category's articles and one article. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void aHelpArticleOpensFromTheCategoryList() {
        Screens.signIn(server, "help@example.com", "Passw0rd!");
        MainActivity activity = Screens.main();
        click(Screens.accountTab(activity), R.id.rl_safe_center_help);

        await(() -> shown(activity, HelpCenterFragment.class) != null
                && list(shown(activity, HelpCenterFragment.class)).getAdapter().getItemCount() == 3);
        RecyclerView categories = list(shown(activity, HelpCenterFragment.class));
        int help = -1;
        // Finds the category by its name rather than by position. If it is absent, help stays −1
        // and the next assert fails.
        for (int i = 0; i < 3; i++) if ("帮助中心".equals(text(categories, i, R.id.tv_category_name))) help = i;
        assertTrue(help >= 0);
        // The view holder exists only for a laid-out row, which the three-item wait above allows
        // for.
        categories.findViewHolderForAdapterPosition(help).itemView.performClick();

        await(() -> shown(activity, NewsListFragment.class) != null
                && list(shown(activity, NewsListFragment.class)).getAdapter().getItemCount() == 2);
        RecyclerView articles = list(shown(activity, NewsListFragment.class));
        assertEquals("How to deposit", text(articles, 0, R.id.tv_category_name));
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();

        await(() -> shown(activity, NewsAnnouceFragment.class) != null);
        NewsAnnouceFragment page = shown(activity, NewsAnnouceFragment.class);
        assertEquals("How to deposit", ((TextView) page.getView().findViewById(R.id.tv_content_title)).getText().toString());
        // The article body goes in through loadDataWithBaseURL, and the shadow keeps that call's
        // data for the check below.
        String html = shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(server.state().articles.stream().filter(a -> a.title.equals("How to deposit")).findFirst().get().content));
    }

    /**
     * The list inside any of the three fragments, which share the recycler_view id.
     */
    private static RecyclerView list(android.support.v4.app.Fragment f) {
        return Screens.rows(f.getView(), R.id.recycler_view);
    }
}
