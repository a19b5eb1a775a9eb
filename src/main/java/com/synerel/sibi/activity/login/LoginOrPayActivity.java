/*
 * Shows the text of a scanned QR code and, from that text alone, either opens a verified web page,
 * starts a payment to a coin address, offers to confirm a QR login, or lists the user's balances
 * so one can be paid to the scanned text. initData reloads the user and their cached balances,
 * initView wires listeners, the network callbacks and the list adapter once, and initView2 sorts
 * the scanned text and shows the matching panel. The same initData then initView2 pair runs again
 * from onResume, from a delayed retry while no balances are cached, and after a fresh scan. QR
 * login first fetches the user's open id and then posts uid, type and qrcode; the shared type
 * field tells the response handler whether to close the screen.
 */
package com.synerel.sibi.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.entity.ObjectResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.tool.EncryDigestUtil;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginOrPayActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.tv_head_back)
    TextView tv_head_back;
    @BindView(R.id.btn_head_front)
    ImageView btn_head_front;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.tv_home_content)
    TextView tv_home_content;
    @BindView(R.id.bnt_home_qrdl)
    Button bnt_home_qrdl;
    @BindView(R.id.bnt_home_ljdl)
    Button bnt_home_ljdl;
    @BindView(R.id.tv_home_cancel)
    TextView tv_home_cancel;

    @BindView(R.id.ll_home_dl)
    LinearLayout ll_home_dl;
    @BindView(R.id.ll_home_zf)
    LinearLayout ll_home_zf;
    @BindView(R.id.ll_home_zf_mydl)
    LinearLayout ll_home_zf_mydl;
    @BindView(R.id.ll_home_zf_yjdl)
    LinearLayout ll_home_zf_yjdl;

    /**
     * Held as an Activity so the anonymous adapter and listeners can pass it to UIHelper and
     * toasts.
     */
    private Activity context;

    /**
     * Step of the QR login sent with loginByQrcode: "1" is set after the open id arrives, "2" on
     * confirm and "3" on cancel; the response handler branches on it.
     */
    private String type = "2";
    private String uid = "";
    private String qrcode = "";
    private UserInfo userInfo;
    private String content = "";

    /**
     * Receives the open id, then chains straight into loginByQrcode with type "1".
     */
    private SubscriberOnNextListener2 mGetActivitysUrlOnNext;
    private SubscriberOnNextListener2 loginByQrcodeOnNext;

    private List<AssetsBalance> list_data = new ArrayList<>();
    private QuickAdapter adapter;

    /**
     * Handler and runnable form the balance retry loop that initData schedules and onPause
     * cancels.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            initData();
            initView2();
        }
    };

    /**
     * Counts onCreate plus each onResume; onCreate leaves 1 and the first onResume sees 1, so that
     * first resume skips the reload onCreate has just done.
     */
    private int sfdyc = 0;

    /**
     * initData must run before initView2 so userInfo is loaded, and initView must run before
     * initView2 so content and the adapter exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_or_pay);
        context = this;
        ButterKnife.bind(this);
        initData();
        initView();
        initView2();
        sfdyc++;
    }

    private void initView() {
        // The caller must pass a "content" string extra; initView2 runs its indexOf checks on it.
        content = getIntent().getExtras().getString("content");
        tv_home_content.setText(content);

        tv_head_title.setText(getString(R.string.asset_smewm));
        tv_head_back.setOnClickListener(this);
        btn_head_front.setVisibility(View.VISIBLE);
        btn_head_front.setImageResource(R.mipmap.dropdown_scan_menu);
        btn_head_front.setOnClickListener(this);

        bnt_home_qrdl.setOnClickListener(this);
        bnt_home_ljdl.setOnClickListener(this);
        tv_home_cancel.setOnClickListener(this);

        mGetActivitysUrlOnNext = new SubscriberOnNextListener2<ObjectResult>() {
            @Override
            public void onNext(ObjectResult o) {
                uid = o.getUserOpenId();
                type = "1";
                loginByQrcode();
            }
        };
        loginByQrcodeOnNext = new SubscriberOnNextListener2<HttpResult<ObjectResult>>() {

            @Override
            public void onNext(HttpResult<ObjectResult> o) {
                // Code "1000" is success: the screen closes for confirm ("2") or cancel ("3") but
                // stays open for the type "1" step. On failure a cancel still closes the screen,
                // while other types show the server message.
                if ("1000".equals(o.getResMsg().getCode())) {
                    if (!("1".equals(type))) {
                        finish();
                    }
                } else {
                    if ("3".equals(type)) {
                        finish();
                    } else {
                        try {
                            UIHelper.ToastMessage(context, o.getResMsg().getMessage());
                        } catch (Exception e) {

                        }
                    }
                }
            }};

        // Each row shows one balance; its pay button opens the payment screen for that currency,
        // with the scanned text as the receiving address.
        adapter = new QuickAdapter<AssetsBalance>(context, R.layout.home_asset_item, list_data) {
            @Override
            protected void convert(BaseAdapterHelper helper, AssetsBalance item) {

                helper.setText(R.id.tv_home_ky_hint, getString(R.string.trans_ky) + item.getCurrencyType());
                helper.setText(R.id.tv_home_ky, deFormat(item.getAvailable()));
                helper.setOnClickListener(R.id.bnt_home_kszf,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("currencyType", item.getCurrencyType());
                                bundle.putString("receiveAddress", content);
                                UIHelper.showPayOut((Activity) context, bundle);
                            }
                        });
                try {
                    // The currency icon lookup can throw, for example for a currency with no
                    // settings entry; the row then just has no icon.
                    helper.setImageUrl(R.id.img_home_type, CurrencySetDao.getInstance().getCurrencyData(item.getCurrencyType()).financeCoinUrl());
                } catch (Exception e) {

                }
            }
        };
        listview.setAdapter(adapter);
    }

    /**
     * Sorts the scanned text into one of four cases in a fixed order, so a verified web link wins
     * over a coin URI, and both win over a QR login link.
     */
    private void initView2() {

        Map<String, String> kv = new HashMap<>();
        kv.put("内容", "" + content);
        TCAgent.onEvent(context, "扫一扫", "扫一扫", kv);

        Bundle bundle = new Bundle();
        //是否正规网站
        boolean is_zbg = false;
        if ((content.indexOf("http:") != -1 || content.indexOf("https:") != -1)
                && (content.indexOf("t=wap") != -1 && content.indexOf("&s=") != -1 && content.indexOf("?") != -1)) {
            String content_url = content.substring(0, content.indexOf("?"));
            String pubKey_sha256 = EncryDigestUtil.SHA256(AppContext.getProduceType().getPubKey());
            String content_val = EncryDigestUtil.HmacSHA1(content_url, pubKey_sha256);
            if (content.indexOf(content_val) != -1) {
                is_zbg = true;
            }
        }
        if (is_zbg) {
            // A verified link opens in the web screen only for a logged-in user; otherwise login
            // opens and this screen stays, so onResume re-runs the check afterwards.
            if (is_token(userInfo)) {
                bundle.putString("title", "");
                bundle.putString("type", "1");
                bundle.putString("url", content);
                UIHelper.showWeb(context, bundle);
                finish();
            } else {
                UIHelper.showLogin(context);
            }
            return;
        } else if ((content.indexOf("bitcoin:") != -1) || (content.indexOf("litecoin:") != -1) || (content.indexOf("ethereum:") != -1) || (content.indexOf("ethereum-classic:") != -1)) {
            // The address is everything after the last colon, so "bitcoin:abc" gives "abc".
            String receiveAddress = content.substring(content.lastIndexOf(":") + 1, content.length());

            String currencyType = "";
            if (content.indexOf("bitcoin:") != -1) {
                currencyType = "BTC";
            } else if (content.indexOf("litecoin:") != -1) {
                currencyType = "LTC";
            } else if (content.indexOf("ethereum:") != -1) {
                currencyType = "ETH";
            } else if (content.indexOf("ethereum-classic:") != -1) {
                currencyType = "ETC";
            }
            // When logged in, content is cleared before leaving for the payment screen. When not
            // logged in, the code falls through to the panel choice below with no payment started.
            if (is_token(userInfo)) {
                content = "";
                bundle.putString("currencyType", currencyType);
                bundle.putString("receiveAddress", receiveAddress);
                UIHelper.showPayOut(context, bundle);
                finish();
                return;
            }
        } else if ((content.indexOf("http://") != -1 || content.indexOf("https://") != -1) && content.indexOf("qrcode=") > 5) {
            qrcode = content.substring(content.lastIndexOf("=") + 1, content.length());
            ll_home_dl.setVisibility(View.VISIBLE);
            ll_home_zf.setVisibility(View.GONE);
            tv_head_title.setText(getString(R.string.home_smdl));
            // Only a logged-in user starts the login handshake automatically; others see the panel
            // and can use the login button.
            if (is_token(userInfo)) {
                getOpenId();
            }
        } else {
            ll_home_dl.setVisibility(View.GONE);
            ll_home_zf.setVisibility(View.VISIBLE);
            tv_head_title.setText(getString(R.string.asset_smewm));
        }

        // Logged-in users see their cached balances minus CNY; others see the prompt to log in.
        if (is_token(userInfo)) {
            ll_home_zf_mydl.setVisibility(View.GONE);
            ll_home_zf_yjdl.setVisibility(View.VISIBLE);
            //初始化资金数据
            List<AssetsBalance> united = UserAssetsDao.getInstance().getUserAssets(Tools.getUserId());
            // With no cached balances the list keeps its old rows; the retry from initData refills
            // it later.
            if (united != null) {
                list_data.clear();
                for (AssetsBalance item : united) {
                    if (!item.getCurrencyType().equals("CNY")) {
                        list_data.add(item);
                    }
                }
                adapter.replaceAll(list_data);
            }
        } else {
            ll_home_zf_mydl.setVisibility(View.VISIBLE);
            ll_home_zf_yjdl.setVisibility(View.GONE);
        }
    }

    /**
     * Each call triggers a funds refresh for a logged-in user. If the local cache is still empty,
     * it schedules initData and initView2 again after 1000 ms, so this loops once a second until
     * balances are cached or onPause removes the runnable.
     */
    private void initData() {
        userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo)) {
            List<AssetsBalance> united = UserAssetsDao.getInstance().getUserAssets(Tools.getUserId());
            UseHttpMethods.getfunds(context, null);
            if (united == null || united.size() < 1) {
                handler.postDelayed(runnable, 1 * 1000);
                return;
            }
        }
    }

    /**
     * The answer goes to mGetActivitysUrlOnNext, which sets uid and continues the login.
     */
    private void getOpenId() {
        HttpMethods.getInstanceVip().getUserOpenId(
                new ProgressSubscriber2<ObjectResult>(mGetActivitysUrlOnNext, this));
    }

    /**
     * Sends the current uid, type and qrcode, so callers set type just before calling.
     */
    private void loginByQrcode() {
        HttpMethods.getInstanceVip().loginByQrcode(new ProgressSubscriber2<HttpResult<ObjectResult>>(loginByQrcodeOnNext, this), uid, type, qrcode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_front:
                AppContext.customScan(context);
                break;
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.tv_home_cancel:
                // For a logged-in user, cancel sends type "3" so the server learns of it, and the
                // response handler closes the screen whatever the result.
                if (is_token(userInfo)) {
                    type = "3";
                    loginByQrcode();
                } else {
                    finish();
                }
                break;
            case R.id.bnt_home_qrdl:
                // Confirm sends type "2" with the uid from the earlier open id call. If that call
                // never ran or failed, uid is still empty.
                if (is_token(userInfo)) {
                    type = "2";
                    loginByQrcode();
                } else {
                    UIHelper.showLogin(context);
                }
                break;
            case R.id.bnt_home_ljdl:
                UIHelper.showLogin(context);
                break;
            default:
                break;
        }
    }

    /**
     * From the second resume on, reloads the user and re-sorts the content, picking up a login
     * finished on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sfdyc > 1) {
            initData();
            initView2();
        }
        sfdyc++;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the once-a-second balance retry while the screen is hidden; onResume schedules it
        // again through initData if still needed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of a new scan started by the head button replaces content, and the whole
        // screen is re-sorted. A cancelled scan returns null contents and changes nothing.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                content = scanResult.getContents();
                tv_home_content.setText(content);
                initData();
                initView2();
            }
        } else {
            // Results that do not come from a scan go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
