/*
 * Shows contract markets as rows of sell coin, buy coin and price. A tap on a row hands that row's
 * ContractMarketBean to EventBusUtils.INSTANCE.refreshContractMarketInfo. The list is replaced as
 * a whole through setBeanList, which also redraws.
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
import com.fentera.zbt.bean.ContractMarketBean;
import com.fentera.zbt.utils.EventBusUtils;
import com.fentera.zbt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContractDrawMenuAdapter extends RecyclerView.Adapter<ContractDrawMenuAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Empty until setBeanList is called, so the menu starts with no rows. getBeanList returns this
     * same list object.
     */
    private List<ContractMarketBean> beanList = new ArrayList<>();

    public ContractDrawMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contract_draw_menu, parent, false));
        return viewHolder;
    }

    public List<ContractMarketBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<ContractMarketBean> beanList) {
        this.beanList = beanList;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ContractMarketBean bean = beanList.get(position);
        // The names are upper-cased and split over two views, so a btc market against usdt reads
        // BTC and /USDT.
        holder.tvCurrencyName.setText(bean.getSellCoinName().toUpperCase());
        holder.tvExchangeName.setText("/" + bean.getBuyCoinName().toUpperCase());
        holder.tvPrice.setText(Utils.decimalUtils(bean.getDenomination(), bean.getMoneyPoint()));

        // Set again on each bind, so a recycled row reports the bean it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.INSTANCE.refreshContractMarketInfo(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCurrencyName;
        TextView tvExchangeName;
        TextView tvType;
        TextView tvPrice;
        LinearLayout itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
