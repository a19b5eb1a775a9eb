/*
 * Composite layout that holds a WrappedWebView under a header of title, author and time, plus a
 * progress bar. Content loading is forwarded to the web view. An optional flag makes the web view
 * ignore link navigation.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synerel.sibi.R;

/**
 * 描述:带进度条的WebView
 */
public class WrappedWebViewDetail extends LinearLayout {

    private WrappedWebView mWebView;
    private LinearLayout llSubTitle;
    private ProgressBar mProgressBar;
    private TextView tvTime;
    private TextView tvAuthor;
    private TextView vtTitle;
    /**
     * False by default. The web view client reads it on each navigation, so changing it takes
     * effect for the next link clicked.
     */
    private boolean isCloseHyperlink;

    public WrappedWebViewDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's children are added to this LinearLayout, and
        // view refers to this layout itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_webview_detail, this, true);
        mWebView = (WrappedWebView) view.findViewById(R.id.webview);
        llSubTitle = (LinearLayout) view.findViewById(R.id.ll_sub_title);
        vtTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvAuthor = (TextView) view.findViewById(R.id.tv_author);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was handled, so the page stays where it
                // is and the link does nothing.
                if (isCloseHyperlink) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
    }

    public WrappedWebView getWebView() {
        return mWebView;
    }

    public void setTitle(CharSequence str) {
        vtTitle.setText(str);
    }

    public void setAuthor(CharSequence str) {
        // The sub-title row becomes visible once author or time is set. Nothing here hides it
        // again.
        llSubTitle.setVisibility(VISIBLE);
        tvAuthor.setVisibility(VISIBLE);
        tvAuthor.setText(str);
    }

    public void setTime(CharSequence str) {
        llSubTitle.setVisibility(VISIBLE);
        tvTime.setVisibility(VISIBLE);
        tvTime.setText(str);
    }

    public void loadDataWithBaseURL(String contentHtml) {
        mWebView.loadDataWithBaseURL(contentHtml);
        // The bar is hidden as soon as inline HTML is handed over. loadUrl leaves it alone, so
        // callers hide it through setProgressBarVisibility.
        mProgressBar.setVisibility(GONE);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * 功能描述：是否关闭超链接加载功能
     */
    public void isCloseHyperlink(boolean isClose) {
        isCloseHyperlink = isClose;
    }

    public void setProgressBarVisibility(int visibility) {
        mProgressBar.setVisibility(visibility);
    }

}
