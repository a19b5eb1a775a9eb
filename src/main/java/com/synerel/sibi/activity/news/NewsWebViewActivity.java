/*
 * Shows one news article in two steps: the title and source from the launching intent's extras
 * appear at once, then a request for the article by its id replaces them with the server's title,
 * source, publish time and body. The back text in the header closes the page.
 */
package com.synerel.sibi.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.NewsFlash;
import com.synerel.sibi.entity.NewsFlashResult;
import com.synerel.sibi.http.NewsFlashHttpMethods;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.WrappedWebView;

/**
 * One news article: the title and source of the extras (NewsFlash_Id, NewsFlash_Source, NewsFlash_Title) at once,
 * then the article the server gives for the id.
 */
public class NewsWebViewActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle, txtSource, txtTime;
    private WrappedWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_view);
        findViewById(R.id.tv_head_back).setOnClickListener(this);
        txtTitle = findViewById(R.id.txt_title);
        txtSource = findViewById(R.id.txt_source);
        txtTime = findViewById(R.id.txt_time);
        mWebView = findViewById(R.id.webview);
        // These are shown before the request returns, so the header is already filled while the
        // article loads; a usable answer overwrites both.
        txtTitle.setText(getIntent().getStringExtra("NewsFlash_Title"));
        txtSource.setText(getIntent().getStringExtra("NewsFlash_Source"));
        NewsFlashHttpMethods.getNewsContent(this, new SubscriberOnNextListener2<NewsFlashResult>() {
            @Override
            public void onNext(NewsFlashResult result) {
                NewsFlash news = result == null ? null : result.getNews();
                // The answer can come after the page has closed, so a destroyed activity or an
                // empty answer leaves the views as the extras set them.
                if (news == null || Tools.isActivityDestroyed(NewsWebViewActivity.this)) return;
                txtTitle.setText(news.getTitle());
                txtSource.setText(news.getSource());
                // No extra carries the time, so it stays blank until the article arrives.
                txtTime.setText(Tools.formatNewsFlashDateTime(news.getPublishDate()));
                mWebView.loadDataWithBaseURL(news.getContent());
            }
        }, newsId(getIntent().getStringExtra("NewsFlash_Id")), true);
    }

    /** The list hands on its row id, "category_newsId" (NewsFlash.initId); the server knows the news by newsId. */
    private static String newsId(String rowId) {
        // Keeps what follows the last underscore, so "5_1234" gives "1234"; an id with no
        // underscore gives lastIndexOf -1, and substring(0) returns it whole.
        return rowId == null ? null : rowId.substring(rowId.lastIndexOf('_') + 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) {
            finish();
        }
    }
}
