/*
 * Feeds a RecyclerView with order records, one trans_entrust_item2 row per EntrustTrade. setData
 * stores the list and the two unit labels used in column headings, then refreshes.
 * onBindViewHolder hands each record and those labels to ViewHolder.setData, which fills the
 * texts, colours them by type, toggles the delete control by status and sizes a bar from the
 * filled number over the total number. Clicks on a row or on its delete control go to the
 * OnItemClickListener with the holder's position.
 */
package com.synerel.sibi.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.EntrustTrade;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ZBColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托记录
 */
public class TransRecordAdapter extends RecyclerView.Adapter<TransRecordAdapter.ViewHolder> {
    /**
     * setData should get a non-null list, since getItemCount calls size() on it with no check.
     */
    private List<EntrustTrade> arrayList = new ArrayList<>();
    private Context mContext;
    private String currencyType = "";
    private String exchangeType = "";
    /**
     * Static so that the static nested ViewHolder can read it; it is shared by all instances, and
     * each constructor overwrites it with the current screen width.
     */
    private static int total_length = 0;
    private OnItemClickListener mClickListener;

    public TransRecordAdapter(Context context) {
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        total_length = DeviceUtil.getWidth((Activity) mContext);
    }

    /**
     * Call this before rows are created: each ViewHolder copies the listener when it is
     * constructed, so a later call does not reach existing holders.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setData(List<EntrustTrade> arrayList, String currencyType, String exchangeType) {
        this.arrayList = arrayList;
        this.currencyType = currencyType;
        this.exchangeType = exchangeType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public EntrustTrade getItem(int position) {
        if (position >= arrayList.size()) {
            return null;
        }
        return arrayList.get(position);
    }

    /**
     * Every row is type 1, and both branches of onCreateViewHolder inflate the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public TransRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving attachment to the RecyclerView.
            return new TransRecordAdapter.ViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.trans_entrust_item2, parent, false), mClickListener, mContext);

        } else {
            return new TransRecordAdapter.ViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.trans_entrust_item2, parent, false), mClickListener, mContext);

        }

    }

    @Override
    public void onBindViewHolder(TransRecordAdapter.ViewHolder holder, int position) {
        holder.setData(getItem(position), currencyType, exchangeType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        private OnItemClickListener mListener;
        private Context mContext;
        LinearLayout trans_ll_item;
        TextView view_trans_record_jdt;
        TextView tv_trans_del;
        TextView tv_trans_record_type;
        TextView tv_trans_record_symbol;
        TextView tv_trans_record_time;
        TextView tv_trans_record_status;
        TextView tv_trans_record_number_name;
        TextView tv_trans_record_price_name;
        TextView tv_trans_record_complete_name;
        TextView tv_trans_record_number_sl;
        TextView tv_trans_record_price_sl;
        TextView tv_trans_record_complete_sl;

        public ViewHolder(View view, OnItemClickListener listener, Context mContext) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContext = mContext;
            this.mListener = listener;
            // The whole row and the delete control both use this holder's onClick; the listener
            // can tell them apart by the view it receives.
            trans_ll_item.setOnClickListener(this);
            tv_trans_del.setOnClickListener(this);
        }

        public void setData(EntrustTrade entrustTrade, String currencyType, String exchangeType) {
            int complete_length = 0;
            // If any step throws, such as on a number that cannot be parsed, the catch below ends
            // binding there: views set before it show this record, and the rest keep what the
            // previous record left.
            try {
                String trade_status = entrustTrade.getStatus();
                String trade_type = entrustTrade.getType();
                String number = entrustTrade.getNumber();
                String complete_number = entrustTrade.getCompleteNumber();
                double number_double = SystemConfig.toBigDecimal(number).doubleValue();
                double complete_number_double = SystemConfig.toBigDecimal(complete_number).doubleValue();
                String trade_typeName = entrustTrade.getTypeName();
                String trade_statusName = entrustTrade.getStatusName();
                int trade_color;
                // Type "1" is green and any other type is red; the same colour tints the type
                // label and the bar.
                if (trade_type.equals("1")) {
                    trade_color = ZBColor.INSTANCE.getGreen(mContext);
                } else {
                    trade_color = ZBColor.INSTANCE.getRed(mContext);
                }
                tv_trans_record_type.setText(trade_typeName);
                tv_trans_record_type.setTextColor(trade_color);
                view_trans_record_jdt.setBackgroundColor(trade_color);
                tv_trans_record_symbol.setText(currencyType);
                tv_trans_record_time.setText(StringUtils.dateFormat5(entrustTrade.getSubmitTime()));
                tv_trans_record_status.setText(trade_statusName);
                tv_trans_record_number_name.setText(Tools.getString(R.string.trans_sl) + "(" + currencyType + ")");
                tv_trans_record_number_sl.setText(entrustTrade.getNumber());
                tv_trans_record_price_name.setText(Tools.getString(R.string.trans_jg) + "(" + exchangeType + ")");
                tv_trans_record_price_sl.setText(entrustTrade.getUnitPrice());
                tv_trans_record_complete_name.setText(Tools.getString(R.string.trans_cjsl) + "(" + currencyType + ")");
                tv_trans_record_complete_sl.setText(entrustTrade.getCompleteNumber());
                // Status "3" shows the delete control in place of the status text. Both branches
                // set both views because holders are reused for other records.
                if ("3".equals(trade_status)) {
                    tv_trans_del.setVisibility(View.VISIBLE);
                    tv_trans_record_status.setVisibility(View.GONE);
                } else {
                    tv_trans_del.setVisibility(View.GONE);
                    tv_trans_record_status.setVisibility(View.VISIBLE);
                }
                // Examples with total_length 1080 and number 100: complete 40 gives 432 pixels;
                // complete 0.5 gives 5, raised to 10; complete 99.5 gives 1074, lowered to 1070 so
                // that 10 pixels stay unfilled. A number of 0 with complete 0 takes the first
                // branch and fills the whole width.
                if (complete_number_double >= number_double) {
                    complete_length = total_length;
                } else if (complete_number_double <= 0) {
                    complete_length = 0;
                } else {
                    complete_length = (int) (total_length * (complete_number_double / (number_double * 1.0)));
                    int width = 10;//最小值
                    if (complete_length < width) {
                        complete_length = width;
                    }
                    // 剩余部分也至少保留最小宽度
                    if (complete_length + width > total_length || (total_length - complete_length) < width) {
                        complete_length = total_length - width;
                    }
                }
                view_trans_record_jdt.setWidth(complete_length);
            } catch (Exception e) {
                // 数据异常时不更新该条目
            }


        }

        @Override
        public void onClick(View view) {
            // Nothing happens without a listener; getPosition reports this holder's current
            // position.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }

    }

}
