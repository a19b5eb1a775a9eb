/*
 * initData reads url, title and type from the intent extras. initView then sets up the header, the
 * optional share button and the WebView, and loads the url; subclasses can override either step
 * and reuse the fields. A progress bar follows page loads, and Back walks the WebView history
 * first. Shares from the header and from page script both go through share.
 */
package com.synerel.sibi.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.AndroidJavaScript;
import com.synerel.sibi.tool.OneKeyShareUtils;

/**
 * 网页: shows the page of the "url" extra under the "title" extra (a push gives "Notification_Title"); type "2"
 * pages are shareable with the "shareDes"/"shareImg" extras. The page's script reaches the app through
 * AndroidJavaScript.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    protected RelativeLayout activity_web_rl_out;
    protected TextView activity_web_tv_title;
    protected WebView mWvContent;
    protected ImageView iv_back;
    protected TextView tv_title;
    private ProgressBar pb_web;

    protected String url = "";
    protected String title = "";
    protected String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        activity_web_rl_out = findViewById(R.id.activity_web_rl_out);
        activity_web_tv_title = findViewById(R.id.activity_web_tv_title);
        mWvContent = findViewById(R.id.wv_content);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        pb_web = findViewById(R.id.pb_web);
        // initData must run first, because initView reads url, title and type.
        initData();
        initView();
    }

    protected void initData() {
        // A launch with no extras still gets a bundle, so the lookups below return their defaults.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        url = bundle.getString("url", "");
        // getString with a default also returns the default for a null value, so a missing "title"
        // falls to "Notification_Title" and then to an empty string.
        title = bundle.getString("title", bundle.getString("Notification_Title", ""));
        type = bundle.getString("type", "1");
    }

    protected void initView() {
        activity_web_tv_title.setText(title);
        iv_back.setOnClickListener(this);
        // Any type other than "2", including the default "1", leaves the share button as the
        // layout has it and without a listener.
        if ("2".equals(type)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.sibi_share);
            tv_title.setOnClickListener(this);
        }
        WebSettings settings = mWvContent.getSettings();
        // Scripting and DOM storage are turned on for the pages and for the bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pb_web.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pb_web.setVisibility(View.GONE);
            }
        });
        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_web.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's own title is used only when no title came in the extras.
                if (TextUtils.isEmpty(title)) activity_web_tv_title.setText(pageTitle);
            }
        });
        AndroidJavaScript javaScript = new AndroidJavaScript(this, mWvContent);
        javaScript.setShareMore(new AndroidJavaScript.ShareMoreImpl() {
            @Override
            public void shareMore(String shareTitle, String msg, String img, String shareUrl) {
                share(shareTitle, msg, img, shareUrl);
            }
        });
        // Page script reaches the bridge as the global object "android". It is added before
        // loadUrl so the first page already has it.
        mWvContent.addJavascriptInterface(javaScript, "android");
        mWvContent.loadUrl(url);
    }

    private void share(String shareTitle, String msg, String img, String shareUrl) {
        OneKeyShareUtils.getInstance(this).setDefaultProperty().setTitle(shareTitle).setTxt(msg).setImgUrl(img).setUrl(shareUrl).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressedSupport();
        } else if (v.getId() == R.id.tv_title) {
            Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            // The header share uses the extras' title and the page url, with the description and
            // image extras defaulting to empty strings.
            share(title, bundle.getString("shareDes", ""), bundle.getString("shareImg", ""), url);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves the screen only once the WebView has no history left.
        if (mWvContent.canGoBack()) {
            mWvContent.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }
}
