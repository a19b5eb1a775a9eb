/*
 * Runs the trading screen for one currency pair: an order-book depth view, available balances, a
 * price and quantity entry with a custom keyboard, and the user's current or past orders. lazyLoad
 * builds the views and the response listeners once per created view, then each time the page
 * becomes visible it reloads balances from local DAOs, requests depth and requests the first page
 * of orders. The listeners built in onNext() update shared state (depth lists, currentPrice_str,
 * rate, list_order). Placing an order needs two taps, or one keyboard confirm, before ljjy either
 * opens a confirmation dialog or calls doEntrust. A broadcast receiver pushes progress updates and
 * refreshes from outside the fragment.
 */
package com.synerel.sibi.fragment.trans;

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
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.EntrustTrade;
import com.synerel.sibi.entity.EntrustTradeResult;
import com.synerel.sibi.entity.MarketDepth;
import com.synerel.sibi.entity.MarketDepthData;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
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
import com.synerel.sibi.view.TransKeyBoard;
import com.synerel.sibi.view.UserConfirm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyFragment extends BaseFragment implements View.OnClickListener,TransKeyBoard.IOnKeyboardListener{
    /**
     * Set in onActivityCreated and used as the Context for dialogs, toasts, DAO lookups and HTTP
     * subscribers, so it is null until that callback runs.
     */
    private Activity activity;
    private View mView;
    private TextView tv_trans_price,tv_zhzc,tv_trans_price_cny,tv_trans_jg_dw,tv_trans_sl_dw,tv_jyzh;
    private ImageView image_trans_refresh;
    private TransKeyBoard transKeyBoard;
    private LinearLayout ll_trans_buy,ll_trans_seel;
    private TextView tv_trans_mr_ky,tv_trans_mr_ky_sl,tv_trans_mr_km,tv_trans_mr_km_sl;
    private TextView tv_trans_mc_ky,tv_trans_mc_ky_sl,tv_trans_mc_kd,tv_trans_mc_kd_sl;
    private EditText ed_trans_jg,ed_trans_sl;
    private Button btn_placeOrder_buy,btn_placeOrder_seel;
    private ProgressBar pb_progressbar;
    private ListView listview1,listview2,listview_orders;
    private ScrollableLayout sv_trans;
    private QuickAdapter<MarketDepthData> adapter1,adapter2;
    private QuickAdapter<EntrustTrade> adapter_order;
    private List<MarketDepthData> asks_list = new ArrayList<>(),bids_list = new ArrayList<>();
    private List<EntrustTrade> list_order = new ArrayList<>();
    private UserConfirm userConfirm;
    private TextView tv_trans_dqwt,tv_trans_lswt,tv_no_ts;
    private UserInfo userInfo;
    /**
     * isPlan is sent as "0" with every order; safePwd is filled from the confirm dialog; orderId
     * is set from the tapped order just before cancelOrder runs.
     */
    private String isPlan = "0",safePwd = "",orderId = "",symbol = "",prizeRange = "";
    /**
     * type is only assigned here, so every type.equals("1") branch takes the buy path in the shown
     * code. currentPrice_str and rate come from the last depth response; kymr_str and kydh_str are
     * the first two results of TransCommonFunc.setKyKd.
     */
    private String currencyType = "",exchangeType = "",type = "1",currentPrice_str = "0.00",rate = "1",kymr_str,kydh_str;
    /**
     * ed_type is 0 for the price field and 1 for the quantity field. The two decimal counts fall
     * back to 8 when the pair gives no parsable value.
     */
    private int ed_type = 0,numberBixDian = 8,exchangeBixDian = 8;
    /**
     * Numeric copy of the last shown price; setCurrentPrice compares each new price against it to
     * pick the text colour, and setKyKd overwrites it with its third result.
     */
    private double currentPrice = 0;
    /**
     * Largest volume on each side of the current depth response; each row's bar width is its
     * volume scaled against this maximum.
     */
    private double max_asks_number = 0,max_bids_number = 0;
    /**
     * isFirst1 gates the one-time view setup and is reset in onDestroyView; isFirst stays true
     * until the first visible load and makes the broadcast receiver ignore messages until then;
     * isPrepared means the view exists.
     */
    private boolean isFirst = true,isPrepared,isVisible,isFirst1 = true;
    private ReceiveBroadViewData receiveBroadViewData;
    /**
     * One quarter of the device width, computed in initData; the deepest depth level gets a bar of
     * this width.
     */
    private int total_length = 0;
    private CurrencyData currencyTypeData = new CurrencyData();
    private CurrencyData exchangeTypeData = new CurrencyData();
    /**
     * Formatted available balances: kymrzc_str is for exchangeType, which a buy spends, and
     * kymczc_str is for currencyType, which a sell spends. Both are "0" when the user is not
     * logged in.
     */
    private String kymrzc_str,kymczc_str;
    /**
     * length and depth are the fixed first two depth-request parameters; unitPrice and number are
     * captured from the inputs in placeOrder and then read by doEntrust.
     */
    private String length = "10",depth = "0",unitPrice,number;
    /**
     * Request parameter lists that are reused; each request method clears its list before filling
     * it, so parameter order is set only by the add order.
     */
    private List<String> list = new ArrayList<>(),list2 = new ArrayList<>();
    /**
     * Paging for the order list: status 3 or 2 selects the current or history tab, and dayIn3
     * switches between the two history passes that getOrdersOnNext chains. sfjz is only ever reset
     * to 0.
     */
    private int pageIndex = 1,pageSize = 20,sfjz = 0,status = 3,dayIn3 = 1;
    private List<String> list3 = new ArrayList<>();
    /**
     * The five listeners below are created in onNext(), at the end of initView, so any request
     * made before initView runs would get a null listener.
     */
    private UseNextListener useNextListener;
    private SubscriberNextOrErrorListener2 marketDepthOnNext;
    private SubscriberNextOrErrorListener3 doEntrustOnNextAndOnError;
    private SubscriberOnNextListener2 getOrdersOnNext;
    private SubscriberOnNextListener3 cancelOrderOnNext;
    private TransPairs transPairs = new TransPairs();
    /**
     * The order whose delete icon was tapped last; the cancel listener removes this exact object
     * from list_order.
     */
    private EntrustTrade order_record = new EntrustTrade();
    private List<String> list4 = new ArrayList<>();
    /**
     * djcdj is 1 while the place-order button shows its confirm label and waits for a second tap,
     * and 0 otherwise. sf_ljjy is 1 only during onConfirmKeyEvent, so that the keyboard's confirm
     * key skips that arming step.
     */
    private int djcdj = 0,sf_ljjy = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.trans_buy_sell, container, false);
        if (receiveBroadViewData == null) {
            receiveBroadViewData = new ReceiveBroadViewData();
            getActivity().registerReceiver(receiveBroadViewData, new IntentFilter("com.synerel.zb.BuySellFragment"));
        }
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
     * Views and placeholder depth are built once per created view (isFirst1); each later time the page becomes
     * visible, balances, depth and the order list are reloaded. This runs from both
     * onActivityCreated and setUserVisibleHint, and only after the view exists (isPrepared).
     */
    private void lazyLoad(){
        if (!isPrepared) {
            return;
        }
        // The order matters: initData sets the decimal counts and balances that the adapters and
        // clear_ed read, initView creates the views, keyboard and listeners, and clearMntissa
        // needs the keyboard that initView built.
        if(isFirst1){
            initData();
            setMarketDepthData();
            initView();
            clear_ed();
            clearMntissa();
            isFirst1 = false;
        }
        if(!isVisible) {
            return;
        }
        // Both branches do the same reload. The branch only decides when isFirst flips, and that
        // flip unblocks the broadcast receiver.
        if(isFirst){
            dynamicViewData();
            clearData(false);
            isFirst = false;
        }else {
            dynamicViewData();
            clearData(false);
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
     * Re-reads the user, the pair and its currency records from local storage on every call, so a
     * pair chosen elsewhere and saved under "trans_symbol" takes effect on the next
     * dynamicViewData. A decimal count that fails to parse, whether null or not numeric, becomes
     * 8; for example "4" gives 4.
     */
    private void initData() {
        userInfo = UserDao.getInstance().getIfon();
        total_length = DeviceUtil.getWidth(activity)/4;
        symbol = SharedPreUtils.getInstance().getString("trans_symbol","zbbtcusdt");//获取交换币种
        transPairs = TransPairsDao.getInstance().getTransPairs(symbol);
        prizeRange = transPairs.getPrizeRange();
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();
        currencyTypeData = CurrencySetDao.getInstance().getCurrencyData(currencyType);
        exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(exchangeType);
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
        // A missing asset record, or one with no available value, counts as "0" before formatting.
        // Both balances are formatted to the decimal count of their own currency.
        if (is_token(userInfo)) {
            AssetsBalance exchangeType_ab = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(),exchangeType);
            AssetsBalance currencyType_ab = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(),currencyType);
            if (exchangeType_ab==null || exchangeType_ab.getAvailable()==null) {
                kymrzc_str = "0";
            }else {
                kymrzc_str = exchangeType_ab.getAvailable();
            }
            if (currencyType_ab==null || currencyType_ab.getAvailable()==null) {
                kymczc_str = "0";
            }else {
                kymczc_str = currencyType_ab.getAvailable();
            }
            kymrzc_str = deFormatNew(kymrzc_str,exchangeBixDian);
            kymczc_str = deFormatNew(kymczc_str,numberBixDian);
        }else{
            kymrzc_str = "0";
            kymczc_str = "0";
        }
    }

    /**
     * Appends ten placeholder rows per side showing "--". Bid ids run 1 to 10 while ask ids run 10
     * down to 1, matching the reversed order that the depth listener uses for real asks. The
     * method appends, so callers clear both lists first.
     */
    private void setMarketDepthData(){
        for (int n=1;n<11;n++) {
            MarketDepthData marketDepthData_bids = new MarketDepthData();
            marketDepthData_bids.setId(""+(n));
            marketDepthData_bids.setPrice("--");
            marketDepthData_bids.setNumber("--");
            bids_list.add(marketDepthData_bids);

            MarketDepthData marketDepthData_asks = new MarketDepthData();
            marketDepthData_asks.setId(""+(11-n));
            marketDepthData_asks.setPrice("--");
            marketDepthData_asks.setNumber("--");
            asks_list.add(marketDepthData_asks);
        }
    }
    /**
     * Finds every view, builds the confirm dialog and the custom keyboard, wires the three
     * adapters and the input listeners, and ends by creating the network listeners. It runs once
     * per created view.
     */
    private void initView() {
        tv_trans_price = (TextView) mView.findViewById(R.id.tv_trans_price);
        tv_trans_price_cny = (TextView) mView.findViewById(R.id.tv_trans_price_cny);
        tv_trans_price.setOnClickListener(this);
        tv_trans_price_cny.setOnClickListener(this);
        tv_zhzc = (TextView) mView.findViewById(R.id.tv_zhzc);
        tv_jyzh = (TextView) mView.findViewById(R.id.tv_jyzh);
        tv_trans_dqwt = (TextView) mView.findViewById(R.id.tv_trans_dqwt);
        tv_trans_lswt = (TextView) mView.findViewById(R.id.tv_trans_lswt);
        tv_trans_dqwt.setOnClickListener(this);
        tv_trans_lswt.setOnClickListener(this);
        image_trans_refresh = (ImageView) mView.findViewById(R.id.image_trans_refresh);
        image_trans_refresh.setOnClickListener(this);
        ed_trans_jg = (EditText) mView.findViewById(R.id.ed_trans_jg);
        // The tags mirror the ed_type values that the focus and touch handlers use for these two
        // fields.
        ed_trans_jg.setTag("0");
        ed_trans_sl = (EditText) mView.findViewById(R.id.ed_trans_sl);
        ed_trans_sl.setTag("1");
        tv_trans_jg_dw = (TextView) mView.findViewById(R.id.tv_trans_jg_dw);
        tv_trans_sl_dw = (TextView) mView.findViewById(R.id.tv_trans_sl_dw);

        tv_no_ts = (TextView) mView.findViewById(R.id.tv_no_ts);

        userConfirm = new UserConfirm(activity);
        userConfirm.bnt_user_commit.setOnClickListener(this);
        transKeyBoard = new TransKeyBoard(activity);
        // The keyboard's accent colour and confirm-key label follow the trade side.
        if(type.equals("1")) {
            transKeyBoard.drawCircleColor(Color.parseColor("#F72D2D"));
            transKeyBoard.setConfirmKey(getStringWrapped(R.string.trans_mr));
        }else {
            transKeyBoard.drawCircleColor(Color.parseColor("#02CC56"));
            transKeyBoard.setConfirmKey(getStringWrapped(R.string.trans_mc));
        }
        transKeyBoard.setmOnKeyboardListener(this);
        // The price field is added before the quantity field, which fits the 0 and 1 indexes
        // passed to setEditText_index in the touch handlers.
        transKeyBoard.clearEditText();
        transKeyBoard.setEditTextAdd(ed_trans_jg);
        transKeyBoard.setEditTextAdd(ed_trans_sl);

        ll_trans_buy = (LinearLayout) mView.findViewById(R.id.ll_trans_buy);
        tv_trans_mr_km = (TextView) mView.findViewById(R.id.tv_trans_mr_km);
        tv_trans_mr_km_sl = (TextView) mView.findViewById(R.id.tv_trans_mr_km_sl);
        tv_trans_mr_ky = (TextView) mView.findViewById(R.id.tv_trans_mr_ky);
        tv_trans_mr_ky_sl = (TextView) mView.findViewById(R.id.tv_trans_mr_ky_sl);
        btn_placeOrder_buy = (Button) mView.findViewById(R.id.btn_placeOrder_buy);
        btn_placeOrder_buy.setOnClickListener(this);
        ll_trans_seel = (LinearLayout) mView.findViewById(R.id.ll_trans_seel);
        tv_trans_mc_ky = (TextView) mView.findViewById(R.id.tv_trans_mc_ky);
        tv_trans_mc_ky_sl = (TextView) mView.findViewById(R.id.tv_trans_mc_ky_sl);
        tv_trans_mc_kd = (TextView) mView.findViewById(R.id.tv_trans_mc_kd);
        tv_trans_mc_kd_sl = (TextView) mView.findViewById(R.id.tv_trans_mc_kd_sl);
        btn_placeOrder_seel = (Button) mView.findViewById(R.id.btn_placeOrder_seel);
        btn_placeOrder_seel.setOnClickListener(this);

        // Only the panel for the current side is shown; the buy and sell buttons already got this
        // listener above.
        if(type.equals("1")) {
            ll_trans_buy.setVisibility(View.VISIBLE);
            ll_trans_seel.setVisibility(View.GONE);
            btn_placeOrder_buy.setOnClickListener(this);
        }else {
            ll_trans_buy.setVisibility(View.GONE);
            ll_trans_seel.setVisibility(View.VISIBLE);
            btn_placeOrder_seel.setOnClickListener(this);
        }

        pb_progressbar = (ProgressBar) mView.findViewById(R.id.pb_progressbar);
        // The range 0 to 5000 matches the type_progress_val values that the broadcast receiver
        // passes to setProgress.
        pb_progressbar.setMax(5000);
        listview1 = (ListView) mView.findViewById(R.id.listview1);
        listview2 = (ListView) mView.findViewById(R.id.listview2);
        listview_orders = (ListView) mView.findViewById(R.id.listview_orders);
        sv_trans = (ScrollableLayout) mView.findViewById(R.id.sv_trans);
        sv_trans.getHelper().setCurrentScrollableContainer(listview_orders);

        // Ask rows. asks_list is stored in reverse of the server order, so the row with id 1 sits
        // at the bottom.
        adapter1 = new QuickAdapter<MarketDepthData>(activity,R.layout.lever_remote_item,asks_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MarketDepthData item) {
                final int position = helper.getPosition();
                helper.setText(R.id.tv_number,deFormatNew(item.getNumber(),numberBixDian));
                helper.setText(R.id.tv_price,deFormatNew(item.getPrice(),exchangeBixDian));
                helper.setText(R.id.tv_id,item.getId());
                try {
                    ((RelativeLayout) helper.getView().findViewById(R.id.rl_id)).setBackgroundResource(R.drawable.bnt_trans_remote_sell);

                    TextView tv_lever = (TextView) helper.getView().findViewById(R.id.tv_jdt);
                    tv_lever.setBackgroundColor(Color.parseColor("#C9E7DE"));
                    // The bar width is total_length divided by the side's maximum volume (8
                    // decimals, BigDecimal rounding mode 3, ROUND_FLOOR), times this row's volume,
                    // with a floor of 8 px. For example 270 / 5 = 54, and 54 × 2 = 108 px. Any
                    // exception here leaves the bar unchanged.
                    int length_ls = toBigDecimal(""+total_length).divide(toBigDecimal(""+max_asks_number),8,3).multiply(toBigDecimal(item.getNumber())).intValue();
                    tv_lever.setWidth(length_ls> 8?length_ls:8);
                }catch(Exception e){

                }
                // Tapping an ask fills the inputs with this row's price and a quantity that covers
                // this row plus every row below it, which are the ids smaller than this one.
                helper.setOnClickListener(R.id.ll_lever_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String a_number = "0",a_number1 = item.getNumber(),a_price = item.getPrice();
                        try {
                            BigDecimal bigDecimal_number = toBigDecimal("0");
                            BigDecimal bigDecimal_price = toBigDecimal(a_price);
                            // Sums the volume from this row to the end of the list. If the
                            // remaining rows hold 1 and 2, the sum is 3.
                            for (int n = position;n<=asks_list.size()-1;n++) {
                                bigDecimal_number = bigDecimal_number.add(toBigDecimal(asks_list.get(n).getNumber()));
                            }

                            if(type.equals("1")) {
                                BigDecimal bigDecimal_ky = toBigDecimal(kymrzc_str);
                                // Buy side: when the summed volume at this price costs more than
                                // the available balance, the quantity becomes balance / price,
                                // floored to numberBixDian. With price 100, balance 250 and volume
                                // 3, the cost 300 is more than 250, so the quantity is 2.5. A
                                // balance of zero or less leaves "0".
                                if(bigDecimal_number.multiply(bigDecimal_price).doubleValue()>bigDecimal_ky.doubleValue()) {//大，则数量为可用除价格
                                    if(bigDecimal_ky.doubleValue()>0) {
                                        a_number = bigDecimal_ky.divide(bigDecimal_price, numberBixDian, 3).toPlainString();
                                    }
                                }else {//否则则数量为深度数量
                                    a_number = bigDecimal_number.toPlainString();
                                }
                                a_number1 = a_number;
                            }else {
                                // Sell side: the quantity is the smaller of the summed volume and
                                // the available currencyType balance.
                                BigDecimal bigDecimal_ky = toBigDecimal(kymczc_str);
                                if(bigDecimal_number.doubleValue()>bigDecimal_ky.doubleValue()) {
                                    a_number1 = bigDecimal_ky.toPlainString();
                                }else {
                                    a_number1 = bigDecimal_number.toPlainString();
                                }
                            }
                        }catch (Exception e){

                        }
                        // If the computation threw, a_number1 still holds the row's own volume.
                        // Both cursors are moved to the end of the text.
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
        // Bid rows keep the server order, so ids count up from 1 at the top.
        adapter2 = new QuickAdapter<MarketDepthData>(activity,R.layout.lever_remote_item,bids_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MarketDepthData item) {
                final int position = helper.getPosition();
                helper.setText(R.id.tv_number,deFormatNew(item.getNumber(),numberBixDian));
                helper.setText(R.id.tv_price,deFormatNew(item.getPrice(),exchangeBixDian));
                helper.setText(R.id.tv_id,item.getId());
                try {
                    ((RelativeLayout) helper.getView().findViewById(R.id.rl_id)).setBackgroundResource(R.drawable.bnt_trans_remote_buy);

                    TextView tv_lever = (TextView) helper.getView().findViewById(R.id.tv_jdt);
                    tv_lever.setBackgroundColor(Color.parseColor("#F2D6D6"));
                    int length_ls = toBigDecimal(""+total_length).divide(toBigDecimal(""+max_bids_number),8,3).multiply(toBigDecimal(item.getNumber())).intValue();
                    tv_lever.setWidth(length_ls> 8?length_ls:8);
                }catch (Exception e){

                }

                helper.setOnClickListener(R.id.ll_lever_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String a_number = "0",a_number1 = item.getNumber(),a_price = item.getPrice();
                        try {
                            BigDecimal bigDecimal_number = toBigDecimal("0");
                            BigDecimal bigDecimal_price = toBigDecimal(a_price);
                            // Sums rows 0 through this one, so a tap on id 3 adds the volumes of
                            // ids 1, 2 and 3. The rest of the tap logic is the same as for asks.
                            for (int n = 0;n<=position;n++) {
                                bigDecimal_number = bigDecimal_number.add(toBigDecimal(bids_list.get(n).getNumber()));
                            }

                            if(type.equals("1")) {
                                BigDecimal bigDecimal_ky = toBigDecimal(kymrzc_str);
                                if(bigDecimal_number.multiply(bigDecimal_price).doubleValue()>bigDecimal_ky.doubleValue()) {//大，则数量为可用除价格
                                    if(bigDecimal_ky.doubleValue()>0) {
                                        a_number = bigDecimal_ky.divide(bigDecimal_price, numberBixDian, 3).toPlainString();
                                    }
                                }else {//否则则数量为深度数量
                                    a_number = bigDecimal_number.toPlainString();
                                }
                                a_number1 = a_number;
                            }else {
                                BigDecimal bigDecimal_ky = toBigDecimal(kymczc_str);
                                if(bigDecimal_number.doubleValue()>bigDecimal_ky.doubleValue()) {
                                    a_number1 = bigDecimal_ky.toPlainString();
                                }else {
                                    a_number1 = bigDecimal_number.toPlainString();
                                }
                            }
                        }catch (Exception e){

                        }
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

        // Order rows. A junjia or completeNumber of exactly "0" shows dashes instead of the
        // number, and type "1" rows use the first colour pair.
        adapter_order = new QuickAdapter<EntrustTrade>(activity,R.layout.trans_entrust_item,list_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, final EntrustTrade item) {

                String item_type = item.getType();//1买，2卖
                String item_status = item.getStatus();
                helper.setText(R.id.tv_time1, StringUtils.dateFormat3(item.getSubmitTime()));
                helper.setText(R.id.tv_time2, StringUtils.dateFormat6(item.getSubmitTime()));
                helper.setText(R.id.tv_wtsl,currencyTypeData.getSymbol()+" "+item.getNumber());
                helper.setText(R.id.tv_wtjg,exchangeTypeData.getSymbol()+" "+item.getUnitPrice());
                if("0".equals(item.getJunjia())) {
                    helper.setText(R.id.tv_cjjg,exchangeTypeData.getSymbol()+" - -");
                }else {
                    helper.setText(R.id.tv_cjjg,exchangeTypeData.getSymbol()+" "+item.getJunjia());
                }
                if("0".equals(item.getCompleteNumber())) {
                    helper.setText(R.id.tv_cjsl,currencyTypeData.getSymbol()+ " - -");
                }else {
                    helper.setText(R.id.tv_cjsl,currencyTypeData.getSymbol() + " " + item.getCompleteNumber());
                }

                int color_red = R.color.text_color_red;
                int color_green = R.color.text_color_green;
                if(item_type.equals("1")){
                    helper.setText(R.id.tv_mcmr, getStringWrapped(R.string.trans_mr));
                    helper.setBackgroundRes(R.id.view_bfb,color_red);//背景
                    helper.setTextColorRes(R.id.tv_mcmr,color_red);//买卖
                    helper.setTextColorRes(R.id.tv_cjsl,color_red);//成交数量
                    helper.setTextColorRes(R.id.tv_cjjg,color_red);//成交单价
                }else{
                    helper.setText(R.id.tv_mcmr, getStringWrapped(R.string.trans_mc));
                    helper.setBackgroundRes(R.id.view_bfb,color_green);//背景
                    helper.setTextColorRes(R.id.tv_mcmr,color_green);//买卖
                    helper.setTextColorRes(R.id.tv_cjsl,color_green);//成交数量
                    helper.setTextColorRes(R.id.tv_cjjg,color_green);//成交单价
                }

                final View view = helper.getView();
                View view_bfb = view.findViewById(R.id.view_bfb);
                // Orders with status "1" or "2" show their time, offer no delete icon, and ignore
                // row taps. Any other status shows a delete icon that cancels the order and a row
                // tap that opens the order detail screen.
                if(item_status.equals("2") || item_status.equals("1")){
                    helper.setVisible(R.id.img_del,false);
                    helper.setVisible(R.id.ll_time,true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }else {
                    helper.setVisible(R.id.ll_time,false);
                    helper.setVisible(R.id.img_del,true);
                    helper.setOnClickListener(R.id.img_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // cancelOrder reads orderId, and the cancel listener later removes
                            // order_record, so both are set from this row first.
                            order_record = item;
                            orderId = item.getEntrustId();
                            cancelOrder();
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("currencyType",currencyType);
                            bundle.putString("exchangeType",exchangeType);
                            bundle.putString("orderId",item.getEntrustId());
                            bundle.putString("number",item.getNumber());
                            bundle.putString("unitPrice",item.getUnitPrice());
                            bundle.putString("completeNumber",item.getCompleteNumber());
                            UIHelper.showEntrustDetail(getActivity(), bundle);
                        }
                    });
                }

                // Fill bar: a fully filled order gets WRAP_CONTENT, an unfilled one gets width 0,
                // and a partial one gets (screen width − 20dp) × filled/total, kept between 10 px
                // and available − 10 px. For example, 1000 px at 30% gives 300, 0.1% gives 1 and
                // is raised to 10, and 99.5% gives 995 and is cut to 990.
                double completeNumber_d = Double.parseDouble(item.getCompleteNumber());
                double number_d = Double.parseDouble(item.getNumber());
                if(completeNumber_d>=number_d){
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(layoutParams);
                }else if(completeNumber_d<=0){
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(layoutParams);
                }else{
                    WindowManager mw = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display d = mw.getDefaultDisplay();
                    int widt_d = d.getWidth() - DeviceUtil.dp2px(context,20);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0,0);
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    int width = (int) (widt_d*(1.0*completeNumber_d/(1.0*number_d)));
                    int zuishao = 10;
                    if(width<zuishao){
                        width = zuishao;
                    }
                    if((width + zuishao)>widt_d || (widt_d - width)<zuishao){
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

        // These listeners set ed_type whenever focus changes, without reading hasFocus.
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
        // Each price edit goes through setTvhzc, which recomputes the converted values, cancels an
        // armed confirmation and recalculates the limits.
        ed_trans_jg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTvhzc(s);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A quantity edit updates the trade total only while the quantity field is active. The
        // total is price × quantity to exchangeBixDian + 3 decimals, so 100 × 0.5 shows 50 at that
        // precision. An empty quantity shows 0.00.
        ed_trans_sl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if(!str.equals("")) {
                    String a_price = ed_trans_jg.getText().toString().trim();
                    if(!a_price.equals("")) {
                        if(ed_type==1) {
                            try {
                                BigDecimal bigDecimal_price = toBigDecimal(a_price);
                                BigDecimal bigDecimal_number = toBigDecimal(str);
                                tv_jyzh.setText(deFormatNew(bigDecimal_price.multiply(bigDecimal_number).toPlainString(), exchangeBixDian + 3) + " " + exchangeTypeData.getName_en());
                            } catch (Exception e) {

                            }
                        }
                    }
                }else {
                    if(ed_type==1) {
                        tv_jyzh.setText("0.00" + " " + exchangeTypeData.getName_en());
                    }
                }
                // Any quantity change cancels an armed confirmation, so a second tap can never
                // submit an amount the user has not seen.
                djcdj = 0;
                setBtnPlaceOrder();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ed_trans_jg.requestFocus();
        // A logged-out touch opens the login screen. On finger-up, the custom keyboard opens on
        // the price field. Returning false lets the EditText handle the touch as usual.
        ed_trans_jg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if(!is_token(userInfo)){
                        UIHelper.showLogin(activity);
                        return false;
                    }
                    if(motionEvent.getAction()==MotionEvent.ACTION_UP) {
                        ed_type = 0;
                        transKeyBoard.setEditText_index(ed_type);
                        transKeyBoard.show();
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
        // The same as for the price field, with the keyboard aimed at the quantity field (index
        // 1).
        ed_trans_sl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!is_token(userInfo)){
                    UIHelper.showLogin(activity);
                    return false;
                }
                if(motionEvent.getAction()==MotionEvent.ACTION_UP) {
                    ed_type = 1;
                    transKeyBoard.setEditText_index(ed_type);
                    transKeyBoard.show();
                }
                return false;
            }
        });
        onNext();//全局监听
    }

    /**
     * Re-reads local balances, rewrites the unit and balance labels, and requests fresh depth. The
     * depth response then updates the price and the buy/sell limits.
     */
    private void dynamicViewData(){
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
        marketDepth();
    }

    /**
     * While djcdj is 1 the button keeps its confirm label; only the unarmed state restores the
     * side-plus-currency label.
     */
    private void setBtnPlaceOrder(){
        if(djcdj==0){
            if(type.equals("1")) {
                btn_placeOrder_buy.setText(getStringWrapped(R.string.trans_mr)+" "+currencyType);
            }else {
                btn_placeOrder_seel.setText(getStringWrapped(R.string.trans_mc)+" "+currencyType);
            }
        }
    }

    /**
     * An equal or higher price gets the first colour and a lower one the second. The comparison
     * uses the previous currentPrice, which is then replaced with the new value.
     */
    private void setCurrentPrice(){
        tv_trans_price.setText(exchangeTypeData.getSymbol()+" "+currentPrice_str);
        tv_trans_price_cny.setText(Constants.CurrencyType.CNY.symbol()+" "+ Tools.getCnyPrice(currentPrice_str,rate));
        double currentPrice_ls = toDouble(currentPrice_str);
        String str_clo = "";
        if(currentPrice_ls>=currentPrice){
            str_clo = "#E70101";
        }else if(currentPrice_ls<currentPrice){
            str_clo = "#08BA52";
        }
        currentPrice = currentPrice_ls;
        if(str_clo.length()>1) {
            tv_trans_price.setTextColor(Color.parseColor(str_clo));
            tv_trans_price_cny.setTextColor(Color.parseColor(str_clo));
        }
    }

    /**
     * TransCommonFunc.setKyKd returns the buyable amount, the second limit and a price, in that
     * order. The keyboard's maximum is the buyable amount on the buy side and the raw currencyType
     * balance on the sell side.
     */
    private void setKyKd(){
        String str_jg = getText(ed_trans_jg);
        List<String> strings = TransCommonFunc.setKyKd(str_jg,currentPrice_str,kymrzc_str,kymczc_str,numberBixDian,exchangeBixDian);
        kymr_str = strings.get(0);
        kydh_str = strings.get(1);
        currentPrice = Double.parseDouble(strings.get(2));

        tv_trans_mr_km_sl.setText(kymr_str);
        tv_trans_mc_kd_sl.setText(kydh_str);
        if(type.equals("1")) {
            transKeyBoard.setMaxValue(kymr_str);
        }else {
            transKeyBoard.setMaxValue(kymczc_str);
        }
    }

    /**
     * Emptying the two fields fires their text watchers, so this also disarms the button and
     * recomputes the limits. Exceptions are swallowed.
     */
    private void clear_ed(){
        try {
            ed_trans_sl.setText("");
            ed_trans_jg.setText("");
            tv_jyzh.setText("0.00" + " " + exchangeTypeData.getName_en());
            tv_zhzc.setText(Constants.CurrencyType.CNY.symbol() + " 0.00");
        } catch (Exception e) {
        }
    }

    /**
     * When the request completes, useNextListener calls dynamicViewData, so the balance labels and
     * depth are reloaded.
     */
    private void getfunds() {
        UseHttpMethods.getfunds(activity,useNextListener);

    }

    /**
     * Parameter order: length, depth, currencyType, exchangeType. The two false flags are passed
     * to ProgressSubscriber2, and results go to marketDepthOnNext.
     */
    private void marketDepth() {
        list.clear();
        list.add(length);
        list.add(depth);
        list.add(currencyType);
        list.add(exchangeType);
        HttpMethods.getInstanceTrans().marketDepth(new ProgressSubscriber2<MarketDepth>(marketDepthOnNext,activity,false,false),list);
    }

    /**
     * 下单全参数：
     * 时间戳、交易类型、
     * 当前币种（当前交易市场左边的币）、
     * 交易市场（当前交易市场右边的币种）、
     * 是否为计划、
     * 下单币种的单价、
     * 下单币种的数量、
     * 资金密码、
     * 追单编码（此处传0）。
     */
    protected void doEntrust() {
        // Both place-order buttons are disabled before the request, and each path of
        // doEntrustOnNextAndOnError enables them again. safePwd holds whatever the confirm dialog
        // captured last, or "" if the dialog was never confirmed.
        long timeStamp = System.currentTimeMillis();
        list2.clear();
        list2.add(""+timeStamp);
        list2.add(type);
        list2.add(currencyType);
        list2.add(exchangeType);
        list2.add(isPlan);
        list2.add(unitPrice);
        list2.add(number);
        list2.add(safePwd);
        list2.add("0");
        Tools.setDisabled(btn_placeOrder_buy,btn_placeOrder_seel);
        HttpMethods.getInstanceTrans().doEntrust(new ProgressSubscriber3(doEntrustOnNextAndOnError,activity),list2);
    }

    /**
     * 全参
     * 交易类型、币种（当前交易市场左边的币）、
     * 交易市场（当前交易市场右边的币种）、时间周期、
     * 订单类型、当前页码、页面容量
     */
    private void getOrders(boolean is_progress_show) {
        // Logged-out users get no request: the list and adapter are emptied and the empty hint is
        // shown.
        if(is_token(userInfo)) {
            list3.clear();
            list3.add(type);
            list3.add(currencyType);
            list3.add(exchangeType);
            list3.add("" + dayIn3);
            list3.add("" + status);
            list3.add("" + pageIndex);
            list3.add("" + pageSize);
            HttpMethods.getInstanceTrans().entrustRecord(new ProgressSubscriber2<EntrustTradeResult>(getOrdersOnNext,activity,false,is_progress_show), list3);
        }else{
            list_order.clear();
            if(adapter_order!=null) {
                adapter_order.clear();
            }
            tv_no_ts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 全参
     * 币种（当前交易市场左边的币）、交易市场（当前交易市场右边的币种）、委托订单ID
     */
    private void cancelOrder() {
        // The delete-icon handler has already set orderId and order_record when this is called.
        list4.clear();
        list4.add(currencyType);
        list4.add(exchangeType);
        list4.add(orderId);
        HttpMethods.getInstanceTrans().cancelOrder(new ProgressSubscriber3(cancelOrderOnNext,activity),list4);
    }

    /**
     * Builds the listeners for funds, depth, order submission, order paging and cancellation. Each
     * one reads and writes fragment fields directly.
     */
    private void onNext() {
        useNextListener = new UseNextListener() {
            @Override
            public void onNext() {
                dynamicViewData();
            }
        };
        // Replaces both depth lists with each response and recomputes the side maxima from zero.
        // The rate is read before it is overwritten, so the conversion can be redone when it
        // changes. Any exception abandons the rest of the update.
        marketDepthOnNext = new SubscriberNextOrErrorListener2<MarketDepth>() {
            @Override
            public void onNext(MarketDepth marketDepth) {
                try {
                    String mLastRate = rate;
                    String[][] asks = marketDepth.getAsks();
                    String[][] bids = marketDepth.getBids();

                    asks_list.clear();
                    max_asks_number = 0;
                    if(asks!=null && asks.length>0) {
                        // Asks are copied in reverse with ids counting down. For three server
                        // entries a0, a1, a2 the list becomes a2 (id 3), a1 (id 2), a0 (id 1).
                        for (int n = 0; asks.length > n; n++) {
                            String[] str = asks[asks.length - n - 1];
                            MarketDepthData marketDepthData = new MarketDepthData();
                            marketDepthData.setId("" + (asks.length - n));
                            marketDepthData.setPrice(str[0]);
                            marketDepthData.setNumber(str[1]);
                            asks_list.add(marketDepthData);
                            if(toDouble(str[1])>max_asks_number){
                                max_asks_number = toDouble(str[1]);
                            }
                        }
                    }

                    bids_list.clear();
                    max_bids_number = 0;
                    if(bids!=null && bids.length>0) {
                        for (int n = 0; bids.length > n; n++) {
                            String[] str = bids[n];
                            MarketDepthData marketDepthData = new MarketDepthData();
                            marketDepthData.setId("" + (n + 1));
                            marketDepthData.setPrice(str[0]);
                            marketDepthData.setNumber(str[1]);
                            bids_list.add(marketDepthData);
                            if(toDouble(str[1])>max_bids_number){
                                max_bids_number = toDouble(str[1]);
                            }
                        }
                    }

                    adapter1.replaceAll(asks_list);
                    adapter2.replaceAll(bids_list);
                    listview1.setSelection(bids_list.size());

                    currentPrice_str = marketDepth.getCurrentPrice();
                    rate = marketDepth.getRate();
                    setCurrentPrice();

                    setKyKd();

                    // The converted value in setTvhzc depends on rate, so it is recomputed only
                    // when the rate changed and a price has been entered.
                    if (!TextUtils.equals(mLastRate, rate)
                            && !TextUtils.isEmpty(ed_trans_jg.getText())) {
                        setTvhzc(ed_trans_jg.getText());
                    }
                }catch(Exception e){

                }
            }
            // On failure the placeholder rows come back, and the price and rate reset to "0.00"
            // and "1" before the limits are recomputed.
            @Override
            public void onError(String error) {
                try {
                    asks_list.clear();
                    bids_list.clear();
                    setMarketDepthData();
                    adapter1.replaceAll(asks_list);
                    adapter2.replaceAll(bids_list);
                    listview1.setSelection(bids_list.size());

                    currentPrice_str = "0.00";
                    rate = "1";
                    setCurrentPrice();
                    setKyKd();
                }catch(Exception e){

                }
            }
        };

        // The server message is always shown as a toast. Only code "1000" clears the inputs,
        // reloads the first order page and refreshes funds, while the buttons are enabled again on
        // every outcome.
        doEntrustOnNextAndOnError = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                String message = resMsg.getMessage();
                String code = resMsg.getCode();
                UIHelper.ToastMessage(activity,message);
                if("1000".equals(code)){
                    clear_ed();
                    clearData(false);
                    getfunds();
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
                // Page "1" of the dayIn3 == 1 pass starts a fresh list. Pages of the dayIn3 == 0
                // pass are appended.
                if("1".equals(entrustTradeResult.getPageIndex()) && dayIn3==1){
                    pageIndex = 1;
                    list_order.clear();
                    adapter_order.clear();
                }
                List<EntrustTrade> tradeList = entrustTradeResult.getEntrustTrades();
                if(tradeList!=null && tradeList.size()>0) {
                    list_order.addAll(tradeList);
                    adapter_order.replaceAll(list_order);
                    listview_orders.deferNotifyDataSetChanged();
                }

                // History tab: during pass dayIn3 = 1 each non-empty page requests the next one;
                // an empty page switches to dayIn3 = 0 from page 1, and that pass fetches one page
                // and stops. For example, page 1 has 5 rows, then page 2 is empty, then the dayIn3
                // = 0 pass gets page 1 and pageIndex ends at 2.
                if(status==2){
                    if (dayIn3==0 && tradeList!=null && tradeList.size()>0) {
                        pageIndex++;
                    }
                    if(dayIn3==1 && tradeList!=null && tradeList.size()>0){
                        pageIndex++;
                        getOrders(false);
                    }
                    if(dayIn3==1 && (tradeList==null || tradeList.size()==0)){
                        pageIndex = 1;
                        dayIn3 = 0;
                        getOrders(false);
                    }
                }

                // Current tab: a non-empty page only advances pageIndex; no request follows here.
                if(status==3 && tradeList!=null && tradeList.size()>0){
                    pageIndex++;
                }
                if(list_order.size()>0){
                    tv_no_ts.setVisibility(View.GONE);
                }else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }

            }
        };
        cancelOrderOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // Removes the tapped order locally without reloading the list, then refreshes
                // funds, since a cancelled order changes the available balance.
                list_order.remove(order_record);
                adapter_order.replaceAll(list_order);
                if(list_order.size()>0){
                    tv_no_ts.setVisibility(View.GONE);
                }else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }
                getfunds();
                UIHelper.ToastMessage(activity,resMsg.getMessage());
            }
        };
    }

    private void placeOrder(){
        unitPrice = getText(ed_trans_jg);
        number = getText(ed_trans_sl);
        if (toDouble(unitPrice) == 0) {
            UIHelper.ToastMessage(activity,R.string.trans_jg_hint);
            return;
        }
        if (toDouble(number) == 0) {
            UIHelper.ToastMessage(activity,R.string.trans_sl_hint);
            return;
        }

        if(sf_ljjy==1){
            sf_ljjy = 0;
            ljjy();//立即交易
        }else if(djcdj==0) {
            if(type.equals("1")) {
                btn_placeOrder_buy.setText(R.string.trans_djqr);
            }else {
                btn_placeOrder_seel.setText(R.string.trans_djqr);
            }
            djcdj = 1;
        }else {
            djcdj = 0;
            setBtnPlaceOrder();
            ljjy();//立即交易
        }
    }

    /**
     * TransCommonFunc.ljjy prepares the confirm dialog and returns a positive value when the
     * dialog should be shown. Its commit button then calls doEntrust through onClick. Otherwise
     * the keyboard closes and the order goes out directly.
     */
    private void ljjy(){
        int sfyxstk = TransCommonFunc.ljjy(userConfirm,type=="1",""+currentPrice,unitPrice,number,prizeRange,currencyType);
        if(sfyxstk>0){
            userConfirm.show();
        }else {
            transKeyBoard.dismiss();
            doEntrust();
        }
    }

    /**
     * TransCommonFunc.setTvhzc returns one or two strings: the first always goes to tv_zhzc, the
     * second to tv_jyzh. Any edit here also disarms the button and refreshes the limits.
     * Exceptions are logged, not thrown.
     */
    private void setTvhzc(CharSequence s){
        try {
            String str = s.toString();
            String a_number = ed_trans_sl.getText().toString().trim();

            List<String> strings = TransCommonFunc.setTvhzc(str,rate,a_number,exchangeBixDian,exchangeTypeData);
            if(strings.size()>1) {
                tv_zhzc.setText(strings.get(0));
                tv_jyzh.setText(strings.get(1));
            }else if(strings.size()>0 && strings.size()<=1){
                tv_zhzc.setText(strings.get(0));
            }
            djcdj = 0;
            setBtnPlaceOrder();
            setKyKd();
        }catch (Exception e){
            Tools.printStackTrace(this,e);
        }
    }

    /**
     * Resets the keyboard's decimal list, then adds the price decimals before the quantity
     * decimals, in the same order the fields were added to the keyboard.
     */
    private void clearMntissa(){
        transKeyBoard.clearMntissaList();
        transKeyBoard.setMntissaList(exchangeBixDian);
        transKeyBoard.setMntissaList(numberBixDian);
    }

    /**
     * Restarts paging at page 1 of the dayIn3 = 1 pass and requests orders. The flag controls
     * whether a progress indicator shows.
     */
    public void clearData(boolean is_progress_show){
        pageIndex = 1;
        sfjz = 0;
        dayIn3 = 1;
        getOrders(is_progress_show);
    }
    //status：3=当前委托(tv_trans_dqwt)；2=历史委托(tv_trans_lswt)
    private void setTransRecordType(int status_ls){
        // Highlights the chosen tab, then reloads from the first page with a visible progress
        // indicator.
        status = status_ls;
        if(status==3){
            tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_black));
            tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_gray));
        }else{
            tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_gray));
            tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_black));
        }
        clearData(true);
    }

    @Override
    public void onClick(View v) {
        // All click targets go through this listener: the dialog commit button, both place-order
        // buttons, refresh, the two order tabs and the two price labels.
        switch (v.getId()) {
            case R.id.bnt_user_commit:
                safePwd = getText(userConfirm.ed_user_safePwd);
                // An empty password is rejected only while the password field is shown. When it is
                // hidden, the order is submitted with an empty safePwd.
                if (safePwd.equals("") && userConfirm.ed_user_safePwd.isShown()) {
                    UIHelper.ToastMessage(activity,getStringWrapped(R.string.user_zjmm_hint));
                    return;
                }
                userConfirm.dismiss();
                doEntrust();//委托交易
                break;
            case R.id.btn_placeOrder_buy://买入币
            case R.id.btn_placeOrder_seel://卖出币
                if(!is_token(userInfo)){
                    UIHelper.showLogin(activity);
                    return;
                }
                placeOrder();
                break;
            case R.id.image_trans_refresh:
                if(!is_token(userInfo)){
                    UIHelper.showLogin(activity);
                    return;
                }
                clearData(true);
                getfunds();
                break;
            case R.id.tv_trans_dqwt:
                if(!is_token(userInfo)){
                    UIHelper.showLogin(activity);
                    return;
                }
                setTransRecordType(3);
                break;
            case R.id.tv_trans_lswt:
                if(!is_token(userInfo)){
                    UIHelper.showLogin(activity);
                    return;
                }
                setTransRecordType(2);
                break;
            case R.id.tv_trans_price:
            case R.id.tv_trans_price_cny:
                // Tapping either price label copies the last depth price into the price field,
                // formatted to exchangeBixDian, and moves the cursor to the end.
                ed_trans_jg.setText(deFormatNew(currentPrice_str,exchangeBixDian));
                Editable etext = ed_trans_jg.getText();
                Selection.setSelection(etext, etext.length());
                break;
        }
    }

    @Override
    public void onConfirmKeyEvent() {
        sf_ljjy = 1;
        placeOrder();
        sf_ljjy = 0;
    }

    @Override
    public void onAttach(Activity activity) {
        receiveBroadViewData = new ReceiveBroadViewData();
        IntentFilter filter = new IntentFilter();
        // The receiver is registered in onAttach, registered again in onCreateView after a view
        // was destroyed, and unregistered in onDestroyView.
        filter.addAction("com.synerel.zb.BuySellFragment");
        activity.registerReceiver(receiveBroadViewData,filter);
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(receiveBroadViewData);
        receiveBroadViewData = null;
        isPrepared = false;
        isFirst1 = true;
        asks_list.clear();
        bids_list.clear();
        super.onDestroyView();
    }

    /**
     * Reacts to broadcasts for this screen. The int extras read as 0 when absent. type_progress =
     * 1 only moves the progress bar. Otherwise a matching type_buy, or type_clear = 1, triggers a
     * reload, and type_clear also clears inputs, orders and funds.
     */
    class ReceiveBroadViewData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!isAdded()){//如果片断没依附上
                return;
            }
            int type_buy = intent.getExtras().getInt("type_buy");
            int type_clear = intent.getExtras().getInt("type_clear");
            int type_progress = intent.getExtras().getInt("type_progress");
            // Both branches wait until the first visible load has cleared isFirst, because the
            // views and listeners they use exist only after that load.
            if(!isFirst && type_progress==1){
                int type_progress_val = intent.getExtras().getInt("type_progress_val");
                pb_progressbar.setProgress(type_progress_val);
            }
            if(!isFirst && (type.equals(""+ type_buy) || type_clear==1) && type_progress!=1) {
                dynamicViewData();
                // A clear also disarms the button, empties the inputs, resets the keyboard
                // decimals, reloads orders and refreshes funds, on top of the dynamicViewData
                // reload.
                if(type_clear==1){
                    djcdj = 0;
                    clear_ed();
                    clearMntissa();
                    clearData(false);
                    getfunds();
                }
            }
        }
    }
}
