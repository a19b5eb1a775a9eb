package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Web view that shows an HTML fragment fitted to the screen width. */
public class WrappedWebView extends WebView {

    public WrappedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void loadDataWithBaseURL(String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + (html == null ? "" : html) + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
