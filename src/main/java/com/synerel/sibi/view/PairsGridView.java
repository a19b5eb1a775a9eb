/*
 * Builds a top-anchored dialog that pages through grids of market pairs under a tab indicator, and
 * leaves each page's content to subclasses. Construction inflates one of two layouts and sets up
 * the dialog window. It then calls the initViewData and setMagicData hooks before it wires the
 * pager and indicator, so the title list must be filled by then. Each page view comes from
 * viewPagerAdapter. GetViewPagerAdapter supplies a grid adapter whose item taps dismiss the dialog
 * and pass the item's symbol to sendBroadcast.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.OtcPairs;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.bean.CoinSetModel;
import com.fentera.zbt.http.bean.OtcModel;

import java.util.ArrayList;
import java.util.List;

public abstract class PairsGridView {

    protected Window window = null;
    protected Context mContext;
    protected Dialog mDialog;
    protected MagicIndicatorView magicIndicator;
    protected ViewPager viewPager;
    protected PagerAdapter pagerAdapter;
    protected List<String> title = new ArrayList<>();
    protected List<String> title_ls = new ArrayList<>();
    /**
     * Stays -1 unless a three- or four-argument constructor sets it; this class only stores it.
     */
    protected int type = -1;
    /**
     * A value of 2 selects the plug_view_pairs2 layout, and any other value selects
     * plug_view_pairs; the value is also handed to the indicator.
     */
    protected int indicator_type = 1;
    /**
     * Passed to the indicator as is; a subclass must set it in initViewData or setMagicData to
     * change it.
     */
    protected float width_size = 0;

    /**
     * man_top becomes the window's y offset, measured down from the top edge because gravity is
     * TOP.
     */
    public PairsGridView(Context context, int man_top) {
        initView(context, man_top);
    }

    public PairsGridView(Context context, int man_top, int type) {
        this.type = type;
        initView(context, man_top);
    }

    public PairsGridView(Context context, int man_top, int type, int indicator_type) {
        this.type = type;
        this.indicator_type = indicator_type;
        initView(context, man_top);
    }

    private void initView(Context context, int man_top) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(indicator_type == 2 ? R.layout.plug_view_pairs2 : R.layout.plug_view_pairs, null);//得到加载view
        mDialog = new Dialog(context, R.style.Custom_Progress);//创建自定义样式dialog
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        // Writes into the same attributes object that lp receives next; window.setAttributes
        // applies gravity, offset, dim and size together.
        mDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();//获取dialog布局的参数
        lp.y = man_top;
        lp.dimAmount = 0.4f;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window = mDialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(lp);

        magicIndicator = (MagicIndicatorView) view.findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.pair_viewpaper);

        // The hooks run first because getCount and the indicator read title. They run inside the
        // superclass constructor, so subclass field initializers have not run yet.
        initViewData();
        setMagicData();
        initViewPager();
        initMagicIndicator();
    }

    /**
     * Pages are the views returned by viewPagerAdapter; isViewFromObject compares by identity.
     * This adapter never adds a view to the container, so viewPagerAdapter must add it before
     * returning.
     */
    protected void initViewPager() {
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return title.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup collection, int position, Object view) {
                collection.removeView((View) view);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                return viewPagerAdapter(container, position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    protected void initMagicIndicator() {
        magicIndicator.setIndicator_type(indicator_type);
        magicIndicator.setWidth_size(width_size);
        magicIndicator.setTitle_list(title);
        magicIndicator.setmViewPager(viewPager);
        magicIndicator.initView();
        // The tab bar is hidden for zero or one title; for example, a single page shows no tabs.
        mDialog.findViewById(R.id.llayout_indicator).setVisibility(title.size() < 2 ? View.GONE:View.VISIBLE);
    }

    public MagicIndicatorView getMagicIndicator() {
        return magicIndicator;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    abstract void initViewData();

    abstract View viewPagerAdapter(ViewGroup container, final int position);

    /**
     * Called with the tapped item's symbol, after the dialog has been dismissed.
     */
    abstract void sendBroadcast(String symbol);

    abstract void setMagicData();

    /**
     * Builds grid adapters over TransPairs, OtcPairs or OtcModel items; any other item type gets
     * an empty label and symbol.
     */
    public class GetViewPagerAdapter<T> {

        private List<T> list_data = new ArrayList();

        /**
         * Replaces the list reference; getAdapter passes whichever list is set when it is called.
         */
        public void setList_data(List<T> list_data) {
            this.list_data = list_data;
        }

        public QuickAdapter getAdapter() {
            QuickAdapter adapter = new QuickAdapter<T>(mContext, R.layout.market_grid_item, list_data) {
                @Override
                protected void convert(BaseAdapterHelper helper, final T item) {
                    View view = helper.getView();
                    String currencyType = "", exchangeType = "";
                    String symbol_ls = "";
                    String marketName_ls = "";
                    if (item instanceof TransPairs) {
                        TransPairs pairs_ls = (TransPairs) item;
                        symbol_ls = pairs_ls.getSymbol();
                        currencyType = pairs_ls.getCurrencyType();
                        exchangeType = pairs_ls.getExchangeType();
                        // The label joins currency and exchange, e.g. BTC and USDT give BTC/USDT,
                        // while the symbol comes from getSymbol.
                        marketName_ls = String.format("%s/%s", currencyType, exchangeType);
                    } else if (item instanceof OtcPairs) {
                        OtcPairs pairs_ls = (OtcPairs) item;
                        // The market name serves as both symbol and label.
                        symbol_ls = pairs_ls.getMarketName();
                        currencyType = pairs_ls.getCurrencyType();
                        exchangeType = pairs_ls.getExchangeType();
                        marketName_ls = pairs_ls.getMarketName();
                    } else if (item instanceof OtcModel) {
                        OtcModel pairs_ls = (OtcModel) item;
                        symbol_ls = pairs_ls.getMarket();
                        currencyType = pairs_ls.getCurrencyShow();
                        exchangeType = pairs_ls.getExchangeShow();
                        marketName_ls = pairs_ls.getMarketName();
                    }
                    // Final copies let the click listener below capture the values.
                    final String symbol = symbol_ls;
                    final String marketName = marketName_ls;
                    try {
                        helper.setText(R.id.tv_market_currency_name, marketName);
                        final CoinSetModel coin = HttpDataHandle.INSTANCE.getCoinInfo(currencyType);
                        // An item whose label equals the otc_set_advert_qb string gets the
                        // all-coins icon, not a looked-up one.
                        if (TextUtils.equals(marketName, Tools.getString(R.string.otc_set_advert_qb))) {
                            helper.setImageResource(R.id.img_market_currency_type, R.mipmap.otc_set_allcoin);
                        } else {
                            // A remote icon is loaded only when coin info exists with a non-empty
                            // getImgUrl; a failed load shows market_btc, and missing info shows
                            // the unknown icon.
                            if (coin != null && !TextUtils.isEmpty(coin.getImgUrl())) {
                                Glide.with(mContext).load(coin.getWwwImgUrl()).error(R.mipmap.market_btc).into((ImageView) helper.getView(R.id.img_market_currency_type));
                            } else {
                                helper.setImageResource(R.id.img_market_currency_type, R.mipmap.btn_market_unknown);
                            }
                        }
                    } catch (Exception e) {
                        Tools.printStackTrace(e);
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the symbol is passed on.
                            dismiss();
                            sendBroadcast(symbol);
                        }
                    });
                }
            };
            return adapter;
        }
    }

}
