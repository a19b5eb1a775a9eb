/*
 * Hosts the app's five-tab main screen. The footer RadioGroup sets the index in currIndex, and
 * showFragment hides every tagged fragment, then shows or adds the one for that index inside
 * R.id.fragment_container. On creation it loads the cached user, restores the tab and builds one
 * shared confirm popup. It then fires the startup requests: user info, funds, config, version
 * check, network info, MAC record and IP library. Event-bus messages reaching getMessage re-run
 * some of these after login and pass push payloads to handleNotificationMessage, and dialog_type
 * decides what the popup's button does.
 */
package com.synerel.sibi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPluginPlatformInterface;
import cn.jpush.android.api.JPushInterface;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.notice.NoticeSynchronization;
import com.synerel.sibi.activity.user.myself.NetworkInfoUtils;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.dao.WorldIpDao;
import com.synerel.sibi.entity.AppVersionResult;
import com.synerel.sibi.entity.AppWorldIp;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.AssetFragment;
import com.synerel.sibi.fragment.MarketFragment;
import com.synerel.sibi.fragment.TransFragment1;
import com.synerel.sibi.fragment.TransFragment2;
import com.synerel.sibi.fragment.UserFragment;
import com.synerel.sibi.http.ConfigHttpMethods;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.AppUtils;
import com.synerel.sibi.tool.EncryDigestUtil;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.LogUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.AdvertisementDialog;
import com.synerel.sibi.view.OtcConfirmPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MainLogic implements View.OnClickListener {


    private NoticeSynchronization mNoticeInstance;
    /**
     * Set to the running activity in onCreate and returned by getInstance, which the scan-result
     * handling passes to UIHelper.
     */
    private static MainActivity activity;

    public static MainActivity getInstance() {
        if (activity == null) {
            activity = new MainActivity();
        }
        return activity;
    }

    private static final String TAG = MainActivity.class.getSimpleName();

    private static final int UPDATE_PROMPT = 0x0000;
    private final static String CURR_INDEX = "currIndex";

    /**
     * Static, so the selected tab outlives a single instance. initData resets it to 0 unless a
     * saved state carries CURR_INDEX, and values 0 to 4 index fragmentTags.
     */
    private static int currIndex = 0;
    private FragmentManager fragmentManager;


    private boolean isNewTran = false;//是否启用交易新皮肤

    private UserInfo userInfo = null;
    private String host = "";

    /**
     * 0 means the popup is showing an update prompt and 1 a push message. It stays -1 until
     * showPromptDialog first runs.
     */
    private int dialog_type = -1;
    private boolean is_newapp = false;
    private String updateurl = "";//更新版本UrL
    private String describe = "";//版本描述信息
    /**
     * Copied from the server response only when its build is newer; "1" opens the update popup.
     */
    private String remind = "0";//1弹窗提示更新  0不提示

    /**
     * Counts responses to the MAC record request. It is never reset, so retries from every
     * toRecordMacAddr call share one budget.
     */
    private int mMacAddressRegister = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before initView, because initDialog builds the popup from this field.
        activity = this;
        // Assigned before initData because hideSavedFragment inside it uses the manager.
        fragmentManager = getSupportFragmentManager();
        initData(savedInstanceState);
        initView();
        initMethod();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initData restore the selected tab after the activity is recreated.
        outState.putInt(CURR_INDEX, currIndex);
    }

    /**
     * 推送通知的消息处理
     */
    public static String MESSAGE_RECEIVED_ACTION = "message_received_action";

    /**
     * Filled by handleNotificationMessage; showPromptDialog reads title and content when showing
     * push dialogs.
     */
    private String msgId;
    private String title;
    private String extras;
    private String content;
    private String type;


    // 接受处理推送消息
    private void handleNotificationMessage(String mData) {

        // Also rejects the literal string "null", not just empty input.
        if (TextUtils.isEmpty(mData) || "null".equals(mData)) {
            return;
        }
        Map<String, String> extraMap = new HashMap<>();
        LogUtils.e(TAG, "msg content is " + mData);

        if (TextUtils.isEmpty(mData)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(mData);
            // optString yields an empty string for a missing key, so absent fields leave these as
            // empty strings rather than null.
            msgId = jsonObject.optString("msg_id");
            title = jsonObject.optString("n_title");
            extras = jsonObject.optString("n_extras");
            content = jsonObject.optString("n_content");
            type = jsonObject.optString("main_type");


            byte romType = (byte) jsonObject.optInt("rom_type");// 0、jpush，1、xiaomi，2、huawei，3、meizu

            JSONObject mNExtras = jsonObject.optJSONObject("n_extras");
            // Only main_type "101" opens the popup, in push mode; other types just update the
            // fields.
            if (type.equals("101")) {

                showPromptDialog(1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The list order fixes each tab index: 0 market, 1 trade, 2 lever, 3 asset, 4 user, matching
     * instantFragment and the footer listener.
     */
    private ArrayList<String> fragmentTags;//页面tag名称

    private RadioGroup group;
    private RadioButton foot_bar_lever;


    private void initData(Bundle savedInstanceState) {
        final String registrationID = JPushInterface.getRegistrationID(this);
        LogUtils.i(TAG, "jpush bid ===" + registrationID);

        // Must exist before onStop and onActivityResult, which both forward to it.
        pHuaweiPushInterface = new JPluginPlatformInterface(this);

        userInfo = UserDao.getInstance().getIfon();
        host = getIntent().getStringExtra("host");
        fragmentTags = new ArrayList<>(Arrays.asList("MarketFragment", "TransFragment", "LeverFragment", "AssetFragment", "UserFragment"));
        currIndex = 0;

        if (savedInstanceState != null) {
            currIndex = savedInstanceState.getInt(CURR_INDEX);
            // After recreation the fragment manager restores fragments by itself. This hides the
            // restored fragment for the saved tab, and showFragment in initView then shows the
            // right one.
            hideSavedFragment();
        }
    }

    private void initView() {
        group = (RadioGroup) findViewById(R.id.group);
        foot_bar_lever = (RadioButton) findViewById(R.id.foot_bar_lever);
        // When isNewTran is true the lever tab is hidden and index 1 uses TransFragment2 instead.
        if (isNewTran) {
            foot_bar_lever.setVisibility(View.GONE);
        }

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unlisted id leaves currIndex unchanged, so showFragment just re-shows the
                // current tab.
                switch (checkedId) {
                    case R.id.foot_bar_home:
                        currIndex = 0;
                        break;
                    case R.id.foot_bar_trans:
                        currIndex = 1;
                        break;
                    case R.id.foot_bar_lever:
                        currIndex = 2;
                        break;
                    case R.id.foot_bar_asset:
                        currIndex = 3;
                        break;
                    case R.id.foot_bar_user:
                        currIndex = 4;
                        break;
                }

                showFragment();
            }
        });
        // Shows the initial tab (0 or the restored one) without waiting for a check change.
        showFragment();
        initDialog();

    }

    /**
     * 若有备份的Fragment时，隐藏在了，fragment中的addAll中，处于隐藏状态，应找出后，使用hide隐藏
     */
    private void hideSavedFragment() {
        Fragment f = fragmentManager.findFragmentByTag(fragmentTags.get(currIndex));
        if (f != null) {
            fragmentManager.beginTransaction().hide(f).commit();
        }
    }

    /**
     * Lets other code switch tabs; link must be 0 to 4. It only swaps the fragment and does not
     * change which footer button is checked.
     */
    public void initFragment(int link) {
        currIndex = link;
        showFragment();
    }

    /**
     * 是否需要重新创建新的Fragment<br>
     * 默认全部进行临时缓存（hide） <br>
     * 然后找到需要显示Fragment的 show方法显示出来
     */
    private void showFragment() {

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Reuses a fragment already registered under the tag, so each tab keeps its instance and
        // state across switches; only a missing one is created.
        Fragment currFragment = fragmentManager.findFragmentByTag(fragmentTags.get(currIndex));
        if (currFragment == null) {
            currFragment = instantFragment(currIndex);
        }

        // Hides every added tab, the current one included, then re-shows that one below, so
        // exactly one tab ends up visible.
        for (int i = 0; i < fragmentTags.size(); i++) {
            Fragment checkFragment = fragmentManager.findFragmentByTag(fragmentTags.get(i));
            if (checkFragment != null && checkFragment.isAdded()) {
                ft.hide(checkFragment);
            }
        }

        if (currFragment.isAdded()) {
            ft.show(currFragment);
        } else {
            // On first display the fragment is added under its tag, which later findFragmentByTag
            // calls rely on.
            ft.add(R.id.fragment_container, currFragment, fragmentTags.get(currIndex));
        }

        // commitAllowingStateLoss lets a switch run after onSaveInstanceState without throwing.
        // executePendingTransactions applies it at once, so an immediate second call finds the
        // added fragment by its tag.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }


    /***
     * 通过角标转化为fragment
     */
    private Fragment instantFragment(int currIndex) {
        Fragment fragment = null;
        switch (currIndex) {
            case 0://行情
                fragment = new MarketFragment();
                break;
            case 1://交易
                if (isNewTran) {
                    fragment = new TransFragment2();
                } else {
                    // Indexes 1 and 2 share TransFragment1; only the boolean passed to getInstance
                    // (false here, true for lever) tells them apart.
                    fragment = TransFragment1.Companion.getInstance(false);
                }
                break;
            case 2://杠杆
                fragment = TransFragment1.Companion.getInstance(true);
                break;
            case 3://资产
                fragment = new AssetFragment();
                break;
            case 4://个人中心
                fragment = new UserFragment();
                break;
        }
        return fragment;
    }


    private OtcConfirmPopup otcConfirmPopup;

    private void initDialog() {
        // Built once; showPromptDialog reconfigures it before each display. The password field
        // stays hidden because the popup only asks for confirmation.
        otcConfirmPopup = new OtcConfirmPopup(activity);
        otcConfirmPopup.getBtn_otc_commit().setOnClickListener(this);
        otcConfirmPopup.getEdUserSafePwd().setVisibility(View.GONE);
        otcConfirmPopup.getBtn_otc_commit().setOnClickListener(this);
    }

    public NoticeSynchronization getNoticeInstance() {
        // Created lazily. getMessage refreshes notice counts only after this has been called once.
        if (mNoticeInstance == null) {
            mNoticeInstance = new NoticeSynchronization(activity);
        }

        return mNoticeInstance;

    }


    private void showPromptDialog(int dialog_type_ls) {
        dialog_type = dialog_type_ls;
        // Type 0 uses fixed string resources. Other types use the push title, blanking it when it
        // is empty or "null", and hide the content title row.
        if (dialog_type == 0) {
            otcConfirmPopup.getTitleTextView().setText(R.string.user_bbgx);
            otcConfirmPopup.getContentTitle().setText(R.string.version_hint);
            otcConfirmPopup.getContentTitle().setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
                otcConfirmPopup.getTitleTextView().setText(title);
            } else {
                otcConfirmPopup.getTitleTextView().setText("");
            }
            otcConfirmPopup.getContentTitle().setVisibility(View.GONE);
        }

        // Content is describe for type 0 and the push content for type 1; any other type keeps the
        // previous text.
        if (dialog_type == 0) {
            otcConfirmPopup.getContentTextView().setText(describe);
        } else if (dialog_type == 1) {
            otcConfirmPopup.getContentTextView().setText(content);
        }
        otcConfirmPopup.show();
    }


    private void onClickPromptDialog() {

        otcConfirmPopup.dismiss();
        // Only the update prompt does more than close: it opens updateurl with whatever app
        // handles ACTION_VIEW for that URI.
        if (dialog_type == 0) {
            Uri uri = Uri.parse(updateurl);
            Intent it = new    Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }


    /**
     * False and empty until the version response arrives and reports a newer build.
     */
    public boolean isIs_newapp() {
        return is_newapp;
    }

    public String getUpdateurl() {
        return updateurl;
    }


    private void initMethod() {
        // The callback reloads userInfo from UserDao once the fresh profile has been stored.
        UseHttpMethods.getUserInfo(activity, new UseNextListener() {
            @Override
            public void onNext() {
                userInfo = UserDao.getInstance().getIfon();
            }
        });
        UseHttpMethods.getfunds(activity, null);
        getActivity();
        UseHttpMethods.getSysConfig(activity, null);
        updateAppVersion();
        getNetworkInfo();
        toRecordMacAddr();
        getWorldIp();
        UIHelper.showGesture(activity, "3");
    }




    /*
     *
     * 获取公告
     */
    private void getActivity() {
        AdvertisementDialog.getInstance(activity);
    }

    // 获取最新版本号
    private void updateAppVersion() {
        UseHttpMethods.updateAppVersion(activity, new SubscriberOnNextListener2<AppVersionResult>() {
            @Override
            public void onNext(AppVersionResult appVersionResult) {
                // Example: local version code 41 with build "42" sets is_newapp, while build "41"
                // changes only updateurl and describe. parseInt throws NumberFormatException on a
                // non-numeric build.
                int localversion = AppUtils.newInstance(activity).getVersionCode();
                updateurl = appVersionResult.getUrl();
                describe = appVersionResult.getDescription();
                //服务器版本号
                int onlineversion = Integer.parseInt(appVersionResult.getBuild());
                if (onlineversion > localversion) {
                    is_newapp = true;
                    remind = appVersionResult.getRemind();
                    if ("1".equals(remind)) {
                        showPromptDialog(0);
                    }
                }
            }
        });
    }

    // 获取IP地址
    private NetworkInfoUtils mNetworkInfoUtils;

    private void getNetworkInfo() {
        if (mNetworkInfoUtils == null)
            mNetworkInfoUtils = new NetworkInfoUtils(activity);
        mNetworkInfoUtils.toGetIpInfo();
    }


    private void toRecordMacAddr() {
        // 获取MAC地址
        String mAddress = Tools.getMacAddress();
        // Needs Tools.isToken() to be true and a non-empty MAC; otherwise no request is sent and
        // no retry happens.
        if (!Tools.isToken() || TextUtils.isEmpty(mAddress)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("macAddr", mAddress);
        SubscriberOnNextListener3 mOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                try {
                    mMacAddressRegister++;
                    // Any code other than "1000" re-sends while the counter is at most 3.
                    // Responses 1, 2 and 3 each trigger a retry and the fourth stops, so one chain
                    // sends at most four requests.
                    if (!"1000".equals(resMsg.getCode())) {
                        if (mMacAddressRegister <= 3) {
                            toRecordMacAddr();
                        }
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        };

        HttpMethods.getInstanceVip().recordMacAddr(new ProgressSubscriber3(mOnNext, this, false, false), param);
    }


    // 请求ip库，失败时按ip列表重试
    private void getWorldIp() {
        ConfigHttpMethods.getWorldIp(this, new SubscriberNextOrErrorListener2<AppWorldIp>() {
            @Override
            public void onNext(AppWorldIp appWorldIp) {
                try {
                    // On success the IP library is parsed and stored, then setIpReset is called; a
                    // parse exception is only printed.
                    WorldIpDao.analysis(appWorldIp);
                    WorldIpDao.setIpReset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                // Retries while qqljc is below list size × ip_name_count × ip_list_count. For
                // example, 2 × 3 × 2 allows up to 12 retries, each preceded by setIpCount.
                if (qqljc < WorldIpDao.getListIp().size() * WorldIpDao.ip_name_count * WorldIpDao.ip_list_count) {
                    qqljc++;
                    WorldIpDao.setIpCount();
                    getWorldIp();
                }
            }
        });
    }

    /**
     * Retry counter for getWorldIp. It is never reset, so one budget covers the activity's
     * lifetime.
     */
    int qqljc = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the popup's confirm button is handled, and both dialog types arrive here.
            case R.id.btn_otc_confirm_commit:
                onClickPromptDialog();
                break;
            default:
                break;
        }
    }

    private JPluginPlatformInterface pHuaweiPushInterface;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for request code 10001 are also handed to pHuaweiPushInterface; processing then
        // goes on to the scan check below.
        if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode + 1, resultCode, data);
        }

        //扫描二维码/条码回传
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not from the ZXing scanner, and
        // those go to super. A scan with null contents, such as a cancelled one, is ignored.
        if (scanResult != null) {
            //处理扫描结果（在界面上显示）
            if (null != scanResult.getContents()) {
                userInfo = UserDao.getInstance().getIfon();

                final String content = scanResult.getContents();

                Bundle bundle = new Bundle();

                boolean is_zbg = false;

                // A link counts as signed only if it has http: or https:, "t=wap", "&s=" and "?".
                // The part before the first "?" is HMAC-SHA1 signed with the SHA-256 of the
                // product public key, and that signature must occur somewhere in the scanned text.
                if ((content.indexOf("http:") != -1 || content.indexOf("https:") != -1) && content.indexOf("t=wap") != -1 && content.indexOf("&s=") != -1 && content.indexOf("?") != -1) {
                    String content_url = content.substring(0, content.indexOf("?"));
                    //对约定SHA-256公钥加密
                    String pubKey_sha256 = EncryDigestUtil.SHA256(AppContext.getProduceType().getPubKey());
                    //对地址签名
                    String content_val = EncryDigestUtil.HmacSHA1(content_url, pubKey_sha256);
                    if (content.indexOf(content_val) != -1) {
                        is_zbg = true;
                    }
                }
                // Signed links open in the web view when is_token(userInfo) holds and the login
                // screen otherwise; either way the later branches are skipped.
                if (is_zbg) {
                    if (is_token(userInfo)) {
                        bundle.putString("title", "");
                        bundle.putString("type", "1");
                        bundle.putString("url", content);
                        UIHelper.showWeb(getInstance(), bundle);
                    } else {
                        UIHelper.showLogin(getInstance());
                    }
                    return;
                }
                // Wallet URIs are recognised only when is_token(userInfo) holds; everything else
                // goes to showLoginOrPay.
                if (is_token(userInfo) && (content.indexOf("bitcoin:") != -1 || content.indexOf("litecoin:") != -1 || content.indexOf("ethereum:") != -1 || content.indexOf("ethereum-classic:") != -1)) {
                    // 三方钱包支付
                    String receiveAddress = content.substring(content.lastIndexOf(":") + 1, content.length());
                    String currencyType = "";
                    // "ethereum-classic:" does not contain "ethereum:", so the ETH test cannot
                    // capture ETC payloads.
                    if (content.indexOf("bitcoin:") != -1) {
                        currencyType = "BTC";
                    } else if (content.indexOf("litecoin:") != -1) {
                        currencyType = "LTC";
                    } else if (content.indexOf("ethereum:") != -1) {
                        currencyType = "ETH";
                    } else if (content.indexOf("ethereum-classic:") != -1) {
                        currencyType = "ETC";
                    }
                    bundle.putString("currencyType", currencyType);
                    bundle.putString("receiveAddress", receiveAddress);
                    UIHelper.showPayOut(getInstance(), bundle);
                } else {
                    bundle.putString("content", scanResult.getContents());
                    UIHelper.showLoginOrPay(getInstance(), bundle);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back sends the whole task to the background instead of finishing, so the activity
            // and its tabs stay alive for the user's return.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getMessage(Message msg) {
        super.getMessage(msg);
        // After login it reloads the advertisement, market collection, registration ID, funds and
        // MAC record.
        if (EventBusUtils.INSTANCE.isREFRESH_LOGIN(msg)) {
            getActivity();
            EventBusUtils.INSTANCE.getMarketCollection();
            //重新上传RegistrationID
            UseHttpMethods.setRegistrationID(this, null);

            UseHttpMethods.getfunds(this, null);
            toRecordMacAddr();
        }
        if (EventBusUtils.INSTANCE.isJPUSH_RECEIVE(msg)) {
            // msg.obj carries the push JSON text; a null obj would throw here.
            handleNotificationMessage(msg.obj.toString());
        }
        // Notice counts refresh on login or an explicit refresh, but only once getNoticeInstance
        // has created the instance.
        if (EventBusUtils.INSTANCE.isREFRESH_LOGIN(msg) || EventBusUtils.INSTANCE.isRefreshHomeNewNoticeNumber(msg)) {
            if (mNoticeInstance != null) {
                mNoticeInstance.refreshNoticeNuber();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // pHuaweiPushInterface is created in initData, so this relies on onCreate having run.
        pHuaweiPushInterface.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
