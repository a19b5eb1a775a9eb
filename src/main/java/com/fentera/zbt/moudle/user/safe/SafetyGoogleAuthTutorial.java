/*
 * Shows a tutorial page in a WebView, loading the address given in the "url" intent extra with
 * JavaScript, wide viewport and overview mode enabled. SafetyGoogleAuthTutorial_ViewBinding
 * assigns the views and wires the back text, whose click calls onViewClicked to close the screen.
 */
package com.fentera.zbt.moudle.user.safe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;

public class SafetyGoogleAuthTutorial extends AppCompatActivity {
    TextView tvHeadBack;
    TextView tvHeadTitle;
    WebView webTutorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_google_auth_tutorial);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        tvHeadTitle.setText(R.string.safety_ckjc);

        String url = getIntent().getStringExtra("url");

        webTutorial.loadUrl(url);
        webTutorial.getSettings().setJavaScriptEnabled(true);
        webTutorial.getSettings().setUseWideViewPort(true);
        webTutorial.getSettings().setLoadWithOverviewMode(true);
    }

    public void onViewClicked() {
        finish();
    }
}
