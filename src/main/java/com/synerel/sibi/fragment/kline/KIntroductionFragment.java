/*
 * Loads one coin's title and its HTML description, and shows them in a title view and a
 * transparent web view. initView looks up both views, builds the response listener and requests
 * data at once. init stores new exchange and currency values and asks again. The handler strips
 * "style=" from the HTML, puts a fixed white 14px style sheet in front and loads the result, or
 * clears the page when there is no content. The currency type sits in a static field, so every
 * instance shares it.
 */
package com.synerel.sibi.fragment.kline;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.ObjectResult;
import com.synerel.sibi.fragment.MianKotlinFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.WrappedWebView;

import java.util.ArrayList;
import java.util.List;

public class KIntroductionFragment extends MianKotlinFragment {
    /**
     * Static, so the context passed to the last newInstance call is used by all instances for
     * request progress handling.
     */
    private static Context mContext;
    private View mView;
    private static String exchangeType;
    private static String currencyType;
    private WrappedWebView mWebView;
    private TextView cointitle;
    List<String> list = new ArrayList();
    /**
     * Set only in initInterface, and getCoinData passes it to the subscriber, so init should run
     * after initView.
     */
    private SubscriberOnNextListener2 getCoinDataOnNext;


    public static KIntroductionFragment newInstance(Context context) {
        mContext = context;
        Bundle args = new Bundle();
        KIntroductionFragment fragment = new KIntroductionFragment();
        // The bundle stays empty, and no state travels through fragment arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, and kept in mView so initView can look up its children later.
        mView = inflater.inflate(R.layout.layout_fragment_k_introduction, null);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    public void init(String exchangeType, String currencyType) {
        // Both values are written to static fields, and the request reads only currencyType.
        this.exchangeType = exchangeType;
        KIntroductionFragment.currencyType = currencyType;
        getCoinData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mWebView = mView.findViewById(R.id.webview);
        mWebView.setOnClickListener(this);
        cointitle = mView.findViewById(R.id.cointitle);
        cointitle.setOnClickListener(this);
        initInterface();
    }

    private void initInterface() {

        getCoinDataOnNext = new SubscriberOnNextListener2<ObjectResult>() {
            @Override
            public void onNext(ObjectResult result) {
                String CSS_STYLE = "<style>* {font-size:14px;line-height:20px;color:#FFFFFF;}p {color:#FFFFFF;}</style>";

                String content = result.getCoinData().getContent();
                // With null or empty content the title is still shown, and the web view loads an
                // empty document so the last coin's text does not stay on screen.
                if (content == null || content.length() == 0) {
                    cointitle.setText(result.getCoinData().getTitle());
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    return;
                }
                // Removes every "style=" text, so a tag such as <p style="color:red"> becomes <p
                // "color:red"> and keeps no usable inline style against the injected CSS.
                content = content.replaceAll("style=", "");
                cointitle.setText(result.getCoinData().getTitle());
                if (content.length() > 0) {
                    mWebView.loadDataWithBaseURL(null, CSS_STYLE + content, "text/html", "utf-8", null);
                }

            }
        };
        getCoinData();

        // Returning true marks each URL as handled, so tapped links do not navigate inside the
        // view.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        mWebView.setBackgroundColor(Tools.getColor(R.color.kbg)); // 设置背景色
        // Alpha 0 of the 0–255 range makes the background fill fully transparent.
        mWebView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

    }

    public void getCoinData() {
        // Cleared first so the request list always holds exactly one entry, the current currency
        // type.
        list.clear();
        list.add(currencyType);
        HttpMethods.getInstanceWww().getCoinData(
                new ProgressSubscriber2<>(getCoinDataOnNext, mContext, false, false), list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
