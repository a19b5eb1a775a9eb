/*
 * Shows one side, buy or sell, of a peer-to-peer trade screen. It fetches the current market's
 * entrust list, keeps the first entry for this side in mEntrust, and renders that entry's price,
 * limits, payment icons and the user's available balance. Typing an amount updates a live total.
 * The side's button validates input, checks the host activity's contact and payment setup, posts
 * an order and opens its details. A 25-second CountDownTimer re-fetches the list while the
 * fragment is visible, and an EventBus message after an order triggers a re-fetch and a balance
 * refresh.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.ResultsModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.C2CSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.fund.FundBaseFragment;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class C2CFragment extends FundBaseFragment implements View.OnClickListener {
    /**
     * Side selector read from the arguments; 1 means buy, and every other value is treated as sell
     * by isBuy().
     */
    private int type;
    /**
     * Price strings used by the live totals; they stay "0.00" until a matching entrust arrives, so
     * totals read zero before then.
     */
    private String buyPrice = "0.00", sellPrice = "0.00";
    /**
     * The single entry this side trades against; commit() reads its id, and checkData() blocks
     * submission while it is null.
     */
    private C2cModel mEntrust;
    /**
     * Host activity, cast in onActivityCreated, so the fragment only works inside a C2CActivity;
     * it supplies the market, currency and exchange labels.
     */
    private C2CActivity context;

    /**
     * Stores the side in the argument bundle rather than a field, so the framework can restore it
     * when it recreates the fragment.
     */
    public static C2CFragment getInstance(int type) {
        C2CFragment mFragment = new C2CFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.zbt_fragment_asset_c2c_type, container, false);
        type = getArguments().getInt("type");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be assigned before the calls below, because each of them reads the market or
        // currency from the host.
        context = (C2CActivity) getActivity();
        initView();
        initDataView();
        getEntrustList();

        // Only the side's own layout is made visible; the overridden setText and setHint then skip
        // every view inside the hidden layout.
        if (isBuy()) {
            mView.findViewById(R.id.llayout_buy).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.llayout_sell).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.llayout_buy).setVisibility(View.GONE);
            mView.findViewById(R.id.llayout_sell).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after each successful fetch; a null entry shows the empty layout, which doubles as a
     * click target that only hides the keyboard.
     */
    private void toRefreshUI() {
        if (mEntrust == null) {
            setViewVisible(R.id.llayout_empty);
            return;
        }

        setViewGone(R.id.llayout_empty);
        buyPrice = deFormatNew(mEntrust.getPrice(), -2);
        sellPrice = deFormatNew(mEntrust.getPrice(), -2);

        if (isBuy()) {
            setText(R.id.txt_price, formatExhange(buyPrice));
            setText(R.id.txt_balance, formatCurrency(mEntrust.getAmount()));
        } else {
            setText(R.id.txt_price, formatExhange(sellPrice));
            setText(R.id.txt_balance, formatCurrency(mEntrust.getAmount()));
        }

        setText(R.id.txt_user, mEntrust.getUser().getSimple().getNickName());
        // The hint shows the allowed range, e.g. min 100 and max 5000 give "100~5000 " followed by
        // the currency code.
        setHint(R.id.edit_buy, String.format("%s~%s %s", mEntrust.getMinTradeAmount(), mEntrust.getMaxTradeAmount(), context.getCurrency()));
        setHint(R.id.edit_sell, String.format("%s~%s %s", mEntrust.getMinTradeAmount(), mEntrust.getMaxTradeAmount(), context.getCurrency()));

        // Each accepted payment type is a digit in this string, and each of the three icons is
        // shown only when its digit ("1", "2" or "3") appears.
        String pays = mEntrust.getRepayTypes();
        setViewVisible(R.id.img_bank, pays.contains("1"));
        setViewVisible(R.id.img_alipay, pays.contains("2"));
        setViewVisible(R.id.img_weixin, pays.contains("3"));

        // The balance comes from a shared fund cache keyed by currency, not from the entrust.
        setText(R.id.txt_balance2, formatCurrency(FundDataHandle.INSTANCE.getUserCoinFund(context.getCurrency()).getAvailable()));
    }

    private void initDataView() {
        setText(R.id.txt_buy_currency, context.getExchange());
        setText(R.id.txt_sell_currency, context.getExchange());
        // Tools decides whether the secure-password rows are visible; commit() later sends a
        // password only from a row that is shown.
        Tools.setSecurePasswordVisibility(findViewById(R.id.llayout_buy_secure_password), findViewById(R.id.llayout_sell_secure_password));
    }

    private void initView() {
        setOnClickListener(R.id.btn_buy, R.id.btn_sell, R.id.llayout_empty);

        ((TextView) findViewById(R.id.edit_buy)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt = s.toString();
                // Total = typed amount × cached price; e.g. typing 100 with buyPrice "6.50" gives
                // 650.0, which is then formatted by deFormatNew with -2.
                setText(R.id.txt_buy_need, deFormatNew(toBigDecimal(txt).multiply(toBigDecimal(buyPrice)).doubleValue(), -2));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((TextView) findViewById(R.id.edit_sell)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt = s.toString();
                setText(R.id.txt_sell_need, deFormatNew(toBigDecimal(txt).multiply(toBigDecimal(sellPrice)).doubleValue(), -2));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Any type other than 1, including 0 or a missing argument, selects the sell side.
     */
    private boolean isBuy() {
        return type == 1;
    }

    /**
     * Returns true when something is missing, so callers submit only on false; each isEmpty check
     * is given a hint string and stops at the first failure.
     */
    private boolean checkData() {
        //交易数量
        if (isEmpty(R.id.edit_buy, R.string.c2c_mrsl_hint)) return true;
        if (isEmpty(R.id.edit_sell, R.string.c2c_mcsl_hint)) return true;

        //交易密码
        if (isEmpty(R.id.edit_buy_secure_password, R.string.user_zjmm_hint)) return true;
        if (isEmpty(R.id.edit_sell_secure_password, R.string.user_zjmm_hint)) return true;

        // Guards commit(), which dereferences mEntrust without checking.
        if (mEntrust == null) {
            Tools.toast(R.string.loading_data);
            return true;
        }

        return false;
    }

    /**
     * isUsable() stops the fetch when the fragment cannot take a result; both the initial load and
     * the timer go through this.
     */
    private void getEntrustList() {
        if(!isUsable())return;
        final String myMarket = context.getMarket2();
        HashMap<String, Object> params = new HashMap<>();
        params.put("market", myMarket.toLowerCase());
        // types -1 asks for both sides in one page of up to 10 entries, and the loop below then
        // picks this side's entry.
        params.put("types", -1);
        params.put("pageNo", 1);
        params.put("pageSize", 10);

        MyObserver<ResultsModel> onNext = new MyObserver<ResultsModel>() {
            @Override
            public void onSuccess(ResultsModel response) {
                WrapperResultModel result = WrapperResultModel.Companion.newInstance(response);
                try {
                    // Drops the response if the user switched markets while the request was in
                    // flight, so the old market's entry never replaces the current one.
                    if (result.isSuccessful() && myMarket.equals(context.getMarket2())) {
                        List<C2cModel> mEntrustList = result.getList(C2cModel.class);
                        for (C2cModel item : mEntrustList) {
                            // Buy tab takes the first entry with types 0, sell tab the first with
                            // types 1; if none matches, mEntrust keeps its earlier value.
                            if ((isBuy() && item.getTypes() == 0) || (!isBuy() && item.getTypes() == 1)) {
                                mEntrust = item;
                                break;
                            }
                        }
                        toRefreshUI();
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        };
        C2CSource.Companion.instance().getEntrustList(params, onNext);
    }

    /**
     * Reached only through onClick after checkData() returned false, so mEntrust is non-null here.
     */
    @Override
    protected void commit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adId", mEntrust.getId());

        if (isBuy()) {
            params.put("amount", getTextViewText(R.id.edit_buy));
            // The password is sent only when its row is on screen.
            if (isShown(R.id.llayout_buy_secure_password))
                params.put("safePwd", getTextViewText(R.id.edit_buy_secure_password));
        } else {
            params.put("amount", getTextViewText(R.id.edit_sell));
            if (isShown(R.id.llayout_sell_secure_password))
                params.put("safePwd", getTextViewText(R.id.edit_sell_secure_password));
        }
        putImgCode(params);

        MyObserver<WrapperResultModel> onNext = new MyObserver2<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // The server message is shown whether or not the order succeeded.
                result.toast();
                if (result.isSuccessful()) {
                    clearEd();
                    setButtonEnabled(true);
                    // Notifies the activity so that sibling screens reload; the new order id, if
                    // greater than 0, opens its details.
                    C2CActivity.toRefreshData();

                    int id = result.get("id", 0);
                    if (id > 0) {
                        C2CDetailsActivity.showC2CDetails(context, id);
                    }
                }
            }
        };
        C2CSource.Companion.instance().doOrder(params, onNext);
    }

    /**
     * Clears focus from both amount fields, then hides the keyboard using the clicked view's
     * window token; any failure is ignored.
     */
    private void hideInputFromWindow(View mView) {
        try {
            findViewById(R.id.edit_buy).clearFocus();
            findViewById(R.id.edit_sell).clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    private void clearEd() {
        try {
            setText(R.id.edit_buy, "");
            setText(R.id.edit_sell, "");
            setText(R.id.edit_buy_secure_password, "");
            setText(R.id.edit_sell_secure_password, "");
        } catch (Exception e) {
        }
    }

    private void setButtonEnabled(boolean iEnabled) {
        if (iEnabled) {
            Tools.setEnabled(findViewById(R.id.btn_buy), findViewById(R.id.btn_sell));
        } else {
            Tools.setDisabled(findViewById(R.id.btn_buy), findViewById(R.id.btn_sell));
        }
    }

    /**
     * Buy and sell buttons are debounced, and an order is sent only when input passes and the host
     * confirms contact and payment details.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_buy || id == R.id.btn_sell) {
            if (Tools.isFastDoubleClick()) return;
            hideInputFromWindow(view);
            if (!checkData() && context.checkContactAndPay()) {
                commit();
            }
        } else {
            // Every other registered click, here the empty layout, only dismisses the keyboard.
            hideInputFromWindow(view);
        }
    }

    /**
     * Builds a one-shot 25-second timer whose tick is unused; onFinish fetches, discards this
     * timer and starts a new one, giving a repeating poll.
     */
    private void getCountTimer() {
        timerC2C = new CountDownTimer(25000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                getEntrustList();
                // stopTimer nulls the field first, so startTimer's null check lets it create the
                // next timer.
                stopTimer();
                startTimer();
            }
        };
    }

    private CountDownTimer timerC2C;

    /**
     * Does nothing if a timer already exists, so repeated resume or unhide calls never stack
     * timers.
     */
    public void startTimer() {
        if (getActivity() == null) return;
        if (timerC2C == null) {
            getCountTimer();
            timerC2C.start();
        }
    }

    /**
     * 停止
     */
    public void stopTimer() {
        if (timerC2C != null) {
            timerC2C.cancel();
            timerC2C = null;
        }
    }

    /**
     * Polling stops whenever the fragment is paused and restarts in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * Last value from onHiddenChanged, so onResume does not restart polling for a fragment that is
     * hidden.
     */
    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            startTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Sticky, so a message posted before registration is still delivered; runs on the main thread
     * because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        try {
            if (Tools.isActivityDestroyed(context)) return;
            // Only an order-related refresh re-fetches the entrust list; the balance below is
            // refreshed for every message.
            if (FundBaseActivity.isRefreshData(msg, FundBaseActivity.REFRESH_DATA_DO_ORDER)) {
                getEntrustList();
            }
            mContext.refreshUserFund(new WrapperResultModel.OnNextListener() {
                @Override
                public void onNext(WrapperResultModel result) {
                    setText(R.id.txt_balance2, formatCurrency(FundDataHandle.INSTANCE.getUserCoinFund(context.getCurrency()).getAvailable()));
                }
            });
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    private String getWarningTxt() {
        String result = "";
        if (Tools.isLanguageEnglish()) {
            result = "Dear  Coinvale users, in order to make your trading safer and faster, please use your own bank card and binding via mobile bank or online bank. <font color=\"#e70101\"><b>Please do not use Wechat, Alipay, Pay by others, ATM or other third party to transfer funds, </b></font>" +
                    "those funds that transferred by other third party will be delayed arriving to your account.";
        } else {
            result = "尊敬的用户，为了您的交易安全快速，请务必使用本人绑定的银行卡通过手机银行或网银进行汇款。<font color='#e70101'><b>切勿使用微信、支付宝、他人代付、ATM及柜台转账等第三方转账，</b></font>" +
                    "这些方式的汇款都会造成延迟处理，特此提醒。</string>";
        }
        return result;
    }

    /**
     * Writes only when the view exists and is shown, so hidden-side fields and missing ids are
     * silently skipped.
     */
    @Override
    protected void setText(int id, CharSequence txt) {
        if (isShown(id)) ((TextView) findViewById(id)).setText(txt);
    }

    @Override
    protected void setHint(int id, CharSequence txt) {
        if (isShown(id)) ((TextView) findViewById(id)).setHint(txt);
    }

    /**
     * Unlike setText, writes without a visibility or null check.
     */
    @Override
    protected void setText0(int id) {
        ((TextView) findViewById(id)).setText("...");
    }

    @Override
    protected boolean isEmpty(int viewId, int txtId) {
        View view = findViewById(viewId);
        return Tools.isEmpty(view, txtId);
    }

    @Override
    protected void setViewVisible(int id) {
        if (findViewById(id) != null) findViewById(id).setVisibility(View.VISIBLE);
    }

    @Override
    protected void setViewVisible(int id, boolean isVisible) {
        if (findViewById(id) != null) findViewById(id).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setViewGone(int id) {
        if (findViewById(id) != null) findViewById(id).setVisibility(View.GONE);
    }

    /**
     * View.isShown() is true only when the view and all its ancestors are visible and it is
     * attached.
     */
    @Override
    protected boolean isShown(int id) {
        View view = findViewById(id);
        return view != null && view.isShown();
    }

    @Override
    protected boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    @Override
    protected String getTextViewText(int id) {
        return Tools.getText((TextView) findViewById(id));
    }

    @Override
    protected void setOnClickListener(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(this);
        }
    }

    protected String format(Object v, String currency) {
        // Only an empty string falls back to "0.00"; a null argument becomes the text "null"
        // through String.valueOf.
        String value = isEmpty(String.valueOf(v)) ? "0.00" : String.valueOf(v);
        return String.format("%s %s", value, currency);
    }

    /**
     * Appends the exchange label, the same one shown beside the amount fields.
     */
    protected String formatExhange(Object v) {
        return String.format("%s %s", v, context.getExchange());
    }

    /**
     * Appends the host's currency code, used for balances and the range hints.
     */
    protected String formatCurrency(Object v) {
        return String.format("%s %s", v, context.getCurrency());
    }
}
