/*
 * Lists ContractTradeRecordBean entries as item_kline_trans_record rows showing time, price, size
 * and side. Each bind reads the bean at that position from the list given to the constructor,
 * which the adapter keeps rather than copies, and colors the side label from color resources.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Utils;
import com.fentera.zbt.bean.ContractTradeRecordBean;

import java.math.BigDecimal;
import java.util.List;

public class ContractKLineTransRecordAdapter extends RecyclerView.Adapter<ContractKLineTransRecordAdapter.MyViewHolder> {
    Context mContext;
    private List<ContractTradeRecordBean> mTransRecordBeanList;
    private int exchangeBixDian = 4;

    public ContractKLineTransRecordAdapter(Context context, List<ContractTradeRecordBean> transRecordBeanList) {
        mContext = context;
        this.mTransRecordBeanList = transRecordBeanList;
    }

    public void setDecimalPoint(int exchangeBixDian) {
        this.exchangeBixDian = exchangeBixDian;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kline_trans_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ContractTradeRecordBean transRecord = mTransRecordBeanList.get(position);
        // The timestamp goes to Utils.getTime from com.synerel.sibi.tool, a different Utils from
        // the one the other adapters here import.
        holder.mTvTime.setText(Utils.getTime(transRecord.getTimestamp()));
        // toPlainString prints the price without exponent notation.
        holder.mTvTansPrice.setText(new BigDecimal(transRecord.getPrice()).toPlainString());
        holder.mTvTransNum.setText(transRecord.getSize());
        // Only the exact lowercase value sell gets the sell label and depth_sell_line color; any
        // other side, buy included, falls to the buy branch, and a null side throws here.
        if (transRecord.getSide().equals("sell")) {
            holder.mTvType.setText(R.string.sell_out);
            holder.mTvType.setTextColor(mContext.getResources().getColor(R.color.depth_sell_line));
        } else {
            holder.mTvType.setText(R.string.buy_in);
            holder.mTvType.setTextColor(mContext.getResources().getColor(R.color.depth_buy_line));

        }

    }

    @Override
    public int getItemCount() {
        return mTransRecordBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_tans_price)
        TextView mTvTansPrice;
        @BindView(R.id.tv_trans_num)
        TextView mTvTransNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
