/*
 * Lists trades, one row for each TransRecordBean in the list given to the constructor. Each row
 * shows the time, price and amount, plus a buy or sell label in a matching colour. The price
 * precision starts at 4 and can be changed with setDecimalPoint, which does not refresh rows
 * already on screen.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Utils;
import com.fentera.zbt.bean.TransRecordBean;

import java.math.BigDecimal;
import java.util.List;

public class KLineTransRecordAdapter extends RecyclerView.Adapter<KLineTransRecordAdapter.MyViewHolder> {
    /**
     * The caller's list is held by reference, so whoever changes it must notify the adapter.
     */
    private List<TransRecordBean> mTransRecordBeanList;
    Context mContext;
    private int exchangeBixDian = 4;// 小数点保留位数

    public KLineTransRecordAdapter(Context context, List<TransRecordBean> mTransRecordBeanList) {
        mContext = context;
        this.mTransRecordBeanList = mTransRecordBeanList;
    }

    public void setDecimalPoint(int decimalPoint) {
        exchangeBixDian = decimalPoint;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kline_trans_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyViewHolder viewHolder = holder;
        TransRecordBean bean = mTransRecordBeanList.get(position);

        viewHolder.mTvTime.setText(Utils.getTime(bean.getTime()));
        // The price uses exchangeBixDian places and the amount is fixed at 4, both rounded
        // HALF_UP; e.g. a price of 0.123456 with 4 places shows as 0.1235.
        viewHolder.mTvTansPrice.setText(new BigDecimal(bean.getPrice()).setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP).toPlainString());
        viewHolder.mTvTransNum.setText(new BigDecimal(bean.getNum()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString());
        String mode = bean.getMode();
        // Only a mode of exactly "ask" counts as a sale; null, empty or any other value, including
        // an upper-case "ASK", is shown as a buy.
        if (!TextUtils.isEmpty(mode) && mode.equals("ask")) {// 卖出
            viewHolder.mTvType.setText(R.string.sell_out);
            viewHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.depth_sell_line));
        } else {// 买入
            viewHolder.mTvType.setText(R.string.buy_in);
            viewHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.depth_buy_line));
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
