/*
 * Backs a market list with a RecyclerView adapter: each row shows one trading pair's coin names,
 * price, approximate CNY price, 24-hour volume and change rate, and a tap reports the row position
 * to the registered listener. The caller pushes the list through setData, can set a group, a
 * tapped symbol and chart data, and each push triggers a full refresh. A ViewHolder2 subclass adds
 * a tab strip of chart intervals that looks up row data in a map keyed by pair name plus "_" plus
 * interval and draws it through the shared static createChartDataSet. The static getVol and
 * getRate helpers format volume and rate text.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.KLineItemName;
import com.synerel.sibi.tool.ChangeLanguageHelper;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.view.ItemKview;
import com.synerel.sibi.view.LoadingFrameLayout;
import com.synerel.sibi.view.MagicIndicatorView;
import com.synerel.sibi.view.MarketChartData;
import com.fentera.zbt.http.bean.MarketSetModel;
import com.fentera.zbt.utils.GetText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketAdapter extends RecyclerView.Adapter {
    private static final int TYPE_GONE = 0;
    private static final int TYPE_KLINE= 1;
    /**
     * Read when each holder is created and copied into it, so a change through setTypeCollection
     * reaches only holders created afterwards.
     */
    private int TYPE_COLLECTION = 0;
    private String group;
    private List<MarketSetModel> arrayList = new ArrayList<>();
    /**
     * Static, so every adapter instance and every holder uses the context from the most recently
     * constructed adapter for colours and image loading.
     */
    private static Context mContext;
    private OnItemClickListener mClickListener;
    /**
     * Chart rows keyed by pair name, "_" and interval string; a later put with the same key
     * replaces the earlier rows.
     */
    private Map<String,String[][]> chartMap = new HashMap<>();

    public MarketAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row.
     */
    public void setData(List<MarketSetModel> MarketSetModels) {
        this.arrayList = MarketSetModels;
        notifyDataSetChanged();
    }

    public void setGroup(String group){
        this.group = group;
    }

    /**
     * Stores or replaces the rows for one key and refreshes the whole list.
     */
    public void putChartMap(String symbol_market, String[][] chartData) {
        chartMap.put(symbol_market, chartData);
        notifyDataSetChanged();
    }

    public void setTypeCollection(int typeCollection) {
        TYPE_COLLECTION = typeCollection;
    }

    private String symbol_market="";
    /**
     * Works as a toggle: passing the current value clears it to "", and any other value selects
     * it, so two calls with "a" leave it empty. The argument must not be null because equals is
     * called on it.
     */
    public void setSymbol_market(String symbol_market_ls) {
        if(!symbol_market_ls.equals(symbol_market)) {
            this.symbol_market = symbol_market_ls;
        }else {
            this.symbol_market="";
        }
        notifyDataSetChanged();
    }
    public String getSymbol_market() {
        return this.symbol_market;
    }

    public MarketSetModel getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        if(position >= arrayList.size()) return null;
        return (MarketSetModel) arrayList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zbt_fragment_market_item, parent, false);

        // Every row gets the same item layout and a plain ViewHolder, whatever the view type.
        return new ViewHolder(v, mClickListener,TYPE_COLLECTION);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder labelViewHolder = (ViewHolder) holder;
        labelViewHolder.setData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, String timeInterval);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_collect;
        ImageView img_market_type;
        TextView tv_jylx;
        TextView tv_turnover;
        TextView tv_currency_name;
        TextView tv_exchange_type;
        TextView tv_currentPrice;
        TextView tv_currentPrice_d;
        TextView tv_market_rate;
        View ll_market_rate,ll_market_info;

        OnItemClickListener mListener;
        int mTypeCollection=0;

        public ViewHolder(View view, OnItemClickListener listener, int typeCollection) {
            super(view);
            mListener = listener;
            mTypeCollection = typeCollection;

            img_collect = (ImageView) view.findViewById(R.id.img_collect);
            img_market_type = (ImageView) view.findViewById(R.id.img_market_type);
            tv_jylx = (TextView) view.findViewById(R.id.tv_jylx);
            tv_turnover = (TextView) view.findViewById(R.id.tv_turnover);
            tv_currency_name = (TextView) view.findViewById(R.id.tv_currency_name);
            tv_exchange_type = (TextView) view.findViewById(R.id.tv_exchange_type);
            tv_currentPrice = (TextView) view.findViewById(R.id.tv_currentPrice);
            tv_currentPrice_d = (TextView) view.findViewById(R.id.tv_currentPrice_d);
            tv_market_rate = (TextView) view.findViewById(R.id.tv_market_rate);
            ll_market_rate = view.findViewById(R.id.ll_market_rate);
            ll_market_info = view.findViewById(R.id.ll_market_info);

            // Only the info area reacts to taps; other parts of the row do not forward clicks.
            ll_market_info.setOnClickListener(this);
        }

        /**
         * The whole bind sits in a try block, so a null name or bad price stops the row part-way
         * and leaves the remaining views with whatever they showed before.
         */
        public void setData(MarketSetModel msm) {
            try {
                String sellName = msm.getSellCoinName();
                String buyName = msm.getBuyCoinName();

                // Green is the default; a negative rate switches the rate background to red.
                int drawable_id = R.drawable.bnt_login_green;
                int zf = ZBColor.INSTANCE.getGreen(mContext);

                if(msm.getRate()<0){
                    drawable_id = R.drawable.bnt_login_red;
                    zf = ZBColor.INSTANCE.getRed(mContext);
                }


                tv_currency_name.setText(sellName.toUpperCase());
                tv_exchange_type.setText("/" + buyName.toUpperCase());
                // toPlainString keeps small or large prices out of exponent notation.
                tv_currentPrice.setText(new BigDecimal(msm.getPrice3()).toPlainString());
                tv_currentPrice_d.setText("≈¥ "+ msm.getCnyPrice2());

                // When the group is "0" the shown figure is getUpsAndDowns and the background is
                // forced back to green even for a negative rate.
                if(!TextUtils.isEmpty(group) && group.equals("0")){
                    tv_market_rate.setText(getRate(""+msm.getUpsAndDowns()));
                    drawable_id = R.drawable.bnt_login_green;
                }else{
                    tv_market_rate.setText(getRate(""+msm.getRate()));
                }

                tv_jylx.setText(String.format(GetText.INSTANCE.getResString(R.string.market_24xsl),getVol(""+msm.getCoinVol())));

                ll_market_rate.setBackgroundResource(drawable_id);

                Glide.with(mContext).load(msm.getSellCoin().getWwwImgUrl()).error(R.mipmap.btn_market_unknown).into(img_market_type);
            }catch (Exception e){

            }
        }

        @Override
        public void onClick(View v) {
            // A plain row tap always asks for the "1min" interval.
            if (mListener != null)
                mListener.onItemClick(v, getPosition(), "1min");
        }
    }

    /**
     * Holder for a row that also carries a collect button, trade and price-alert buttons, and a
     * chart with five interval tabs.
     */
    class ViewHolder2 extends ViewHolder implements MagicIndicatorView.IOnListener {
        LinearLayout ll_zx, ll_transaction, ll_price_reminding;
        ImageView iv_zx;
        TextView tv_zx;
        ItemKview linechart;
        LoadingFrameLayout fl_loading;
        MagicIndicatorView magicIndicatorView;
        List<KLineItemName> itemNameList = new ArrayList<>();
        public ViewHolder2(View view, OnItemClickListener listener, int typeCollection) {
            super(view, listener, typeCollection);

            initItemName();

            ll_zx = (LinearLayout) view.findViewById(R.id.ll_zx);
            ll_transaction = (LinearLayout) view.findViewById(R.id.ll_transaction);
            ll_price_reminding = (LinearLayout) view.findViewById(R.id.ll_price_reminding);
            iv_zx = (ImageView) view.findViewById(R.id.iv_zx);
            tv_zx = (TextView) view.findViewById(R.id.tv_zx);
            linechart = (ItemKview) view.findViewById(R.id.linechart);
            linechart.setOnClickListener(this);
            fl_loading = (LoadingFrameLayout) view.findViewById(R.id.fl_loading);
            magicIndicatorView = (MagicIndicatorView) view.findViewById(R.id.magicIndicatorView);

            ll_zx.setOnClickListener(this);
            ll_transaction.setOnClickListener(this);
            ll_price_reminding.setOnClickListener(this);

            magicIndicatorView.setTitle_list2(itemNameList);
            magicIndicatorView.initView();
            magicIndicatorView.setiOnListener(this);
        }

        @Override
        public void setData(MarketSetModel MarketSetModel) {
            super.setData(MarketSetModel);
            MarketSetModel_ls = MarketSetModel;
            if(MarketSetModel.isCollected()){
                iv_zx.setImageResource(R.mipmap.icon_collect_on);
                tv_zx.setText(GetText.INSTANCE.getResString(R.string.cancel_market_optional));
            }else{
                iv_zx.setImageResource(R.mipmap.icon_collect_off);
                tv_zx.setText(GetText.INSTANCE.getResString(R.string.add_market_optional));
            }
        }

        @Override
        public void onItem(int index) {
            magicIndicator_index = index;
            kLineItemName_ls=itemNameList.get(index);
            if (mListener != null) {
                String[][] chartData = chartMap_ls.get(MarketSetModel_ls.getName()+"_"+kLineItemName_ls.getTimeIntervalString());
                if(chartData==null) {
                    if(!fl_loading.isShown()) fl_loading.setVisibility(View.VISIBLE);
                }
                linechart.setType(kLineItemName_ls.getKlineType());
                mListener.onItemClick(null, getPosition(), kLineItemName_ls.getTimeIntervalString());
            }
        }
        int magicIndicator_index=0;
        /**
         * Keeps the map for later tab changes and draws the rows for the current pair and
         * interval, or shows loading when there are none.
         */
        public void setChartData(Map<String,String[][]> chartMap) {
            chartMap_ls = chartMap;
            String[][] chartData = chartMap.get(MarketSetModel_ls.getName()+"_"+kLineItemName_ls.getTimeIntervalString());
            createChartDataSet(fl_loading,linechart,chartData);
        }
        MarketSetModel MarketSetModel_ls=null;
        KLineItemName kLineItemName_ls=null;
        Map<String,String[][]> chartMap_ls = null;

        /**
         * Intervals are given in seconds: 60, 15*60 = 900, 3600, 86400 and 604800. The first entry
         * is the default tab until one is picked.
         */
        private void initItemName() {
            itemNameList = new ArrayList<KLineItemName>();
            itemNameList.add(new KLineItemName(1, GetText.INSTANCE.getResString(R.string.time_min), 60));
            itemNameList.add(new KLineItemName(0,GetText.INSTANCE.getResString(R.string.min_k), 15 * 60));
            itemNameList.add(new KLineItemName(0,GetText.INSTANCE.getResString(R.string.hours_k), 60 * 60));
            itemNameList.add(new KLineItemName(0,GetText.INSTANCE.getResString(R.string.days_k), 24 * 60 * 60));
            itemNameList.add(new KLineItemName(0,GetText.INSTANCE.getResString(R.string.weeks_k), 7 * 24 * 60 * 60));
            kLineItemName_ls = itemNameList.get(0);
        }
    }


    /**
     * With app language 1, values above 10000 are divided by 10000 and given the market_dw_w unit.
     * Otherwise above 1000000 divides by a million (2500000 becomes 2.5 with market_dw_bw) and
     * above 1000 divides by a thousand with market_dw_q. A value exactly at a limit is left
     * unscaled.
     */
    public static String getVol(String vol){
        String dw_str = "";
        double vol_a= SystemConfig.toDouble(vol);

        if(ChangeLanguageHelper.getAppLanguage()==1 ) {
            if (vol_a > 10000) {
                vol_a = vol_a / 10000;
                dw_str = GetText.INSTANCE.getResString(R.string.market_dw_w);
            }
        }else{
            if (vol_a > 1000000) {
                vol_a = vol_a / 1000000;
                dw_str = GetText.INSTANCE.getResString(R.string.market_dw_bw);
            }else if(vol_a > 1000){
                vol_a = vol_a / 1000;
                dw_str = GetText.INSTANCE.getResString(R.string.market_dw_q);
            }
        }

        return SystemConfig.deFormat(vol_a+"",-2)+dw_str;
    }

    /**
     * Cuts the text to two decimals and adds a sign and "%": "1.2345" gives "+1.23%", "-0.5" gives
     * "-0.5%". Text shorter than four characters or with no "." after the first character is not
     * cut; null gives "+0.00%".
     */
    public static String getRate(String rate){
        String str_rate = rate;

        if(rate!=null) {
            if (str_rate.indexOf(".") > 0 && str_rate.length() > 3) {
                String str_1 = str_rate.substring(0, str_rate.indexOf(".") + 1);
                String str_2 = str_rate.substring(str_rate.indexOf(".") + 1, str_rate.length());
                if (str_2.length() > 2) str_2 = str_2.substring(0, 2);
                str_rate = str_1 + str_2;
            }
            if (str_rate.indexOf("-") == -1) str_rate = ("+" + str_rate + "%");
            else str_rate = str_rate + "%";
        }else {
            str_rate = ("+0.00%");
        }
        return str_rate;
    }

    /**
     * Turns each raw row into a MarketChartData, reverses the list, and applies a fixed layout:
     * type 1 gets top and bottom margins of 10, any other type gets margins of twice and three
     * times DEFAULT_AXIS_TITLE_SIZE. The loading layer is hidden only after the chart is set up
     * without an exception.
     */
    public static void createChartDataSet(LoadingFrameLayout fl_loading, ItemKview linechart, String[][] marketChartDatas) {
        List<MarketChartData> marketChartDataLists = new ArrayList<>();
        if (marketChartDatas != null&&marketChartDatas.length>0) {
            for(int i=0; i < marketChartDatas.length; i++) {
                marketChartDataLists.add(new MarketChartData(marketChartDatas[i]));
            }
            Collections.reverse(marketChartDataLists);

            try{
                linechart.setOHLCData(marketChartDataLists);
                linechart.setYIsLeft(false);
                linechart.setHaveBorder(false);
                linechart.setShowXText(true);
                linechart.setShowYText(true);
                if(linechart.getType()==1) {
                    linechart.setLatLine(3);
                    linechart.setLogLine(6);
                    linechart.setHaveBorder(false);
                    linechart.setChartTop(10);
                    linechart.setHaveBorder(true);
                    linechart.setChartBottom(10);
                    linechart.setLongitudeIsShow(true);
                }else{
                    linechart.setLatLine(3);
                    linechart.setLogLine(6);
                    linechart.setHaveBorder(false);
                    linechart.setChartTop(linechart.DEFAULT_AXIS_TITLE_SIZE*2);
                    linechart.setChartBottom(linechart.DEFAULT_AXIS_TITLE_SIZE * 3);
                    linechart.setHaveBorder(true);
                    linechart.setLongitudeIsShow(true);
                }
                linechart.postInvalidate();
                fl_loading.setVisibility(View.GONE);
            }catch (Exception e){

            }
        } else{
            // Null or empty rows clear the chart and show the loading layer instead.
            if(!fl_loading.isShown()) fl_loading.setVisibility(View.VISIBLE);
            linechart.clearOHLCData();
        }
    }
}
