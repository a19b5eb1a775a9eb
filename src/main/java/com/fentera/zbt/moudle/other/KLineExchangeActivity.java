/*
 * Full-screen activity form of the KLine trading page. It is started with symbol and buy/sell
 * extras. initData loads the market config, sets the header title to CURRENCY/EXCHANGE and records
 * the symbol in ExchangeDataHandle. initViewData adds an ExchangeFragment, prepares an
 * ExchangeTypeDialog and starts the 3-second refresh timer that updates the market list and depth
 * data. A sticky EventBus message carrying a new symbol switches the header and rate view in place
 * without replacing the fragment.
 */
package com.fentera.zbt.moudle.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.RateLinearView;
import com.fentera.zbt.http.ExchangeDataHandle;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.bean.MarketSetModel;
import com.fentera.zbt.moudle.exchange.ExchangeFragment;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.utils.EventBusUtils;
import com.fentera.zbt.view.ExchangeTypeDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * KLine落地页
 *
 */
public class KLineExchangeActivity extends FundBaseActivity {

    private String exchangeType = "USDT";
    private ExchangeTypeDialog mTransDialog;
    private String symbol;
    private String currencyType = "BTC";

    private RateLinearView linear_rate;

    private boolean isBuy = true;
    private MarketSetModel platformSet;

    private Fragment mFragment;
    private CountDownTimer mCountDownTimer;

    /**
     * Starts the activity rather than returning an instance; the extra keys match those initData
     * reads.
     */
    public static void newInstance(Activity mContext,String symbol,boolean isBuy) {
        Intent intent = new Intent(mContext, KLineExchangeActivity.class);
        intent.putExtra("symbol",symbol);
        intent.putExtra("isBuy",isBuy);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_layout_kline_exchange);
    }

    @Override
    protected void initView() {
        // Registers the same view id that onClick matches to open the market-switch dialog.
        findViewById(2131298200).setOnClickListener(this);
        linear_rate = findViewById(R.id.linear_rate);
        setViewVisible(R.id.img_head_ico);
        setViewVisible(R.id.img_head_ico_r);
    }

    @Override
    protected void initData() {
        symbol=getIntent().getStringExtra("symbol");
        isBuy=getIntent().getBooleanExtra("isBuy",isBuy);
        platformSet= HttpDataHandle.INSTANCE.getMarketConfigInfo(symbol);
        currencyType=platformSet.getSellCoinName().toUpperCase();
        exchangeType=platformSet.getBuyCoinName().toUpperCase();
        setHeadTitle(currencyType+"/"+exchangeType);
        // Shares the current symbol through the ExchangeDataHandle singleton for other code to
        // read.
        ExchangeDataHandle.INSTANCE.setExchangeName(symbol);
    }

    @Override
    protected void initViewData() {
        // fragment
        Fragment mFragment = ExchangeFragment.Companion.newInstance(isBuy ? 0 : 1);
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        if (this.mFragment != null) {
            ft.remove(this.mFragment);
        }
        ft.add(R.id.fragment_container, mFragment);
        ft.commitAllowingStateLoss();
        this.mFragment = mFragment;
        //切换币种
        mTransDialog = new ExchangeTypeDialog(mContext, findViewById(R.id.layout_header));
        mTransDialog.setSendType(ExchangeTypeDialog.Companion.getExchangeType());
        //设置币种
        linear_rate.setSymbol(symbol,platformSet.getBuyPoint());
        //深度图
        startCountDownTimer();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case 2131298200:
                // The dialog exists only after initViewData, so a click before then does nothing.
                if (mTransDialog != null) {
                    mTransDialog.show();
                }
                break;
        }
    }

    /**
     * Sticky delivery replays the last posted message when the subscriber registers; MAIN thread
     * lets the handler update views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void needGraphicVerificationCode(Message msg) {
        try {
            if (EventBusUtils.INSTANCE.isSwitchSymbol(msg, ExchangeTypeDialog.Companion.getExchangeType())) {
                symbol=msg.obj.toString();
                platformSet= HttpDataHandle.INSTANCE.getMarketConfigInfo(symbol);
                // Names come from splitting the symbol, not from the config as in initData:
                // "btc_usdt" gives "BTC" and "USDT". A symbol without "_" throws at index 1 and
                // lands in the catch.
                currencyType=symbol.split("_")[0].toUpperCase();
                exchangeType=symbol.split("_")[1].toUpperCase();
                setHeadTitle(currencyType+"/"+exchangeType);
                //设置币种
                linear_rate.setSymbol(symbol,platformSet.getBuyPoint());
                // Refreshes now instead of waiting for the next timer tick.
                linear_rate.marketlist();
            }
        } catch (Exception e) {
            // Fields assigned before the exception keep their new values; the rest keep the old
            // market's.
            Tools.printStackTrace(this,e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(linear_rate!=null){
            linear_rate.onDestroy();
        }
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }

    //倒计时
    private void startCountDownTimer(){
        if(mCountDownTimer!=null) return;
        mCountDownTimer=new CountDownTimer(Long.MAX_VALUE, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only the activity state is checked; ticks stop only when onDestroy cancels the
                // timer.
                if(!Tools.isActivityDestroyed(mContext)) {
                    linear_rate.marketlist();
                    EventBusUtils.INSTANCE.getDepthData();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }
}
