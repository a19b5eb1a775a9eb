/*
 * Shows one CbSituationBean per row, with its total and balance formatted by the project's
 * Utils.decimalUtils and a partly masked user name. Rows come from item_cb_situation, and
 * MyViewHolder binds their views through ButterKnife.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.CbSituationBean;
import com.fentera.zbt.utils.Utils;

import java.util.List;

public class CbSituationAdapter extends RecyclerView.Adapter<CbSituationAdapter.MyViewHolder> {
    /**
     * Kept by reference; getItemCount reads its size, so it must not be null.
     */
    private List<CbSituationBean> mBeanList;
    private Context mContext;
    public CbSituationAdapter(Context context, List<CbSituationBean> mBeanList) {
        mContext = context;
        this.mBeanList = mBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cb_situation, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CbSituationBean bean = mBeanList.get(position);

        // Utils here is com.fentera.zbt.utils.Utils, not ButterKnife's. Each value passes through
        // Double.valueOf before it is formatted.
        holder.tvAmount.setText(Utils.decimalUtils(Double.valueOf(bean.getTotal())));
        holder.tvAvailable.setText(Utils.decimalUtils(Double.valueOf(bean.getBalance())));
        // Mask the middle of longer user names, keeping the first 3 and last 4 characters
        if (!TextUtils.isEmpty(bean.getUserName())&&bean.getUserName().length()>4) {
            // For the ten-character name abcdefghij this gives abc****ghij. For five or six
            // characters the kept parts overlap, e.g. abcde gives abc****bcde.
            holder.tvUsername.setText(bean.getUserName().substring(0, 3) + "****" + bean.getUserName().substring(bean.getUserName().length() - 4, bean.getUserName().length()));
        }else {
            // Empty names and names of up to four characters are shown unchanged. The string
            // concatenation turns a null name into the text null.
            holder.tvUsername.setText(""+bean.getUserName());
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvUsername;
        TextView tvAmount;
        TextView tvAvailable;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
