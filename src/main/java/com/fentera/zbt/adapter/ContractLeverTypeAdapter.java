/*
 * Shows one row per entry of a string array of multiples, as text like 10 X, and keeps one
 * selected position that is drawn in a different color from the rest. A tap stores the new
 * selection, reports it to the host listener, then redraws every row so the old selection loses
 * its highlight.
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

public class ContractLeverTypeAdapter extends RecyclerView.Adapter<ContractLeverTypeAdapter.MyViewHolder> {
    private Context mContext;
    private String[] multipleArr;
    /**
     * Starts at 0, so the first row shows as selected until a tap or setSelectPosition changes it;
     * setSelectPosition does not redraw, so callers must notify the adapter themselves.
     */
    private int selectPosition = 0;

    public ContractLeverTypeAdapter(Context mContext, String[] multipleArr) {
        this.mContext = mContext;
        this.multipleArr = multipleArr;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contract_lever_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String mult = multipleArr[position];
        holder.tvItem.setText(mult + " X");
        if (selectPosition == position) {
            holder.tvItem.setTextColor(mContext.getResources().getColor(R.color.bnt_login_color));
        } else {
            holder.tvItem.setTextColor(mContext.getResources().getColor(R.color.text_color_hint));
        }

        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters: the listener already sees the new value through
                // getSelectPosition, and notifyDataSetChanged then rebinds all rows so only this
                // position gets bnt_login_color. The listener must be set before the first tap.
                selectPosition = position;
                onItemClickListener.onItemClick(position);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return multipleArr.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
