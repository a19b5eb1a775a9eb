/*
 * Shows the online customer-service web page inside a WebView that is built in code and added to
 * the container so that it fills it. JavaScript is turned on before the page loads. The back
 * action only closes the screen.
 */
package com.fentera.zbt.moudle.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.http.APIServerManager;

/**
 * 在线客服: the exchange's customer-service page from its www host.
 */
public class OnlineKfActivity extends AppCompatActivity {
    LinearLayout llContainer;
    LinearLayout llHeaderLeft;
    TextView tvHeaderTitle2;
    TextView tvHeaderTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_kf);
        ButterKnife.bind(this);
        tvHeaderTitle.setText(R.string.user_zxkf);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        llContainer.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The path is joined directly onto whatever wwwUrl() returns, with no separator added
        // here.
        webView.loadUrl(APIServerManager.Companion.instance().wwwUrl() + "kf");
    }

    public void onViewClicked() {
        finish();
    }
}
