/*
 * Shows a list of YBBRecordBean records in a RecyclerView, inflating one item_ybb_record row per
 * holder and filling it from the bean at that position. Row binding lives in
 * SimpleViewHolder.setData, which writes the name, the amounts, the creation time and a status
 * label. For status 0 the label becomes clickable and hands the bean to the listener set through
 * setOnItemClickListener, so that listener has to be set before such a row is tapped.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.utils.StringCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class YBBRecordAdapter extends RecyclerView.Adapter<YBBRecordAdapter.SimpleViewHolder> implements View.OnClickListener {
    /**
     * Starts empty, so the one-argument constructor yields zero items; the other constructor and
     * setArrayList replace the list by reference.
     */
    private List<YBBRecordBean> arrayList = new ArrayList<>();
    private Context context;


    public YBBRecordAdapter(Context context) {
        this.context = context;

    }

    public YBBRecordAdapter(Context context, List<YBBRecordBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public List<YBBRecordBean> getArrayList() {
        return arrayList;
    }

    /**
     * Swaps the reference only; nothing here notifies the RecyclerView, so callers refresh it
     * themselves.
     */
    public void setArrayList(List<YBBRecordBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the row's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ybb_record, parent, false);
        SimpleViewHolder holder = new SimpleViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.setData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onClick(View v) {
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
            // Binding goes through the generated ViewBinding class, which throws if any of the six
            // ids is absent from the row.
            ButterKnife.bind(this, itemView);
        }

        public void setData(final YBBRecordBean item) {
            // Example: a fromName of "usdt" gives "USDT借贷". The amount is a string that is parsed
            // to a double before formatting, so a non-numeric amount throws NumberFormatException.
            tv_msg.setText(item.getFromName().toUpperCase()+"借贷");
            tv_price.setText("USDT+" + StringCheckUtils.formatMoney(Double.parseDouble(item.getAmount())));
            tv_time.setText(item.getFromName().toUpperCase()+"-" + StringCheckUtils.formatMoney(item.getDoAmount()));
            tv_state_record.setText(item.getCreateTime());

            // Status 0 gives a blue label that can be clicked and status 1 a dark grey one; any
            // other status leaves the text and color that the recycled row last had.
            int state = item.getStatus();
            if (state == 0) {
                tv_state.setText("一键还款");
                tv_state.setTextColor(Color.parseColor("#007AFF"));
            } else if (1 == state) {
                tv_state.setText("已还款");
                tv_state.setTextColor(Color.parseColor("#333333"));
            }
            // A new listener is set on every bind, and it checks the status captured at bind time,
            // so only rows bound with status 0 forward their bean.
            tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (state == 0) {
                        listener.onClick(item);
                    }
                }
            });
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(YBBRecordBean item);
    }
}
