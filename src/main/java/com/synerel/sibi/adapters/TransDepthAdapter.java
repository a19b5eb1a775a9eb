/*
 * Shows one side of a market depth order book in a RecyclerView, building one row per
 * MarketDepthData entry. The caller supplies the rows and the largest amount through setData.
 * onBindViewHolder passes that maximum and the constructor's total_length to each ViewHolder. The
 * holder uses them to scale a bar's width. Whether the adapter shows buy or sell rows is fixed at
 * construction, and it picks the row layout and how the row label is built.
 */
package com.synerel.sibi.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.MarketDepthData;
import com.synerel.sibi.tool.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransDepthAdapter extends RecyclerView.Adapter<TransDepthAdapter.ViewHolder> {
    protected List<MarketDepthData> arrayList = new ArrayList<>();
    protected Context mContext;
    protected OnItemClickListener mClickListener;
    /**
     * Pixel width a row's bar gets when its amount equals max_number.
     */
    private int total_length = 0;
    private double max_number = 0;
    private boolean is_buy = false;

    public TransDepthAdapter(final Context context, int total_length, boolean is_buy) {
        mContext = context;
        this.total_length = total_length;
        this.is_buy = is_buy;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }


    /**
     * Keeps the caller's list object itself rather than a copy, then redraws every row so bars
     * rescale to the new maximum.
     */
    public void setData(List<MarketDepthData> dataList, double max_number) {
        arrayList = dataList;
        this.max_number = max_number;
        notifyDataSetChanged();
    }

    public MarketDepthData getItem(int position) {
        // Returns null for positions at or past the end instead of throwing; a negative position
        // still throws from List.get.
        if (position >= arrayList.size()) {
            return null;
        }
        return arrayList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row in one adapter shares a single view type, so the type only encodes the side
        // chosen in the constructor.
        if (is_buy) {// buy
            return 1;
        } else {// sell
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 (buy) uses the left-hand row layout and tells the holder it is a buy row, which
        // puts the label text before the id.
        if (viewType == 1) {
            ViewHolder viewHolder =
                    new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tarns_remote_left_item, parent, false), mClickListener, true);
            return viewHolder;
        } else {
            ViewHolder viewHolder =
                    new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tarns_remote_right_item, parent, false), mClickListener, false);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(arrayList.get(position), max_number, total_length);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds one row's views and forwards clicks to the listener given at creation, which may be
     * null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        private TextView tv_id, tv_price, tv_number, tv_jdt;
        private boolean is_buy = false;

        public ViewHolder(View view, OnItemClickListener listener, boolean is_buy) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);
            tv_id = (TextView) view.findViewById(R.id.tv_id);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_jdt = (TextView) view.findViewById(R.id.tv_jdt);
            this.is_buy = is_buy;
        }

        public void setData(MarketDepthData depthData, double max_number, int total_length) {
            try {
                if (is_buy) {
                    tv_id.setText(Tools.getString(R.string.trans_mai) + depthData.getId());
                } else {
                    // Sell rows put the id first and the label text after it, mirroring buy rows.
                    tv_id.setText(depthData.getId() + Tools.getString(R.string.trans_mao));
                }

                tv_price.setText(depthData.getPrice());
                tv_number.setText(depthData.getNumber());
                // bar width scales with this row's amount relative to the largest amount
                int length_ls = (SystemConfig.toBigDecimal(total_length + "")
                        .divide(SystemConfig.toBigDecimal(max_number + ""), 8, BigDecimal.ROUND_FLOOR)
                        .multiply(SystemConfig.toBigDecimal(depthData.getNumber()))
                ).intValue();
                // Widths below 8, such as 0 for a tiny amount, are raised to 8 so every row shows
                // some bar.
                tv_jdt.setWidth(length_ls > 8 ? length_ls : 8);
            } catch (Exception e) {

            }
        }


        @Override
        public void onClick(View v) {
            // With no listener set, clicks do nothing; otherwise the clicked row view and its
            // current position are passed on.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

}
