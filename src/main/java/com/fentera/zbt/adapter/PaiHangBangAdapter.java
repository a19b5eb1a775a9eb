/*
 * Shows a ranked list of YBBRecordBean entries in a RecyclerView, where each row has a rank, a
 * user name and a formatted profit amount. onCreateViewHolder inflates item_paihangbang and builds
 * a holder whose views ButterKnife binds. onBindViewHolder then passes the entry at that position
 * to the holder's setData, which picks how to draw the rank from the holder's adapter position.
 * The adapter keeps the caller's list by reference rather than copying it.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.utils.StringCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class PaiHangBangAdapter extends RecyclerView.Adapter<PaiHangBangAdapter.SimpleViewHolder> implements View.OnClickListener {
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives. The two-argument
     * constructor and setArrayList replace it with the caller's list, so passing null there would
     * make getItemCount throw.
     */
    private List<YBBRecordBean> arrayList = new ArrayList<>();
    private Context context;

    public PaiHangBangAdapter(Context context) {
        this.context=context;
    }

    public PaiHangBangAdapter(Context context, List<YBBRecordBean> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }

    public List<YBBRecordBean> getArrayList() {
        return arrayList;
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter afterwards for the rows to
     * redraw.
     */
    public void setArrayList(List<YBBRecordBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paihangbang, parent, false);
        SimpleViewHolder vh = new SimpleViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // The row content depends only on the entry and the holder's position; setData reads the
        // position itself rather than using this argument.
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
        TextView tv_paiming;
        TextView tv_user_name;
        TextView tv_lishi_usdt;
        ImageView iv_left_icon;
        ImageView iv_user_head;
        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final YBBRecordBean data) {
            // The first three ranks show a medal icon instead of the rank number
            if (getAdapterPosition() +1==1){
                iv_left_icon.setVisibility(View.VISIBLE);
                tv_paiming.setVisibility(View.INVISIBLE);
                iv_left_icon.setImageResource(R.mipmap.icon_one);
            }else if (getAdapterPosition() +1==2){
                iv_left_icon.setVisibility(View.VISIBLE);
                tv_paiming.setVisibility(View.INVISIBLE);
                iv_left_icon.setImageResource(R.mipmap.icon_two);
            }else if (getAdapterPosition() +1==3){
                iv_left_icon.setVisibility(View.VISIBLE);
                tv_paiming.setVisibility(View.INVISIBLE);
                iv_left_icon.setImageResource(R.mipmap.icon_three);
            }else {
                // Each branch sets the visibility of both views. A recycled holder that last
                // showed a medal therefore hides it again when it is reused for rank 4 or below.
                iv_left_icon.setVisibility(View.INVISIBLE);
                tv_paiming.setVisibility(View.VISIBLE);
                // The rank is the zero-based adapter position plus one, so position 3 shows "4".
                tv_paiming.setText(String.valueOf(getAdapterPosition() +1));
            }
            tv_user_name.setText(data.getUserName());
            tv_lishi_usdt.setText(StringCheckUtils.formatMoney(data.getProfitAmount()));
        }
    }
    public  interface OnItemClickListener {
        void onClick(YBBRecordBean data);
    }
    public  void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    private OnItemClickListener listener;
}
