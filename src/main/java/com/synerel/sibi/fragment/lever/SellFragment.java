/*
 * Runs a leveraged order screen that sells by default, or buys when type is "1". It reads pair
 * settings and lever balances from local DAOs, fetches the order book and current price over HTTP,
 * and lets the user fill price and quantity through a custom keyboard or by tapping book rows; it
 * then places, lists and cancels entrusted orders. Loading is lazy: onActivityCreated sets
 * isPrepared, setUserVisibleHint sets isVisible, and lazyLoad builds the views once per created
 * view, then reloads data on every visible pass. Network replies arrive through listener fields
 * that onNext creates, and initView calls onNext at its end, so initView must run before any
 * request. A receiver registered in onAttach and removed in onDetach drives refreshes, input
 * clearing and progress updates.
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

/**
 * Serves as the click listener for every view that registers this, and as the keyboard listener
 * whose confirm key sends an order without the two-press confirmation.
 */
public class SellFragment extends BaseFragment implements View.OnClickListener, TransKeyBoard.IOnKeyboardListener {

    private ScrollableLayout sv_trans;
    private EditText ed_trans_jg, ed_trans_sl;
    private TextView tv_trans_jg_dw;
    private TextView tv_trans_sl_dw;
    private TextView tv_trans_price;
    private TextView tv_trans_price_cny;
    private TextView tv_zhzc;
    private TextView tv_no_ts;

    /**
     * The "1" views show currencyType-side values and the "2" views show exchangeType-side values,
     * as dynamicViewData assigns them.
     */
    private TextView tv_lever_zcgg,tv_lever_ky1_dw,tv_lever_ky2_dw,tv_lever_ky1,tv_lever_ky2;
    private TextView tv_lever_dj1,tv_lever_dj2,tv_lever_jr1,tv_lever_jr2,tv_lever_jc1,tv_lever_jc2;

    private TextView tv_trans_dqwt, tv_trans_lswt, tv_trans_zcgl,tv_jyzh;
    private ImageView image_trans_refresh;

    private LinearLayout ll_trans_buy, ll_trans_seel,ll_buy_sell_zc;


    private RelativeLayout rl_lever_zr,rl_lever_hk,rl_lever_zc,rl_lever_jr,rl_buy_sell_orders;

    /**
     * Filled by initData from the stored LeverEntity or set to "0" defaults. kymrzc_str and
     * kymczc_str are reformatted to exchangeBixDian and numberBixDian decimals, while the "_str2"
     * copies keep the unformatted values for the asset panel.
     */
    private String kymr_str, kymrzc_str, kydh_str, kymczc_str, djmrzc_str, jrmrzc_str,jcmrzc_str,
            repayLevel = "0", unwindPrice = "0", repayLeverShow;
    private String jcmczc_str,kymrzc_str2,kymczc_str2,djmczc_str,jrmczc_str;

    private TextView tv_trans_mr_km;//可买
    private TextView tv_trans_mr_ky;//可用
    private TextView tv_trans_mr_km_sl;//可买数量
    private TextView tv_trans_mr_ky_sl;//可用数量
    private Button btn_placeOrder_buy;

    private TextView tv_trans_mc_ky;//可用
    private TextView tv_trans_mc_kd;
    private TextView tv_trans_mc_ky_sl;//可用数量
    private TextView tv_trans_mc_kd_sl;//可卖数量
    private TextView tv_trans_mr_pcjg_sl, tv_trans_mr_pcfx_sl, tv_trans_mc_pcjg_sl, tv_trans_mc_pcfx_sl;
    private Button btn_placeOrder_seel;
    /**
     * Set once the activity exists; lazyLoad does nothing until then.
     */
    private boolean isPrepared;

    /**
     * Mirrors the user-visible hint; lazyLoad loads data only while it is true.
     */
    private boolean isVisible;

    /**
     * Backing lists for the ask book, the bid book and the order records, handed to the three
     * adapters built in initView.
     */
    private List<MarketDepthData> asks_list = new ArrayList<>();
    private List<MarketDepthData> bids_list = new ArrayList<>();
    private List<EntrustTrade> list_order = new ArrayList<>();
    private ListView listview1, listview2,listview_orders;
    private ProgressBar pb_progressbar;

    /**
     * type "1" selects the buy panel, buy keyboard key and buy label; any other value, including
     * the initial "0", selects the sell side. isPlan, safePwd and orderId are sent as request
     * parameters.
     */
    private String type = "0", isPlan = "0", safePwd = "", orderId = "";
    /**
     * Captured from the two input fields by placeOrder, then sent by doEntrust.
     */
    private String unitPrice, number;
    private String symbol = "", marketName = "", prizeRange = "", currencyType = "", exchangeType = "";
    //当前输入框：0价格，1数量
    private int ed_type = 0, numberBixDian = 8, exchangeBixDian = 8;

    /**
     * Last price as a number, used as the "previous" price when setCurrentPrice picks the up or
     * down color.
     */
    private double currentPrice = 0;
    /**
     * Last price string from the market-depth reply; reset to "0.00" when that request fails.
     */
    private String currentPrice_str = "0.00";
    /**
     * Conversion rate from the market-depth reply, passed to the CNY price and total helpers;
     * reset to "1" on failure.
     */
    private String rate = "1";
    /**
     * Largest quantity on each side of the current book, used as the denominator when sizing the
     * depth bars.
     */
    private double max_asks_number = 0, max_bids_number = 0;
    private QuickAdapter<MarketDepthData> adapter1, adapter2;
    private QuickAdapter<EntrustTrade> adapter_order;

    /**
     * Widest depth bar in pixels, set to a quarter of the device width by initData.
     */
    private int total_length = 0;

    private View mView;
    private UserConfirm userConfirm;
    private TransKeyBoard transKeyBoard;
    private UserInfo userInfo;
    private Activity activity;

    /**
     * isFirst1 guards one-time view setup per created view; isFirst stays true until the first
     * visible load and holds back broadcast handling until then.
     */
    private boolean isFirst=true,isFirst1=true;

    private TransPairs transPairs = new TransPairs();
    private CurrencyData currencyTypeData = new CurrencyData();
    private CurrencyData exchangeTypeData = new CurrencyData();

    /**
     * Sent as the first two market-depth parameters, ahead of the two currency types.
     */
    private String length = "10";
    private String depth = "0";
    /**
     * Reusable parameter lists, each cleared and refilled before its request: market depth, place
     * order, order records and cancel.
     */
    private List<String> list = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();
    /**
     * Paging for order records; advanced by getOrdersOnNext and reset to 1 by clearData.
     */
    private int pageIndex=1;
    private int pageSize=20;
    private int sfjz=0;
    private int status=0;//3当前委托，2历史委托，0资产管理
    private int dayIn3=1;//三天内1，三天前0
    private List<String> list3 = new ArrayList<>();
    /**
     * Record whose delete icon was tapped, removed from list_order when the cancel succeeds.
     */
    private EntrustTrade order_record=new EntrustTrade();
    private List<String> list4 = new ArrayList<>();
    /**
     * 1 while a button press is waiting for the confirming second press, 0 otherwise; any edit to
     * price or quantity puts it back to 0.
     */
    private int djcdj =0;
    private int sf_ljjy=0;//1表示由键盘确认键直接下单

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.lever_buysell, container, false);
        isFirst1 = true;
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 懒加载
     */
    private void lazyLoad() {
        // setUserVisibleHint can arrive before onActivityCreated; in that case this returns early,
        // and onActivityCreated's later call does the work.
        if (!isPrepared) {
            return;
        }

        // View setup, listeners and placeholder rows are created once per created view. The
        // placeholder rows are cleared first so they are not added twice.
        if (isFirst1) {
            // Order matters. initData supplies the decimal counts and currency data that clear_ed
            // and clearMntissa read. setMarketDepthData must fill the lists before initView builds
            // adapters over them, and initView creates transKeyBoard, which clearMntissa uses.
            initData();
            asks_list.clear();
            bids_list.clear();
            setMarketDepthData();
            initView();
            clear_ed();
            clearMntissa();
            isFirst1 =false;
        }
        // Hidden fragments keep their views but make no network calls.
        if (!isVisible) {
            return;
        }

        // Each visible pass re-reads stored balances, refreshes the book and price, and reloads
        // the record panel for the current status without a progress dialog.
        if(isFirst){
            dynamicViewData();
            setTransRecordType(status,false);
            isFirst =false;
        }else{
            dynamicViewData();
            setTransRecordType(status,false);
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * Loads the pair settings for the stored symbol, its two currency records and, for a logged-in
     * user, the stored lever balances.
     */
    private void initData() {

        userInfo = UserDao.getInstance().getIfon();
        // A quarter of the device width becomes the full length of a depth bar.
        total_length = DeviceUtil.getWidth(activity) / 4;

        // The symbol comes from shared preferences under "lever_symbol", with a fixed default when
        // nothing is stored.
        symbol = SharedPreUtils.getInstance().getString("lever_symbol", "zbbtcusdt");
        transPairs = TransPairsDao.getInstance().getTransPairs(symbol);

        marketName = transPairs.getMarketName();
        prizeRange = transPairs.getPrizeRange();
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();

        currencyTypeData = CurrencySetDao.getInstance().getCurrencyData(currencyType);
        exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(exchangeType);

        // A missing or non-numeric value fails Integer.valueOf, and the catch falls back to 8.
        try{
            numberBixDian = Integer.valueOf(transPairs.getNumberBixDian());
        }catch (Exception e){
            numberBixDian = 8;//默认保留8位
        }

        try{
            exchangeBixDian = Integer.valueOf(transPairs.getExchangeBixDian());
        }catch (Exception e){
            exchangeBixDian = 8;//默认保留8位
        }

        // Only a logged-in user gets stored lever values; otherwise every balance field is set to
        // "0".
        if(is_token(userInfo)){
            LeverEntity lever_ls= LeverDao.getInstance().getLeverIfon(userInfo.getUserId(),marketName);
            // Each field changes only when its source is non-null. A null source leaves the value
            // from an earlier call, because these fields live across calls.
            if (lever_ls != null) {
                if(lever_ls.getfAvailable()!=null){
                    kymrzc_str = lever_ls.getfAvailable();
                }
                if(lever_ls.getcAvailable()!=null){
                    kymczc_str = lever_ls.getcAvailable();
                }
                if(lever_ls.getfFreeze()!=null){
                    djmrzc_str = lever_ls.getfFreeze();
                }
                if(lever_ls.getcFreeze()!=null){
                    djmczc_str = lever_ls.getcFreeze();
                }
                if(lever_ls.getfFreeze()!=null){
                    jrmrzc_str = lever_ls.getfLoanIn();
                }
                if(lever_ls.getcFreeze()!=null){
                    jrmczc_str = lever_ls.getcLoanIn();
                }
                if(lever_ls.getfFreeze()!=null){
                    jcmrzc_str = lever_ls.getfLoanOut();
                }
                if(lever_ls.getcFreeze()!=null){
                    jcmczc_str = lever_ls.getcLoanOut();
                }
                if(lever_ls.getLevel()!=null){
                    repayLevel = ""+lever_ls.getRepayLevel();
                }
                if(lever_ls.getUnwindPrice()!=null){
                    unwindPrice = lever_ls.getUnwindPrice();
                }
                if(lever_ls.getUnwindPrice()!=null){
                    unwindPrice = lever_ls.getUnwindPrice();
                }
                if(lever_ls.getRepayLeverShow()!=null){
                    repayLeverShow = lever_ls.getRepayLeverShow();
                }

            } else {
                // With no stored record for this market, all balances read "0" and the margin
                // display reads "0.00%".
                kymrzc_str="0";kymrzc_str2="0";kymczc_str="0";kymczc_str2="0";
                repayLevel = "0";unwindPrice="0";
                djmrzc_str = "0";djmczc_str = "0";
                jrmrzc_str = "0";jrmczc_str = "0";
                jcmrzc_str = "0";jcmczc_str = "0";
                repayLeverShow = "0.00%";
            }

            // The raw strings are copied before formatting, so the asset panel shows stored
            // precision while the trade panel shows the pair's decimal counts.
            kymrzc_str2 = kymrzc_str;
            kymczc_str2 = kymczc_str;

            kymrzc_str= deFormatNew(kymrzc_str, exchangeBixDian);
            kymczc_str = deFormatNew(kymczc_str, numberBixDian);

        }else{
            // Logged-out users get the same zero defaults as a missing lever record.
            kymrzc_str="0";kymrzc_str2="0";kymczc_str="0";kymczc_str2="0";
            repayLevel = "0";unwindPrice="0";
            djmrzc_str = "0";djmczc_str = "0";
            jrmrzc_str = "0";jrmczc_str = "0";
            jcmrzc_str = "0";jcmczc_str = "0";
            repayLeverShow = "0.00%";

        }


    }

    /**
     * Appends ten "--" placeholder rows to each side. Bid ids run 1 to 10 and ask ids run 10 down
     * to 1; for example, n=1 gives bid "1" and ask "10". Callers clear both lists first, or the
     * rows would pile up.
     */
    private void setMarketDepthData() {

        for(int n=1;n<11;n++){
            MarketDepthData marketDepthData_bids=new MarketDepthData();
            marketDepthData_bids.setId(""+n);
            marketDepthData_bids.setPrice("--");
            marketDepthData_bids.setNumber("--");
            bids_list.add(marketDepthData_bids);

            MarketDepthData marketDepthData_asks=new MarketDepthData();
            marketDepthData_asks.setId(""+(11-n));
            marketDepthData_asks.setPrice("--");
            marketDepthData_asks.setNumber("--");
            asks_list.add(marketDepthData_asks);
        }

    }

    private void initView() {

        // Both price views are clickable, and a tap copies the current price into the price field.
        tv_trans_price = mView.findViewById(R.id.tv_trans_price);
        tv_trans_price_cny = mView.findViewById(R.id.tv_trans_price_cny);
        tv_trans_price.setOnClickListener(this);
        tv_trans_price_cny.setOnClickListener(this);

        tv_zhzc =  mView.findViewById(R.id.tv_zhzc);
        tv_jyzh =  mView.findViewById(R.id.tv_jyzh);

        tv_trans_dqwt = mView.findViewById(R.id.tv_trans_dqwt);
        tv_trans_lswt = mView.findViewById(R.id.tv_trans_lswt);
        tv_trans_zcgl = mView.findViewById(R.id.tv_trans_zcgl);
        tv_trans_zcgl.setVisibility(View.VISIBLE);
        tv_trans_dqwt.setOnClickListener(this);
        tv_trans_lswt.setOnClickListener(this);
        tv_trans_zcgl.setOnClickListener(this);
        image_trans_refresh = mView.findViewById(R.id.image_trans_refresh);
        image_trans_refresh.setOnClickListener(this);
        ed_trans_jg =  mView.findViewById(R.id.ed_trans_jg);
        // The tags "0" and "1" match the ed_type values used for the price and quantity fields.
        ed_trans_jg.setTag("0");
        ed_trans_sl =  mView.findViewById(R.id.ed_trans_sl);
        ed_trans_sl.setTag("1");
        tv_trans_jg_dw = mView.findViewById(R.id.tv_trans_jg_dw);
        tv_trans_sl_dw = mView.findViewById(R.id.tv_trans_sl_dw);
        tv_no_ts = mView.findViewById(R.id.tv_no_ts);

        // The confirm dialog's commit button routes to onClick's bnt_user_commit case, which sends
        // the order.
        userConfirm = new UserConfirm(activity);
        userConfirm.bnt_user_commit.setOnClickListener(this);

        transKeyBoard = new TransKeyBoard(activity);
        // The keyboard's confirm key text and circle color follow the side chosen by type.
        if(type.equals("1")){

            transKeyBoard.drawCircleColor(Color.parseColor("#F72D2D"));
            transKeyBoard.setConfirmKey(getStringWrapped(R.string.trans_mr));

        }else{

            transKeyBoard.drawCircleColor(Color.parseColor("#02CC56"));
            transKeyBoard.setConfirmKey(getStringWrapped(R.string.trans_mc));

        }
        transKeyBoard.setmOnKeyboardListener(this);
        // Price is added first and quantity second, so keyboard index 0 is price and index 1 is
        // quantity, matching setEditText_index(ed_type).
        transKeyBoard.clearEditText();
        transKeyBoard.setEditTextAdd(ed_trans_jg);
        transKeyBoard.setEditTextAdd(ed_trans_sl);

        ll_trans_buy = mView.findViewById(R.id.ll_trans_buy);

        tv_trans_mr_km = mView.findViewById(R.id.tv_trans_mr_km);
        tv_trans_mr_km_sl = mView.findViewById(R.id.tv_trans_mr_km_sl);
        tv_trans_mr_ky = mView.findViewById(R.id.tv_trans_mr_ky);
        tv_trans_mr_ky_sl = mView.findViewById(R.id.tv_trans_mr_ky_sl);
        btn_placeOrder_buy = mView.findViewById(R.id.btn_placeOrder_buy);
        btn_placeOrder_buy.setOnClickListener(this);
        ll_trans_seel =  mView.findViewById(R.id.ll_trans_seel);

        tv_trans_mc_ky =  mView.findViewById(R.id.tv_trans_mc_ky);
        tv_trans_mc_ky_sl =  mView.findViewById(R.id.tv_trans_mc_ky_sl);
        tv_trans_mc_kd =  mView.findViewById(R.id.tv_trans_mc_kd);
        tv_trans_mc_kd_sl =  mView.findViewById(R.id.tv_trans_mc_kd_sl);

        tv_trans_mr_pcjg_sl =  mView.findViewById(R.id.tv_trans_mr_pcjg_sl);
        tv_trans_mr_pcfx_sl =  mView.findViewById(R.id.tv_trans_mr_pcfx_sl);
        tv_trans_mc_pcjg_sl =  mView.findViewById(R.id.tv_trans_mc_pcjg_sl);
        tv_trans_mc_pcfx_sl =  mView.findViewById(R.id.tv_trans_mc_pcfx_sl);

        rl_lever_zr =  mView.findViewById(R.id.rl_lever_zr);
        rl_lever_zr.setOnClickListener(this);
        rl_lever_zc =  mView.findViewById(R.id.rl_lever_zc);
        rl_lever_zc.setOnClickListener(this);
        rl_lever_jr =  mView.findViewById(R.id.rl_lever_jr);
        rl_lever_jr.setOnClickListener(this);
        rl_lever_hk =  mView.findViewById(R.id.rl_lever_hk);
        rl_lever_hk.setOnClickListener(this);

        ll_buy_sell_zc =  mView.findViewById(R.id.ll_buy_sell_zc);
        rl_buy_sell_orders =  mView.findViewById(R.id.rl_buy_sell_orders);

        tv_lever_zcgg =  mView.findViewById(R.id.tv_lever_zcgg);

        tv_lever_ky1 =  mView.findViewById(R.id.tv_lever_ky1);
        tv_lever_ky1_dw =  mView.findViewById(R.id.tv_lever_ky1_dw);
        tv_lever_dj1 =  mView.findViewById(R.id.tv_lever_dj1);
        tv_lever_jr1 =  mView.findViewById(R.id.tv_lever_jr1);
        tv_lever_jc1 =  mView.findViewById(R.id.tv_lever_jc1);

        tv_lever_ky2 =  mView.findViewById(R.id.tv_lever_ky2);
        tv_lever_ky2_dw =  mView.findViewById(R.id.tv_lever_ky2_dw);
        tv_lever_dj2 =  mView.findViewById(R.id.tv_lever_dj2);
        tv_lever_jr2 =  mView.findViewById(R.id.tv_lever_jr2);
        tv_lever_jc2 =  mView.findViewById(R.id.tv_lever_jc2);


        btn_placeOrder_seel =  mView.findViewById(R.id.btn_placeOrder_seel);
        btn_placeOrder_seel.setOnClickListener(this);

        // Only the panel for the current side is visible, so only one place-order button can be
        // pressed.
        if(type.equals("1")){
            ll_trans_buy.setVisibility(View.VISIBLE);
            ll_trans_seel.setVisibility(View.GONE);
            btn_placeOrder_buy.setOnClickListener(this);

        }else{
            ll_trans_buy.setVisibility(View.GONE);
            ll_trans_seel.setVisibility(View.VISIBLE);
            btn_placeOrder_seel.setOnClickListener(this);
        }


        pb_progressbar =  mView.findViewById(R.id.pb_progressbar);
        // Broadcast progress values set through type_progress_val are measured against this
        // maximum of 5000.
        pb_progressbar.setMax(5000);

        listview1 =  mView.findViewById(R.id.listview1);
        listview2 =  mView.findViewById(R.id.listview2);
        listview_orders =  mView.findViewById(R.id.listview_orders);

        sv_trans =  mView.findViewById(R.id.sv_trans);

        // Makes the order list the inner scroll target of the scrollable layout.
        sv_trans.getHelper().setCurrentScrollableContainer(listview_orders);


        // Ask book rows. The bar width scales each row's quantity against the largest ask, and a
        // tap fills price and quantity from the book.
        adapter1 = new QuickAdapter<MarketDepthData>(activity, R.layout.lever_remote_item,asks_list) {


            protected void convert(BaseAdapterHelper helper, final MarketDepthData item) {
                final int position=helper.getPosition();

                helper.setText(R.id.tv_number, deFormatNew(item.getNumber(),numberBixDian));
                helper.setText(R.id.tv_price, deFormatNew(item.getPrice(),exchangeBixDian));
                helper.setText(R.id.tv_id, item.getId());

                try{
                    RelativeLayout rl_id =   helper.getView().findViewById(R.id.rl_id);
                    rl_id.setBackgroundResource(R.drawable.bnt_trans_remote_sell);

                    TextView tv_lever =   helper.getView().findViewById(R.id.tv_jdt);
                    tv_lever.setBackgroundColor(Color.parseColor("#C9E7DE"));

                    // Width = total_length / max_asks_number * quantity, truncated to int. For
                    // example, 270 / 50 * 10 = 54 pixels. When the division or conversion throws,
                    // as it does with a zero maximum, the catch leaves the bar as it was.
                    int length=toBigDecimal(""+total_length).divide(
                            toBigDecimal(""+max_asks_number),8, BigDecimal.ROUND_FLOOR)
                            .multiply(toBigDecimal(item.getNumber())).intValue();

                    //保证控件的宽度最小为8，以求比例
                    tv_lever.setWidth(length>8?length:8);

                }catch (Exception e){}

                // Tapping an ask row sums the quantities of this row and every row below it, then
                // caps that amount by the available balance.
                helper.setOnClickListener(R.id.ll_lever_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String a_number="0";
                        String a_number1=item.getNumber();
                        String a_price=item.getPrice();

                        try{

                            BigDecimal bigDecimal_number=toBigDecimal("0");
                            BigDecimal bigDecimal_price=toBigDecimal(a_price);

                            for(int n=position;n<=asks_list.size()-1;n++){
                                bigDecimal_number=bigDecimal_number.add(toBigDecimal(asks_list.get(n).getNumber()));
                            }

                            // Buy side: if sum × price exceeds the available kymrzc_str, quantity
                            // = available / price, floored to numberBixDian decimals. For example,
                            // sum 3 at price 2 costs 6; with 4 available, quantity becomes 2. A
                            // zero or negative balance leaves it at "0"; otherwise the full sum is
                            // used.
                            if(type.equals("1")){

                                BigDecimal bigDecimal_ky=toBigDecimal(kymrzc_str);

                                if(( bigDecimal_number.multiply(bigDecimal_price)).doubleValue()>bigDecimal_ky.doubleValue()){

                                    if(bigDecimal_ky.doubleValue()>0){
                                        a_number=bigDecimal_ky.divide(bigDecimal_price,numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString();
                                    }

                                }else{
                                    a_number=bigDecimal_number.toPlainString();
                                }

                                a_number1=a_number;

                            }else {
                                // Sell side: the quantity is the smaller of the summed amount and
                                // the available kymczc_str. For example, a sum of 5 with 3
                                // available gives 3.
                                BigDecimal bigDecimal_ky=toBigDecimal(kymczc_str);

                                if(bigDecimal_number.doubleValue()>bigDecimal_ky.doubleValue()){
                                    a_number1=bigDecimal_ky.toPlainString();
                                }else{
                                    a_number1=bigDecimal_number.toPlainString();
                                }
                            }
                        }catch (Exception e){}

                        // If the arithmetic threw, a_number1 still holds the row's own quantity,
                        // so the row's raw values fill the fields.
                        ed_trans_sl.setText(deFormatNew(a_number1,numberBixDian));
                        ed_trans_jg.setText(deFormatNew(a_price,exchangeBixDian));

                        // Moves each caret to the end so the keyboard continues typing after the
                        // filled value.
                        Editable etext = ed_trans_sl.getText();
                        Selection.setSelection(etext, etext.length());

                        etext = ed_trans_jg.getText();
                        Selection.setSelection(etext, etext.length());

                    }
                });


            }
        };
        // Bid book rows, built like the ask adapter, with the bar scaled against the largest bid.
        adapter2 = new QuickAdapter<MarketDepthData>(activity, R.layout.lever_remote_item,bids_list) {


            protected void convert(BaseAdapterHelper helper, final MarketDepthData item) {
                final int position=helper.getPosition();

                helper.setText(R.id.tv_number, deFormatNew(item.getNumber(),numberBixDian));
                helper.setText(R.id.tv_price, deFormatNew(item.getPrice(),exchangeBixDian));
                helper.setText(R.id.tv_id, item.getId());
                try{

                    RelativeLayout rl_id =   helper.getView().findViewById(R.id.rl_id);
                    rl_id.setBackgroundResource(R.drawable.bnt_trans_remote_buy);


                    TextView tv_lever =   helper.getView().findViewById(R.id.tv_jdt);
                    tv_lever.setBackgroundColor(Color.parseColor("#F2D6D6"));

                    int length=toBigDecimal(""+total_length).divide(
                            toBigDecimal(""+max_bids_number),8, BigDecimal.ROUND_FLOOR)
                            .multiply(toBigDecimal(item.getNumber())).intValue();

                    //保证控件的宽度最小为8，以求比例
                    tv_lever.setWidth(length>8?length:8);

                }catch (Exception e){}

                helper.setOnClickListener(R.id.ll_lever_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String a_number="0";
                        String a_number1=item.getNumber();
                        String a_price=item.getPrice();

                        try{

                            BigDecimal bigDecimal_number=toBigDecimal("0");
                            BigDecimal bigDecimal_price=toBigDecimal(a_price);


                            // Unlike the ask side, this sums from the first bid row down to and
                            // including the tapped row.
                            for(int n=0;n<=position;n++){
                                bigDecimal_number=bigDecimal_number.add(toBigDecimal(bids_list.get(n).getNumber()));
                            }

                            if(type.equals("1")){

                                BigDecimal bigDecimal_ky=toBigDecimal(kymrzc_str);

                                if(( bigDecimal_number.multiply(bigDecimal_price)).doubleValue()>bigDecimal_ky.doubleValue()){

                                    if(bigDecimal_ky.doubleValue()>0){
                                        a_number=bigDecimal_ky.divide(bigDecimal_price,numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString();
                                    }

                                }else{
                                    a_number=bigDecimal_number.toPlainString();
                                }

                                a_number1=a_number;

                            }else {
                                BigDecimal bigDecimal_ky=toBigDecimal(kymczc_str);

                                if(bigDecimal_number.doubleValue()>bigDecimal_ky.doubleValue()){
                                    a_number1=bigDecimal_ky.toPlainString();
                                }else{
                                    a_number1=bigDecimal_number.toPlainString();
                                }
                            }

                        }catch (Exception e){}

                        ed_trans_sl.setText(deFormatNew(a_number1,numberBixDian));
                        ed_trans_jg.setText(deFormatNew(a_price,exchangeBixDian));

                        Editable etext = ed_trans_sl.getText();
                        Selection.setSelection(etext, etext.length());

                        etext = ed_trans_jg.getText();
                        Selection.setSelection(etext, etext.length());


                    }
                });


            }
        };

        // Order-record rows showing time, amounts, side coloring, a delete or time slot, and a
        // fill-progress bar.
        adapter_order = new QuickAdapter<EntrustTrade>(activity, R.layout.trans_entrust_item,list_order) {

            protected void convert(BaseAdapterHelper helper, final EntrustTrade item) {



                String item_type = item.getType();
                String item_status = item.getStatus();

                //设置交易时间的个格式
                helper.setText(R.id.tv_time1, StringUtils.dateFormat3(item.getSubmitTime()));
                helper.setText(R.id.tv_time2, StringUtils.dateFormat6(item.getSubmitTime()));

                helper.setText(R.id.tv_wtsl, currencyTypeData.getSymbol() + " " + item.getNumber());
                helper.setText(R.id.tv_wtjg, exchangeTypeData.getSymbol() + " " + item.getUnitPrice());
                // A value of "0" for the average price or the completed number shows dashes
                // instead of a zero.
                if ("0".equals(item.getJunjia()))
                    helper.setText(R.id.tv_cjjg, exchangeTypeData.getSymbol() + " - -");
                else
                    helper.setText(R.id.tv_cjjg, exchangeTypeData.getSymbol() + " " + item.getJunjia());
                if ("0".equals(item.getCompleteNumber()))
                    helper.setText(R.id.tv_cjsl, currencyTypeData.getSymbol() + " - -");
                else
                    helper.setText(R.id.tv_cjsl, currencyTypeData.getSymbol() + " " + item.getCompleteNumber());

                int color_red = R.color.text_color_red;
                int color_green = R.color.text_color_green;


                // Type "1" records get the buy label and the red color resources; every other type
                // gets the sell label and the green ones.
                if (item_type.equals("1")) {
                    helper.setText(R.id.tv_type, getStringWrapped(R.string.trans_mr));
                    helper.setBackgroundRes(R.id.view_bfb, color_red);

                    helper.setTextColorRes(R.id.tv_type, color_red);
                    helper.setTextColorRes(R.id.tv_cjsl, color_red);
                    helper.setTextColorRes(R.id.tv_cjjg, color_red);

                } else {
                    helper.setText(R.id.tv_type, getStringWrapped(R.string.trans_mc));
                    helper.setBackgroundRes(R.id.view_bfb, color_green);

                    helper.setTextColorRes(R.id.tv_type, color_green);
                    helper.setTextColorRes(R.id.tv_cjsl, color_green);
                    helper.setTextColorRes(R.id.tv_cjjg, color_green);
                }

                View view = helper.getView();
                View view_bfb = view.findViewById(R.id.view_bfb);

                // Status "1" or "2" rows show the time instead of the delete icon. The empty click
                // listener replaces any detail listener left on a recycled row view.
                if(item_status.equals("2")||item_status.equals("1")){

                  helper.setVisible(R.id.img_del,false);
                  helper.setVisible(R.id.ll_time,true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                }else{

                    helper.setVisible(R.id.ll_time,false);
                    helper.setVisible(R.id.img_del,true);
                    // For other statuses, the delete icon stores the item and its id so that
                    // cancelOrder, and later its success handler, act on the right record.
                    helper.setOnClickListener(R.id.img_del, new View.OnClickListener() {//取消订单
                        @Override
                        public void onClick(View v) {
                            order_record=item;
                            orderId = item.getEntrustId();
                            cancelOrder();
                        }
                    });

                    // Tapping the row opens the order detail, passing both currency types and the
                    // record's id, amounts and price.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Bundle bundle =new Bundle();
                            bundle.putString("currencyType", currencyType);
                            bundle.putString("exchangeType",exchangeType);

                            bundle.putString("orderId", item.getEntrustId());
                            bundle.putString("number", item.getNumber());
                            bundle.putString("unitPrice", item.getUnitPrice());
                            bundle.putString("completeNumber", item.getCompleteNumber());
                            UIHelper.showEntrustDetail(getActivity(),bundle);

                        }
                    });

                }

                // The fill bar is full width when completed ≥ number, zero width when nothing is
                // filled, and otherwise proportional.
                double completeNumber_d=Double.parseDouble(item.getCompleteNumber());
                double number_d=Double.parseDouble(item.getNumber());
                if(completeNumber_d>=number_d){

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    view_bfb.setLayoutParams(layoutParams);

                }else if(completeNumber_d<=0){

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            0,ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    view_bfb.setLayoutParams(layoutParams);

                }else{
                    // The available width is the display width minus 20dp.
                    WindowManager mw=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display d=mw.getDefaultDisplay();
                    int widt_d=d.getWidth()-DeviceUtil.dp2px(context,20);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            0,0
                    );

                    layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;

                    // The width is clamped so that at least 10 pixels remain on each end. For
                    // example, with 1000 available, a 3/10 fill gives 300, while 995 gives 995 +
                    // 10 > 1000 and so becomes 990; a tiny fill becomes 10.
                    int width=(int)(widt_d* (completeNumber_d/((1.0)*number_d)));
                    int zuishao=10;
                    width=width<zuishao?zuishao:width;
                    width=(width+zuishao> widt_d)?(widt_d-zuishao):width;
                    width=(widt_d-width<zuishao)?widt_d-zuishao:width;
                    layoutParams.width=width;
                    view_bfb.setLayoutParams(layoutParams);
                }
            }
        };

        listview1.setAdapter(adapter1);
        listview2.setAdapter(adapter2);

        listview_orders.setAdapter(adapter_order);
        // hasFocus is ignored, so any focus change on a field, gained or lost, sets ed_type to
        // that field's index.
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

        ed_trans_jg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each price change recomputes the converted and trade totals, resets a pending
                // confirm and refreshes the buyable amounts.
                setTvhzc(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_trans_sl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // When the quantity field is the active one and both fields hold text, the trade total
            // = price × quantity, with exchangeBixDian + 3 decimals and the exchange currency's
            // name. For example, 2.5 × 4 gives 10. Any edit also cancels a pending confirm press.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = s.toString();
                if (!str.equals("")) {
                    String a_price = ed_trans_jg.getText().toString().trim();
                    if (!a_price.equals("")) {
                        if (ed_type == 1) {
                            try {
                                BigDecimal bigDecimal_price = toBigDecimal(a_price);
                                BigDecimal bigDecimal_number = toBigDecimal(str);
                                tv_jyzh.setText(deFormatNew(bigDecimal_price.multiply(bigDecimal_number).toPlainString(),exchangeBixDian+3)+" "
                                        +exchangeTypeData.getName_en());

                            } catch (Exception e) {

                            }
                        }
                    }
                }else{
                    if(ed_type==1){
                        tv_jyzh.setText("0.00 "+exchangeTypeData.getName_en());
                    }
                }
                djcdj=0;
                setBtnPlaceOrder();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Logged-out users are sent to login. On finger-up, the keyboard switches to the price
        // field. Returning false lets the EditText still handle the touch itself.
        ed_trans_jg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                try {
                    if(!is_token(userInfo)){
                        UIHelper.showLogin(activity);
                        return false;
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //切换键盘输入到价格框
                        ed_type = 0;
                        transKeyBoard.setEditText_index(ed_type);
                        transKeyBoard.show();
                    }
                }catch (Exception e){

                }
                return false;
            }
        });

        // Same as the price field, but targets keyboard index 1, the quantity field.
        ed_trans_sl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!is_token(userInfo)){
                    UIHelper.showLogin(activity);
                    return false;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //切换键盘输入到数量框
                    ed_type = 1;
                    transKeyBoard.setEditText_index(ed_type);
                    transKeyBoard.show();
                }
                return false;
            }
        });


        // Creates the network listeners; they must exist before dynamicViewData issues its first
        // request.
        onNext();

    }

    /**
     * Re-reads stored pair and balance data, writes it into both panels, then requests a fresh
     * book, which updates price and buyable amounts when it returns.
     */
    private void dynamicViewData() {

        initData();
        tv_trans_jg_dw.setText(exchangeType);
        tv_trans_sl_dw.setText(currencyType);
        setBtnPlaceOrder();


        tv_trans_mr_ky.setText(getStringWrapped(R.string.trans_ky)+exchangeType);
        tv_trans_mr_km.setText(getStringWrapped(R.string.trans_km)+currencyType);
        tv_trans_mr_ky_sl.setText(kymrzc_str);

        tv_trans_mc_ky.setText(getStringWrapped(R.string.trans_ky)+currencyType);
        tv_trans_mc_kd.setText(getStringWrapped(R.string.trans_kd)+exchangeType);
        tv_trans_mc_ky_sl.setText(kymczc_str);

        tv_trans_mr_pcjg_sl.setText(unwindPrice);
        tv_trans_mc_pcjg_sl.setText(unwindPrice);
        tv_trans_mr_pcfx_sl.setText(repayLevel);
        tv_trans_mc_pcfx_sl.setText(repayLevel);

        tv_lever_zcgg.setText(repayLeverShow);

        tv_lever_ky1_dw.setText(currencyType);
        tv_lever_ky2_dw.setText(exchangeType);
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
     * Restores the normal button label only when no confirm is pending, so a pending press keeps
     * its confirm text.
     */
    private void setBtnPlaceOrder() {
        if(djcdj==0){//未处于待确认状态时

            if(type.equals("1")){
                btn_placeOrder_buy.setText(getStringWrapped(R.string.trans_mr)+" "+currencyType);
            }else{
                btn_placeOrder_seel.setText(getStringWrapped(R.string.trans_mc)+getStringWrapped(R.string.short_selling)+currencyType);
            }
        }
    }

    /**
     * Shows the price in the exchange currency and in CNY via rate. A price at or above the
     * previous value gets the first color and a lower one gets the second, so an unchanged price
     * counts as up; the new price then becomes the previous one.
     */
    private void setCurrentPrice() {
        tv_trans_price.setText(exchangeTypeData.getSymbol() + " " + currentPrice_str);
        tv_trans_price_cny.setText(Constants.CurrencyType.CNY.symbol()+" "+Tools.getCnyPrice(currentPrice_str,rate));

        double currentPrice_ls = toDouble(currentPrice_str);

        String str_clo = "";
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
     * TransCommonFunc.setKyKd returns three strings: index 0 is the amount shown in kymr_str,
     * index 1 is kydh_str, and index 2 is parsed into currentPrice, overwriting what
     * setCurrentPrice stored.
     */
    private void setKyKd() {

        String str_jg =getText(ed_trans_jg);

        List<String> strings = TransCommonFunc.setKyKd(str_jg,currentPrice_str,kymrzc_str,kymczc_str,numberBixDian,exchangeBixDian);

        kymr_str = strings.get(0);
        kydh_str = strings.get(1);
        currentPrice = Double.parseDouble(strings.get(2));

        tv_trans_mr_km_sl.setText(kymr_str);
        tv_trans_mc_kd_sl.setText(kydh_str);

        // The keyboard's upper limit is the computed buyable amount for buy, and the raw available
        // balance kymczc_str for sell.
        if(type.equals("1")){
            transKeyBoard.setMaxValue(kymr_str);
        }else{
            transKeyBoard.setMaxValue(kymczc_str);
        }

    }

    /**
     * Empties both inputs and resets both totals to zero text; the catch ignores any exception.
     */
    private void clear_ed() {
        try{
            ed_trans_sl.setText("");
            ed_trans_jg.setText("");
            tv_jyzh.setText("0.00 "+exchangeTypeData.getName_en());
            tv_zhzc.setText(Constants.CurrencyType.CNY.symbol()+" "+"0.00");
        }catch (Exception e){
        }
    }

    //获取盘口数据
    private void marketDepth() {

        // Parameter order: depth length, depth, then the two currency types. The reply goes to
        // marketDepthOnNext.
        list.clear();
        list.add(length);
        list.add(depth);
        list.add(currencyType);
        list.add(exchangeType);

        HttpMethods.getInstanceTrans().marketDepth(
                new ProgressSubscriber2<MarketDepth>(marketDepthOnNext,activity,false,false),list
        );

    }


    //下单接口
    protected void doEntrust() {

        // The current millisecond time is the first request parameter.
        long timeStamp=System.currentTimeMillis();

        // Parameter order: time, side, currency, exchange currency, plan flag, price, quantity,
        // password, then a fixed "1".
        list2.clear();
        list2.add(""+timeStamp);
        list2.add(type);
        list2.add(currencyType);
        list2.add(exchangeType);
        list2.add(isPlan);
        list2.add(unitPrice);
        list2.add(number);
        list2.add(safePwd);
        list2.add("1");



        // Both buttons stay disabled until the reply; both the success and error handlers of the
        // entrust listener re-enable them.
        Tools.setDisabled(btn_placeOrder_buy,btn_placeOrder_seel);


        HttpMethods.getInstanceTrans().doEntrust(
                new ProgressSubscriber3(doEntrustOnNextAndOnError, activity),list2
        );
    }

    private void getOrders(boolean is_progress_show) {

        // Logged-in users fetch a records page for the current side, currency pair, range flag,
        // status and page. Otherwise the list is emptied and the empty hint shows.
        if(is_token(userInfo)){
            list3.clear();
            list3.add(type);
            list3.add(currencyType);
            list3.add(exchangeType);
            list3.add(""+dayIn3);
            list3.add(""+status);
            list3.add(""+pageIndex);
            list3.add(""+pageSize);

            // The last argument is passed straight to the subscriber; setTransRecordType forwards
            // its is_progress_show flag here.
            HttpMethods.getInstanceTrans().entrustRecord(
                    new ProgressSubscriber2<EntrustTradeResult>(getOrdersOnNext,activity,false,is_progress_show),list3
            );

        }else{
            list_order.clear();
            if(adapter_order!=null){
                adapter_order.clear();
            }
            tv_no_ts.setVisibility(View.VISIBLE);
        }

    }


    /**
     * On success the listener reruns dynamicViewData, so both panels re-read the stored lever
     * values.
     */
    private void getLeverFunds() {
        LeverHttpMethods.getLeverFunds(activity,useNextListener);
    }

    //取消单个订单
    private void cancelOrder() {
        // orderId was set by the tapped record's delete icon just before this call.
        list4.clear();
        list4.add(currencyType);
        list4.add(exchangeType);
        list4.add(orderId);

        HttpMethods.getInstanceTrans().cancelOrder(
                new ProgressSubscriber3(cancelOrderOnNext, activity),list4
        );
    }

    /**
     * These listener fields stay null until onNext assigns them.
     */
    private SubscriberOnNextListener2<EntrustTradeResult> getOrdersOnNext;
    private SubscriberNextOrErrorListener2<MarketDepth> marketDepthOnNext;
    private SubscriberNextOrErrorListener3 doEntrustOnNextAndOnError;
    private SubscriberOnNextListener3 cancelOrderOnNext;
    private UseNextListener useNextListener;
    private void onNext() {



        useNextListener=new UseNextListener(){

            @Override
            public void onNext() {
                dynamicViewData();
            }
        };

        marketDepthOnNext = new SubscriberNextOrErrorListener2<MarketDepth>() {
            @Override
            public void onNext(MarketDepth marketDepth) {
                try{
                    // The old rate is kept so that a changed rate can trigger a recompute of the
                    // converted total below.
                    String mLastRate = rate;
                    String[][] asks = marketDepth.getAsks();
                    String[][] bids =  marketDepth.getBids();

                    asks_list.clear();
                    max_asks_number=0.0;
                    if(asks!=null&&asks.length>0){
                        // Asks are added in reverse server order, with ids counting down. For
                        // example, with three asks the rows come from asks[2], asks[1], asks[0]
                        // with ids 3, 2, 1. Bids keep server order with ids 1 to n.
                        for (int n = 0; asks.length>n; n++) {
                            String[] str= asks[asks.length-n-1];
                            MarketDepthData marketDepthData=new MarketDepthData();

                            marketDepthData.setId(""+(asks.length-n));
                            marketDepthData.setPrice(str[0]);
                            marketDepthData.setNumber(str[1]);
                            asks_list.add(marketDepthData);

                            // Tracks the largest quantity on each side so the depth bars can scale
                            // against it.
                            if(toDouble(str[1])>max_asks_number){
                                max_asks_number=toDouble(str[1]);
                            }
                        }
                    }

                    bids_list.clear();
                    max_bids_number=0.0;
                    if(bids!=null&&bids.length>0){
                        for (int n = 0; bids.length>n; n++) {

                            String[] str= bids[n];
                            MarketDepthData marketDepthData=new MarketDepthData();
                            marketDepthData.setId(""+(n+1));
                            marketDepthData.setPrice(str[0]);
                            marketDepthData.setNumber(str[1]);
                            bids_list.add(marketDepthData);

                            if(toDouble(str[1])>max_bids_number){
                                max_bids_number=toDouble(str[1]);
                            }
                        }
                    }

                    adapter1.replaceAll(asks_list);
                    adapter2.replaceAll(bids_list);

                    currentPrice_str=marketDepth.getCurrentPrice();
                    rate=marketDepth.getRate();

                    // setCurrentPrice must run first, while currentPrice still holds the previous
                    // price for its color choice; setKyKd then overwrites it.
                    setCurrentPrice();
                    setKyKd();

                    // The converted total is recomputed only when the rate changed and the price
                    // field holds text.
                    if(!TextUtils.equals(mLastRate, rate)){
                        if (!TextUtils.isEmpty(ed_trans_jg.getText()))
                            setTvhzc(ed_trans_jg.getText());
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void onError(String error) {
                // On failure the book goes back to placeholder rows, the price to "0.00" and the
                // rate to "1", and the dependent views refresh.
                try{
                    asks_list.clear();
                    bids_list.clear();
                    setMarketDepthData();
                    adapter1.replaceAll(asks_list);
                    adapter2.replaceAll(bids_list);

                    currentPrice_str="0.00";
                    rate="1";

                    setCurrentPrice();
                    setKyKd();
                }catch (Exception e){

                }
            }

        };

        doEntrustOnNextAndOnError = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // The server message is always shown. Code "1000" clears the inputs and reloads
                // the current record panel.
                String message=resMsg.getMessage();
                String code=resMsg.getCode();

                UIHelper.ToastMessage(activity,message);

                if("1000".equals(code)){
                    clear_ed();
                    setTransRecordType(status,false);
                }

                Tools.setEnabled(btn_placeOrder_buy,btn_placeOrder_seel);
            }

            @Override
            public void onError(String error) {
                Tools.setEnabled(btn_placeOrder_buy,btn_placeOrder_seel);
            }
        };

        getOrdersOnNext = new SubscriberOnNextListener2<EntrustTradeResult>() {
            @Override
            public void onNext(EntrustTradeResult entrustTradeResult) {

                // A first-page reply in the recent range replaces the list; every other reply
                // appends to it.
                if("1".equals(entrustTradeResult.getPageIndex()) && dayIn3 == 1){
                    pageIndex=1;
                    list_order.clear();
                    adapter_order.clear();
                }

                List<EntrustTrade> tradeList = entrustTradeResult.getEntrustTrades();
                if (tradeList != null && tradeList.size() > 0) {
                    list_order.addAll(tradeList);
                    adapter_order.replaceAll(list_order);
                    listview_orders.deferNotifyDataSetChanged();
                }

                // History first pages through the recent range one page after another. When that
                // range returns an empty page, it restarts at page 1 with dayIn3 = 0. For example:
                // page 1 has items, so page 2 is requested; page 2 is empty, so older page 1 is
                // requested and appended. Older pages only advance pageIndex and are not fetched
                // automatically.
                if (status == 2) {//历史委托逻辑

                    if(dayIn3==0&& tradeList != null && tradeList.size() > 0){
                        pageIndex++;
                    }

                    if (dayIn3==1 && tradeList != null && tradeList.size() > 0) {

                        pageIndex++;
                        getOrders(false);

                    }

                    if (dayIn3==1 && (tradeList == null || tradeList.size() == 0)) {
                        pageIndex = 1;
                        dayIn3 = 0;
                        getOrders(false);
                    }
                }

                // For current orders, pageIndex advances on a non-empty page but no further page
                // is requested here.
                if (status == 3) {//当前委托逻辑
                    if (tradeList != null && tradeList.size() > 0)
                        pageIndex++;
                }

                if (list_order.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }
            }
        };

        cancelOrderOnNext  = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // Removes the record stored by the delete tap, then reloads the panel so the list
                // matches the server.
                list_order.remove(order_record);
                adapter_order.replaceAll(list_order);

                if (list_order.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }

                setTransRecordType(status,false);
                UIHelper.ToastMessage(activity,resMsg.getMessage());
            }
        };

    }

    private void placeOrder() {

        // A zero price or zero quantity stops the order with the matching hint.
        unitPrice=getText(ed_trans_jg);
        number=getText(ed_trans_sl);

        if(toDouble(unitPrice)==0){

            UIHelper.ToastMessage(activity,R.string.trans_jg_hint);
            return;
        }

        if(toDouble(number)==0){
            UIHelper.ToastMessage(activity,R.string.trans_sl_hint);
            return;
        }


        // The keyboard confirm path skips the two-press step and goes straight to ljjy.
        if(sf_ljjy==1){//键盘确认直接下单
            sf_ljjy=0;

            ljjy();

        }else{

            // The first press only switches the button to confirm text. The second press resets
            // the label and proceeds, unless an edit in between set djcdj back to 0.
            if(djcdj==0) {

                if(type.equals("1")){
                    btn_placeOrder_buy.setText(R.string.trans_djqr);
                }else{
                    btn_placeOrder_seel.setText(R.string.trans_djqr);
                }

                djcdj=1;

            }else{

                djcdj=0;
                setBtnPlaceOrder();
                ljjy();
            }

        }

    }

    private void ljjy() {
        // A positive result from TransCommonFunc.ljjy, given the side, current price, price,
        // quantity, prizeRange and currency, means the confirm dialog is needed. Its commit button
        // then reads the password and sends the order; otherwise the keyboard closes and the order
        // goes out at once.
        int sfyxstk=TransCommonFunc.ljjy(userConfirm,type=="1",""+currentPrice,unitPrice,number,prizeRange,currencyType);

        if(sfyxstk>0){

            userConfirm.show();

        }else{
            transKeyBoard.dismiss();
            doEntrust();
        }
    }

    private void setTvhzc(CharSequence s) {
        try{

            // TransCommonFunc.setTvhzc can return two strings (converted total and trade total),
            // one (converted total only) or none, in which case neither view changes.
            String str = s.toString();
            String a_number = ed_trans_sl.getText().toString().trim();

            List<String> strings=TransCommonFunc.setTvhzc(str,rate,a_number,exchangeBixDian,exchangeTypeData);
            if (strings.size() > 1) {

                tv_zhzc.setText(strings.get(0));
                tv_jyzh.setText(strings.get(1));

            } else if (strings.size() > 0 && strings.size() <= 1) {

                tv_zhzc.setText(strings.get(0));

            }

            // A price change cancels a pending confirm press and refreshes the buyable amounts for
            // the new price. Exceptions are logged, not thrown.
            djcdj=0;
            setBtnPlaceOrder();

            setKyKd();

        }catch (Exception e){
            Tools.printStackTrace(this, e);
        }
    }


    @Override
    public void onClick(View v) {

        // This first pass only gates login. The listed ids need a token and open the login screen
        // otherwise; the confirm commit and the price taps are not gated.
        switch (v.getId()){

        case R.id.rl_lever_zr:
        case R.id.rl_lever_zc:
        case R.id.rl_lever_jr:
        case R.id.rl_lever_hk:
        case R.id.tv_trans_dqwt:
        case R.id.tv_trans_lswt:
        case R.id.tv_trans_zcgl:
        case R.id.btn_placeOrder_buy:
        case R.id.btn_placeOrder_seel:
        case R.id.image_trans_refresh:
            if(!Tools.isToken(activity)){
                UIHelper.showLogin(activity);
                return;
            }
            break;
        default:
            break;
    }


        switch (v.getId()) {

            case R.id.image_trans_refresh://刷新

                setTransRecordType(status,true);
                break;

            case R.id.btn_placeOrder_buy:
            case R.id.btn_placeOrder_seel:
                // The order is placed only after the agreement check calls back.
                AssetAgreement.isNeedOpenAgreemeng(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        placeOrder();
                    }
                });

                break;

            case R.id.bnt_user_commit:

                safePwd=getText(userConfirm.ed_user_safePwd);
                // An empty password is rejected only when the password field is shown in the
                // dialog.
                if (safePwd.equals("") && userConfirm.ed_user_safePwd.isShown()) {
                    UIHelper.ToastMessage(activity,getStringWrapped(R.string.user_zjmm_hint));
                    return;
                }
                userConfirm.dismiss();
                doEntrust();

                break;

            case R.id.tv_trans_dqwt://点击当前委托

                setTransRecordType(3,true);

                break;

            case R.id.tv_trans_lswt://点击历史委托

                setTransRecordType(2,true);

                break;

            case R.id.tv_trans_price://获取市场价格
            case R.id.tv_trans_price_cny:

                // Tapping either price view copies the current price into the price field, with
                // the cursor at the end.
                ed_trans_jg.setText(deFormatNew(currentPrice_str,exchangeBixDian));
                Editable etext = ed_trans_jg.getText();
                Selection.setSelection(etext, etext.length());
                break;


            case R.id.tv_trans_zcgl:

                setTransRecordType(0,true);

                    break;

            case R.id.rl_lever_zr:
            case R.id.rl_lever_zc:
            case R.id.rl_lever_jr:
            case R.id.rl_lever_hk:

                // After the agreement check, each asset row opens the asset operation screen with
                // its own mode: zr 0, zc 1, jr 2, hk 3.
                AssetAgreement.isNeedOpenAgreemeng(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {

                        switch (v.getId()){

                            case R.id.rl_lever_zc:

                                UIHelper.showAssetOperation(activity,symbol,1);

                                break;

                            case R.id.rl_lever_zr:

                                UIHelper.showAssetOperation(activity,symbol,0);

                                break;

                            case R.id.rl_lever_jr:

                                UIHelper.showAssetOperation(activity,symbol,2);

                                break;

                            case R.id.rl_lever_hk:

                                UIHelper.showAssetOperation(activity,symbol,3);

                                break;
                        }

                    }
                });

                break;



        }
    }
    
    private void clearMntissa() {
        // Rebuilds the keyboard's decimal limits in field order: exchangeBixDian for price (index
        // 0), then numberBixDian for quantity (index 1).
        transKeyBoard.clearMntissaList();
        transKeyBoard.setMntissaList(exchangeBixDian);
        transKeyBoard.setMntissaList(numberBixDian);
    }
    public void clearData(boolean is_progress_show) {

        // Restarts paging at page 1 in the recent range before fetching records.
        pageIndex = 1;
        sfjz=0;
        dayIn3=1;

        getOrders(is_progress_show);

    }

    //设置委托列表的
    private void setTransRecordType(int status_ls,boolean is_progress_show) {

        // Highlights the selected tab. Values 3 and 2 show the order list and reload it from page
        // 1; any other value shows the asset panel without an order request.
        if(status_ls==3){
            status =status_ls;
            tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_black));
            tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_zcgl.setTextColor(getColorWrapped(R.color.text_color_gray));
        }else if(status_ls==2){
            status =status_ls;
            tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_black));
            tv_trans_zcgl.setTextColor(getColorWrapped(R.color.text_color_gray));
        }else{
            status =status_ls;
            tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_zcgl.setTextColor(getColorWrapped(R.color.text_color_black));
        }

        status =status_ls;

        if(status_ls==3||status_ls==2){

            ll_buy_sell_zc.setVisibility(View.INVISIBLE);
            rl_buy_sell_orders.setVisibility(View.VISIBLE);
            clearData(is_progress_show);

        }else{

            ll_buy_sell_zc.setVisibility(View.VISIBLE);
            rl_buy_sell_orders.setVisibility(View.INVISIBLE);

        }

        // Lever funds are refreshed for every tab, which in turn reruns dynamicViewData.
        getLeverFunds();

    }

    @Override
    public void onConfirmKeyEvent() {

        // Sets the flag so placeOrder sends directly. It is cleared again afterwards because
        // placeOrder leaves it set when validation returns early.
        sf_ljjy=1;
        placeOrder();
        sf_ljjy=0;

    }
    //定义广播接收对象
    private ReceiveBroadViewData receiveBroadViewData;
    @Override
    public void onAttach(Activity activity) {
        // The receiver is registered on the activity at attach. It is unregistered in
        // onDetach.
        receiveBroadViewData=new ReceiveBroadViewData();
        //创建IntentFilter对象
        IntentFilter filter=new IntentFilter();
        //添加Action
        filter.addAction("com.synerel.zb.LeverBuySell");
        //注册receiveBroadcast接收器
        activity.registerReceiver(receiveBroadViewData, filter);
        // The receiver is registered before the superclass attach, using the activity passed in.
        super.onAttach(activity);
    }
    //定义广播接收器
    class ReceiveBroadViewData extends BroadcastReceiver {

        /**
         * Handles the action string registered in onAttach.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            // Ignores broadcasts while the fragment is not added, since its views may not exist.
            if(!isAdded()){
                return;
            }

            // getInt returns 0 for a missing key, so an absent flag counts as off.
            int type_buy=intent.getExtras().getInt("type_buy");
            int type_clear=intent.getExtras().getInt("type_clear");
            int type_progress=intent.getExtras().getInt("type_progress");

            // Progress updates apply only after the first visible load has built and filled the
            // views.
            if(!isFirst&&type_progress==1){

                int type_progress_val=intent.getExtras().getInt("type_progress_val");
                pb_progressbar.setProgress(type_progress_val);

            }

            if(isFirst){


            }else{

                // Refreshes when the broadcast's side matches type or a clear is requested, but
                // not for progress messages. A clear also cancels a pending confirm, empties the
                // inputs, rebuilds the keyboard decimals and reloads records.
                if(type.equals(""+type_buy)||type_clear==1){
                    if(type_progress==1){

                    }else{
                        dynamicViewData();

                        if(type_clear==1){
                            djcdj=0;
                            clear_ed();
                            clearMntissa();
                            setTransRecordType(status,false);
                        }

                    }
                }

            }

        }
    }
    @Override
    public void onDetach() {
        //页面销毁时，移除广播接收器
        getActivity().unregisterReceiver(receiveBroadViewData);
        super.onDetach();
    }
}
