/*
 * Runs a leveraged trading panel for one side of a trading pair, buying when type is "1" and
 * selling otherwise. It reads the selected pair and the user's record from local DAOs, fills an
 * order-book view from a market-depth request, and collects price and quantity through a custom
 * keyboard before it submits an entrust request. lazyLoad builds views and adapters once per view.
 * Then, on each visible load, it refreshes figures through dynamicViewData and the lower section
 * through setTransRecordType. Network results arrive through listener fields that onNext creates,
 * which rewrite the shared lists, price and rate strings and adapters. A broadcast receiver
 * registered in onAttach feeds progress values and refresh or clear requests into the same
 * methods.
 */
package com.synerel.sibi.fragment.lever;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scrollablelayout.ScrollableLayout;
import com.synerel.sibi.R;
import com.synerel.sibi.common.Constants;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.LeverDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.EntrustTrade;
import com.synerel.sibi.entity.EntrustTradeResult;
import com.synerel.sibi.entity.LeverEntity;
import com.synerel.sibi.entity.MarketDepth;
import com.synerel.sibi.entity.MarketDepthData;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.LeverHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.TransCommonFunc;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.AssetAgreement;
import com.synerel.sibi.view.TransKeyBoard;
import com.synerel.sibi.view.UserConfirm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//杠杆买卖
public class BuyFragment extends BaseFragment implements View.OnClickListener,
        TransKeyBoard.IOnKeyboardListener {

    /**
     * Root of the inflated layout; every findViewById in initView goes through it, so it must be
     * set before lazyLoad builds the view.
     */
    private View mView;
    /**
     * Passed to getLeverFunds; its onNext reruns dynamicViewData. It is created in onNext(), which
     * initView calls, so it exists before setTransRecordType first calls getLeverFunds.
     */
    private UseNextListener useNextListener;
    private TextView tv_zhzc, tv_jyzh, tv_trans_dqwt, tv_trans_lswt, tv_trans_zcgl;
    private TextView tv_no_ts;
    /**
     * The *_ky_sl views get balances in dynamicViewData, while tv_trans_mr_km_sl and
     * tv_trans_mc_kd_sl get the computed limits from setKyKd.
     */
    private TextView tv_trans_mr_km, tv_trans_mr_ky, tv_trans_mr_ky_sl, tv_trans_mr_km_sl;

    private TextView tv_trans_mc_ky, tv_trans_mc_kd, tv_trans_mc_ky_sl, tv_trans_mc_kd_sl;
    private TextView tv_lever_zcgg, tv_lever_ky1, tv_lever_ky1_dw, tv_lever_dj1, tv_lever_jr1, tv_lever_jc1;//卖出账户资金
    private TextView tv_lever_ky2, tv_lever_ky2_dw, tv_lever_dj2, tv_lever_jr2, tv_lever_jc2;

    private TextView tv_trans_mr_pcjg_sl, tv_trans_mr_pcfx_sl, tv_trans_mc_pcjg_sl, tv_trans_mc_pcfx_sl;//买入出卖强平

    private RelativeLayout rl_lever_zr, rl_lever_zc, rl_lever_jr, rl_lever_hk, rl_buy_sell_orders;//转入 转出 借入 还款,订单
    private LinearLayout ll_buy_sell_zc;//买入卖出 资产
    private TextView tv_trans_price, tv_trans_price_cny;
    private TextView tv_trans_jg_dw, tv_trans_sl_dw;//价格单位 ，数量单位
    private EditText ed_trans_jg, ed_trans_sl;//价格 ，数量
    private LinearLayout ll_trans_buy, ll_trans_seel;//买入 卖出布局
    private Button btn_placeOrder_buy, btn_placeOrder_seel;//买入 卖出 按钮
    private ImageView image_trans_refresh;//刷新交易记录
    private TransKeyBoard transKeyBoard;
    private UserConfirm userConfirm;

    /**
     * listview1 shows asks_list through adapter1, listview2 shows bids_list through adapter2, and
     * listview_orders shows list_order.
     */
    private ListView listview1, listview2, listview_orders;
    private QuickAdapter<MarketDepthData> adapter1, adapter2;
    private QuickAdapter<EntrustTrade> adapter_order;
    /**
     * Backing list of adapter1. It holds the server's asks in reverse order, so ids count down to
     * 1 at the bottom row. The row click sums volumes from the clicked position to the end of this
     * list.
     */
    private List<MarketDepthData> asks_list = new ArrayList<MarketDepthData>();//卖单
    /**
     * Backing list of adapter2, with ids counting up from 1 at the top; the row click sums from
     * index 0 up to the clicked position.
     */
    private List<MarketDepthData> bids_list = new ArrayList<MarketDepthData>();
    private List<EntrustTrade> list_order = new ArrayList<EntrustTrade>();//当前委托 或 历史委托列表

    /**
     * Only assigned here, so every entrust built in doEntrust sends "0" for the plan flag.
     */
    private String isPlan = "0";
    /**
     * Set only from the confirmation dialog's password field when its commit button is pressed; an
     * entrust sent without the dialog reuses whatever value the last commit left.
     */
    private String safePwd = "";//资金密码
    /**
     * Filled from the row whose delete icon was tapped, just before cancelOrder reads it into the
     * request list.
     */
    private String orderId = "";

    /**
     * Filled by initData. kymrzc_str2 and kymczc_str2 keep the unformatted available amounts for
     * the asset panel, while kymrzc_str and kymczc_str hold them rounded by deFormatNew for
     * limits. currentPrice_str and rate come from market depth and fall back to "0.00" and "1"
     * when that request fails.
     */
    private String kymr_str, kydh_str, kymrzc_str, kymczc_str, kymrzc_str2,
            kymczc_str2, jcmrzc_str, jcmczc_str, djmrzc_str,
            djmczc_str, jrmrzc_str, jrmczc_str, repayLevel = "0",
            unwindPrice = "0", repayLeverShow, currentPrice_str = "0.00", rate = "1";

    /**
     * Captured from the two inputs in placeOrder and read later by ljjy and doEntrust, so a submit
     * through the confirmation dialog sends the values captured at the tap, not later edits.
     */
    private String number, unitPrice;// 数量，单价
    /**
     * Also passed to transKeyBoard.setEditText_index, whose field order (price first, then
     * quantity) is fixed in initView; the quantity watcher recomputes the total only while this is
     * 1.
     */
    private int ed_type = 0;// 0价格 1数量
    /**
     * Nothing in this class reassigns it; every branch on it picks colours, labels, listeners and
     * limits for one side.
     */
    private String type = "1";//buy为1,sell为0
    /**
     * Both precisions come from the trading pair in initData and fall back to 8 when the stored
     * value does not parse as an integer.
     */
    private int numberBixDian = 8;//数量精度
    private int exchangeBixDian = 8;//交易对精度 价格

    /**
     * Holds the previous price as a double so setCurrentPrice can choose the price colour; setKyKd
     * also overwrites it from TransCommonFunc, and ljjy sends it as a string.
     */
    private double currentPrice = 0.00;
    private String symbol = "";
    private String marketName = "";
    private String prizeRange = "";
    private String currencyType = "";
    private String exchangeType = "";
    /**
     * length and depth are the first two positional parameters of the market-depth request built
     * in marketDepth.
     */
    private String length = "10";
    private String depth = "0";//合并深度   0 不合并
    private TransPairs transPairs = new TransPairs();
    private CurrencyData currencyTypeData = new CurrencyData();
    private CurrencyData exchangeTypeData = new CurrencyData();
    /**
     * list, list2, list3 and list4 are reused request parameter lists for depth, entrust, order
     * query and cancel; each is cleared before it is filled, and the position of every entry is
     * what the HttpMethods call reads.
     */
    private List<String> list = new ArrayList<String>();
    private Activity activity;

    /**
     * Largest volume seen in the current asks and bids; the adapters divide each row's volume by
     * it to scale the depth bars, and onNext resets both to 0 before every rebuild.
     */
    private double max_asks_number = 0, max_bids_number = 0;

    private List<String> list2 = new ArrayList<String>();
    /**
     * Paging state for getOrders; clearData resets pageIndex to 1 and dayIn3 to 1, and
     * getOrdersOnNext advances them.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int sfjz = 0;
    private int status = 0;//0：查询所有  1待成交 2取消 3部分成交 4已成交
    private int dayIn3 = 1;

    private List<String> list3 = new ArrayList<String>();
    private List<String> list4 = new ArrayList<String>();
    /**
     * The row being cancelled; the cancel listener removes this same object from list_order, so it
     * must be the instance that came from the list.
     */
    private EntrustTrade order_record = new EntrustTrade();

    /**
     * isFirst stays true until the first visible load, and the broadcast receiver ignores messages
     * until then. isFirst1 is set again in onCreateView so each new view hierarchy is rebuilt
     * once.
     */
    private boolean isFirst = true, isFirst1 = true;
    /**
     * Widest depth bar in pixels, set in initData to a quarter of the device width (1080 px gives
     * 270).
     */
    private int total_length = 0;// 每一个条的最大长度

    private ReceiveBroadViewData receiveBroadViewData;
    private UserInfo userInfo;

    private ProgressBar pb_progressbar;
    /**
     * Two-tap state for the order button. placeOrder sets it to 1 and shows the confirm label, a
     * second tap submits, and any edit of price or quantity resets it to 0.
     */
    private int djcdj = 0;// 点击执行操作 0 代表 未点击 1代表已经点击 需要再次点击
    /**
     * Set to 1 only for the duration of onConfirmKeyEvent's placeOrder call, so a keyboard confirm
     * skips the two-tap step.
     */
    private int sf_ljjy = 0;// 是否立即交易 0不是 1是
    private ScrollableLayout sv_trans;
    /**
     * isPrepared becomes true once the activity exists and the view is inflated; isVisible mirrors
     * the user-visible hint. lazyLoad needs the first to build and both to load data.
     */
    private boolean isPrepared;
    private boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Resetting isFirst1 makes lazyLoad bind fields and adapters to this freshly inflated
        // hierarchy instead of skipping setup.
        mView = inflater.inflate(R.layout.lever_buysell, container, false);
        isFirst1 = true;
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cached activity is the context for dialogs, the keyboard, toasts and every network
        // subscriber created later.
        activity = getActivity();
        // setUserVisibleHint can arrive before the view exists; lazyLoad returns early until this
        // flag is set, then this call performs the first build.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 初始化界面数据
     */
    private void lazyLoad() {
        if (!isPrepared) {
            return;
        }
        // Setup once per created view. Placeholder depth rows must exist before initView builds the adapters
        // over asks_list and bids_list. clear_ed and clearMntissa need the views and the keyboard
        // that initView creates.
        if (isFirst1) {
            initData();
            asks_list.clear();
            bids_list.clear();
            setMarketDepthData();
            initView();

            clear_ed();
            clearMntissa();
            isFirst1 = false;
        }

        // View setup above runs even for a hidden page, but network work waits until the page is
        // visible.
        if (!isVisible) {
            return;
        }

        // Clearing isFirst opens the broadcast receiver's gate. Both branches then refresh the
        // figures and the depth request and reload the lower section for the current status
        // without a progress dialog.
        if (isFirst) {
            isFirst = false;
            dynamicViewData();
            setTransRecordType(status, false);
        } else {
            dynamicViewData();
            setTransRecordType(status, false);
        }
    }

    /**
     * 切换界面时候加载数据
     *
     * @param isVis
     */
    @Override
    public void setUserVisibleHint(boolean isVis) {
        super.setUserVisibleHint(isVis);
        // getUserVisibleHint returns the value that super just stored, so a visible page triggers
        // lazyLoad, which loads data when the view is ready.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    private void initData() {
        // Reads only local stores: the user, the selected pair, both currencies and the user's
        // record for this market. Nothing here touches the network.
        userInfo = UserDao.getInstance().getIfon();
        total_length = DeviceUtil.getWidth(activity) / 4;

        // The pair key comes from shared preferences and falls back to a fixed default key, and
        // the pair, currencies and precisions all derive from it.
        symbol = SharedPreUtils.getInstance().getString("lever_symbol", "zbbtcusdt");
        transPairs = TransPairsDao.getInstance().getTransPairs(symbol);
        marketName = transPairs.getMarketName();
        prizeRange = transPairs.getPrizeRange();
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();
        currencyTypeData = CurrencySetDao.getInstance().getCurrencyData(
                currencyType);
        exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(
                exchangeType);

        // Integer.valueOf throws on a null or non-numeric string; the catch keeps the precision
        // usable at 8 decimals.
        try {
            numberBixDian = Integer.valueOf(transPairs.getNumberBixDian());
        } catch (Exception e) {
            numberBixDian = 8;
        }
        try {
            exchangeBixDian = Integer.valueOf(transPairs.getExchangeBixDian());
        } catch (Exception e) {
            exchangeBixDian = 8;
        }

        // Without a token, or with no stored record for this market, every figure becomes "0" and
        // the risk display becomes "0.00%".
        if (is_token(userInfo)) {
            LeverEntity lever_ls = LeverDao.getInstance().getLeverIfon(
                    userInfo.getUserId(), marketName);
            if (lever_ls != null) {
                // Each assignment happens only when the record has that value, so a missing value
                // keeps whatever an earlier initData call left in the field.
                if (lever_ls.getfAvailable() != null) {
                    kymrzc_str = lever_ls.getfAvailable();
                }
                if (lever_ls.getcAvailable() != null) {
                    kymczc_str = lever_ls.getcAvailable();
                }
                if (lever_ls.getfFreeze() != null) {
                    djmrzc_str = lever_ls.getfFreeze();
                }
                if (lever_ls.getcFreeze() != null) {
                    djmczc_str = lever_ls.getcFreeze();
                }
                if (lever_ls.getfFreeze() != null) {
                    jrmrzc_str = lever_ls.getfLoanIn();
                }
                if (lever_ls.getcFreeze() != null) {
                    jrmczc_str = lever_ls.getcLoanIn();
                }
                if (lever_ls.getfFreeze() != null) {
                    jcmrzc_str = lever_ls.getfLoanOut();
                }
                if (lever_ls.getcFreeze() != null) {
                    jcmczc_str = lever_ls.getcLoanOut();
                }
                if (lever_ls.getLevel() != null) {
                    repayLevel = "" + lever_ls.getRepayLevel();
                }
                if (lever_ls.getUnwindPrice() != null) {
                    unwindPrice = lever_ls.getUnwindPrice();
                }
                if (lever_ls.getUnwindPrice() != null) {
                    unwindPrice = lever_ls.getUnwindPrice();
                }
                if (lever_ls.getRepayLeverShow() != null) {
                    repayLeverShow = lever_ls.getRepayLeverShow();
                }
            } else {
                kymrzc_str = "0";
                kymrzc_str2 = "0";
                kymczc_str = "0";
                kymczc_str2 = "0";
                repayLevel = "0";
                unwindPrice = "0";
                djmrzc_str = "0";
                djmczc_str = "0";
                jrmrzc_str = "0";
                jrmczc_str = "0";
                jcmrzc_str = "0";
                jcmczc_str = "0";
                repayLeverShow = "0.00%";
            }
            // The raw available amounts are copied before formatting: kymrzc_str is rounded to the
            // price precision and kymczc_str to the quantity precision, and those rounded strings
            // feed the click fills, setKyKd and the keyboard limit.
            kymrzc_str2 = kymrzc_str;
            kymczc_str2 = kymczc_str;
            kymrzc_str = deFormatNew(kymrzc_str2, exchangeBixDian);
            kymczc_str = deFormatNew(kymczc_str, numberBixDian);

        } else {
            kymrzc_str = "0";
            kymrzc_str2 = "0";
            kymczc_str = "0";
            kymczc_str2 = "0";
            repayLevel = "0";
            unwindPrice = "0";
            djmrzc_str = "0";
            djmczc_str = "0";
            jrmrzc_str = "0";
            jrmczc_str = "0";
            jcmrzc_str = "0";
            jcmczc_str = "0";
            repayLeverShow = "0.00%";
        }
    }

    /**
     * Adds ten placeholder rows showing "--" to each side; bids get ids 1 to 10 and asks 10 to 1,
     * matching the ordering that a real depth response produces.
     */
    private void setMarketDepthData() {
        for (int n = 1; n < 11; n++) {
            MarketDepthData marketDepthData_bids = new MarketDepthData();
            marketDepthData_bids.setId(n + "");
            marketDepthData_bids.setPrice("--");
            marketDepthData_bids.setNumber("--");
            bids_list.add(marketDepthData_bids);

            MarketDepthData marketDepthData_asks = new MarketDepthData();
            marketDepthData_asks.setId((11 - n) + "");
            marketDepthData_asks.setPrice("--");
            marketDepthData_asks.setNumber("--");
            asks_list.add(marketDepthData_asks);
        }
    }

    private void initView() {
        tv_trans_price = (TextView) mView.findViewById(R.id.tv_trans_price);
        tv_trans_price_cny = (TextView) mView
                .findViewById(R.id.tv_trans_price_cny);
        // Tapping either price label copies the current price into the price field (see onClick).
        tv_trans_price.setOnClickListener(this);
        tv_trans_price_cny.setOnClickListener(this);
        tv_zhzc = (TextView) mView.findViewById(R.id.tv_zhzc);
        tv_jyzh = (TextView) mView.findViewById(R.id.tv_jyzh);

        tv_trans_dqwt = (TextView) mView.findViewById(R.id.tv_trans_dqwt);
        tv_trans_lswt = (TextView) mView.findViewById(R.id.tv_trans_lswt);
        tv_trans_zcgl = (TextView) mView.findViewById(R.id.tv_trans_zcgl);
        tv_trans_zcgl.setVisibility(View.VISIBLE);
        tv_trans_dqwt.setOnClickListener(this);
        tv_trans_lswt.setOnClickListener(this);
        tv_trans_zcgl.setOnClickListener(this);

        image_trans_refresh = (ImageView) mView
                .findViewById(R.id.image_trans_refresh);
        image_trans_refresh.setOnClickListener(this);

        ed_trans_jg = (EditText) mView.findViewById(R.id.ed_trans_jg);
        // The tags mirror the ed_type values: 0 for price, 1 for quantity.
        ed_trans_jg.setTag("0");
        ed_trans_sl = (EditText) mView.findViewById(R.id.ed_trans_sl);
        ed_trans_sl.setTag("1");

        tv_trans_jg_dw = (TextView) mView.findViewById(R.id.tv_trans_jg_dw);
        tv_trans_sl_dw = (TextView) mView.findViewById(R.id.tv_trans_sl_dw);
        tv_no_ts = (TextView) mView.findViewById(R.id.tv_no_ts);

        userConfirm = new UserConfirm(activity);
        // The dialog's commit button is routed to this fragment's onClick, which submits the
        // entrust after the password check.
        userConfirm.bnt_user_commit.setOnClickListener(this);

        transKeyBoard = new TransKeyBoard(activity);

        // The keyboard's circle colour and confirm label follow the side: the first colour and the
        // buy label for type "1", the second colour and the sell label otherwise.
        if (type.equals("1")) {// 1为买
            transKeyBoard.drawCircleColor(Color.parseColor("#F72D2D"));
            transKeyBoard.setConfirmKey(getStringWrapped(R.string.trans_mr));
        } else {
            transKeyBoard.drawCircleColor(Color.parseColor("#02CC56"));
            transKeyBoard.setConfirmKey(getStringWrapped(R.string.trans_mc));
        }

        transKeyBoard.setmOnKeyboardListener(this);
        // The fields are registered price first, then quantity, so keyboard index 0 is price and 1
        // is quantity, the same values ed_type holds.
        transKeyBoard.clearEditText();
        transKeyBoard.setEditTextAdd(ed_trans_jg);// 价格
        transKeyBoard.setEditTextAdd(ed_trans_sl);// 数量

        //买入账户资金
        ll_trans_buy = (LinearLayout) mView.findViewById(R.id.ll_trans_buy);
        tv_trans_mr_km = (TextView) mView.findViewById(R.id.tv_trans_mr_km);
        tv_trans_mr_km_sl = (TextView) mView
                .findViewById(R.id.tv_trans_mr_km_sl);
        tv_trans_mr_ky = (TextView) mView.findViewById(R.id.tv_trans_mr_ky);
        tv_trans_mr_ky_sl = (TextView) mView
                .findViewById(R.id.tv_trans_mr_ky_sl);

        btn_placeOrder_buy = (Button) mView
                .findViewById(R.id.btn_placeOrder_buy);
        btn_placeOrder_buy.setOnClickListener(this);

        ll_trans_seel = (LinearLayout) mView.findViewById(R.id.ll_trans_seel);
        btn_placeOrder_seel = (Button) mView
                .findViewById(R.id.btn_placeOrder_seel);


        //卖出账户资金
        tv_trans_mc_ky = (TextView) mView.findViewById(R.id.tv_trans_mc_ky);
        tv_trans_mc_ky_sl = (TextView) mView
                .findViewById(R.id.tv_trans_mc_ky_sl);
        tv_trans_mc_kd = (TextView) mView.findViewById(R.id.tv_trans_mc_kd);
        tv_trans_mc_kd_sl = (TextView) mView
                .findViewById(R.id.tv_trans_mc_kd_sl);

        tv_trans_mr_pcjg_sl = (TextView) mView
                .findViewById(R.id.tv_trans_mr_pcjg_sl);
        tv_trans_mr_pcfx_sl = (TextView) mView
                .findViewById(R.id.tv_trans_mr_pcfx_sl);
        tv_trans_mc_pcjg_sl = (TextView) mView
                .findViewById(R.id.tv_trans_mc_pcjg_sl);
        tv_trans_mc_pcfx_sl = (TextView) mView
                .findViewById(R.id.tv_trans_mc_pcfx_sl);

        rl_lever_zr = (RelativeLayout) mView.findViewById(R.id.rl_lever_zr);
        rl_lever_zr.setOnClickListener(this);
        rl_lever_zc = (RelativeLayout) mView.findViewById(R.id.rl_lever_zc);
        rl_lever_zc.setOnClickListener(this);
        rl_lever_jr = (RelativeLayout) mView.findViewById(R.id.rl_lever_jr);
        rl_lever_jr.setOnClickListener(this);
        rl_lever_hk = (RelativeLayout) mView.findViewById(R.id.rl_lever_hk);
        rl_lever_hk.setOnClickListener(this);
        ll_buy_sell_zc = (LinearLayout) mView
                .findViewById(R.id.ll_buy_sell_zc);

        rl_buy_sell_orders = (RelativeLayout) mView
                .findViewById(R.id.rl_buy_sell_orders);
        tv_lever_zcgg = (TextView) mView.findViewById(R.id.tv_lever_zcgg);
        tv_lever_ky1 = (TextView) mView.findViewById(R.id.tv_lever_ky1);
        tv_lever_ky1_dw = (TextView) mView.findViewById(R.id.tv_lever_ky1_dw);
        tv_lever_dj1 = (TextView) mView.findViewById(R.id.tv_lever_dj1);
        tv_lever_jr1 = (TextView) mView.findViewById(R.id.tv_lever_jr1);
        tv_lever_jc1 = (TextView) mView.findViewById(R.id.tv_lever_jc1);

        tv_lever_ky2 = (TextView) mView.findViewById(R.id.tv_lever_ky2);
        tv_lever_ky2_dw = (TextView) mView.findViewById(R.id.tv_lever_ky2_dw);
        tv_lever_dj2 = (TextView) mView.findViewById(R.id.tv_lever_dj2);
        tv_lever_jr2 = (TextView) mView.findViewById(R.id.tv_lever_jr2);
        tv_lever_jc2 = (TextView) mView.findViewById(R.id.tv_lever_jc2);

        btn_placeOrder_seel.setOnClickListener(this);

        // Only the section for the current side is visible; the other layout is GONE, so its
        // button cannot be tapped.
        if (type.equals("1")) {// 1为买
            ll_trans_buy.setVisibility(View.VISIBLE);
            ll_trans_seel.setVisibility(View.GONE);
            btn_placeOrder_buy.setOnClickListener(this);
        } else {
            ll_trans_buy.setVisibility(View.GONE);
            ll_trans_seel.setVisibility(View.VISIBLE);
            btn_placeOrder_seel.setOnClickListener(this);
        }

        pb_progressbar = (ProgressBar) mView
                .findViewById(R.id.pb_progressbar);
        // Progress values arriving through the broadcast receiver are measured against this
        // maximum.
        pb_progressbar.setMax(5000);

        listview1 = (ListView) mView.findViewById(R.id.listview1);
        listview2 = (ListView) mView.findViewById(R.id.listview2);
        listview_orders = (ListView) mView.findViewById(R.id.listview_orders);

        sv_trans = (ScrollableLayout) mView.findViewById(R.id.sv_trans);
        // The order list is the inner scrollable the ScrollableLayout hands scrolling over to.
        sv_trans.getHelper().setCurrentScrollableContainer(listview_orders);


        // Ask rows: each shows the volume and price rounded to their precisions, its id, a sell
        // background and a bar scaled against max_asks_number.
        adapter1 = new QuickAdapter<MarketDepthData>(activity,
                R.layout.lever_remote_item, asks_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper,
                                   final MarketDepthData item) {
                final int position = helper.getPosition();
                helper.setText(R.id.tv_number,
                        deFormatNew(item.getNumber(), numberBixDian));
                helper.setText(R.id.tv_price, deFormatNew(item.getPrice(),
                        exchangeBixDian));

                helper.setText(R.id.tv_id, item.getId());

                try {
                    RelativeLayout rl_id = ((RelativeLayout) helper
                            .getView().findViewById(R.id.rl_id));
                    rl_id.setBackgroundResource(R.drawable.bnt_trans_remote_sell);

                    TextView tv_lever = (TextView) helper.getView()
                            .findViewById(R.id.tv_jdt);
                    tv_lever.setBackgroundColor(Color.parseColor("#C9E7DE"));

                    // Bar width = total_length / max volume * row volume, floored to 8 decimals in
                    // the division. With total_length 270, max 50 and a row of 10: 5.4 * 10 = 54
                    // px. A zero maximum makes the BigDecimal division throw, and the empty catch
                    // leaves the bar as it was.
                    int length_ls = toBigDecimal("" + total_length)
                            .divide(toBigDecimal("" + max_asks_number), 8,
                                    BigDecimal.ROUND_FLOOR)
                            .multiply(toBigDecimal(item.getNumber()))
                            .intValue();
                    // Bars never shrink below 8 px, so even tiny levels stay visible.
                    tv_lever.setWidth(length_ls > 8 ? length_ls : 8);
                } catch (Exception e) {
                }

                // Tapping an ask fills price and quantity. The quantity is the total volume from
                // this row down to the last row (id 1), capped by what the user can afford or
                // hold.
                helper.setOnClickListener(R.id.ll_lever_item,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String a_number = "0";
                                String a_number1 = item.getNumber();
                                String a_price = item.getPrice();
                                try {
                                    BigDecimal bigDecimal_number = toBigDecimal("0");
                                    BigDecimal bigDecimal_price = toBigDecimal(a_price);
                                    // Example: rows at positions 7, 8 and 9 with volumes 2, 3 and
                                    // 5. A tap on position 7 sums 10.
                                    for (int n = position; n <= (asks_list.size() - 1); n++) {
                                        bigDecimal_number = bigDecimal_number
                                                .add(toBigDecimal(asks_list
                                                        .get(n).getNumber()));
                                    }
                                    // Buy: with price 100, the cost is 10 * 100 = 1000. If the
                                    // available amount is 500, the quantity becomes 500 / 100
                                    // floored to numberBixDian places, which is 5. If the
                                    // available amount is 0, the quantity stays "0".
                                    if (type.equals("1")) {// 买
                                        BigDecimal bigDecimal_ky = toBigDecimal(kymrzc_str);
                                        if (bigDecimal_number.multiply(
                                                bigDecimal_price)
                                                .doubleValue() > bigDecimal_ky
                                                .doubleValue()) {
                                            if (bigDecimal_ky.doubleValue() > 0) {
                                                a_number = bigDecimal_ky.divide(
                                                        bigDecimal_price,
                                                        numberBixDian,
                                                        BigDecimal.ROUND_FLOOR)
                                                        .toPlainString();
                                            }
                                        } else {
                                            a_number = bigDecimal_number
                                                    .toPlainString();
                                        }
                                        a_number1 = a_number;
                                    } else {// 卖
                                        BigDecimal bigDecimal_ky = toBigDecimal(kymczc_str);
                                        if (bigDecimal_number.doubleValue() > bigDecimal_ky
                                                .doubleValue()) {
                                            a_number1 = bigDecimal_ky
                                                    .toPlainString();
                                        } else {
                                            a_number1 = bigDecimal_number
                                                    .toPlainString();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // Quantity is set before price so that the price watcher, which
                                // reads the quantity field, recomputes the totals with the new
                                // quantity.
                                ed_trans_sl.setText(deFormatNew(a_number1,
                                        numberBixDian));
                                ed_trans_jg.setText(deFormatNew(a_price,
                                        exchangeBixDian));
                                // Moves the cursor to the end of both filled fields so further
                                // keyboard input appends.
                                Editable etext = ed_trans_sl.getText();
                                Selection.setSelection(etext, etext.length());
                                etext = ed_trans_jg.getText();
                                Selection.setSelection(etext, etext.length());
                            }
                        });
            }
        };

        // Bid rows use the same layout, a buy background and bars scaled against max_bids_number.
        adapter2 = new QuickAdapter<MarketDepthData>(activity,
                R.layout.lever_remote_item, bids_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper,
                                   final MarketDepthData item) {
                final int position = helper.getPosition();
                helper.setText(R.id.tv_number,
                        deFormatNew(item.getNumber(), numberBixDian));
                helper.setText(R.id.tv_price, deFormatNew(item.getPrice(),
                        exchangeBixDian));

                helper.setText(R.id.tv_id, item.getId());

                try {
                    RelativeLayout rl_id = ((RelativeLayout) helper
                            .getView().findViewById(R.id.rl_id));
                    rl_id.setBackgroundResource(R.drawable.bnt_trans_remote_buy);

                    TextView tv_lever = (TextView) helper.getView()
                            .findViewById(R.id.tv_jdt);
                    tv_lever.setBackgroundColor(Color.parseColor("#F2D6D6"));

                    int length_ls = toBigDecimal("" + total_length)
                            .divide(toBigDecimal("" + max_bids_number), 8,
                                    BigDecimal.ROUND_FLOOR)
                            .multiply(toBigDecimal(item.getNumber()))
                            .intValue();
                    tv_lever.setWidth(length_ls > 8 ? length_ls : 8);
                } catch (Exception e) {
                }

                helper.setOnClickListener(R.id.ll_lever_item,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String a_number = "0";
                                String a_number1 = item.getNumber();
                                String a_price = item.getPrice();
                                try {
                                    BigDecimal bigDecimal_number = toBigDecimal("0");
                                    BigDecimal bigDecimal_price = toBigDecimal(a_price);
                                    // Bids sum from the top row down to the tapped one. Tapping
                                    // position 2 with volumes 1, 4 and 2 gives 7, which is then
                                    // capped exactly as for asks.
                                    for (int n = 0; n <= position; n++) {
                                        bigDecimal_number = bigDecimal_number
                                                .add(toBigDecimal(bids_list
                                                        .get(n).getNumber()));
                                    }
                                    if (type.equals("1")) {// 买
                                        BigDecimal bigDecimal_ky = toBigDecimal(kymrzc_str);
                                        if (bigDecimal_number.multiply(
                                                bigDecimal_price)
                                                .doubleValue() > bigDecimal_ky
                                                .doubleValue()) {
                                            if (bigDecimal_ky.doubleValue() > 0) {
                                                a_number = bigDecimal_ky.divide(
                                                        bigDecimal_price,
                                                        numberBixDian,
                                                        BigDecimal.ROUND_FLOOR)
                                                        .toPlainString();
                                            }
                                        } else {
                                            a_number = bigDecimal_number
                                                    .toPlainString();
                                        }
                                        a_number1 = a_number;
                                    } else {// 卖
                                        BigDecimal bigDecimal_ky = toBigDecimal(kymczc_str);
                                        if (bigDecimal_number.doubleValue() > bigDecimal_ky
                                                .doubleValue()) {
                                            a_number1 = bigDecimal_ky
                                                    .toPlainString();
                                        } else {
                                            a_number1 = bigDecimal_number
                                                    .toPlainString();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                ed_trans_sl.setText(deFormatNew(a_number1,
                                        numberBixDian));
                                ed_trans_jg.setText(deFormatNew(a_price,
                                        exchangeBixDian));
                                Editable etext = ed_trans_sl.getText();
                                Selection.setSelection(etext, etext.length());
                                etext = ed_trans_jg.getText();
                                Selection.setSelection(etext, etext.length());
                            }
                        });
            }
        };

        // Order rows show time, amounts, average price and filled amount in the pair's currency
        // symbols, colour them by side, and draw a fill-ratio bar.
        adapter_order = new QuickAdapter<EntrustTrade>(activity,
                R.layout.trans_entrust_item, list_order) {
            @Override
            protected void convert(BaseAdapterHelper helper,
                                   final EntrustTrade item) {
                final String item_type = item.getType();
                final String item_status = item.getStatus();

                helper.setText(R.id.tv_time1,
                        StringUtils.dateFormat3(item.getSubmitTime()));
                helper.setText(R.id.tv_time2, StringUtils.dateFormat6(item.getSubmitTime()));
                helper.setText(R.id.tv_wtsl, currencyTypeData.getSymbol() + " "
                        + item.getNumber());
                helper.setText(R.id.tv_wtjg, exchangeTypeData.getSymbol() + " "
                        + item.getUnitPrice());

                // A "0" average price or filled amount is shown as dashes instead of a number.
                if ("0".equals(item.getJunjia())) {
                    helper.setText(R.id.tv_cjjg,
                            exchangeTypeData.getSymbol() + " - -");
                } else {
                    helper.setText(R.id.tv_cjjg, exchangeTypeData.getSymbol()
                            + " " + item.getJunjia());
                }
                if ("0".equals(item.getCompleteNumber())) {
                    helper.setText(R.id.tv_cjsl,
                            currencyTypeData.getSymbol() + " - -");
                } else {
                    helper.setText(R.id.tv_cjsl,
                            currencyTypeData.getSymbol() + " "
                                    + item.getCompleteNumber());
                }

                int color_red = R.color.text_color_red;// 买
                int color_green = R.color.text_color_green;// 卖
                if (item_type.equals("1")) {
                    helper.setText(R.id.tv_mc_mr,
                            getStringWrapped(R.string.trans_mr));
                    helper.setBackgroundRes(R.id.view_bfb, color_red);
                    helper.setTextColorRes(R.id.tv_mc_mr, color_red);
                    helper.setTextColorRes(R.id.tv_cjsl, color_red);
                    helper.setTextColorRes(R.id.tv_cjjg, color_red);
                } else {
                    helper.setText(R.id.tv_mc_mr,
                            getStringWrapped(R.string.trans_mc));
                    helper.setBackgroundRes(R.id.view_bfb, color_green);
                    helper.setTextColorRes(R.id.tv_mc_mr, color_green);
                    helper.setTextColorRes(R.id.tv_cjsl, color_green);
                    helper.setTextColorRes(R.id.tv_cjjg, color_green);
                }

                View view = helper.getView();
                final View view_bfb = view.findViewById(R.id.view_bfb);

                // Rows with status "1" or "2" show the time block and no delete icon. All other
                // rows show the delete icon, which cancels the order, and open the order detail
                // when tapped.
                if (item_status.equals("2") || item_status.equals("1")) {// 取消
                    // 未成交
                    helper.setVisible(R.id.img_del, false);
                    helper.setVisible(R.id.ll_time, true);
                    // The empty listener replaces any detail listener left on a recycled row view
                    // from an earlier item.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                } else {
                    helper.setVisible(R.id.ll_time, false);
                    helper.setVisible(R.id.img_del, true);

                    helper.setOnClickListener(R.id.img_del,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    order_record = item;
                                    orderId = item.getEntrustId();
                                    cancelOrder();
                                }
                            });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("currencyType", currencyType);
                            bundle.putString("exchangeType", exchangeType);
                            bundle.putString("orderId", item.getEntrustId());
                            bundle.putString("number", item.getNumber());
                            bundle.putString("unitPrice", item.getUnitPrice());
                            bundle.putString("completeNumber",
                                    item.getCompleteNumber());
                            UIHelper.showEntrustDetail(getActivity(), bundle);
                        }
                    });

                }

                // Bar width follows filled / ordered. A full fill uses WRAP_CONTENT, a zero fill
                // uses width 0, and anything else uses a share of the display width minus 20 dp.
                double completeNumber_d = Double.parseDouble(item
                        .getCompleteNumber());
                double number_d = Double.parseDouble(item.getNumber());
                if (completeNumber_d >= number_d) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(layoutParams);
                } else if (completeNumber_d <= 0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(layoutParams);
                } else {
                    WindowManager mw = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                    Display d = mw.getDefaultDisplay();
                    int widt_d = d.getWidth() - DeviceUtil.dp2px(context, 20);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            0, 0);
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    // Example: a 1080 px display with 20 dp = 60 px gives 1020. Filled 3 of 10
                    // gives 306 px. The result is then clamped between 10 px and 1010 px so a
                    // partial fill never looks empty or full.
                    int width = (int) (widt_d * (completeNumber_d / (1.0 * number_d)));
                    int zuishao = 10;
                    if (width < zuishao) {
                        width = zuishao;
                    }
                    if (width + zuishao > widt_d || (widt_d - width) < zuishao) {
                        width = widt_d - zuishao;
                    }
                    layoutParams.width = width;
                    view_bfb.setLayoutParams(layoutParams);
                }

            }
        };

        listview1.setAdapter(adapter1);
        listview2.setAdapter(adapter2);
        listview_orders.setAdapter(adapter_order);

        // Both gaining and losing focus set ed_type, so the last focus event on either field
        // decides which one the quantity watcher treats as active.
        ed_trans_jg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ed_type = 0;
            }
        });
        ed_trans_sl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ed_type = 1;
            }
        });

        // Every price change goes through setTvhzc, which refreshes the converted value, the
        // total, the button label and the buy and sell limits.
        ed_trans_jg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setTvhzc(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_trans_sl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Total = price * quantity, formatted to three more decimals than the price
                // precision, plus the currency name. For example, price 100 and quantity 0.5 give
                // 50. This only runs when quantity is the active field, and an empty quantity
                // shows "0.00".
                String str = s.toString();
                if (!str.equals("")) {
                    String a_price = ed_trans_jg.getText().toString().trim();
                    if (!a_price.equals("") && ed_type == 1) {
                        try {
                            BigDecimal bigDecimal_price = toBigDecimal(a_price);
                            BigDecimal bigDecimal_number = toBigDecimal(str);
                            tv_jyzh.setText(deFormatNew(
                                    bigDecimal_price.multiply(bigDecimal_number)
                                            .toPlainString(), exchangeBixDian + 3)
                                    + " " + exchangeTypeData.getName_en());
                        } catch (Exception e) {
                        }

                    }
                } else {
                    if (ed_type == 1) {
                        tv_jyzh.setText("0.00 " + exchangeTypeData.getName_en());
                    }
                }
                // Any quantity edit cancels a pending second tap and restores the normal button
                // label.
                djcdj = 0;
                setBtnPlaceOrder();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the release event (action 1, ACTION_UP) opens the custom keyboard on the price
        // field; a logged-out user gets the login screen instead. Returning false lets the
        // EditText keep its own touch handling.
        ed_trans_jg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if (is_token(userInfo)) {
                        if (motionEvent.getAction() == 1) {
                            ed_type = 0;
                            transKeyBoard.setEditText_index(ed_type);
                            transKeyBoard.show();
                        }
                    } else {
                        UIHelper.showLogin(activity);
                    }
                } catch (Exception e) {
                }

                return false;
            }
        });

        ed_trans_sl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (is_token(userInfo)) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        ed_type = 1;
                        transKeyBoard.setEditText_index(ed_type);
                        transKeyBoard.show();
                    }
                } else {
                    UIHelper.showLogin(activity);
                }
                return false;
            }
        });

        // Creates the response listeners; it must run before lazyLoad's first dynamicViewData,
        // whose depth request uses marketDepthOnNext.
        onNext();
    }

    /**
     * Rereads local data through initData, writes every label and figure, then issues a fresh
     * depth request, whose response updates price and limits.
     */
    private void dynamicViewData() {
        initData();
        tv_trans_jg_dw.setText(exchangeType);
        tv_trans_sl_dw.setText(currencyType);

        setBtnPlaceOrder();

        tv_trans_mr_ky.setText(getStringWrapped(R.string.trans_ky)
                + exchangeType);
        tv_trans_mr_km.setText(getStringWrapped(R.string.trans_km)
                + currencyType);

        tv_trans_mr_ky_sl.setText(kymrzc_str);

        tv_trans_mc_ky.setText(getStringWrapped(R.string.trans_ky)
                + currencyType);
        tv_trans_mc_kd.setText(getStringWrapped(R.string.trans_kd)
                + exchangeType);

        tv_trans_mc_ky_sl.setText(kymczc_str);

        tv_trans_mr_pcjg_sl.setText(unwindPrice);
        tv_trans_mc_pcjg_sl.setText(unwindPrice);

        tv_trans_mr_pcfx_sl.setText(repayLevel);
        tv_trans_mc_pcfx_sl.setText(repayLevel);

        tv_lever_zcgg.setText(repayLeverShow);

        tv_lever_ky1_dw.setText(currencyType);
        tv_lever_ky2_dw.setText(exchangeType);

        // Side 1 of the asset panel shows the base currency's figures and side 2 the quote
        // currency's, using the unformatted available amounts.
        tv_lever_ky1.setText(kymczc_str2);
        tv_lever_ky2.setText(kymrzc_str2);

        tv_lever_dj1.setText(djmczc_str);
        tv_lever_dj2.setText(djmrzc_str);

        tv_lever_jr1.setText(jrmczc_str);
        tv_lever_jr2.setText(jrmrzc_str);

        tv_lever_jc1.setText(jcmczc_str);
        tv_lever_jc2.setText(jcmrzc_str);

        marketDepth();

    }

    /**
     * Leaves the label untouched while a second tap is pending, so edits that run this keep the
     * confirm label only until djcdj is reset.
     */
    private void setBtnPlaceOrder() {
        if (djcdj == 0) {
            if ("1".equals(type)) {
                btn_placeOrder_buy.setText(getStringWrapped(R.string.trans_mr) + getStringWrapped(R.string.going_long) + currencyType);
            } else {
                btn_placeOrder_seel.setText(getStringWrapped(R.string.trans_mc) + " " + currencyType);
            }
        }

    }

    /**
     * Shows the price with the quote symbol and its CNY conversion at the current rate.
     */
    private void setCurrentPrice() {
        tv_trans_price.setText(exchangeTypeData.getSymbol() + " "
                + currentPrice_str);
        // CNY
        tv_trans_price_cny.setText(Constants.CurrencyType.CNY.symbol()
                + " "
                + Tools.getCnyPrice(currentPrice_str, rate));

        double currentPrice_ls = toDouble(currentPrice_str);
        String str_clo = "";
        // The colour compares against the previous price: equal or higher uses "#E70101" and lower
        // uses "#08BA52". For example, 100 after 100 gets the first colour and 99 after 100 gets
        // the second. The new value then becomes the reference.
        if (currentPrice_ls >= currentPrice) {
            str_clo = "#E70101";
        } else if (currentPrice_ls < currentPrice) {
            str_clo = "#08BA52";
        }
        currentPrice = currentPrice_ls;
        if (str_clo.length() > 1) {
            tv_trans_price.setTextColor(Color.parseColor(str_clo));
            tv_trans_price_cny.setTextColor(Color.parseColor(str_clo));
        }

    }

    /**
     * 可以买入数量 可以卖出数量
     */
    private void setKyKd() {
        // TransCommonFunc.setKyKd works from the entered price or the current price and the
        // rounded available amounts. It returns the buy limit, the sell-side value and a price
        // string that replaces currentPrice.
        String str_jg = getText(ed_trans_jg);

        List<String> strings = TransCommonFunc.setKyKd(str_jg, currentPrice_str, kymrzc_str, kymczc_str, numberBixDian, exchangeBixDian);
        kymr_str = strings.get(0);
        kydh_str = strings.get(1);
        currentPrice = Double.parseDouble(strings.get(2));

        tv_trans_mr_km_sl.setText(kymr_str);
        tv_trans_mc_kd_sl.setText(kydh_str);

        // The keyboard caps input at the computed buy quantity for buys, but at the rounded
        // available holding for sells.
        if (type.equals("1")) {// 买入 最大值
            transKeyBoard.setMaxValue(kymr_str);
        } else {// 卖出 最大值
            transKeyBoard.setMaxValue(kymczc_str);
        }
    }

    /**
     * Clearing the fields fires both text watchers; the labels are then reset to zero totals, and
     * the try absorbs any failure.
     */
    private void clear_ed() {
        try {
            ed_trans_sl.setText("");
            ed_trans_jg.setText("");
            tv_jyzh.setText("0.00 " + exchangeTypeData.getName_en());
            tv_zhzc.setText(Constants.CurrencyType.CNY.symbol()
                    + " 0.00");
        } catch (Exception e) {
        }

    }

    /**
     * Parameter order is length, depth, base currency, quote currency; the response is handled by
     * marketDepthOnNext.
     */
    private void marketDepth() {
        list.clear();
        list.add(length);
        list.add(depth);
        list.add(currencyType);
        list.add(exchangeType);

        HttpMethods.getInstanceTrans().marketDepth(
                new ProgressSubscriber2<MarketDepth>(marketDepthOnNext, activity, false, false), list);
    }

    protected void doEntrust() {
        long timeStamp = System.currentTimeMillis();
        list2.clear();
        list2.add(timeStamp + "");//时间戳
        list2.add(type);//	买卖类型 1为买 0为卖
        list2.add(currencyType);//交易币种，例如，BTC/USDT，币种为BTC，USDT
        list2.add(exchangeType);
        list2.add(isPlan);//	是否为计划委托，0为否，1为是
        list2.add(unitPrice);//下单价格
        list2.add(number);//下单数量
        list2.add(safePwd);//用户安全密码
        list2.add("1");//type 杠杆交易标识为 1

        // Both order buttons stay disabled until doEntrustOnNextAndOnError re-enables them on
        // success or on error, which stops duplicate submits.
        Tools.setDisabled(btn_placeOrder_buy, btn_placeOrder_seel);

        HttpMethods.getInstanceTrans()
                .doEntrust(new ProgressSubscriber3(doEntrustOnNextAndOnError, activity), list2);

    }

    //获取当前委托  历史委托
    private void getOrders(boolean is_progress_show) {
        // A logged-out user gets an emptied list and the empty hint instead of a request.
        if (is_token(userInfo)) {
            list3.clear();
            list3.add(type);
            list3.add(currencyType);//成交币种， 比如，BTC/USDT，币种为BTC，USDT
            list3.add(exchangeType);//交易币种
            list3.add(dayIn3 + "");//近3天内成交的？ 1为真
            list3.add(status + "");//订单状态  0：查询所有  1待成交 2取消 3部分成交 4已成交
            list3.add(pageIndex + "");//当前页码
            list3.add(pageSize + "");//分页条数
            // The response goes to getOrdersOnNext, which may chain further page requests for
            // status 2.
            HttpMethods.getInstanceTrans().entrustRecord(
                    new ProgressSubscriber2<EntrustTradeResult>(getOrdersOnNext, activity, false, is_progress_show), list3);

        } else {
            list_order.clear();
            if (adapter_order != null) {
                adapter_order.clear();
            }
            tv_no_ts.setVisibility(View.VISIBLE);
        }
    }

    //获取用户杠杆资金资产信息
    private void getLeverFunds() {
        // On success the listener reruns dynamicViewData, which rereads LeverDao and reissues the
        // depth request.
        LeverHttpMethods.getLeverFunds(activity, useNextListener);
    }

    private void cancelOrder() {
        list4.clear();
        list4.add(currencyType);
        list4.add(exchangeType);
        list4.add(orderId);
        // On success cancelOrderOnNext removes order_record locally and then reloads the list.
        HttpMethods.getInstanceTrans().cancelOrder(
                new ProgressSubscriber3(cancelOrderOnNext, activity), list4);
    }

    /**
     * These stay null until onNext() runs from initView; the request methods pass them straight to
     * their subscribers.
     */
    private SubscriberOnNextListener2<EntrustTradeResult> getOrdersOnNext;
    private SubscriberNextOrErrorListener2<MarketDepth> marketDepthOnNext;
    private SubscriberNextOrErrorListener3 doEntrustOnNextAndOnError;
    private SubscriberOnNextListener3 cancelOrderOnNext;

    @SuppressWarnings("unchecked")
    private void onNext() {

        useNextListener = new UseNextListener() {
            @Override
            public void onNext() {
                dynamicViewData();
            }
        };

        marketDepthOnNext = new SubscriberNextOrErrorListener2<MarketDepth>() {
            @Override
            public void onNext(MarketDepth marketDepth) {
                // 交易深度 0卖单 1买单
                try {
                    // The old rate is kept so the converted value is recomputed only when the rate
                    // actually changed.
                    String mLastRate = rate;

                    String[][] asks = marketDepth.getAsks();
                    String[][] bids = marketDepth.getBids();
                    asks_list.clear();
                    max_asks_number = 0;
                    if (asks != null && asks.length > 0) {
                        for (int n = 0; asks.length > n; n++) {
                            // Asks are read backwards. Server asks [a0, a1, a2] become rows [a2 id
                            // 3, a1 id 2, a0 id 1], so the server's first ask sits at the bottom
                            // with id 1, next to the first bid.
                            String[] str = asks[(asks.length - n - 1)];
                            MarketDepthData marketDepthData = new MarketDepthData();
                            marketDepthData.setId((asks.length - n) + "");
                            marketDepthData.setPrice(str[0]);
                            marketDepthData.setNumber(str[1]);
                            asks_list.add(marketDepthData);

                            if (toDouble(str[1]) > max_asks_number) {
                                max_asks_number = toDouble(str[1]);
                            }
                        }
                    }

                    bids_list.clear();
                    max_bids_number = 0;
                    if (bids != null && bids.length > 0) {
                        for (int n = 0; bids.length > n; n++) {
                            String[] str = bids[n];
                            MarketDepthData marketDepthData = new MarketDepthData();
                            marketDepthData.setId("" + (n + 1));
                            marketDepthData.setPrice(str[0]);
                            marketDepthData.setNumber(str[1]);
                            bids_list.add(marketDepthData);

                            if (toDouble(str[1]) > max_bids_number) {
                                max_bids_number = toDouble(str[1]);
                            }
                        }
                    }

                    // replaceAll hands the rebuilt lists to the adapters; price, rate and limits
                    // are then updated from the same response.
                    adapter1.replaceAll(asks_list);
                    adapter2.replaceAll(bids_list);
                    currentPrice_str = marketDepth.getCurrentPrice();
                    rate = marketDepth.getRate();
                    setCurrentPrice();
                    setKyKd();
                    if (!TextUtils.equals(mLastRate, rate)) {     //人民币汇率变更了之后需要重新计算
                        if (!TextUtils.isEmpty(ed_trans_jg.getText())) {
                            // The converted value depends on the rate, so an already entered price
                            // is pushed through setTvhzc again.
                            setTvhzc(ed_trans_jg.getText());
                        }
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(String error) {
                try {
                    asks_list.clear();
                    bids_list.clear();

                    setMarketDepthData();
                    adapter1.replaceAll(asks_list);
                    adapter2.replaceAll(bids_list);
                    currentPrice_str = "0.00";
                    rate = "1";
                    setCurrentPrice();
                    setKyKd();
                } catch (Exception e) {
                }
            }
        };
        doEntrustOnNextAndOnError = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                String message = resMsg.getMessage();
                String code = resMsg.getCode();
                UIHelper.ToastMessage(activity, message);
                // The inputs are cleared and the order section reloaded only for code "1000"; the
                // server message is shown in every case.
                if ("1000".equals(code)) {
                    clear_ed();
                    setTransRecordType(status, false);
                }
                Tools.setEnabled(btn_placeOrder_buy, btn_placeOrder_seel);
            }

            @Override
            public void onError(String error) {
                Tools.setEnabled(btn_placeOrder_buy, btn_placeOrder_seel);
            }
        };
        getOrdersOnNext = new SubscriberOnNextListener2<EntrustTradeResult>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onNext(EntrustTradeResult entrustTradeResult) {
                // A first-page answer while dayIn3 is 1 starts a fresh list; other pages are
                // appended.
                if ("1".equals(entrustTradeResult.getPageIndex()) && dayIn3 == 1) {
                    pageIndex = 1;
                    list_order.clear();
                    adapter_order.clear();
                }

                List<EntrustTrade> tradeList = entrustTradeResult
                        .getEntrustTrades();
                if (tradeList != null && tradeList.size() > 0) {

                    list_order.addAll(tradeList);
                    adapter_order.replaceAll(list_order);
                    listview_orders.deferNotifyDataSetChanged();
                }

                // Status 2 loads recent pages while dayIn3 is 1, then switches to dayIn3 0 and
                // loads one page more. Example: page 1 returns rows and page 2 is requested; page
                // 2 is empty, so the query restarts at page 1 with dayIn3 0, and its rows are
                // appended with no further request.
                if (status == 2) {
                    if (dayIn3 == 0 && tradeList != null && tradeList.size() > 0) {
                        pageIndex += 1;
                    }

                    if (dayIn3 == 1 && tradeList != null && tradeList.size() > 0) {
                        pageIndex += 1;
                        getOrders(false);
                    }

                    if (dayIn3 == 1 && (tradeList == null || tradeList.size() == 0)) {
                        pageIndex = 1;
                        dayIn3 = 0;
                        getOrders(false);
                    }

                }

                // Status 3 only advances pageIndex; no further page is requested here.
                if (status == 3 && tradeList != null && tradeList.size() > 0) {
                    pageIndex += 1;
                }
                if (list_order.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }
            }
        };
        cancelOrderOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // remove works because order_record is the very object taken from this list by the
                // row's delete listener.
                list_order.remove(order_record);
                adapter_order.replaceAll(list_order);

                if (list_order.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }

                // After the local removal the whole section is reloaded from the server for the
                // current status.
                setTransRecordType(status, false);
                UIHelper.ToastMessage(activity, resMsg.getMessage());
            }
        };

    }

    private void placeOrder() {
        unitPrice = getText(ed_trans_jg);
        number = getText(ed_trans_sl);

        // A zero price or quantity stops the order with a hint toast before any submit path is
        // chosen.
        if (toDouble(unitPrice) == 0) {
            UIHelper.ToastMessage(activity, R.string.trans_jg_hint);
        } else if (toDouble(number) == 0) {
            UIHelper.ToastMessage(activity, R.string.trans_sl_hint);
        } else {

            // A keyboard confirm submits at once. A button tap first switches the label to the
            // confirm text and sets djcdj, and only a second tap restores the label and submits.
            if (sf_ljjy == 1) {// ljjy
                sf_ljjy = 0;
                ljjy();
            } else {

                if (djcdj == 0) {
                    if (type.equals("1")) {
                        btn_placeOrder_buy.setText(R.string.trans_djqr);
                    } else {
                        btn_placeOrder_seel.setText(R.string.trans_djqr);
                    }
                    djcdj = 1;
                } else {
                    djcdj = 0;
                    setBtnPlaceOrder();
                    ljjy();
                }
            }
        }
    }

    private void ljjy() {
        // TransCommonFunc.ljjy fills the confirmation dialog. A positive result shows it, and its
        // commit button later calls doEntrust; otherwise the keyboard closes and the entrust goes
        // out directly.
        int sfyxstk = TransCommonFunc.ljjy(userConfirm, type == ("1"), currentPrice + "", unitPrice, number, prizeRange, currencyType);
        if (sfyxstk > 0) {
            userConfirm.show();
        } else {
            transKeyBoard.dismiss();
            doEntrust();
        }
    }

    /**
     * setTvhzc sends the price, rate, quantity and precision to TransCommonFunc. A two-element
     * result sets the converted value and the total, and a one-element result sets only the
     * converted value.
     */
    private void setTvhzc(CharSequence s) {

        try {
            String str = s.toString();
            String a_number = ed_trans_sl.getText().toString().trim();
            List<String> strings = TransCommonFunc.setTvhzc(str, rate, a_number, exchangeBixDian,exchangeTypeData);
            if (strings.size() > 1) {
                tv_zhzc.setText(strings.get(0));
                tv_jyzh.setText(strings.get(1));
            } else if (strings.size() > 0 && strings.size() <= 1) {
                tv_zhzc.setText(strings.get(0));
            }

            // Like quantity edits, price edits cancel the pending second tap and refresh the buy
            // and sell limits.
            djcdj = 0;
            setBtnPlaceOrder();

            setKyKd();
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }

    }

    /**
     * Precisions are pushed in the same price-then-quantity order the fields were registered with.
     */
    private void clearMntissa() {
        transKeyBoard.clearMntissaList();
        transKeyBoard.setMntissaList(exchangeBixDian);// jg,记录
        transKeyBoard.setMntissaList(numberBixDian);// sl,记录
    }

    /**
     * Resets paging and returns the status 2 chain to the recent-record phase before requesting
     * page 1.
     */
    public void clearData(boolean is_progress_show) {
        pageIndex = 1;
        sfjz = 0;
        dayIn3 = 1;
        getOrders(is_progress_show);
    }

    /**
     * status(int): 0：查询所有 1待成交 2取消 3部分成交 4已成交,
     *
     * @param status_ls
     */
    private void setTransRecordType(int status_ls, boolean is_progress_show) {

        // Highlights the tab that matches the status: 3 for the first tab, 2 for the second, and
        // any other value for the third.
        if (status_ls == 3) {
            status = status_ls;
            tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_black));
            tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_zcgl.setTextColor(getColorWrapped(R.color.text_color_gray));
        } else if (status_ls == 2) {
            status = status_ls;
            tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_black));
            tv_trans_zcgl.setTextColor(getColorWrapped(R.color.text_color_gray));
        } else {
            status = status_ls;
            tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_zcgl.setTextColor(getColorWrapped(R.color.text_color_black));
        }

        status = status_ls;
        // Statuses 3 and 2 show the order list and reload it; any other status shows the asset
        // panel instead. Every call finishes by requesting fresh funds.
        if (status_ls == 3 || status_ls == 2) {
            ll_buy_sell_zc.setVisibility(View.INVISIBLE);
            rl_buy_sell_orders.setVisibility(View.VISIBLE);
            clearData(is_progress_show);
        } else {
            ll_buy_sell_zc.setVisibility(View.VISIBLE);
            rl_buy_sell_orders.setVisibility(View.INVISIBLE);
        }

        getLeverFunds();
    }

    @Override
    public void onClick(View v) {
        // First pass: the listed controls require a token and send a logged-out user to login.
        // Price taps and the dialog commit skip this check.
        switch (v.getId()) {
            case R.id.btn_placeOrder_buy:
            case R.id.btn_placeOrder_seel:
            case R.id.rl_lever_hk:
            case R.id.rl_lever_jr:
            case R.id.rl_lever_zc:
            case R.id.rl_lever_zr:
            case R.id.tv_trans_dqwt:
            case R.id.tv_trans_lswt:
            case R.id.tv_trans_zcgl:
            case R.id.image_trans_refresh:
                if (!Tools.isToken(activity)) {
                    UIHelper.showLogin(activity);
                    return;
                }
                break;
        }

        switch (v.getId()) {
            case R.id.btn_placeOrder_buy:
            case R.id.btn_placeOrder_seel:
                // Order and asset actions run only through AssetAgreement.isNeedOpenAgreemeng,
                // which receives the action to run as a click listener.
                AssetAgreement.isNeedOpenAgreemeng(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        placeOrder();
                    }
                });
                break;
            case R.id.rl_lever_hk:
                AssetAgreement.isNeedOpenAgreemeng(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        UIHelper.showAssetOperation(activity, symbol, 3);
                    }
                });
                break;
            case R.id.rl_lever_jr:
                AssetAgreement.isNeedOpenAgreemeng(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        UIHelper.showAssetOperation(activity, symbol, 2);
                    }
                });
                break;
            case R.id.rl_lever_zc:
                AssetAgreement.isNeedOpenAgreemeng(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        UIHelper.showAssetOperation(activity, symbol, 1);
                    }
                });
                break;
            case R.id.rl_lever_zr:
                AssetAgreement.isNeedOpenAgreemeng(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        UIHelper.showAssetOperation(activity, symbol, 0);
                    }
                });
                break;
            case R.id.tv_trans_dqwt:
                setTransRecordType(3, true);
                break;
            case R.id.tv_trans_lswt:
                setTransRecordType(2, true);
                break;
            case R.id.bnt_user_commit:
                safePwd = getText(userConfirm.ed_user_safePwd);
                // An empty password is rejected only while its field is shown; with the field
                // hidden the entrust goes out with an empty password.
                if (safePwd.equals("") && userConfirm.ed_user_safePwd.isShown()) {
                    UIHelper.ToastMessage(activity, getStringWrapped(R.string.user_zjmm_hint));
                } else {
                    userConfirm.dismiss();
                    doEntrust();
                }
                break;
            case R.id.image_trans_refresh:
                setTransRecordType(status, true);
                break;
            case R.id.tv_trans_price:
            case R.id.tv_trans_price_cny:
                // Copies the latest market price, rounded to the price precision, into the price
                // field and moves the cursor to the end.
                ed_trans_jg.setText(deFormatNew(currentPrice_str,
                        exchangeBixDian));
                Editable etext = ed_trans_jg.getText();
                Selection.setSelection(etext, etext.length());
                break;
            case R.id.tv_trans_zcgl:
                setTransRecordType(0, true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onConfirmKeyEvent() {
        // placeOrder consumes the flag on its submit path; resetting it afterwards also covers the
        // case where validation stopped early and never reached that branch.
        sf_ljjy = 1;
        placeOrder();
        sf_ljjy = 0;
    }

    // ----------------------receiveBroadViewData-------------------------------
    @Override
    public void onAttach(Activity activity) {
        // The receiver is registered on attach and unregistered in onDetach. Any change to
        // either lifecycle point must keep the two calls paired.
        receiveBroadViewData = new ReceiveBroadViewData();
        IntentFilter filter = new IntentFilter();
        // Listens for the lever buy-sell broadcast handled by ReceiveBroadViewData.
        filter.addAction("com.synerel.zb.LeverBuySell");
        activity.registerReceiver(receiveBroadViewData, filter); // 动态注册
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Unregisters the receiver created in onAttach, matching the registration one for one.
        getActivity().unregisterReceiver(receiveBroadViewData);
        super.onDetach();
    }

    /**
     * Receives "com.synerel.zb.LeverBuySell" broadcasts. A progress message (type_progress == 1) only
     * moves the progress bar. Any other message refreshes the panel when it concerns this side
     * (type_buy matches type) or asks for a clear (type_clear == 1).
     */
    class ReceiveBroadViewData extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive while the fragment is detached from its activity; views and
            // getActivity are not touched then.
            if (!isAdded()) {
                return;
            }

            // Bundle.getInt returns 0 for a missing key, so a message without type_buy counts as
            // sell side and one without type_clear does not clear.
            int type_buy = intent.getExtras().getInt("type_buy");// 买单，卖单
            int type_clear = intent.getExtras().getInt("type_clear");// 清空的状态；1代表清空数量和价格；0没有清空
            int type_progress = intent.getExtras().getInt("type_progress");

            // Progress is shown only after the first visible load, because the bar may not be
            // worth updating before data is loaded.
            if (!isFirst && type_progress == 1) {
                int type_progress_val = intent.getExtras().getInt(
                        "type_progress_val");
                pb_progressbar.setProgress(type_progress_val);
            }

            // Example: with type "1", a message with type_buy 1 refreshes the panel. A message
            // with type_buy 0 and type_clear 1 also refreshes it, then resets the two-tap state,
            // clears the inputs and keyboard precision lists, and reloads the order section.
            if (!isFirst && (type.equals("" + type_buy) || type_clear == 1)
                    && type_progress != 1) {
                dynamicViewData();
                if (type_clear == 1) {
                    djcdj = 0;
                    clear_ed();
                    clearMntissa();
                    setTransRecordType(status, false);
                }
            }

        }

    }
}
