/*
 * Compact ticker showing a coin label, its price and the change rate with a title. The attribute
 * constructor inflates the layout, binds four TextViews and styles them from R.styleable.rateview.
 * setSymbol loads the pair's TransPairs from TransPairsDao to learn the currency and exchange
 * types; marketlist then requests the ticker array over HTTP, and the listener built by initOnNext
 * passes each returned entry to setTextView. There is no EventBus link here, so the view only
 * updates when marketlist is called, which should follow setSymbol because exchangeType picks the
 * currency symbol shown.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.entity.BTC123MarketData;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.MarketDataListResult;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;

public class RateView extends LinearLayout{
    private Context mContext;
    private Resources mResources;

    /**
     * Replaced on every setTextView call with the currency looked up for exchangeType.
     */
    private CurrencyData exchangeTypeData = new CurrencyData();
    private SubscriberOnNextListener2 marketlistOnNext;

    TextView bitcoin;
    TextView usd_price;
    TextView rate;
    TextView rate_title;

    private TransPairs transPairs = new TransPairs();
    private String symbol = "";
    private String currencyType = "";
    private String exchangeType = "";
    private String assist = "";

    /**
     * Inflates and binds nothing, so the TextView fields stay null in an instance built this way.
     */
    public RateView(Context context) {
        super(context);
        mContext = context;
        mResources = context.getResources();
    }

    public RateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        mResources = context.getResources();

        View v = LayoutInflater.from(context).inflate(R.layout.linearlayout_rate_view, this, true);
        ButterKnife.bind(this, v);
        TypedArray tArray = context.obtainStyledAttributes(attributeSet, R.styleable.rateview);

        float scale = context.getResources().getDisplayMetrics().scaledDensity;

        // The numbers are positions in the R.styleable.rateview array; missing colors fall back to
        // white.
        int coinColor = tArray.getColor(1,
                mResources.getColor(R.color.white));
        int coinUsdColor = tArray.getColor(4,
                mResources.getColor(R.color.white));
        int usdTitleColor = tArray.getColor(7,
                mResources.getColor(R.color.white));

        int rateviewColor = tArray.getColor(10,
                mResources.getColor(R.color.white));

        // Sizes come back in pixels, with 12 used as a raw pixel value when an attribute is
        // absent, and are divided by scaledDensity below to give sp.
        float coinSize = tArray.getDimension(2, 12);
        float coinUsdSize = tArray.getDimension(5, 12);

        float usdTitleSize = tArray.getDimension(8, 12);

        float rateviweSize = tArray.getDimension(11, 12);
        String rateview = tArray.getString(9);
        String usdTitle = tArray.getString(6);
        String coin = tArray.getString(0);
        String coin_usd = tArray.getString(3);

        this.bitcoin.setTextSize(coinSize / scale);
        this.bitcoin.setTextColor(coinColor);
        this.bitcoin.setText(coin);

        this.usd_price.setTextSize(coinUsdSize / scale);
        this.usd_price.setTextColor(coinUsdColor);
        this.usd_price.setText(coin_usd);

        this.rate.setTextSize(rateviweSize / scale);
        this.rate.setTextColor(rateviewColor);
        this.rate.setText(rateview);

        // The title takes the same size as the rate; its text and color come from the layout.
        this.rate_title.setTextSize(rateviweSize / scale);

        initOnNext();
        tArray.recycle();
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        // currencyType and exchangeType are copied from the stored pair.
        this.transPairs = TransPairsDao.getInstance().getTransPairs(this.symbol);
        this.currencyType = this.transPairs.getCurrencyType();
        this.exchangeType = this.transPairs.getExchangeType();
    }

    private void initOnNext() {
        // Every entry is passed to setTextView in turn, so when several come back the last one is
        // what stays on screen.
        this.marketlistOnNext = new SubscriberOnNextListener2<MarketDataListResult>() {
            @Override
            public void onNext(MarketDataListResult marketDataListResult) {
                if (marketDataListResult.isSuc()) {
                    for (BTC123MarketData btc123MarketData : marketDataListResult.getDatas()) {
                        String str = btc123MarketData.getSymbol();
                        setTextView(btc123MarketData);
                    }
                }
            }
        };
    }

    public void marketlist() {
        // Unlike RateLinearView, no visibility check is made; the request is sent each time this
        // is called.
        HttpMethods.getInstanceTicker().getTickerArray(new ProgressSubscriber2<>(this.marketlistOnNext, this.mContext, false, false), this.symbol);
    }

    public void setTextView(BTC123MarketData btc123MarketData) {
        // The sign is detected by a "-" anywhere in the rate string: "-2.1" shows "-2.1%" in
        // bnt_color2, while "3.4" shows "+3.4%" and "0" shows "+0%" in bnt_color.
        if (btc123MarketData.getTicker().getRiseRate().indexOf("-") != -1) {
            Drawable drawable = mResources.getDrawable(R.mipmap.ico_down2_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.rate.setText(btc123MarketData.getTicker().getRiseRate() + "%");
            this.rate.setTextColor(mResources.getColor(R.color.bnt_color2));
            this.usd_price.setTextColor(mResources.getColor(R.color.bnt_color2));
        } else {
            Drawable drawable = mResources.getDrawable(R.mipmap.ico_up2_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.rate.setText("+" + btc123MarketData.getTicker().getRiseRate() + "%");
            this.rate.setTextColor(mResources.getColor(R.color.bnt_color));
            this.usd_price.setTextColor(mResources.getColor(R.color.bnt_color));
        }

        // Coin name and the trans_xj string are joined with no separator.
        this.bitcoin.setText(btc123MarketData.getCoinName() + mResources.getString(R.string.trans_xj));

        this.exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(this.exchangeType);
        // The price is prefixed with the exchange currency's symbol and a space, and formatted
        // through SystemConfig.deFormat with 8.
        this.usd_price.setText(this.exchangeTypeData.getSymbol() + " " + SystemConfig.deFormat(btc123MarketData.getTicker().getLast(), 8));
    }
}
