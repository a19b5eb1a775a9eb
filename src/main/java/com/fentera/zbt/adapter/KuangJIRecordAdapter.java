/*
 * Shows YBBRecordBean records in item_kuangji_record rows. onBindViewHolder passes each entry to
 * SimpleViewHolder.setData, which fills in the type, the price in USDT, the daily yield as a
 * percentage, the coin, the creation time and a queue-state badge. The list starts empty, and
 * setArrayList swaps in the caller's list without any refresh call.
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
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.utils.StringCheckUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KuangJIRecordAdapter extends RecyclerView.Adapter<KuangJIRecordAdapter.SimpleViewHolder> implements View.OnClickListener {
    /**
     * Starts empty, so getItemCount is 0 until the two-argument constructor or setArrayList
     * supplies a list.
     */
    private List<YBBRecordBean> arrayList = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;


    public KuangJIRecordAdapter(Context context) {
        this.context = context;
    }


    public KuangJIRecordAdapter(Context context, List<YBBRecordBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public List<YBBRecordBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<YBBRecordBean> arrayList) {
        this.arrayList = arrayList;
    }

    public interface OnItemClickListener {
        void onClick(YBBRecordBean ybbRecordBean);
    }


    @Override
    public KuangJIRecordAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kuangji_record, parent, false);
        return new KuangJIRecordAdapter.SimpleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(KuangJIRecordAdapter.SimpleViewHolder holder, int position) {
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

        public void setData(YBBRecordBean model) {
            tv_msg.setText(model.getTypeName()+"型");
            // getPrice must parse as a double, otherwise parseDouble throws NumberFormatException
            // while the row is being bound.
            tv_price.setText("USDT:" + StringCheckUtils.formatMoney(Double.parseDouble(model.getPrice())));
            // The daily yield is multiplied by 100 in BigDecimal and rounded to one place with
            // HALF_DOWN, so 0.0137 shows as 1.4%, while a product that is exactly 1.25 goes down
            // to 1.2.
            BigDecimal b1 = new BigDecimal("100");
            BigDecimal b2 = new BigDecimal(model.getDayYield());
            String s= b1.multiply(b2).setScale(1, BigDecimal.ROUND_HALF_DOWN).toString();
            tv_time.setText("日收益率:"+s+"%");
            tv_time_record.setText("币种:"+model.getCoinName().toUpperCase());
            tv_state_record.setText(model.getCreatedTime());
            // A line of 0 shows the purchased label on one badge background and 1 shows the queued
            // label on another; any other value leaves tv_state with the text and background from
            // the record that the recycled view showed before.
            int state=model.getLine();
            if(state==0){
                tv_state.setText("已购买");
                tv_state.setBackgroundResource(R.drawable.bnt_blue_round7);
            }else if(1==state){
                tv_state.setText("排队中");
                tv_state.setBackgroundResource(R.drawable.bnt_blue_round6);
            }
        }


    }
}
