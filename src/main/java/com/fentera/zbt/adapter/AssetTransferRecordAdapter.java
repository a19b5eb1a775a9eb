/*
 * Lists TransferRecordBean entries. Each row shows the amount with the coin name, the account the
 * transfer came from and the one it went to, and the creation time. Rows are inflated from
 * item_asset_record, and ButterKnife binds their views in MyViewHolder.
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
import com.fentera.zbt.bean.TransferRecordBean;

import java.util.List;

public class AssetTransferRecordAdapter extends RecyclerView.Adapter<AssetTransferRecordAdapter.MyViewHolder>{
    /**
     * Held by reference, not copied, so callers that change the list must notify the adapter. It
     * must not be null, since getItemCount reads its size.
     */
    private List<TransferRecordBean> beanList;
    private Context mContext;

    public AssetTransferRecordAdapter(Context context, List<TransferRecordBean> beanList) {
        mContext = context;
        this.beanList = beanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_asset_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TransferRecordBean bean = beanList.get(position);
        // The number and the upper-cased coin name are joined with a space, e.g. 5 and abc give 5
        // ABC.
        holder.tvAmt.setText(bean.getNumber()+" "+bean.getCoinName().toUpperCase());

        // A getFrom of 0 shows coin account then contract account; any other value shows the
        // reverse order.
        if (bean.getFrom()==0) {
            holder.tvType1.setText(mContext.getString(R.string.coin_account));
            holder.tvType2.setText(mContext.getString(R.string.contract_account));
        }else {
            holder.tvType1.setText(mContext.getString(R.string.contract_account));
            holder.tvType2.setText(mContext.getString(R.string.coin_account));
        }
        holder.tvDate.setText(bean.getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvAmt;
        TextView tvType1;
        TextView tvType2;
        TextView tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
