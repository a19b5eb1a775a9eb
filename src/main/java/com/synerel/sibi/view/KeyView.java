/*
 * Builds the buy/sell order panel: a price field and a quantity field filled from a custom number
 * keyboard, a seek bar for quantity, two order-book lists and labels for available balances. The
 * host must be a KLineActivity given through setActivity, because showView, marketDepth and
 * initViewData read the trading pair from it and return early or fail without it. A depth request
 * fills the lists and the current price, and setKyKd turns that price, the typed price and the
 * balances into a maximum quantity. That maximum caps both the keyboard and the seek bar.
 * Confirming reads both fields, may show a confirm dialog, then sends the order and refreshes
 * funds and depth on success.
 */
package com.synerel.sibi.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.KLineActivity;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.MarketDepth;
import com.synerel.sibi.entity.MarketDepthData;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.TransCommonFunc;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 买卖下单键盘视图
 */
public class KeyView extends LinearLayout implements View.OnClickListener,NumberKeyboardView.IOnKeyboardListener {

    /**
     * Bound by ButterKnife in the two-argument constructor; the one-argument constructor inflates
     * nothing, so every bound view stays null there.
     */
    @BindView(R.id.tv_delegation)
    TextView tvDelegation;
    @BindView(R.id.tv_dears)
    TextView tvDears;
    @BindView(R.id.linear_dears)
    LinearLayout linearDears;
    @BindView(R.id.tv_deauft)
    TextView tvDeauft;
    @BindView(R.id.linear_deauft)
    LinearLayout linearDeauft;
    /**
     * Receives the pair symbol and a refresh call from marketDepth.
     */
    @BindView(R.id.rate_view)
    RateView linear_rate;
    /**
     * Key presses on this keyboard arrive in the IOnKeyboardListener callbacks below.
     */
    @BindView(R.id.transKeyboard)
    NumberKeyboardView transKeyboard;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.ll_key_broard)
    LinearLayout ll_key_broard;
    @BindView(R.id.tv_xh)
    TextView tv_xh;
    @BindView(R.id.tv_kh)
    TextView tv_kh;
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.listview2)
    ListView listview2;
    @BindView(R.id.ll_linear)
    LinearLayout llLinear;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.tv_xh_showName)
    TextView tv_showName;
    /**
     * Drives the quantity field through onProgressChanged; setKyKd sets its maximum and
     * setThisPrice moves its thumb to match the field.
     */
    @BindView(R.id.seekBar)
    TransSeekBar seekBar;
    @BindView(R.id.ll_seekBar)
    LinearLayout llSeekBar;
    /**
     * Quantity field, tagged "1" in initView; the tag is how getEditText tells the two fields
     * apart.
     */
    @BindView(R.id.ed_trans_sl)
    EditText ed_trans_sl;
    /**
     * Price field, tagged "0"; its watcher routes through setTvhzc.
     */
    @BindView(R.id.ed_trans_jg)
    EditText ed_trans_jg;
    @BindView(R.id.tv_keyboard_num)
    TextView tv_keyboard_num;
    @BindView(R.id.tv_keyboard_price)
    TextView tv_keyboard_price;
    @BindView(R.id.tv_showxh)
    TextView tv_showxh;
    @BindView(R.id.tv_showkh)
    TextView tv_showkh;
    /**
     * Shows price times quantity with the exchange currency's English name.
     */
    @BindView(R.id.tv_jyzh)
    TextView tv_jyzh;
    @BindView(R.id.tv_zhzc)
    TextView tv_zhzc;

    /**
     * After each depth response adapter1 holds the bids (shown in listview1) and adapter2 the asks
     * (shown in listview2).
     */
    private QuickAdapter<MarketDepthData> adapter1;
    private QuickAdapter<MarketDepthData> adapter2;
    private int ed_type;
    /**
     * Chooses which balance, labels, maximum and order side ("1" buy, "0" sell) are used.
     */
    private Tools.Type mType = Tools.Type.BUY;
    private Context mContext;
    private Resources mResources;
    private View root;
    private int total_length = 0;
    /**
     * Largest level quantity in the latest response; reset to 0 before each rebuild.
     */
    private double max_asks_number = 0;
    private double max_bids_number = 0;

    /**
     * Set from the KLineActivity, then replaced by the value stored in the TransPairs record.
     */
    private String exchangeType = "";//计价货币
    /**
     * Updated by each depth response and forced to "0.00" on error; used as the price when the
     * price field is empty.
     */
    private String currentPrice_str = "0.00";//当前价
    /**
     * Decimal places for quantities; parsed from the pair record, 8 when parsing fails.
     */
    private int numberBixDian = 8;
    /**
     * Decimal places for prices and exchange-currency amounts; also 8 when parsing fails.
     */
    private int exchangeBixDian = 8;
    /**
     * Taken from each depth response; a change re-runs setTvhzc when a price is typed.
     */
    private String rate = "1";

    /**
     * Handles depth responses; created in initList.
     */
    private SubscriberNextOrErrorListener2 marketDepthOnNext;//获取买卖所有委托单
    /**
     * Handles order-submission responses; created in initList.
     */
    private SubscriberNextOrErrorListener3 doEntrustOnNextAndOnError;//委托交易
    /**
     * First two parameters of the depth request; the depth popup changes them.
     */
    private String length = "5";
    private String depth = "0";
    /**
     * Rebuilt from each depth response; an error fills them with placeholder rows instead.
     */
    private List<MarketDepthData> asks_list = new ArrayList<>();
    private List<MarketDepthData> bids_list = new ArrayList<>();
    /**
     * Index of the last tapped popup entry; if the tapped view is not found the previous index is
     * reused.
     */
    private int itemIndex;
    private CustomPopWindow mCustomPopWindow; //popWindow
    private View view;
    /**
     * Captured from the fields by placeOrder and sent by doEntrust.
     */
    private String unitPrice;//单价
    private String number;//数量
    /**
     * Read from the confirm dialog; sent as whatever it currently holds, initially empty.
     */
    private String safePwd = "";
    /**
     * Confirm dialog; its commit button checks the password field and then calls doEntrust.
     */
    private UserConfirm userConfirm; //用户交易时需要

    private Activity mActivity;
    /**
     * Parsed from the third value setKyKd gets back; passed as text to TransCommonFunc.ljjy.
     */
    private double currentPrice = 0;//当前价
    /**
     * Field that keyboard keys edit; the touch listeners and the up/down keys switch it.
     */
    private EditText mCurrentEditText = null;//当前选择的编辑框
    /**
     * Two-press toggle in placeOrder: 1 after a first press, and submission happens on the next.
     * Any edit of either field resets it to 0, cancelling the pending press.
     */
    private int djcdj = 0;//是否点了取消
    /**
     * Set to 1 only while onConfirmKeyEvent runs placeOrder, so that call submits without the
     * two-press toggle.
     */
    private int sf_ljjy = 0;//是否立即交易

    /**
     * The activity is later cast to KLineActivity, so it must be one; it is also the context for
     * the login and delegation screens.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Empty defaults until initViewData loads them from the DAOs for the current symbol.
     */
    private TransPairs transPairs = new TransPairs();
    private String symbol = "";
    private CurrencyData currencyTypeData = new CurrencyData();
    private CurrencyData exchangeTypeData = new CurrencyData();


    /**
     * Loaded from the pair record and passed to TransCommonFunc.ljjy when the order is checked.
     */
    private String prizeRange = "";

    /**
     * Only calls the superclass: no layout, no bound views and no context fields, so this instance
     * is not usable as a panel.
     */
    public KeyView(Context context) {
        super(context);
    }

    /**
     * The steps run in order: inflate, bind views, build listeners and adapters, then set up the
     * keyboard and listeners. initList and initView both read bound views, and initList also needs
     * mResources.
     */
    public KeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        mResources = mContext.getResources();

        root = LayoutInflater.from(mContext).inflate(R.layout.keyboard_view, this);
        ButterKnife.bind(this, root);

        initList(root);

        initView();

        // Keeps the total label in step with the quantity. Example: price "2.5" and quantity "4"
        // give 10, shown with exchangeBixDian + 3 places and the currency name.
        ed_trans_sl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence a_origin, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence a_origin, int i, int i1, int i2) {
                String a_number = a_origin.toString();
                // An empty quantity or empty price leaves the total label unchanged, except in the
                // ed_type == 1 branch.
                if (!a_number.equals("")) {
                    String a_price = ed_trans_jg.getText().toString().trim();
                    if (!a_price.equals("")) {
                        try {
                            BigDecimal bigDecimal_price = toBigDecimal(a_price);
                            BigDecimal bigDecimal_number = toBigDecimal(a_number);
                            tv_jyzh.setText(deFormatNew(bigDecimal_price.multiply(bigDecimal_number).toPlainString()
                                    , exchangeBixDian + 3) + " " + exchangeTypeData.getName_en());
                        } catch (Exception e) {

                        }
                    }
                } else if (ed_type == 1) {
                    tv_jyzh.setText("0.00 " + exchangeTypeData.getName_en());
                }
                // Any quantity edit cancels a pending first confirm press.
                djcdj = 0;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Price edits go through setTvhzc, which also recomputes the maximum quantity.
        ed_trans_jg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence a_origin, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence a_origin, int i, int i1, int i2) {
                setTvhzc(a_origin);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The price field is the keyboard target until the user switches.
        mCurrentEditText = ed_trans_jg;
        userConfirm = new UserConfirm(mContext);
        // Same check as the bnt_user_commit case in onClick: an empty password is refused only
        // while its field is visible.
        userConfirm.bnt_user_commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                safePwd = Tools.getText(userConfirm.ed_user_safePwd);
                if (safePwd.equals("") && userConfirm.ed_user_safePwd.isShown()) {
                    UIHelper.ToastMessage(mContext, mResources.getString(R.string.user_zjmm_hint));
                    return;
                }
                userConfirm.dismiss();
                doEntrust();
            }
        });

        // Returns true to consume the touch, so the system keyboard and caret do not react and
        // only the custom keyboard edits. userInfo is null until showView runs, so earlier touches
        // open the login screen.
        ed_trans_jg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!is_token(userInfo)) {
                    UIHelper.showLogin(mActivity);
                    return true;
                }
                mCurrentEditText = ed_trans_jg;
                mCurrentEditText.requestFocus();
                // Recomputes the maximum before getEditText seeds the seek bar from the field.
                setKyKd();
                getEditText();
                return true;
            }
        });
        ed_trans_sl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!is_token(userInfo)) {
                    UIHelper.showLogin(mActivity);
                    return true;
                }
                mCurrentEditText = ed_trans_sl;
                mCurrentEditText.requestFocus();
                setKyKd();
                getEditText();
                return true;
            }
        });
    }

    /**
     * Tags mark each field's role for getEditText; the keyboard starts on the price field.
     */
    private void initView() {
        ed_trans_jg.setTag("0");
        ed_trans_sl.setTag("1");
        mCurrentEditText = ed_trans_jg;
        getEditText();

        transKeyboard.setKeyboard(new Keyboard(mContext, R.xml.keyboard_number2));
        transKeyboard.setIOnKeyboardListener(this);

        // Writing the quantity here fires the quantity watcher, so the total updates too; the
        // caret is moved to the end.
        seekBar.setOnSeekBarChangeListener(new TransSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BigDecimal a_bigDecimal) {
                if (a_bigDecimal != null && ed_trans_sl != null) {
                    ed_trans_sl.setText(SystemConfig.deFormat(a_bigDecimal.toPlainString(), numberBixDian));
                    Editable etext = ed_trans_sl.getText();
                    Selection.setSelection(etext, etext.length());
                }
            }
        });
    }

    /**
     * Despite its name it returns nothing. It sets mntissa to the current field's decimal places
     * and updates the seek bar. For the quantity field it also seeds the bar with the typed
     * quantity and gives it a white background; for price the background is transparent.
     */
    private void getEditText() {
        if (seekBar != null) {
            String ste_ls = mCurrentEditText.getTag().toString().trim();
            if ("1".equals(ste_ls)) {
                mntissa = numberBixDian;
                seekBar.setThisPrice(ed_trans_sl.getText().toString());
                llSeekBar.setBackgroundColor(Color.parseColor("#ffffff"));
                seekBar.setVisibility(VISIBLE);
            } else {
                mntissa = exchangeBixDian;
                llSeekBar.setBackgroundColor(Color.parseColor("#00000000"));
                seekBar.setVisibility(VISIBLE);
            }
        }
    }

    // 键盘点击事件回调
    private int mntissa = 8;

    /**
     * Applies one keyboard key to the current field, keeping the text a valid number within
     * mntissa decimals. Any exception drops the key without notice.
     */
    @Override
    public void onInsertKeyEvent(String string) {
        try {
            if (mCurrentEditText != null) {
                String str = mCurrentEditText.getText().toString().trim();
                // Rejects a second decimal point, and any point in whole-number mode.
                if (".".equals(string) && (str.indexOf(".") > 0 || mntissa == 0)) {
                    return;
                }
                // Stops "00"; together with the next check it prevents leading zeros.
                if ("0".equals(string) && str.equals("0")) {
                    return;
                }
                if ("0".equals(string) && "".equals(str) && mntissa == 0) {
                    return;
                }

                // A first "0" becomes "0.", a digit after a lone "0" becomes e.g. "0.5", and a
                // first "." becomes "0.".
                if (string.equals("0") && str.equals("")) {
                    mCurrentEditText.append(string + ".");
                } else if (!string.equals(".") && str.equals("0")) {
                    mCurrentEditText.append("." + string);
                } else if (".".equals(string) && str.length() < 1) {
                    mCurrentEditText.append("0" + string);
                } else {
                    // Refuses digits past mntissa. Example with mntissa 2: "1.25" has fraction
                    // "25", so a third decimal is refused, while "0.5" still accepts one more.
                    String str_length = "";
                    if (str.indexOf(".") > 0 && str.length() > mntissa) {
                        str_length = str.substring(str.indexOf(".") + 1, str.length());
                    }
                    if (str_length.length() >= mntissa && mntissa != 0) {
                        return;
                    }
                    mCurrentEditText.append(string);
                }

                // initView tags the quantity field "1", so this clamp runs after every key. A
                // quantity at or above maxValue is replaced by maxValue; e.g. with maxValue "1.5",
                // typing "2" leaves "1.5".
                String ste_ls = ed_trans_sl.getTag().toString().trim();
                if ("1".equals(ste_ls)) {
                    String str2 = ed_trans_sl.getText().toString().trim();
                    double dou_str1 = SystemConfig.toDouble(maxValue);
                    double dou_str2 = SystemConfig.toDouble(str2);
                    if (dou_str2 >= dou_str1) {
                        ed_trans_sl.setText(SystemConfig.deFormat(maxValue, mntissa));
                        Editable etext = ed_trans_sl.getText();
                        Selection.setSelection(etext, etext.length());
                        seekBar.setThisPrice(ed_trans_sl.getText().toString());
                    }
                }

                // Moves the seek bar to the current quantity after every key.
                seekBar.setThisPrice(ed_trans_sl.getText().toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the last character; an empty field is left as is, but the seek bar is still
     * resynced.
     */
    @Override
    public void onDeleteKeyEvent() {
        if (mCurrentEditText != null) {
            int start = mCurrentEditText.length() - 1;
            if (start >= 0) {
                mCurrentEditText.getText().delete(start, start + 1);
            }
            seekBar.setThisPrice(ed_trans_sl.getText().toString());
        }
    }

    /**
     * The flag makes placeOrder skip the two-press toggle; it is cleared again after the call
     * returns.
     */
    @Override
    public void onConfirmKeyEvent() {
        sf_ljjy = 1;
        placeOrder();
        sf_ljjy = 0;
    }

    /**
     * Resets the seek bar, animates the panel out and drops focus.
     */
    @Override
    public void onHideKeyEvent() {
        seekBar.setThisPrice("");
        hideView();
        clearFocus();
    }

    /**
     * Empties only the current field, not both.
     */
    @Override
    public void onClearKeyEvent() {
        mCurrentEditText.setText("");
        seekBar.setThisPrice(ed_trans_sl.getText().toString());
    }

    @Override
    public void onUpperKeyEvent() {
        ed_trans_jg.requestFocus();
        mCurrentEditText = ed_trans_jg;
        getEditText();
    }

    @Override
    public void onDownKeyEvent() {
        ed_trans_sl.requestFocus();
        mCurrentEditText = ed_trans_sl;
        getEditText();
    }

    @Override
    public void onInvalidKeyEvent() {

    }

    /**
     * Switching side reloads labels and balances and, through initViewData, empties both fields;
     * nothing happens before setActivity.
     */
    public void setType(Tools.Type aType) {
        this.mType = aType;
        initViewData();
    }

    /**
     * Adds ten "--" rows per side: bid ids run 1 to 10 and ask ids 10 down to 1. Callers must
     * clear the lists first or rows pile up.
     */
    private void setMarketDepthData() {
        for (int i = 1; i < 11; i++) {
            MarketDepthData marketDepthData_bids = new MarketDepthData();
            marketDepthData_bids.setId("" + i);
            marketDepthData_bids.setPrice("--");
            marketDepthData_bids.setNumber("--");
            bids_list.add(marketDepthData_bids);
            MarketDepthData marketDepthData_asks = new MarketDepthData();
            marketDepthData_asks.setId("" + (11 - i));
            marketDepthData_asks.setPrice("--");
            marketDepthData_asks.setNumber("--");
            asks_list.add(marketDepthData_asks);
        }
    }

    public String deFormatNew(String a_str, int number) {
        return SystemConfig.deFormat(a_str, number);
    }

    /**
     * Any text that is not a plain number, such as "--", "" or null, becomes 0 instead of
     * throwing.
     */
    public BigDecimal toBigDecimal(String str) {
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(str);
        } catch (Exception e) {
            bigDecimal = new BigDecimal("0");
        }
        return bigDecimal;
    }

    private void initList(View root) {

        // Each level arrives as [price, quantity]; rows get 1-based ids in response order.
        marketDepthOnNext = new SubscriberNextOrErrorListener2<MarketDepth>() {
            @Override
            public void onNext(MarketDepth a_marketDepth) {
                try {
                    // The old rate is kept to detect a change after the response is applied.
                    String temp_rate = rate;
                    String[][] asks = a_marketDepth.getAsks();
                    String[][] bids = a_marketDepth.getBids();
                    rate = a_marketDepth.getRate();
                    asks_list.clear();
                    max_asks_number = 0;

                    if (asks != null && asks.length > 0) {
                        for (int i = 0; i < asks.length; i++) {
                            String[] str = asks[i];
                            MarketDepthData marketDepthData = new MarketDepthData();
                            marketDepthData.setId("" + (i + 1));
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
                        for (int y = 0; y < bids.length; y++) {
                            String[] str = bids[y];
                            MarketDepthData marketDepthData = new MarketDepthData();
                            marketDepthData.setId("" + (y + 1));
                            marketDepthData.setPrice(str[0]);
                            marketDepthData.setNumber(str[1]);
                            bids_list.add(marketDepthData);
                            if (toDouble(str[1]) > max_bids_number) {
                                max_bids_number = toDouble(str[1]);
                            }
                        }
                    }
                    // Lists are rebuilt before the current price is read, so setKyKd works from
                    // the new price.
                    adapter1.replaceAll(bids_list);
                    adapter2.replaceAll(asks_list);
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();

                    currentPrice_str = a_marketDepth.getCurrentPrice();
                    setKyKd();

                    // Re-derives the rate-based labels only when the rate changed and a price is
                    // typed.
                    if (!TextUtils.equals(temp_rate, rate) && !TextUtils.isEmpty(ed_trans_jg.getText())) {
                        setTvhzc(ed_trans_jg.getText());
                    }
                } catch (Exception e) {

                }
            }

            // On a failed request the lists show placeholder rows scrolled to the top, and a zero
            // current price feeds setKyKd.
            @Override
            public void onError(String message) {
                try {
                    asks_list.clear();
                    bids_list.clear();
                    setMarketDepthData();
                    adapter1.replaceAll(bids_list);
                    adapter2.replaceAll(asks_list);
                    listview1.setSelection(0);
                    listview2.setSelection(0);
                    currentPrice_str = "0.00";// 这里强制把当前价格置为0.00
                    setKyKd();

                } catch (Exception e) {

                }
            }

        };

        // The message is shown whatever the result; code "1000" triggers a refresh of funds, last
        // trades and depth. The funds refresh ends in initViewData, which clears both fields.
        doEntrustOnNextAndOnError = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg s_resMsg) {
                String message = s_resMsg.getMessage();
                String code = s_resMsg.getCode();
                UIHelper.ToastMessage(mContext, message);
                if ("1000".equals(code)) {
                    getfunds();
                    if (mActivity == null) return;

                    KLineActivity kLineActivity = (KLineActivity) mActivity;

                    SystemConfig.getLastTrades();

                    marketDepth();
                }
            }

            @Override
            public void onError(String message) {

            }
        };

        // Each adapter's label prefix and colour are fixed here; the row data comes from
        // replaceAll on each depth response.
        adapter1 = initAdapter(R.layout.keyboard_list_buy_item, asks_list, mResources.getString(R.string.trans_mai), mResources.getColor(R.color.text_color_red));
        adapter2 = initAdapter(R.layout.keyboard_list_sell_item, bids_list, mResources.getString(R.string.trans_mi), mResources.getColor(R.color.text_color_green));
        listview1.setAdapter(adapter1);
        // Each list's click handler reads from the list adapter1 or adapter2 is filled from on
        // refresh.
        initOnItemClick(listview1, bids_list);
        listview2.setAdapter(adapter2);
        initOnItemClick(listview2, asks_list);
    }

    /**
     * 点击委托单时，填入该档价格和累计数量（不超过可用资产）
     *
     * @param aListView
     * @param aMarketDepthDataList
     */
    private void initOnItemClick(ListView aListView, final List<MarketDepthData> aMarketDepthDataList) {
        // Example: quantities 1, 2, 3 with the third row tapped at price 10 give a cumulative 6
        // costing 60. A buy with 45 available becomes 45/10 floored to 4.5; a sell caps 6 at the
        // base balance. "--" rows count as 0, and a balance not yet loaded reads as 0.
        aListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MarketDepthData marketDepthData = aMarketDepthDataList.get(i);
                String a_number = marketDepthData.getNumber();
                String a_price = marketDepthData.getPrice();
                try {
                    BigDecimal bigDecimal_number = toBigDecimal("0");
                    BigDecimal bigDecimal_price = toBigDecimal(a_price);
                    for (int ls = 0; ls < i + 1; ls++) {
                        MarketDepthData marketDepthData_ls = aMarketDepthDataList.get(ls);
                        BigDecimal bigDecimal_number_ls = toBigDecimal(marketDepthData_ls.getNumber());
                        bigDecimal_number = bigDecimal_number.add(bigDecimal_number_ls);
                    }

                    if (mType == Tools.Type.BUY) {
                        BigDecimal bigDecimal_kymrzc = toBigDecimal(kymrzc_str);
                        if (bigDecimal_number.multiply(bigDecimal_price).doubleValue() > bigDecimal_kymrzc.doubleValue()) {
                            if (bigDecimal_kymrzc.doubleValue() > 0) {
                                a_number = bigDecimal_kymrzc.divide(bigDecimal_price, numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString();
                            } else {
                                a_number = "0";
                            }
                        } else {
                            a_number = bigDecimal_number.toPlainString();
                        }

                    } else {

                        BigDecimal bigDecimal_kymczc = toBigDecimal(kymczc_str);

                        if (bigDecimal_number.doubleValue() > bigDecimal_kymczc.doubleValue()) {
                            a_number = bigDecimal_kymczc.toPlainString();

                        } else {
                            a_number = bigDecimal_number.toPlainString();

                        }
                    }
                } catch (Exception e) {
                }

                // Quantity is set before price, so the price watcher's setTvhzc reads the new
                // quantity.
                ed_trans_sl.setText(deFormatNew(a_number, numberBixDian));
                ed_trans_jg.setText(deFormatNew(a_price, exchangeBixDian));
                seekBar.setThisPrice(ed_trans_sl.getText().toString());// 设置seek位置
                Editable etext = ed_trans_sl.getText();
                Selection.setSelection(etext, etext.length());

                etext = ed_trans_jg.getText();
                Selection.setSelection(etext, etext.length());

            }
        });
    }

    /**
     * Formats each row to the pair's decimal places and colours the id and price with the side
     * colour.
     */
    private QuickAdapter<MarketDepthData> initAdapter(int layoutResId, final List<MarketDepthData> aMarketDepthDataList, final String name, final int color) {
        return new QuickAdapter<MarketDepthData>(mContext, layoutResId, aMarketDepthDataList) {
            @Override
            protected void convert(BaseAdapterHelper helper, MarketDepthData item) {
                int position = helper.getPosition();
                helper.setText(R.id.tv_number, deFormatNew(item.getNumber(), numberBixDian));
                helper.setText(R.id.tv_price, deFormatNew(item.getPrice(), exchangeBixDian));
                helper.setText(R.id.tv_id, name + item.getId());
                TextView tv_number = (TextView) helper.getView().findViewById(R.id.tv_number);
                TextView tv_price = (TextView) helper.getView().findViewById(R.id.tv_price);
                TextView tv_id = (TextView) helper.getView().findViewById(R.id.tv_id);

                String id_str = tv_id.getText().toString().trim();

                tv_id.setTextColor(color);
                tv_price.setTextColor(color);
            }
        };
    }

    /**
     * A successful response reloads balances and labels through initViewData, which also empties
     * both fields.
     */
    public void getfunds() {
        FundSource.Companion.instance().getUserFund(new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel wrapperResultModel) {
                initViewData();
            }
        });
    }

    /**
     * Request parameters are sent in order length, depth, currency type, exchange type; the shared
     * list is cleared each time.
     */
    public void marketDepth() {
        if (mActivity == null) return;

        KLineActivity kLineActivity = (KLineActivity) mActivity;
        currencyType = kLineActivity.getCurrencyType();
        exchangeType = kLineActivity.getExchangeType();

        list.clear();
        list.add(length);
        list.add(depth);
        list.add(currencyType);
        list.add(exchangeType);
        HttpMethods.getInstanceTrans().marketDepth(new ProgressSubscriber2<MarketDepth>(marketDepthOnNext, mContext, false, false), list);
        // The rate view gets both codes lowercased with no separator, unlike the "_"-joined
        // symbol.
        linear_rate.setSymbol(currencyType.toLowerCase() + exchangeType.toLowerCase());
        linear_rate.marketlist();
    }

    /**
     * TransCommonFunc returns the buyable quantity, the sell proceeds and the current price. A buy
     * caps at the buyable quantity. A sell caps at the base balance but shows the proceeds.
     */
    private void setKyKd() {
        String str_jg = Tools.getText(ed_trans_jg);
        List<String> param = TransCommonFunc.setKyKd(str_jg, currentPrice_str, kymrzc_str, kymczc_str, numberBixDian, exchangeBixDian);
        kymr_str = param.get(0);
        kydh_str = param.get(1);
        currentPrice = Double.parseDouble(param.get(2));
        if (mType == Tools.Type.BUY) {
            tv_kh.setText(kymr_str);
            maxValue = kymr_str;
            seekBar.setMaxPrice(maxValue);
        } else {
            tv_kh.setText(kydh_str);
            maxValue = kymczc_str;
            seekBar.setMaxPrice(maxValue);
        }
    }

    /**
     * bnt_user_commit repeats the password check; tv_delegation opens delegations for the symbol
     * with "1" for buy and "0" for sell.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_user_commit:
                safePwd = Tools.getText(userConfirm.ed_user_safePwd);
                if (safePwd.equals("") && userConfirm.ed_user_safePwd.isShown()) {
                    UIHelper.ToastMessage(mContext, mResources.getString(R.string.user_zjmm_hint));
                    return;
                }
                userConfirm.dismiss();
                doEntrust();
                break;
            case R.id.tv_delegation:
                String type = "0";
                if (mType == Tools.Type.BUY) {
                    type = "1";
                } else {
                    type = "0";
                }
                UIHelper.DelegationActivity(mActivity, symbol, type);
                break;
            case R.id.linear_dears:
                showPopMenu(linearDears);
                break;
            case R.id.linear_deauft:
                showPopMenu(linearDeauft);
                break;
            case R.id.tv_close:
                hideView();
                break;

        }
    }

    /**
     * 显示PopMenu
     */

    private void showPopMenu(LinearLayout linearLayout) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_gears, null);
        handleLogic(contentView, linearLayout);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .create();
        mCustomPopWindow.showAsDropDown(linearDears, 0, -(linearDears.getHeight() + mCustomPopWindow.getHeight()) - Tools.dp2px(30));
    }

    /**
     * Parameter list reused by every depth request.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Sent as the fifth order parameter.
     */
    private String isPlan = "0";

    /**
     * 逻辑处理
     *
     * @param contentView
     * @param linearLayout
     */
    private void handleLogic(View contentView, LinearLayout linearLayout) {
        final TextView dears_5 = (TextView) contentView.findViewById(R.id.dears_5);
        final TextView dears_10 = (TextView) contentView.findViewById(R.id.dears_10);
        final TextView dears_20 = (TextView) contentView.findViewById(R.id.dears_20);
        final TextView dears_50 = (TextView) contentView.findViewById(R.id.dears_50);
        final TextView dears_def = (TextView) contentView.findViewById(R.id.dears_def);

        final List<TextView> views = Arrays.asList(dears_5, dears_10, dears_20, dears_50, dears_def);
        if (linearLayout == linearDeauft) {
            (contentView.findViewById(R.id.left)).setVisibility(View.INVISIBLE);
            (contentView.findViewById(R.id.right)).setVisibility(View.VISIBLE);
        } else if (linearLayout == linearDears) {
            (contentView.findViewById(R.id.left)).setVisibility(View.VISIBLE);
            (contentView.findViewById(R.id.right)).setVisibility(View.INVISIBLE);
        }
        // Strips a JSON-style wrapper, e.g. ["0.01"] becomes 0.01.
        final String sMarketDepth = transPairs.getMarketDepth().replace("[\"", "").replace("\"]", "");
        final String[] marketLengthArray = transPairs.getMarketLengthArray();
        for (int i = 0; i < views.size(); i++) {

            if (i == 4) {    //defaut
                views.get(4).setText(sMarketDepth);
            } else {
                views.get(i).setText(marketLengthArray[i]);
            }
        }


        // Entries 0–3 set the row count; entries 1–3 also reset depth to "0", while entry 0 keeps
        // the current depth. Entry 4 applies the default depth with 5 rows. Every choice scrolls
        // both lists to the top and refetches.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                for (int i = 0; i < views.size(); i++) {
                    if (views.get(i) == v) {
                        itemIndex = i;
                        break;
                    }
                }
                if (itemIndex < 4 && itemIndex >= 0) {
                    if (itemIndex != 0) {
                        tvDeauft.setText(Tools.getString(R.string.trans_mo));
                        depth = "0";
                    }
                    length = marketLengthArray[itemIndex];
                    tvDears.setText(marketLengthArray[itemIndex]);
                } else if (itemIndex == 4) {
                    tvDeauft.setText(sMarketDepth);
                    tvDears.setText("5");
                    length = "5";
                    depth = sMarketDepth;

                }
                listview1.setSelection(0);
                listview2.setSelection(0);
                marketDepth();
            }
        };
        for (TextView view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * The panel is set GONE only when the animation ends, so it stays visible while sliding.
     */
    public void hideView() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
        this.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The user must be loaded first, since the touch listeners, initViewData and the name label
     * read userInfo. Depth and funds requests start before initViewData clears the fields.
     */
    public void showView() {
        userInfo = UserDao.getInstance().getIfon();

        marketDepth();
        getfunds();
        userName.setText(userInfo.getUserName());
        this.setVisibility(View.VISIBLE);
        initViewData();
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.down_from_top);
        this.startAnimation(animation);

    }

    private String currencyType = "";

    /**
     * Available exchange-currency balance, formatted to exchangeBixDian; null until initViewData
     * runs.
     */
    private String kymrzc_str;//可用市币资产
    /**
     * Available balance of the traded currency, formatted to numberBixDian.
     */
    private String kymczc_str;
    /**
     * Buyable quantity and sell proceeds at the working price, set by initViewData and setKyKd.
     */
    private String kymr_str;
    private String kydh_str;
    /**
     * Assigned only in showView.
     */
    private UserInfo userInfo;

    /**
     * Reloads pair settings, balances and side labels for the activity's current pair, then
     * empties both fields.
     */
    public void initViewData() {
        if (mActivity == null) return;

        KLineActivity kLineActivity = (KLineActivity) mActivity;

        currencyType = kLineActivity.getCurrencyType();
        exchangeType = kLineActivity.getExchangeType();
        // The "_"-joined form is the key for the pair lookup and the delegation screen.
        symbol = currencyType.toLowerCase() + "_" + exchangeType.toLowerCase();

        transPairs = TransPairsDao.getInstance().getTransPairs(symbol);

        prizeRange = transPairs.getPrizeRange();
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();
        currencyTypeData = CurrencySetDao.getInstance().getCurrencyData(currencyType);
        exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(exchangeType);
        try {
            numberBixDian = Integer.valueOf(transPairs.getNumberBixDian()).intValue();
        } catch (Exception e) {
            numberBixDian = 8;
        }
        try {
            exchangeBixDian = Integer.valueOf(transPairs.getExchangeBixDian()).intValue();
        } catch (Exception e) {
            exchangeBixDian = 8;
        }

        //判断用户是否登录
        if (is_token(userInfo)) {
            AssetsBalance exchangeType_ab = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(), exchangeType);
            AssetsBalance currencyType_ab = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(), currencyType);
            if (null != exchangeType_ab && null != exchangeType_ab.getAvailable()) {
                kymrzc_str = exchangeType_ab.getAvailable();
            } else {
                kymrzc_str = "0";
            }
            if (null != currencyType_ab && null != currencyType_ab.getAvailable()) {
                kymczc_str = currencyType_ab.getAvailable();
            } else {
                kymczc_str = "0";
            }

            kymrzc_str = deFormatNew(kymrzc_str, exchangeBixDian);
            kymczc_str = deFormatNew(kymczc_str, numberBixDian);

            userName.setText(userInfo.getUserName());
        } else {
            kymrzc_str = "0";
            kymczc_str = "0";
            userName.setText("");
        }

        // Uses the typed price, or the last current price when the field is empty.
        String str_jg = Tools.getText(ed_trans_jg);
        BigDecimal bigDecimal_jg;
        try {
            if (str_jg.length() > 0) {
                bigDecimal_jg = toBigDecimal(str_jg);
            } else {
                bigDecimal_jg = toBigDecimal(currentPrice_str);
            }
        } catch (Exception e) {
            bigDecimal_jg = toBigDecimal("0");
        }

        try {
            // Example: 100 available at price 4 buys 25 (floored to numberBixDian), and 3 units
            // sell for 12. A zero price makes the division throw, so both become "0.00".
            kymr_str = toBigDecimal(kymrzc_str).divide(bigDecimal_jg, numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString();
            kydh_str = toBigDecimal(kymczc_str).multiply(bigDecimal_jg).toPlainString();
            kymr_str = deFormatNew(kymr_str, numberBixDian);
            kydh_str = deFormatNew(kydh_str, exchangeBixDian);
        } catch (Exception e) {
            kymr_str = "0.00";
            kydh_str = "0.00";
        }


        if (mType == Tools.Type.BUY) {
            tv_showxh.setText(mResources.getString(R.string.trans_ky) + exchangeType);
            tv_showkh.setText(mResources.getString(R.string.trans_km) + currencyType);
            tv_keyboard_num.setText(currencyType.toUpperCase());
            tv_keyboard_price.setText(exchangeType.toUpperCase());
            tv_xh.setText(kymrzc_str);// exchangeType
            tv_kh.setText(kymr_str);// currencyType
            tv_showName.setText(mResources.getString(R.string.trans_mr) + currencyType.toUpperCase());
            tv_showName.setTextColor(mResources.getColor(R.color.bnt_red_color));
            transKeyboard.setConfirmKey(mResources.getString(R.string.trans_mr));
        } else {
            tv_showxh.setText(mResources.getString(R.string.trans_ky) + currencyType);
            tv_showkh.setText(mResources.getString(R.string.trans_kd) + exchangeType);
            tv_keyboard_num.setText(currencyType.toUpperCase());
            tv_keyboard_price.setText(exchangeType.toUpperCase());
            tv_xh.setText(kymczc_str);
            tv_kh.setText(kydh_str);
            tv_showName.setText(mResources.getString(R.string.trans_mc) + currencyType.toUpperCase());
            tv_showName.setTextColor(mResources.getColor(R.color.text_color_green));
            transKeyboard.setConfirmKey(mResources.getString(R.string.trans_mc));
        }

        // Emptying the fields fires both watchers, which reset the toggle and recompute the
        // maximum.
        clearData();

    }

    public void clearData() {
        ed_trans_jg.setText("");
        ed_trans_sl.setText("");
    }

    /**
     * 隐藏输入法
     */
    public void hintKeyboard1() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A token equal to "null" or "" counts as logged out, just like a missing one.
     */
    public boolean is_token(UserInfo userInfo) {
        if (null != userInfo && userInfo.getToken() != null && !userInfo.getToken().equals("null") && !userInfo.getToken().equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Order parameters in order: millisecond timestamp, side, currency, exchange, isPlan, price,
     * quantity, password and "0".
     */
    protected void doEntrust() {
        long timeStamp = System.currentTimeMillis();

        String timestamp = timeStamp + "";
        list2.clear();
        list2.add(timestamp);
        if (mType == Tools.Type.BUY) {
            list2.add("1");
        } else {
            list2.add("0");
        }
        list2.add(currencyType);
        list2.add(exchangeType);
        list2.add(isPlan);
        list2.add(unitPrice);
        list2.add(number);
        list2.add(safePwd);
        list2.add("0");
        HttpMethods.getInstanceTrans().doEntrust(new ProgressSubscriber3(doEntrustOnNextAndOnError, mContext), list2);
    }

    private void placeOrder() {
        unitPrice = com.synerel.sibi.tool.Tools.getText(ed_trans_jg);//单价
        number = com.synerel.sibi.tool.Tools.getText(ed_trans_sl);//数量

        if (toDouble(unitPrice) == 0) {// 如果价格为0，就提示用户
            UIHelper.ToastMessage(mContext, R.string.trans_jg_hint);
            return;
        }
        if (toDouble(number) == 0) {// 如果数量为0，就提示用户
            UIHelper.ToastMessage(mContext, R.string.trans_sl_hint);
            return;
        }

        // An immediate request submits at once; otherwise the first call only arms djcdj and a
        // second call submits.
        if (sf_ljjy == 1) {
            sf_ljjy = 0;
            ljjy();
        } else {
            if (djcdj == 0) {
                djcdj = 1;
            } else {
                djcdj = 0;
                ljjy();
            }
        }
    }

    /**
     * 立即交易
     */
    private void ljjy() {
        if (mType == Tools.Type.BUY) {
            type = "1";
        } else {
            type = "0";
        }
        int sfyxstk = TransCommonFunc.ljjy(userConfirm, type == "1", currentPrice + "", unitPrice, number, prizeRange, currencyType);
        if (sfyxstk > 0) {
            userConfirm.show();
        } else {
            doEntrust();
        }
    }

    /**
     * Returns 0 for null or non-numeric text instead of throwing.
     */
    public Double toDouble(String str) {
        Double doub = (double) 0;
        try {
            BigDecimal bigDecimal = new BigDecimal(str);
            doub = bigDecimal.doubleValue();
        } catch (Exception e) {

        }
        return doub;
    }

    /**
     * Set by ljjy just before the order check.
     */
    private String type = "1";
    private List<String> list2 = new ArrayList<>();
    /**
     * Cap for the keyboard quantity and the seek bar; "100" until setKyKd first runs.
     */
    private String maxValue = "100";

    /**
     * Double text may be in exponent form such as "1.0E-5", which BigDecimal still parses.
     */
    public String deFormat(double str) {
        return deFormat("" + str);
    }


    /**
     * Truncates to eight decimals, then prints at least two and at most eight. Example: "3" gives
     * "3.00" and "1.234567891" gives "1.23456789"; text that cannot be parsed gives "0.00".
     */
    public String deFormat(String str) {
        String back = "0.00";
        DecimalFormat df1 = new DecimalFormat("0.00######");//保留8位小数
        try {
            BigDecimal bigDecimal = new BigDecimal(str);
            bigDecimal = bigDecimal.setScale(8, BigDecimal.ROUND_DOWN);
            back = df1.format(bigDecimal.doubleValue());
        } catch (Exception e) {

        }

        return back;
    }

    /**
     * TransCommonFunc may return two values (tv_zhzc, then tv_jyzh), one (tv_zhzc only) or none. A
     * price change then cancels a pending confirm press and recomputes the maximum.
     */
    private void setTvhzc(CharSequence a_origin) {
        String str = a_origin.toString();
        String a_number = ed_trans_sl.getText().toString().trim();
        List<String> param = TransCommonFunc.setTvhzc(str, rate, a_number, exchangeBixDian, exchangeTypeData);
        if (param.size() > 1) {
            tv_zhzc.setText(param.get(0));
            tv_jyzh.setText(param.get(1));
        } else if (param.size() > 0 && param.size() <= 1) {
            tv_zhzc.setText(param.get(0));
        }

        djcdj = 0;
        setKyKd();

    }

    /**
     * Separate from Tools.Type, which mType and setType use.
     */
    public enum Type {
        BUY,
        SELL,
    }
}
