/*
 * Lets the user set a price reminder for one trading pair: an upper and a lower price, a reminder
 * type chosen from three radio buttons, and an on/off switch. onCreate binds the views. initData
 * then resolves the pair from the intent's "symbol" extra, starts a 5-second timer that polls the
 * latest price, and fetches the per-message charge, the QC balance and the saved reminder.
 * initView fills labels from the resolved pair. Commit posts the form and closes the page. Turning
 * the switch off posts status 0 when a reminder was on. Picking an entry in the reminder list
 * reloads the page for that pair.
 */
package com.synerel.sibi.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.common.Constants;
import com.synerel.sibi.dao.MarketTickerDao;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.MarketDepth;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.entity.PriceReminding;
import com.synerel.sibi.entity.PriceRemindingResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TickerData;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.DecimalEditText;
import com.synerel.sibi.view.SwitchView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情提醒页面
 *
 */
public class PriceRemindingSettingActivity extends BaseActivity implements View.OnClickListener, SwitchView.OnStateChangedListener {

    private TextView tvTitle;
    //价位显示单位
    private TextView tvPriceCurrency;
    //交易市场
    private TextView tvPriceExchange;
    /**
     * Shows the per-message charge: first the cached value from initData, then the server value
     * from getSmsConfig.
     */
    private TextView tvPriceSms;
    //比较高低提示
    private TextView tvHigherExchange, tvLowerExchange;
    private TextView tvHeadFront;
    //QC可用点卷数量
    private TextView tvBalanceQC;
    /**
     * Text that follows the switch state; toggleSwitch sets it every time it runs.
     */
    private TextView tvRemindingSms;
    //折合RMB价格
    private TextView tvPriceQc;
    /**
     * While open, the detail area is visible and setPriceWarn sends the high and low prices.
     */
    private SwitchView svPriceSms;
    private RadioGroup groupReminding;
    //高于价格
    private DecimalEditText etHigher;
    //低于价格
    private DecimalEditText etLower;
    private Button btnCommit;
    //行情提醒详情
    private View llayoutDetail;
    //提醒类型选项，下标即类型值
    private ArrayList<Integer> mRadioButtonIdList = new ArrayList<>();
    /**
     * Lower-case pair symbol, used as the key for cached ticker and trading-pair lookups; it stays
     * empty until initData resolves a PlatformSet.
     */
    private String mSymbol = "";
    /**
     * These two hold the upper-case base and quote currencies. They are joined as
     * currency_exchange for the marketName parameter, so BTC and QC give "BTC_QC".
     */
    private String mCurrency = "";
    private String mExChange = "";
    //当前最新价格
    private String mLastCurrency = "0.00";
    //价格提醒
    private boolean isPriceSms = false;
    /**
     * Replaced on each initData call after the previous timer is cancelled, and cancelled in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.activity_price_reminding_setting);
        findView();
        initData(true);
        initView();
    }

    /**
     * isPriceWarn is false when the caller already holds the reminder to show, so the saved
     * reminder is not fetched. The cached charge is shown first so the label has a value before
     * getSmsConfig answers.
     */
    private void initData(boolean isPriceWarn) {
        String mGetSmsConfig = Tools.getValue("GetSmsConfig", "");
        if (!TextUtils.isEmpty(mGetSmsConfig)) {
            tvPriceSms.setText(Tools.getString(R.string.label_price_reminding_price_each, mGetSmsConfig));
        } else {
            tvPriceSms.setText(Tools.getString(R.string.label_price_reminding_price_each, "0"));
        }

        String symbol = getIntent().getStringExtra("symbol");
        PlatformSet mPlatformSet = PlatformSetDao.getInstance().getPlatformSet(symbol);
        // Without a PlatformSet and currency type the pair cannot be resolved, so onError shows a
        // toast and closes the page instead of starting any requests.
        if (mPlatformSet != null && mPlatformSet.getCurrencyType() != null) {
            mSymbol = mPlatformSet.getSymbol().toLowerCase();
            mCurrency = mPlatformSet.getCurrencyType().toUpperCase();
            mExChange = mPlatformSet.getExchangeType().toUpperCase();

            startCountDownTimer();
            getSmsConfig();
            getQCBalanceAssets();
            if (isPriceWarn) getPriceWarn();
        } else {
            onError();
        }
    }

    private void initView() {
        findViewById(R.id.tv_head_back).setOnClickListener(this);

        // With BTC and QC this gives a title such as "BTC/QC " followed by the reminder label.
        tvTitle.setText(String.format("%s/%s %s", mCurrency, mExChange, Tools.getString(R.string.label_price_reminding)));
        tvHeadFront.setVisibility(View.VISIBLE);
        tvHeadFront.setText(R.string.label_my_price_reminding);

        tvPriceCurrency.setText(Tools.getString(R.string.label_price_reminding_price, mCurrency));
        tvHigherExchange.setText(mExChange);
        tvLowerExchange.setText(mExChange);

        tvPriceExchange.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvHeadFront.setOnClickListener(this);
        svPriceSms.setOnStateChangedListener(this);
    }

    /**
     * A null argument falls back to the cached ticker for mSymbol. Any exception is logged, and
     * the remaining display steps are skipped.
     */
    private void showCurrencyPrice(TickerData mTickerData) {
        try {
            if (mTickerData == null)
                mTickerData = MarketTickerDao.getInstance().getMarketTicker(mSymbol);
            String mExChangeSymbol = mExChange;
            // QC is shown as is. Other quote currencies are passed through Tools.getSymbol before
            // display.
            if (!TextUtils.isEmpty(mExChangeSymbol)
                    && !TextUtils.equals("QC", mExChangeSymbol.toUpperCase()))
                mExChangeSymbol = Tools.getSymbol(mExChange);
            tvPriceExchange.setText(mExChangeSymbol + " " + deFormat(mTickerData.getLast(), -8));
            tvPriceQc.setText(Constants.CurrencyType.CNY.symbol() + deFormat(mTickerData.getLastRmb(), -8));
            // Kept so that tapping the price in setDefaultPrice can copy it into both price
            // fields.
            mLastCurrency = mTickerData.getLast();

            //设置输入框的小数位
            TransPairs mTransPairs = TransPairsDao.getInstance().getTransPairs(mSymbol);
            // Only a positive count of decimal places is applied, so zero leaves the editors'
            // current setting in place.
            int mDecimalNumber = new BigDecimal(mTransPairs.getExchangeBixDian()).intValue();
            if (mDecimalNumber > 0) {
                etHigher.setDecimalNumber(mDecimalNumber);
                etLower.setDecimalNumber(mDecimalNumber);
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * A null result leaves the form unchanged. Prices that are not above zero clear their field
     * rather than showing 0.
     */
    private void showPriceReminding(PriceRemindingResult mResult) {
        if (mResult != null) {
            try {
                if (toDouble(mResult.getHigh()) > 0) etHigher.setText(mResult.getHigh());
                else etHigher.setText("");
                if (toDouble(mResult.getLow()) > 0) etLower.setText(mResult.getLow());
                else etLower.setText("");

                // Status 1 means the reminder is on. The flag records the saved state, which
                // toggleToOff checks before posting.
                isPriceSms = mResult.getStatus() == 1;
                toggleSwitch(isPriceSms);

                // The type is used as an index into the radio id list. A value outside 0–2 throws,
                // and it is logged after the prices and switch have already been filled.
                int id = mRadioButtonIdList.get(mResult.getType());
                ((RadioButton) groupReminding.findViewById(id)).setChecked(true);
            } catch (Exception e) {
                Tools.printStackTrace(this, e);
            }
        }
    }

    /**
     * Blocks submission only when the switch is on and both prices are zero, then focuses the
     * higher-price field. Any exception while reading the fields also blocks it.
     */
    private boolean checkData() {
        try {
            double mHigher = getDoubleValue(etHigher);
            double mLower = getDoubleValue(etLower);
            if (svPriceSms.isOpened() && mHigher == 0 && mLower == 0) {
                Tools.toastShort(Tools.getString(R.string.toast_input, Tools.getString(R.string.label_price_reminding_price_higher_than)));
                etHigher.requestFocus();
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private double getDoubleValue(TextView tv) {
        return toDouble(Tools.getText(tv));
    }

    /**
     * 获取单价
     */
    private void getSmsConfig() {
        SubscriberNextOrErrorListener2<PriceRemindingResult> mOnNext = new SubscriberNextOrErrorListener2<PriceRemindingResult>() {
            @Override
            public void onNext(PriceRemindingResult mResult) {
                // A positive amount is cached under "GetSmsConfig", so the next time the page
                // opens, initData can show it before this request answers.
                if (mResult.getSmsAmount() > 0) {
                    Tools.putValue("GetSmsConfig", String.valueOf(mResult.getSmsAmount()));
                    tvPriceSms.setText(Tools.getString(R.string.label_price_reminding_price_each, mResult.getSmsAmount()));
                } else {
                    tvPriceSms.setText(Tools.getString(R.string.label_price_reminding_price_each, "0"));
                }
            }

            @Override
            public void onError(String error) {
                // Failures are retried every second until a response arrives or the page is
                // finishing or destroyed.
                Tools.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Tools.isActivityDestroyed(mContext)) getSmsConfig();
                    }
                }, 1000);
            }
        };
        ProgressSubscriber2 mProgressSubscriber = new ProgressSubscriber2<>(mOnNext, mContext, false, false);
        HttpMethods.getInstanceAnalysis().getSmsConfig(mProgressSubscriber);
    }

    private void getPriceWarn() {
        SubscriberNextOrErrorListener2<PriceRemindingResult> mOnNext = new SubscriberNextOrErrorListener2<PriceRemindingResult>() {
            @Override
            public void onNext(PriceRemindingResult mResult) {
                showPriceReminding(mResult);
            }

            @Override
            public void onError(String error) {
                showPriceReminding(null);
            }
        };

        Map<String, Object> param = new HashMap<>();
        param.put("marketName", String.format("%s_%s", mCurrency, mExChange));
        ProgressSubscriber2 mProgressSubscriber = new ProgressSubscriber2<>(mOnNext, mContext, false, true);
        HttpMethods.getInstanceAnalysis().getPriceWarn(mProgressSubscriber, Tools.convertParameter(param));
    }

    private void setPriceWarn(final boolean isDoFinish) {
        if (!checkData()) return;

        Map<String, Object> param = new HashMap<>();
        param.put("marketName", String.format("%s_%s", mCurrency, mExChange));
        // The type sent is the checked button's position in mRadioButtonIdList. With no button
        // checked, the id is -1, which is not in the list, so -1 is sent.
        param.put("type", mRadioButtonIdList.indexOf(groupReminding.getCheckedRadioButtonId()));
        param.put("status", svPriceSms.isOpened() ? 1 : 0);
        // The high and low prices are sent only while the switch is open. Turning the reminder off
        // sends status 0 without prices.
        if (svPriceSms.isOpened()) {
            param.put("high", getText(etHigher));
            param.put("low", getText(etLower));
        }

        SubscriberOnNextListener3 mOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.toast(resMsg.getMessage());
                // A code of "1000" counts as success. The commit path closes the page, and the
                // switch state becomes the new saved state for later toggles.
                if ("1000".equals(resMsg.getCode())) {
                    if (isDoFinish) finish();
                    isPriceSms = svPriceSms.isOpened();
                } else {
                    // On failure from the switch-off path, the page stays open and the switch is
                    // turned back on.
                    if (!isDoFinish) toggleSwitch(true);//开启消息提醒
                }
            }
        };

        HttpMethods.getInstanceAnalysis().setPriceWarn(new ProgressSubscriber3(mOnNext, mContext),
                Tools.convertParameter(param));
    }

    /**
     * Builds a ticker from the depth response: the current price becomes the last price, and
     * Tools.getCnyPrice derives the RMB price from it and the response's rate.
     */
    private void getTicker() {
        List<String> list = new ArrayList<>();
        list.add("10");
        list.add("0");
        list.add(mCurrency);
        list.add(mExChange);

        SubscriberOnNextListener2<MarketDepth> mOnNext = new SubscriberOnNextListener2<MarketDepth>() {
            @Override
            public void onNext(MarketDepth mResult) {
                if (mResult != null) {
                    TickerData mTickerData = new TickerData();
                    mTickerData.setLast(mResult.getCurrentPrice());
                    mTickerData.setLastRmb(Tools.getCnyPrice(mResult.getCurrentPrice(), mResult.getRate()));

                    showCurrencyPrice(mTickerData);
                }
            }
        };

        ProgressSubscriber2<MarketDepth> mProgressSubscriber = new ProgressSubscriber2<>(mOnNext, mContext, false, false);
        HttpMethods.getInstanceTrans().marketDepth(mProgressSubscriber, list);
    }

    /**
     * After the funds refresh finishes, reads the logged-in user's available QC balance from the
     * local store. Zero is shown as "0.00", and any other value is formatted to two decimals.
     */
    private void getQCBalanceAssets() {
        UseHttpMethods.getfunds(this, new UseNextListener() {
            @Override
            public void onNext() {
                try {
                    if (Tools.isToken()) {
                        AssetsBalance mCurrentAssetsBalance = UserAssetsDao.getInstance().getCurrencyTypeAssets
                                (Tools.getUserId(), "QC");
                        if (mCurrentAssetsBalance != null) {
                            if (Tools.isZero(mCurrentAssetsBalance.getAvailable())) {
                                tvBalanceQC.setText("0.00");
                            } else {
                                tvBalanceQC.setText(deFormat(mCurrentAssetsBalance.getAvailable(), 2));
                            }
                        }
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.tv_head_front:
                // The list is opened for a result. onActivityResult does not check the request
                // code and reacts to any RESULT_OK that carries data.
                Intent intent = new Intent(mContext, PriceRemindingListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_commit:
                setPriceWarn(true);
                break;
            case R.id.tv_price_exchange:
                setDefaultPrice();
                break;
        }
    }

    /**
     * 获取最新价格
     */
    private void startCountDownTimer() {
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        // Integer.MAX_VALUE ms is about 2,147,483 s, or roughly 24.8 days of 5000 ms ticks. The
        // first tick fires at start, so the price is fetched at once, and onFinish does nothing.
        mCountDownTimer = new CountDownTimer(Integer.MAX_VALUE, 5000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getTicker();
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    /**
     * 点击当前价格，设置默认价格
     */
    private void setDefaultPrice() {
        try {
            // Nothing is copied until a positive price has arrived; the starting value "0.00"
            // returns here.
            if (toDouble(mLastCurrency) <= 0) return;

            // Prices are only filled while the detail area is visible, which means while the
            // switch is on.
            if (llayoutDetail.getVisibility() != View.GONE) {
                etHigher.setText(mLastCurrency);
                etLower.setText(mLastCurrency);
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * 开关控制
     */
    private void toggleSwitch(boolean isOpened) {
        // The switch is flipped only when its state differs. The detail visibility and label are
        // resynced on every call either way.
        if (svPriceSms.isOpened() != isOpened) svPriceSms.toggleSwitch(isOpened);
        onPriceSmsToggleSwitch(svPriceSms);
        tvRemindingSms.setText(isOpened ? R.string.label_price_reminding_sms_reminding_open : R.string.label_price_reminding_sms_reminding_close);
    }

    private void onPriceSmsToggleSwitch(SwitchView sv) {
        boolean isOpened = sv.isOpened();
        llayoutDetail.setVisibility(isOpened ? View.VISIBLE : View.GONE);
    }

    private void onError() {
        Tools.toastShort(R.string.toast_load_data_error);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the page for the reminder picked in the list, then fills the form from that
        // reminder without asking the server for it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                PriceReminding priceReminding = (PriceReminding) data.getSerializableExtra("priceReminding");
                PriceRemindingResult mResult = new PriceRemindingResult();
                mResult.setObject(priceReminding);

                // For currency BTC and exchange QC this becomes "zbBTCQC" and then "zbbtcqc". It
                // is written back into the intent so initData resolves the new pair.
                String symbol = String.format("zb%s%s", priceReminding.getCurrency(), priceReminding.getExChange());
                getIntent().putExtra("symbol", symbol.toLowerCase());
                // false skips getPriceWarn, because showPriceReminding fills the form from the
                // returned item. initData also restarts the polling timer for the new pair.
                initData(false);
                initView();
                showPriceReminding(mResult);
            } catch (Exception e) {
                Tools.printStackTrace(this, e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 5-second polling; without this the timer would keep fetching prices after the
        // page is gone.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }

    /**
     * Must run before initData and before anything indexes mRadioButtonIdList, because it fills
     * that list. The list position of each radio id is the reminder type value.
     */
    private void findView() {
        tvTitle = findViewById(R.id.tv_activity_title);

        tvPriceCurrency = findViewById(R.id.tv_price_currency);
        tvPriceExchange = findViewById(R.id.tv_price_exchange);
        tvPriceQc = findViewById(R.id.tv_price_qc);
        tvPriceSms = findViewById(R.id.tv_price_sms);

        tvHigherExchange = findViewById(R.id.tv_higher_exchange);
        tvLowerExchange = findViewById(R.id.tv_lower_exchange);

        tvHeadFront = findViewById(R.id.tv_head_front);
        tvBalanceQC = findViewById(R.id.tv_balance_qc);
        tvRemindingSms = findViewById(R.id.tv_reminding_sms);
        svPriceSms = findViewById(R.id.sv_price_sms);

        etHigher = findViewById(R.id.et_higher);
        etLower = findViewById(R.id.et_lower);
        groupReminding = findViewById(R.id.group_reminding);
        btnCommit = findViewById(R.id.btn_commit);
        llayoutDetail = findViewById(R.id.llayout_detail);

        // 初始化数据
        mRadioButtonIdList.add(R.id.rbtn_reminding);//0
        mRadioButtonIdList.add(R.id.rbtn_reminding2);//1
        mRadioButtonIdList.add(R.id.rbtn_reminding3);//2
    }

    @Override
    public void toggleToOn(View view) {
        toggleSwitch(true);
    }

    @Override
    public void toggleToOff(View view) {
        toggleSwitch(false);
        // Posts only when the saved state was on, sending status 0 with isDoFinish false so the
        // page stays open.
        if (isPriceSms) setPriceWarn(false);//关闭消息提醒
    }
}
