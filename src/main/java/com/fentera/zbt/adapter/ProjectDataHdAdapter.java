/*
 * Lists ActiveInfoItemBean entries one row per item. Each row shows a numbered type label, the
 * upper-cased coin name, a rate written as a ratio and a formatted amount. All rendering happens
 * directly in onBindViewHolder from the list passed to the constructor, which is held by
 * reference.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.ActiveInfoItemBean;
import com.fentera.zbt.utils.Utils;

import java.util.List;

public class ProjectDataHdAdapter extends RecyclerView.Adapter<ProjectDataHdAdapter.MyViewHolder> {
    private List<ActiveInfoItemBean> mItemBeans;
    private Context mContext;

    public ProjectDataHdAdapter(Context context, List<ActiveInfoItemBean> itemBeans) {
        mContext = context;
        mItemBeans = itemBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, and does not attach the
        // row to the parent; the RecyclerView adds it itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_project_data_hd, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ActiveInfoItemBean itemBean = mItemBeans.get(position);
        holder.tvCoinsName.setText(itemBean.getCoinName().toUpperCase());
        // For example, a rate of 5 shows as "1:5".
        holder.tvRate.setText("1:"+itemBean.getRate());
        holder.tvAmount.setText(Utils.decimalUtils(Double.valueOf(itemBean.getAmount())));
        // The label is the R.string.type text followed by position+1, so the first row ends in
        // "1".
        holder.tvTypeNumer.setText(mContext.getString(R.string.type)+(position+1));
    }

    @Override
    public int getItemCount() {
        return mItemBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTypeNumer;
        TextView tvCoinsName;
        TextView tvRate;
        TextView tvAmount;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
