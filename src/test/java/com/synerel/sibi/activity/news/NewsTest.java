package com.synerel.sibi.activity.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/** Job 12: the news list opened from the user tab, and one article read. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theNewsAreListedAndAnArticleIsRead() throws Exception {
        Activity user = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showNewsActivity(user, "News");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, SibiRun.started(user)).setup().get();
        long count = server.state().articles.stream().filter(a -> a.kind.equals("news")).count();
        SibiRun.until(() -> {
            ListView list = news.findViewById(R.id.listview);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
        });

        ListView list = news.findViewById(R.id.listview);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ViewGroup item = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        String title = ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
        item.performClick();
        Intent open = SibiRun.started(news);
        assertEquals(NewsWebViewActivity.class.getName(), open.getComponent().getClassName());

        NewsWebViewActivity article = Robolectric.buildActivity(NewsWebViewActivity.class, open).setup().get();
        SibiRun.until(() -> !SibiRun.text(article, R.id.txt_time).isEmpty());
        assertEquals(title, SibiRun.text(article, R.id.txt_title));
        assertEquals("新闻", SibiRun.text(article, R.id.txt_source));
    }
}
