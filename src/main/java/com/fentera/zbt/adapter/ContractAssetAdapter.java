/*
 * Lists one row per ContractAssetsBean. Each row shows the coin name, balance, trading amount,
 * profit and the share of balance plus trading that is in trading. Row count and binding read the
 * held list directly, so whatever list the adapter holds decides what is drawn.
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
import com.fentera.zbt.bean.ContractAssetsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ContractAssetAdapter extends RecyclerView.Adapter<ContractAssetAdapter.SimpleViewHolder> {
    private Context context;
    /**
     * Starts empty, so there are zero rows until a list is supplied. The two-argument constructor
     * and setArrayList store the caller's list itself, not a copy.
     */
    private List<ContractAssetsBean> arrayList = new ArrayList<>();

    public ContractAssetAdapter(Context context) {
        this.context = context;
    }

    public ContractAssetAdapter(Context context, List<ContractAssetsBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public List<ContractAssetsBean> getArrayList() {
        return this.arrayList;
    }

    /**
     * Does not notify the adapter, so the caller must call notifyDataSetChanged after replacing
     * the list.
     */
    public void setArrayList(List<ContractAssetsBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_asset, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        ContractAssetsBean item = arrayList.get(position);
        holder.setData(item);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        TextView tvAssetsType;
        TextView tvAssetsKy;
        TextView tvAssetsDj;
        TextView tvAssetsYk;
        TextView tvAssetsSyl;
        LinearLayout itemView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ContractAssetsBean item) {
            tvAssetsType.setText(item.getCoin().toUpperCase());
            // Scaled to 4 places with half-up rounding, so 1.23456 shows as 1.2346 and 2 as
            // 2.0000.
            tvAssetsKy.setText(new BigDecimal(item.getBalance()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString());
            tvAssetsDj.setText(new BigDecimal(item.getTrading()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString());

            // Totals of zero or less show 0.00% instead of dividing, because dividing by a zero
            // BigDecimal throws ArithmeticException.
            double i = item.getBalance() + item.getTrading();
            if (i <= 0) {
                tvAssetsSyl.setText("0.00%");
            } else {
                // Gives trading / (balance + trading) as a percentage to 2 places with a percent
                // sign. For example, 1 and 3 give 75.00%.
                tvAssetsSyl.setText(new BigDecimal(item.getTrading()).multiply(new BigDecimal(100)).divide(new BigDecimal(i), 2, BigDecimal.ROUND_HALF_UP).toPlainString() + "%");
            }
            tvAssetsYk.setText(new BigDecimal(item.getProfit()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
    }
}
