/*
 * Lists entrust orders for one currency and exchange pair. setData stores the orders and both
 * names, and looks up the number of price decimals. ViewHolder.setData then fills each row with
 * type, time, status, quantities and rounded unit price, and sizes a colored bar by the filled
 * share of the order. Taps on the row or on the cancel text reach the OnItemClickListener along
 * with the holder's position.
 */
package com.fentera.zbt.adapter;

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
import com.synerel.sibi.adapters.OnItemClickListener;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.ZBColor;
import com.fentera.zbt.http.ExchangeDataHandle;
import com.fentera.zbt.http.bean.EntrustOrder;
import com.fentera.zbt.utils.BigDecimalUtils;
import com.fentera.zbt.utils.GetText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransRecordAdapter extends RecyclerView.Adapter<TransRecordAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mClickListener;
    private String exchangeType = "";
    private String currencyType = "";
    /**
     * It is static so that the static ViewHolder can read it as the bar's full width. Each new
     * adapter overwrites it for every instance.
     */
    private static int total_length = 0;//总长度
    private List<EntrustOrder> arrayList = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public TransRecordAdapter(Context context) {
        super();
        this.mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        total_length = DeviceUtil.getWidth((Activity) context);
    }

    private static BigDecimal toBigDecimal(String str) {
        return BigDecimalUtils.INSTANCE.toBigDecimal(str);
    }

    private static String getResString(int id) {
        return GetText.INSTANCE.getResString(id);
    }

    public void setData(List<EntrustOrder> list, String exchangeType, String currencyType) {
        arrayList = list;
        this.exchangeType = exchangeType;
        this.currencyType = currencyType;
        // With currency "btc" and exchange "usdt" the key is "BTC_USDT", and its buy point gives
        // the decimal count for prices. It is read before notifyDataSetChanged so that the rebound
        // rows use it.
        exchangeBixDian = ExchangeDataHandle.INSTANCE.getExchangeSet(currencyType.toUpperCase() + "_" + exchangeType.toUpperCase()).getBuyPoint();
        notifyDataSetChanged();
    }

    private int exchangeBixDian;

    public EntrustOrder getItem(int position) {
        // Returns null past the end instead of throwing; a negative position still throws from
        // List.get.
        if (position >= arrayList.size()) {
            return null;
        }
        return arrayList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is passed in at creation, so holders made before setOnItemClickListener
        // keep the earlier listener, or null if there was none.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trans_entrust_item2, parent, false), mClickListener, mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(getItem(position), exchangeType, currencyType, exchangeBixDian);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        private Context mContext;
        private OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener listener, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mContext = context;
            mListener = listener;
            // Both views share one handler, and the listener tells them apart by the view it
            // receives.
            trans_ll_item.setOnClickListener(this);
            tv_trans_del.setOnClickListener(this);

        }

        public void setData(EntrustOrder entrustOrder, String exchangeType, String currencyType, int buyPoint) {
            // Any exception, such as one from a null order or an unparsable number, ends the
            // update where it occurs and is dropped. Views not yet reached keep the values of the
            // row they showed before.
            try {
                int status = entrustOrder.getTradeStatus();
                int type = entrustOrder.getTradeType();
                String entrustNumber = entrustOrder.getEntrustNumber();
                String completeNumber = entrustOrder.getCompleteNumber();
                // Quantities are converted to doubles only for the bar ratio; the original text is
                // shown unchanged.
                double sl = toBigDecimal(entrustNumber).doubleValue();
                double complete_sl = toBigDecimal(completeNumber).doubleValue();
                String typeName = entrustOrder.getTypeName();
                String statusName = entrustOrder.getStatusName();
                int color = 0;
                int length = total_length;
                if (type == 1) {
                    color = ZBColor.INSTANCE.getGreen(mContext);
                } else {
                    color = ZBColor.INSTANCE.getRed(mContext);
                }
                tv_trans_record_type.setText(typeName);
                tv_trans_record_type.setTextColor(color);
                view_trans_record_jdt.setBackgroundColor(color);
                tv_trans_record_symbol.setText(currencyType);
                tv_trans_record_time.setText(StringUtils.dateFormat5("" + entrustOrder.getSubmitTime()));
                tv_trans_record_status.setText(statusName);
                tv_trans_record_number_name.setText(getResString(R.string.trans_sl) + "(" + currencyType + ")");
                tv_trans_record_number_sl.setText(entrustOrder.getEntrustNumber());
                tv_trans_record_price_name.setText(getResString(R.string.trans_jg) + "(" + exchangeType + ")");
                // Unit price is rounded half-up to the pair's buy-point decimals and printed
                // without an exponent.
                tv_trans_record_price_sl.setText(new BigDecimal(entrustOrder.getUnitPrice()).setScale(buyPoint, BigDecimal.ROUND_HALF_UP).toPlainString());
                tv_trans_record_complete_name.setText(getResString(R.string.trans_cjsl) + "(" + currencyType + ")");
                tv_trans_record_complete_sl.setText(entrustOrder.getCompleteNumber());
                // Status 1 shows the cancel text in place of the status name; any other status
                // shows the name.
                if (status == 1) {
                    tv_trans_del.setVisibility(View.VISIBLE);
                    tv_trans_record_status.setVisibility(View.GONE);
                } else {
                    tv_trans_del.setVisibility(View.GONE);
                    tv_trans_record_status.setVisibility(View.VISIBLE);
                }
                // The bar stays at full width when the filled amount reaches the ordered amount,
                // which includes both being zero, and drops to 0 when nothing is filled. Otherwise
                // it is proportional and kept at least 10 from either end. With total_length 1080,
                // 1 of 4 gives 270; 0.01 of 100 gives 0, which is raised to 10; 99.5 of 100 gives
                // 1074, which is lowered to 1070.
                if (complete_sl < sl) {
                    if (complete_sl <= 0) {
                        length = 0;
                    } else {
                        length = (int) (total_length * (complete_sl / (1.0 * sl)));
                        int min = 10;
                        if (length < min) {
                            length = min;
                        }
                        if ((length + min) > total_length || (total_length - length) < min) {
                            length = total_length - min;
                        }
                    }
                }
                view_trans_record_jdt.setWidth(length);
            } catch (Exception ex) {

            }

        }

        @Override
        public void onClick(View v) {
            // Passes the clicked view and the holder's position; without a listener a tap does
            // nothing.
            if (mListener != null) {

                mListener.onItemClick(v, getPosition());
            }
        }
    }

}
