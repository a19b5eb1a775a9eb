/*
 * Shows a list of trade records, one row per CtDataListBean, with market, price, amount, masked
 * buyer and seller names, time, direction and status. Tapping a row opens or closes its detail
 * section, and the click handler keeps at most one row open. showMaps holds the open flag for each
 * position. It must have a key for every position before rows bind; setListBeans fills it through
 * init, but the constructor does not.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.StringUtils;
import com.fentera.zbt.bean.CtDataListBean;
import com.fentera.zbt.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeDataAdapter extends RecyclerView.Adapter<TradeDataAdapter.MyViewHolder> {

    private Context mContext;
    private List<CtDataListBean> mListBeans;

    /**
     * Maps position to its open flag. init writes only keys 0 to size minus 1, so keys left over
     * from an earlier, longer list stay in the map.
     */
    private Map<Integer, Boolean> showMaps = new HashMap<>();

    public TradeDataAdapter(Context mContext, List<CtDataListBean> listBeans) {
        this.mContext = mContext;
        this.mListBeans = listBeans;
    }

    public void setListBeans(List<CtDataListBean> listBeans) {
        mListBeans = listBeans;
        init();
    }

    public void init() {
        for (int i = 0; i < mListBeans.size(); i++) {
            showMaps.put(i, false);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trade_data, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CtDataListBean listBean = mListBeans.get(position);
        // A market such as "btc_usdt" is shown as "BTC/USDT".
        holder.tvMarket.setText(listBean.getMarket().toUpperCase().replace("_", "/"));
        // Price and amount arrive as text; Double.valueOf throws NumberFormatException if either
        // one is not a number.
        holder.tvPrice.setText(Utils.decimalUtils(Double.valueOf(listBean.getPrice())));
        holder.tvAmount.setText(Utils.decimalUtils(Double.valueOf(listBean.getAmount())));
        // Masks the name as its first 3 characters, "****", then its last 4 characters. For
        // example, "13812345678" becomes "138****5678". Names shorter than 4 characters are shown
        // as "****" only.
        holder.tvBuyer.setText(maskName(listBean.getBuyUserName()) + " " + mContext.getString(R.string.buyer));
        holder.tvSeller.setText(maskName(listBean.getSellUserName()) + " " + mContext.getString(R.string.seller));
        holder.tvTime.setText(StringUtils.dateFormat8(Long.valueOf(listBean.getCreateTime())));
        if (listBean.getTypes() == 1) {
            holder.tvDirection.setText(mContext.getString(R.string.buyer));
        } else {
            holder.tvDirection.setText(mContext.getString(R.string.seller));
        }
        // A status outside 0 to 2 sets no text, so a recycled row keeps the status text it showed
        // before.
        switch (listBean.getStatus()) {
            case 0:
                holder.tvState.setText(mContext.getString(R.string.user_trade_data_status0));
                break;
            case 1:
                holder.tvState.setText(mContext.getString(R.string.user_trade_data_status1));
                break;
            case 2:
                holder.tvState.setText(mContext.getString(R.string.user_trade_data_status2));
                break;
        }

        // Unboxing the Boolean throws NullPointerException when init has not put this position
        // into the map.
        if (showMaps.get(position)) {
            holder.llItemDetail.setVisibility(View.VISIBLE);
        } else {
            holder.llItemDetail.setVisibility(View.GONE);
        }


        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips this row, then closes every other row. With row 2 open, a tap on row 5
                // opens 5 and closes 2; a second tap on 5 leaves all rows closed.
                if (showMaps.get(position)) {
                    showMaps.put(position, false);
                } else {
                    showMaps.put(position, true);
                }
                for (int i = 0; i < mListBeans.size(); i++) {
                    if (position != i) {
                        showMaps.put(i, false);
                    }
                }
                // A full refresh rebinds both the row just opened and the row just closed, so each
                // shows its new visibility.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A null name throws NullPointerException. For names of 4 to 6 characters the kept head and
     * tail overlap, so "abcd" becomes "abc****abcd".
     */
    static String maskName(String name) {
        if (name.length() < 4) {
            return "****";
        }
        return name.substring(0, 3) + "****" + name.substring(name.length() - 4, name.length());
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvAmount;
        TextView tvTime;
        LinearLayout llItem;
        TextView tvMarket;
        TextView tvBuyer;
        TextView tvSeller;
        TextView tvDirection;
        TextView tvState;
        LinearLayout llItemDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
