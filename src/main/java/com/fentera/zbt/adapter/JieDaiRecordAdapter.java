/*
 * Shows a list of KuangJiDetailBean records in item_jiedai_record rows. onCreateViewHolder
 * inflates a row and binds its views. onBindViewHolder then passes the entry at that position to
 * SimpleViewHolder.setData, which fills the labelled texts and attaches a click handler. The list
 * is held by reference, and setArrayList makes no notify call, so callers that swap it must
 * request a refresh themselves.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.bean.YBBRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain RecyclerView adapter for KuangJiDetailBean rows; a tapped row reaches the click listener
 * as a YBBRecordBean carrying the row's id.
 */
public class JieDaiRecordAdapter extends RecyclerView.Adapter<JieDaiRecordAdapter.SimpleViewHolder> implements View.OnClickListener {
    /**
     * Starts empty, so getItemCount returns 0 until the two-argument constructor or setArrayList
     * supplies the caller's list.
     */
    private List<KuangJiDetailBean> arrayList = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public JieDaiRecordAdapter(Context context) {
        this.context = context;
    }


    public JieDaiRecordAdapter(Context context, List<KuangJiDetailBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public List<KuangJiDetailBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<KuangJiDetailBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Receives a new YBBRecordBean whose id is copied from the tapped KuangJiDetailBean.
     */
    public interface OnItemClickListener {
        void onClick(YBBRecordBean ybbRecordBean);
    }


    @Override
    public JieDaiRecordAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jiedai_record, parent, false);
        return new JieDaiRecordAdapter.SimpleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(JieDaiRecordAdapter.SimpleViewHolder holder, int position) {
        holder.setData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        //綑定資料的筆數
        return arrayList.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Set this before rows can be tapped, because the row handler calls the listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.listener = clickListener;
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg)
        TextView tv_msg;
        @BindView(R.id.tv_state)
        TextView tv_state;

        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_time_record)
        TextView tv_time_record;
        @BindView(R.id.tv_state_record)
        TextView tv_state_record;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Currency, paying account and receiving account appear after fixed Chinese prefixes, and
         * the creation time and amount are shown as given; tv_state is not touched here.
         */
        public void setData(KuangJiDetailBean model) {
            tv_msg.setText("币种: "+model.getCoinName().toUpperCase());
            tv_price.setText("付款账户: "+model.getPay() );
            tv_time.setText("收款账户: "+model.getPayee() );
            tv_time_record.setText(model.getCreatedTime());
            tv_state_record.setText((model.getAmount()));
            // A fresh handler is attached on every bind and replaces the one the recycled view had
            // before, so a tap always reports the model last bound to that row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YBBRecordBean record = new YBBRecordBean();
                    record.setId(model.getId());
                    listener.onClick(record);
                }
            });
        }


    }
}
