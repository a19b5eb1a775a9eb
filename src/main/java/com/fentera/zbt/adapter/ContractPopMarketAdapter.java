/*
 * Lists ContractMarketBean entries as tappable market names. Each "_" becomes "/" and the result
 * is upper-cased, so "abc_xyz" shows as "ABC/XYZ". The row at selectPosition uses the highlight
 * color and the others use the hint color. Each bound row gets a click handler that records its
 * position and passes it to the listener set through setmOnItemClickListener. A tap does not
 * rebind rows here, so the highlight follows the new selectPosition only on the next bind of those
 * rows.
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
import com.fentera.zbt.bean.ContractMarketBean;

import java.util.ArrayList;

public class ContractPopMarketAdapter extends RecyclerView.Adapter<ContractPopMarketAdapter.MyViewHolder> {

    private Context mContext;
    ArrayList<ContractMarketBean> contractMarketList;
    // 事件回调监听
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts at 0, so the first market is highlighted until a tap changes it.
     */
    private int selectPosition;

    public ContractPopMarketAdapter(Context context, ArrayList<ContractMarketBean> contractMarketList) {
        mContext = context;
        this.contractMarketList = contractMarketList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contract_pop_market, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ContractMarketBean bean = contractMarketList.get(position);
        holder.tvItem.setText(bean.getMarket().replace("_", "/").toUpperCase());
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // The position passed on is the one captured when this row was bound. The listener
                // must be set before any tap.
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
        return contractMarketList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvItem;

        public MyViewHolder(View itemView) {
            super(itemView);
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
