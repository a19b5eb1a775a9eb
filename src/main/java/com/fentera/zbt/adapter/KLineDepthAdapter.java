/*
 * Shows an order book as a table in which each row pairs the bid and the ask at the same depth
 * index. setData turns raw [price, volume] pairs into two DepthDataBean lists, stores the price
 * precision and triggers a full refresh. onBindViewHolder then formats both sides of one row, and
 * the number of rows follows the bids only.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.DepthDataBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KLineDepthAdapter extends RecyclerView.Adapter<KLineDepthAdapter.MyViewHolder> {
    /**
     * Both lists are filled by setData from index 0, so position i holds the i-th level of each
     * side.
     */
    private List<DepthDataBean> listDepthBuy = new ArrayList<>();
    private List<DepthDataBean> listDepthSell = new ArrayList<>();
    Context mContext;
    /**
     * Applies to prices only, since volumes always keep 4 places.
     */
    private int exchangeBixDian;// 小数点保留位数

    public KLineDepthAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<ArrayList<Double>> asks, ArrayList<ArrayList<Double>> bids, int point) {
        // Both lists are cleared first, so each call replaces the whole book rather than appending
        // to it.
        listDepthBuy.clear();
        listDepthSell.clear();
        this.exchangeBixDian = point;


        for (int i = 0; i < asks.size(); i++) {
            DepthDataBean depthDataBean = new DepthDataBean();
            // Each inner list must hold the price at index 0 and the volume at index 1, and both
            // values are narrowed from double to float.
            depthDataBean.setPrice(asks.get(i).get(0).floatValue());
            depthDataBean.setVolume(asks.get(i).get(1).floatValue());
            listDepthSell.add(depthDataBean);
        }
        for (int i = 0; i < bids.size(); i++) {
            DepthDataBean depthDataBean = new DepthDataBean();
            depthDataBean.setPrice(bids.get(i).get(0).floatValue());
            depthDataBean.setVolume(bids.get(i).get(1).floatValue());
            listDepthBuy.add(depthDataBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kline_depth, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // If asks are shorter than bids, the ask side of the extra rows is left blank.
        try {

            MyViewHolder viewHolder = holder;
            DepthDataBean dataBuy = listDepthBuy.get(position);
            DepthDataBean dataSell = position < listDepthSell.size() ? listDepthSell.get(position) : null;

            viewHolder.mTvBuyPosition.setText(String.valueOf(position + 1));
            viewHolder.mTvSellPosition.setText(dataSell == null ? "" : String.valueOf(position + 1));
            // new BigDecimal(float) uses the float's exact binary value before rounding, e.g. a
            // volume of 1.23456f becomes 1.2346 at four places with HALF_UP.
            String stringBuyNum = new BigDecimal(dataBuy.getVolume()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString();
            String stringSellNum = dataSell == null ? "" : new BigDecimal(dataSell.getVolume()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString();
            viewHolder.mTvBuyNum.setText(stringBuyNum);
            viewHolder.mTvSellNum.setText(stringSellNum);
            // The price cell holds the bid price inside a font colour tag, three non-breaking
            // spaces, then the ask price, or nothing when the row has no ask; both prices use
            // exchangeBixDian places.
            viewHolder.mTvPrice.setText(Html.fromHtml("<font color='#5ed57d'>" + new BigDecimal(dataBuy.getPrice()).setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP).toPlainString() + "</font>" +
                    "&nbsp;&nbsp;&nbsp;" +
                    (dataSell == null ? "" : new BigDecimal(dataSell.getPrice()).setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP).toPlainString())));
        } catch (Exception e) {
            // An exception here only prints a stack trace, and the row keeps whatever text its
            // recycled views already had.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Only bids are counted, so asks beyond the number of bids are never shown.
        return listDepthBuy.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sell_position)
        TextView mTvSellPosition;
        @BindView(R.id.tv_sell_num)
        TextView mTvSellNum;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_buy_num)
        TextView mTvBuyNum;
        @BindView(R.id.tv_buy_position)
        TextView mTvBuyPosition;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
