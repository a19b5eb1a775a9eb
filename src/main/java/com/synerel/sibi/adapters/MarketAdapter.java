/*
 * Backs a RecyclerView of market pairs, each row showing currency, exchange, price and change. At
 * most one row opens a panel: the one whose symbol is in symbol_market. The panel holds a chart,
 * interval tabs and buttons for info, trade, favourite and price alert. Chart data arrives through
 * putChartMap, keyed by symbol and interval, and the chosen interval, itemIndex, is one value for
 * the whole adapter. Clicks go to the listener with the current interval; a tab change calls it
 * with a null view so the caller can fetch that interval's chart.
 */
package com.synerel.sibi.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.KLineItemName;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.view.ItemKview;
import com.synerel.sibi.view.MagicIndicatorView;
import com.synerel.sibi.view.MarketChartData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Market rows of the old shell's search page. Tapping a row's info opens its panel (chart with
 * interval tabs, trade, favourite and price alert); a tab change asks the listener for that
 * interval's chart with a null view.
 */
public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHolder> {

    private final Activity mActivity;
    private List<PlatformSet> mData = new ArrayList<>();
    /**
     * A key with no entry draws an empty chart.
     */
    private final Map<String, String[][]> chartMap = new HashMap<>();
    /**
     * Tab order follows this list: index 0 is the 60-second entry with type 1, followed by type-0
     * entries for 900, 3600, 86400 and 604800 seconds.
     */
    private final List<KLineItemName> itemNames = new ArrayList<>();
    private OnItemClickListener mListener;
    private int typeCollection;
    private String symbol_market = "";
    /**
     * Every row shares this value, so changing the tab in one panel changes the interval of any
     * panel shown later.
     */
    private int itemIndex;

    public MarketAdapter(Activity activity) {
        mActivity = activity;
        itemNames.add(new KLineItemName(1, activity.getString(R.string.time_min), 60));
        itemNames.add(new KLineItemName(0, activity.getString(R.string.min_k), 15 * 60));
        itemNames.add(new KLineItemName(0, activity.getString(R.string.hours_k), 60 * 60));
        itemNames.add(new KLineItemName(0, activity.getString(R.string.days_k), 24 * 60 * 60));
        itemNames.add(new KLineItemName(0, activity.getString(R.string.weeks_k), 7 * 24 * 60 * 60));
    }

    public void setData(List<PlatformSet> data) {
        // Keeps the caller's list itself, not a copy.
        mData = data;
        notifyDataSetChanged();
    }

    /** 1 on the favourites page: the favourite button there removes the pair. */
    public void setTypeCollection(int typeCollection) {
        this.typeCollection = typeCollection;
    }

    /** Selecting the open row again closes its panel. */
    public void setSymbol_market(String symbol) {
        // Passing the open symbol again sets symbol_market to "", which matches no row, so every
        // panel closes.
        symbol_market = symbol.equals(symbol_market) ? "" : symbol;
        notifyDataSetChanged();
    }

    public String getSymbol_market() {
        return symbol_market;
    }

    /** Keyed by symbol, "_" and interval seconds. */
    public void putChartMap(String key, String[][] chartData) {
        chartMap.put(key, chartData);
        // Refreshes every row, although only the open row draws a chart.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.market_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlatformSet item = mData.get(position);
        holder.tv_currency_name.setText(item.getCurrencyType());
        holder.tv_exchange_type.setText("/" + item.getExchangeType());
        holder.tv_price.setText(String.valueOf(item.getPrice()));
        holder.tv_change.setText(String.valueOf(item.getChange()));
        // Closed rows stop here, so only the open row touches the favourite state and the chart.
        boolean open = item.getSymbol().equals(symbol_market);
        holder.ll_market_panel.setVisibility(open ? View.VISIBLE : View.GONE);
        if (!open) return;
        // On the favourites page every pair counts as collected; elsewhere an Iszx value of "1"
        // marks a pair as collected.
        boolean collected = typeCollection == 1 || "1".equals(item.getIszx());
        holder.iv_zx.setImageResource(collected ? R.mipmap.icon_collect_on : R.mipmap.icon_collect_off);
        holder.tv_zx.setText(collected ? R.string.cancel_market_optional : R.string.add_market_optional);
        KLineItemName itemName = itemNames.get(itemIndex);
        holder.linechart.setType(itemName.getKlineType());
        // With itemIndex 1, for example, the lookup key is the symbol followed by "_900".
        String[][] chart = chartMap.get(item.getSymbol() + "_" + itemName.getTimeInterval());
        List<MarketChartData> bars = new ArrayList<>();
        if (chart != null) for (String[] bar : chart) bars.add(new MarketChartData(bar));
        // The bars are handed to the chart in the reverse of the array's order.
        Collections.reverse(bars);
        holder.linechart.setOHLCData(bars);
    }

    public interface OnItemClickListener {
        /** view is null when the chart interval changed to timeInterval seconds. */
        void onItemClick(View view, int position, int timeInterval);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, MagicIndicatorView.IOnListener {
        TextView tv_currency_name, tv_exchange_type, tv_price, tv_change, tv_zx;
        ImageView iv_zx;
        View ll_market_panel;
        ItemKview linechart;

        ViewHolder(View view) {
            super(view);
            tv_currency_name = (TextView) view.findViewById(R.id.tv_currency_name);
            tv_exchange_type = (TextView) view.findViewById(R.id.tv_exchange_type);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_change = (TextView) view.findViewById(R.id.tv_change);
            tv_zx = (TextView) view.findViewById(R.id.tv_zx);
            iv_zx = (ImageView) view.findViewById(R.id.iv_zx);
            ll_market_panel = view.findViewById(R.id.ll_market_panel);
            linechart = (ItemKview) view.findViewById(R.id.linechart);
            // Each holder builds its own tab strip from the shared itemNames and listens to it.
            MagicIndicatorView magicIndicatorView = (MagicIndicatorView) view.findViewById(R.id.magicIndicatorView);
            magicIndicatorView.setTitle_list2(itemNames);
            magicIndicatorView.initView();
            magicIndicatorView.setiOnListener(this);
            // All five areas report to onClick, and the listener tells them apart by the view's
            // id.
            for (int id : new int[]{R.id.ll_market_info, R.id.linechart, R.id.ll_transaction, R.id.ll_zx, R.id.ll_price_reminding}) {
                view.findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, not kept from binding.
            if (mListener != null) mListener.onItemClick(v, getAdapterPosition(), itemNames.get(itemIndex).getTimeInterval());
        }

        @Override
        public void onItem(int index) {
            // The position is read before notifyDataSetChanged, which can leave the holder without
            // a position until the next layout.
            int position = getAdapterPosition();
            itemIndex = index;
            notifyDataSetChanged();
            // The null view tells the listener that this is an interval change for the row, not a
            // tap.
            if (mListener != null) mListener.onItemClick(null, position, itemNames.get(index).getTimeInterval());
        }
    }
}
