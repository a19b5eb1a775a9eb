/*
 * Shows one trading pair's market summary (coin label, price, CNY equivalent, open, close, high,
 * low, volume and change rate) inside a LinearLayout. The attribute constructor inflates the
 * layout, binds the TextViews through ButterKnife and applies colors, sizes and starting text read
 * from R.styleable.rate. setSymbol should run first, since symbol starts empty and decides which
 * MarketSetModel is later fetched from HttpDataHandle. marketlist asks MarketSource for group
 * market data while the view is visible, and getMessage, a sticky EventBus subscriber on the main
 * thread, redraws through setTextView when a refresh message arrives. Both constructors register
 * with EventBus, so the owner must call onDestroy to unregister.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.BTC123MarketData;
import com.synerel.sibi.entity.MarketDataListResult;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.adapter.MarketAdapter;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.bean.MarketModel;
import com.fentera.zbt.http.bean.MarketSetModel;
import com.fentera.zbt.http.source.MarketSource;
import com.fentera.zbt.utils.EventBusUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RateLinearView extends LinearLayout {

    private Context mContext;
    private Resources mResources;

    private SubscriberOnNextListener2 marketlistOnNext;

    TextView bitcoin;
    TextView usd_price;
    TextView rmb_price;
    TextView open;
    TextView close;
    TextView hight;
    TextView low;
    TextView rate;
    TextView vol;
    private String symbol = "";
    private String currencyType = "";
    private String exchangeType = "";
    private String assist = "";

    /**
     * Number of decimal places the price is rounded to in setTextView; stays 8 until setSymbol
     * supplies a value.
     */
    private int exchangeBixDian = 8;

    /**
     * Registers with EventBus but inflates and binds nothing, so every TextView field stays null
     * in an instance built this way.
     */
    public RateLinearView(Context context) {
        super(context);
        mContext = context;
        mResources = context.getResources();
        // 注册eventbus
        EventBusUtils.INSTANCE.register(this);
    }

    public RateLinearView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        mResources = context.getResources();
        // 注册eventbus
        EventBusUtils.INSTANCE.register(this);

        // attachToRoot is true, so the layout's children are added under this view;
        // ButterKnife.bind then fills the TextView fields through RateLinearView_ViewBinding.
        View v = LayoutInflater.from(context).inflate(R.layout.linearlayout_rate, this, true);
        ButterKnife.bind(this, v);
        TypedArray tArray = context.obtainStyledAttributes(attributeSet, R.styleable.rate);

        // The numbers are positions in the R.styleable.rate array, so each one reads whichever
        // attribute sits at that position; reordering the declared attributes changes what is
        // read. Any missing color falls back to white.
        int closeColor = tArray.getColor(1, mResources.getColor(R.color.white));
        int cnyColor = tArray.getColor(3, mResources.getColor(R.color.white));
        int coinNameColor = tArray.getColor(7, mResources.getColor(R.color.white));
        int highColor = tArray.getColor(10, mResources.getColor(R.color.white));
        int lowColor = tArray.getColor(13, mResources.getColor(R.color.white));
        int openColor = tArray.getColor(16, mResources.getColor(R.color.white));
        int usdColor = tArray.getColor(23, mResources.getColor(R.color.white));
        int volColor = tArray.getColor(27, mResources.getColor(R.color.white));
        int exchangeColor = tArray.getColor(21, mResources.getColor(R.color.white));
        int rateColor = tArray.getColor(19, mResources.getColor(R.color.white));

        // getDimension returns pixels, and an absent attribute yields the raw default (12, or 15
        // for the rate) as a pixel value rather than sp.
        float closeSize = tArray.getDimension(2, 12);
        float cnySize = tArray.getDimension(5, 12);
        float coinNameSize = tArray.getDimension(8, 12);
        float tagViewSize = tArray.getDimension(11, 12);
        float heightSize = tArray.getDimension(14, 12);
        float openSize = tArray.getDimension(17, 12);
        float usdSize = tArray.getDimension(25, 12);
        float usdTitleSize = tArray.getDimension(28, 12);
        float rateSize = tArray.getDimension(20, 15);
        float exchangeSize = tArray.getDimension(22, 12);

        String vol = tArray.getString(26);
        String close = tArray.getString(0);
        String open = tArray.getString(15);
        String low = tArray.getString(12);
        String height = tArray.getString(9);
        String rate = tArray.getString(18);
        String coinName = tArray.getString(6);
        String cny_price = tArray.getString(4);
        String usd_price = tArray.getString(24);

        // setTextSize(float) takes sp, so each pixel size is divided by scaledDensity; a missing
        // size of 12px on a screen with scaledDensity 2 ends up as 6sp.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        bitcoin.setTextSize(coinNameSize / scale);
        bitcoin.setTextColor(coinNameColor);
        bitcoin.setText(coinName);

        this.usd_price.setTextSize(usdSize / scale);
        this.usd_price.setTextColor(usdColor);
        this.usd_price.setText(usd_price);

        this.rmb_price.setTextSize(cnySize / scale);
        this.rmb_price.setTextColor(cnyColor);
        this.rmb_price.setText(cny_price);

        // Like the three views above, open and close convert the pixel value back to sp, so
        // on a density-3 screen 36px is shown at 12sp.
        this.open.setTextSize(openSize / scale);
        this.open.setTextColor(openColor);
        this.open.setText(open);

        this.close.setTextSize(closeSize / scale);
        this.close.setTextColor(closeColor);
        this.close.setText(close);

        // High, low, volume and rate keep the text size from the layout; only color and starting
        // text come from attributes.
        this.hight.setTextColor(highColor);
        this.hight.setText(height);

        this.low.setTextColor(lowColor);
        this.low.setText(low);

        this.vol.setTextColor(volColor);
        this.vol.setText(vol);

        this.rate.setTextColor(rateColor);
        this.rate.setText(rate);

        initOnNext();
        // Recycled only after every attribute read, as a TypedArray must not be used once
        // recycled.
        tArray.recycle();
    }

    /**
     * The sell coin name becomes currencyType and the buy coin name exchangeType, both
     * upper-cased; the decimal count set here drives the price rounding in setTextView.
     */
    public void setSymbol(String symbol, int exchangeBixDian) {
        this.symbol = symbol;
        MarketSetModel marketSetModel = HttpDataHandle.INSTANCE.getMarketConfigInfo(this.symbol);
        this.currencyType = marketSetModel.getSellCoinName().toUpperCase();
        this.exchangeType=marketSetModel.getBuyCoinName().toUpperCase();
        this.exchangeBixDian=exchangeBixDian;
    }

    // sp转px方法
    public float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to nearest when the caller casts to int: 12sp at scaledDensity 3 gives
        // 36.5, which casts to 36.
        return spValue * fontScale + 0.5f;
    }

    private void initOnNext() {
        // Kept in marketlistOnNext; on a successful result it walks the returned entries and reads
        // each symbol.
        this.marketlistOnNext = new SubscriberOnNextListener2<MarketDataListResult>() {

            @Override
            public void onNext(MarketDataListResult marketDataListResult) {
                if (marketDataListResult.isSuc()) {
                    for (BTC123MarketData btc123MarketData : marketDataListResult.getDatas()) {
                        String str = btc123MarketData.getSymbol();
                    }
                }
            }
        };
    }

    public void marketlist() {
        // isShown is false unless this view and all its ancestors are visible and attached, so
        // hidden or detached views send no request.
        if (isShown()) {
            MarketSource.Companion.instance().getGroupMarket(symbol);
        }
    }

    public void setUsdPriceTextSize(int size) {
        // Unlike the constructor, no pixel conversion happens here; the int is taken directly as
        // sp.
        this.usd_price.setTextSize(size);
    }

    // 释放掉eventbus
    public void onDestroy() {
        try {
            // Any exception from unregistering is printed and swallowed, so a repeated call does
            // not throw.
            EventBusUtils.INSTANCE.unregister(this);
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }


    /**
     * Because the subscription is sticky, the last posted Message is delivered during register in
     * the constructor, before the layout is inflated; isShown is false then, as the view is not
     * yet attached, so nothing is drawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(Message msg) {
        try {
            if (isShown() && EventBusUtils.INSTANCE.isRefreshMarketData(msg)) {
                MarketSetModel marketSetModel=HttpDataHandle.INSTANCE.getMarketConfigInfo(symbol);
                setTextView(marketSetModel);
            }
        } catch (Exception e) {
            // Lookup or drawing failures are printed instead of thrown, so a bad model does not
            // escape into EventBus's main-thread delivery.
            Tools.printStackTrace(this, e);
        }
    }

    public void setTextView(MarketSetModel msm) {

        MarketModel market = msm.getMarket();
        // A negative rate colors both rate and price with bnt_color; zero or positive uses
        // bnt_color2. For -1.5 the first branch runs, for 0 the second.
        if (msm.getRate() < 0) {
            Drawable drawable = mResources.getDrawable(R.mipmap.ico_down2_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            String riseRate = MarketAdapter.getRate(String.valueOf(msm.getRate()));
            this.rate.setText(riseRate);
            this.rate.setTextColor(mResources.getColor(R.color.bnt_color));
            this.usd_price.setTextColor(mResources.getColor(R.color.bnt_color));

        } else {
            Drawable drawable = mResources.getDrawable(R.mipmap.ico_up2_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            String riseRate = MarketAdapter.getRate(String.valueOf(msm.getRate()));
            this.rate.setText(riseRate);
            this.rate.setTextColor(mResources.getColor(R.color.bnt_color2));
            this.usd_price.setTextColor(mResources.getColor(R.color.bnt_color2));
        }
        //hight
        String hightStr = SystemConfig.deFormat(market.getHigh().doubleValue() + "", 8);
        this.hight.setText(hightStr);
        //low
        String lowStr = SystemConfig.deFormat(market.getLow().doubleValue() + "", 8);
        this.low.setText(lowStr);
        //vol
        String volStr = MarketAdapter.getVol(String.valueOf(market.getCoinVol()));
        this.vol.setText(volStr);
        //bixi
        this.bitcoin.setText(msm.getSellCoinName().toUpperCase() + "  " + mResources.getString(R.string.trans_xj));
        //jiage
        BigDecimal priceStr = new BigDecimal(market.getPrice().doubleValue());
        priceStr = priceStr.setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP);
        this.usd_price.setText(priceStr.toPlainString());
        //zhehe
        this.rmb_price.setText("≈¥ " + msm.getCnyPrice2());
    }
}
