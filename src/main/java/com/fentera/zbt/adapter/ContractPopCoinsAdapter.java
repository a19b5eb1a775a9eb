/*
 * Shows ContractAssetsBean entries as tappable, upper-cased coin names. The row at selectPosition
 * is drawn in the highlight color and every other row in the hint color. onBindViewHolder sets
 * each row's text and a click handler. A tap stores that row's position in selectPosition, rebinds
 * every row, then reports the position to the listener set through setmOnItemClickListener. The
 * list is kept by reference, so changes the caller makes to it show up in getItemCount.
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
import com.fentera.zbt.bean.ContractAssetsBean;

import java.util.List;

public class ContractPopCoinsAdapter extends RecyclerView.Adapter<ContractPopCoinsAdapter.MyViewHolder> {

    private Context mContext;
    List<ContractAssetsBean> arrayList;
    // 事件回调监听
    private ContractPopCoinsAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Index of the highlighted row. It starts at 0, so the first coin shows as selected before any
     * tap.
     */
    private int selectPosition;

    public ContractPopCoinsAdapter(Context context, List<ContractAssetsBean> arrayList) {
        mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public ContractPopCoinsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contract_pop_market, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ContractPopCoinsAdapter.MyViewHolder holder, final int position) {
        ContractAssetsBean bean = arrayList.get(position);
        holder.tvItem.setText(bean.getCoin().toUpperCase());
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // Rebinding all rows is what moves the highlight off the previously selected row
                // and onto the tapped one.
                notifyDataSetChanged();
                // The listener is called without a null check, so it must be set before any row
                // can be tapped.
                mOnItemClickListener.onItemClick(position);
            }
        });

        if (selectPosition == position) {
            holder.tvItem.setTextColor(mContext.getResources().getColor(R.color.bnt_login_color));
        } else {
            holder.tvItem.setTextColor(mContext.getResources().getColor(R.color.text_color_hint));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // tvItem is filled through the matching row-holder binding class, which needs tv_item
            // in item_contract_pop_market.
            ButterKnife.bind(this, itemView);
        }
    }


    //定义接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
