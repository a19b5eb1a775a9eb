/*
 * Lists YBBRecordBean investment records, with each row showing a type label, an amount, a
 * creation time and a colored status. onBindViewHolder passes the entry at that position to the
 * holder's setData. setData maps the string type code and the integer status code to fixed Chinese
 * labels. The list is held by reference and set through the constructor or setArrayList.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.utils.StringCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class TouZiRecordAdapter extends RecyclerView.Adapter<TouZiRecordAdapter.SimpleViewHolder> implements View.OnClickListener {
    private List<YBBRecordBean> arrayList = new ArrayList<>();
    private Context context;

    public TouZiRecordAdapter(Context context) {
        this.context=context;
    }

    public TouZiRecordAdapter(Context context, List<YBBRecordBean> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }

    public List<YBBRecordBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<YBBRecordBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_touzi_record, parent, false);
        SimpleViewHolder vh = new SimpleViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        holder.setData(arrayList.get(position));

    }

    @Override
    public int getItemCount() {
        return arrayList.size() ;
    }

    @Override
    public void onClick(View view) {

    }
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg;
        TextView tv_state;
        TextView tv_price;
        TextView tv_time;
        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final YBBRecordBean data) {
            String type = data.getType();
            // Type "0" shows 投资 (investment) and "1" shows 系统投入 (system input). The literal is on
            // the left of the comparison, so a null type matches neither branch rather than
            // throwing.
            if ("0".equalsIgnoreCase(type)) {
                tv_msg.setText("投资");
            } else if ("1".equalsIgnoreCase(type)) {
                tv_msg.setText("系统投入");
            }
            // The amount comes as a string and is parsed with Double.parseDouble before
            // formatting, so a null or non-numeric amount throws during binding.
            tv_price.setText(StringCheckUtils.formatMoney(Double.parseDouble(data.getAmount())));
            tv_time.setText(data.getCreateTime());
            int state = data.getStatus();
            // Status 0 shows 释放中 (releasing) in #007AFF. Status 1 shows 已结束 (ended) and status 2
            // shows 已完成 (completed), both in #333333.
            if(0 == state){
                tv_state.setText("释放中");
                tv_state.setTextColor(Color.parseColor("#007AFF"));
            }else if(1 == state){
                tv_state.setText("已结束");
                tv_state.setTextColor(Color.parseColor("#333333"));
            }else if(2 == state){
                tv_state.setText("已完成");
                tv_state.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
