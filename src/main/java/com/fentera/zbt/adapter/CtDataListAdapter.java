/*
 * Lists CtDataListBean records as rows of amount, masked buyer name and time. The type given at
 * construction picks the sign: type 2 prefixes "+" and any other type prefixes "-". The sign goes
 * in front of the amount, which is parsed as a double and formatted by Utils.decimalUtils. The
 * creation time is read as a long and shown through StringUtils.dateFormat8.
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
import com.synerel.sibi.tool.StringUtils;
import com.fentera.zbt.bean.CtDataListBean;
import com.fentera.zbt.utils.Utils;

import java.util.List;

public class CtDataListAdapter extends RecyclerView.Adapter<CtDataListAdapter.MyViewHolder> {

    private Context mContext;
    private List<CtDataListBean> mListBean;
    /**
     * Fixed for the adapter's whole life. Only the value 2 changes how rows look.
     */
    private int type;

    public CtDataListAdapter(Context context, List<CtDataListBean> list, int type) {
        mContext = context;
        mListBean = list;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ct_data_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CtDataListBean bean = mListBean.get(position);
        if (type == 2) {
            holder.tvAmount.setText("+" + Utils.decimalUtils(Double.valueOf(bean.getAmount())));
        } else {
            holder.tvAmount.setText("-" + Utils.decimalUtils(Double.valueOf(bean.getAmount())));
        }

        // A username shorter than 4 characters shows as "****" only; 7 or more avoid overlap.
        // "13800001234" becomes "138****1234".
        holder.tvUsername.setText(TradeDataAdapter.maskName(bean.getBuyUserName()));

        holder.tvTime.setText(StringUtils.dateFormat8(Long.valueOf(bean.getCreateTime())));
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }

    /**
     * The three fields are filled by ButterKnife.bind through the matching row-holder binding
     * class, which needs all three views in item_ct_data_list.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvUsername;
        TextView tvAmount;
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
