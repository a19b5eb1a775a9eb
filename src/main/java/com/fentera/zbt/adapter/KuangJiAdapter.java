/*
 * Feeds a RecyclerView with KuangJiDetailBean rows: each row inflates item_kuangji and is filled
 * through the nested SimpleViewHolder. The holder's view fields are bound by ButterKnife in its
 * constructor. setData then picks one of two item layouts by hold status, formats price and daily
 * yield, and shows either a progress bar or the tv_paidui label. Taps on tv_zulin go to the
 * listener given to setOnClickListener. Taps on either item layout open KuangJiDetailActivity for
 * that item, but only when its hold status is 1.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.moudle.fund.otc.trans.KuangJiDetailActivity;
import com.fentera.zbt.utils.StringCheckUtils;
import com.fentera.zbt.utils.glideUtils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KuangJiAdapter extends RecyclerView.Adapter<KuangJiAdapter.SimpleViewHolder> implements View.OnClickListener {

    /**
     * Starts empty so getItemCount works before data arrives. The two-argument constructor and
     * setArrayList store the caller's list itself, not a copy. setArrayList does not notify the
     * RecyclerView, so the caller must do so, and a null list makes getItemCount throw
     * NullPointerException.
     */
    private List<KuangJiDetailBean> arrayList = new ArrayList<>();
    private Context context;

    public KuangJiAdapter(Context context) {
        this.context = context;
    }

    public KuangJiAdapter(Context context, List<KuangJiDetailBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public List<KuangJiDetailBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<KuangJiDetailBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the item root's layout params apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kuangji, parent, false);
        return new SimpleViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.setData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size() ;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives tv_zulin taps. setData's handler calls it with no null check, so it must be set
     * before any such tap.
     */
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(KuangJiDetailBean click);
    }

    /**
     * The class is inner, not static, so setData can reach the adapter's context and listener. Its
     * field names must match those assigned in the ButterKnife binding class.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_kuangji_name;

        TextView tv_value;

        TextView tv_zulin;

        ImageView iv_icon;

        RelativeLayout rl_item;

        TextView tv_chiyou;

        TextView tv_paidui;

        RelativeLayout rl_item_new;

        TextView tv_price;

        RelativeLayout rl_progress;

        TextView tv_kuangji_name_new;

        TextView tv_price_new;

        TextView tv_value_new;

        ProgressBar progress_bar_h;

        TextView tv_percent_progress_up;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final KuangJiDetailBean item) {
            // Both layouts get the same name and price so either can be shown. Double.parseDouble
            // throws on a null or non-numeric price.
            tv_kuangji_name.setText(item.getTypeName() + "型");
            tv_kuangji_name_new.setText(item.getTypeName() + "型");
            tv_price.setText(StringCheckUtils.formatMoney(Double.parseDouble(item.getPrice())) + "USDT");
            tv_price_new.setText(StringCheckUtils.formatMoney(Double.parseDouble(item.getPrice())) + "USDT");

            // The yield is scaled to a percentage with one decimal, rounded half up. For example,
            // 0.0125 × 100 = 1.25, which rounds to "1.3" and is shown as "日收益率:1.3%".
            BigDecimal bigDecimal = new BigDecimal(item.getDayYield());
            BigDecimal bigDecimal1 = new BigDecimal("100");
            String realBei = bigDecimal.multiply(bigDecimal1).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            tv_value.setText("日收益率:" + realBei + "%");
            tv_value_new.setText("日收益率:"+realBei+"%");

            GlideUtils.loadRoundImg(context, iv_icon, item.getPicture(), 8);
            final int line = item.getLine();
            final int holdStatus = item.getHoldSattus();

            // Each branch sets visibility explicitly because a recycled holder keeps whatever the
            // previous row set. A status of 0 shows rl_item only; any other value shows
            // rl_item_new.
            if (holdStatus == 0) {
                rl_progress.setVisibility(View.GONE);
                rl_item_new.setVisibility(View.GONE);
                rl_item.setVisibility(View.VISIBLE);
            } else {
                rl_item_new.setVisibility(View.VISIBLE);
                rl_item.setVisibility(View.GONE);

                // A line of 0 turns the fraction from getJingDu into a whole percent. For example,
                // 0.654 becomes 65.4, which rounds to 65. Above 60 the label is white, so 65 is
                // white while 60 stays #FF3956. Any other line value hides the progress and shows
                // tv_paidui instead.
                if(line == 0){
                    BigDecimal bigDecimalPercent = new BigDecimal("100");
                    BigDecimal bigDecimalJingdu  = new BigDecimal(item.getJingDu());
                    String realProgress = bigDecimalPercent.multiply(bigDecimalJingdu).setScale(0, BigDecimal.ROUND_HALF_UP).toString();

                    progress_bar_h.setProgress(Integer.parseInt(realProgress));
                    tv_percent_progress_up.setText(realProgress+"%");
                    if(Integer.parseInt(realProgress)>60){
                        tv_percent_progress_up.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        tv_percent_progress_up.setTextColor(Color.parseColor("#FF3956"));
                    }

                    rl_progress.setVisibility(View.VISIBLE);
                    tv_chiyou.setVisibility(View.VISIBLE);
                    tv_paidui.setVisibility(View.GONE);
                } else {
                    rl_progress.setVisibility(View.GONE);
                    tv_chiyou.setVisibility(View.GONE);
                    tv_paidui.setVisibility(View.VISIBLE);
                }

            }

            // Listeners are reassigned on every bind so a recycled holder acts on its current
            // item. The captured holdStatus and item are final for that reason.
            tv_zulin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(item);
                }
            });

            // Both item layouts open KuangJiDetailActivity with the item id under the extra
            // "millId", and only when holdStatus equals 1.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (1 == holdStatus) {
                        Intent intent = new Intent(context, KuangJiDetailActivity.class);
                        intent.putExtra("millId", item.getId());
                        context.startActivity(intent);
                    }
                }
            });

            rl_item_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == holdStatus) {
                        Intent intent = new Intent(context, KuangJiDetailActivity.class);
                        intent.putExtra("millId", item.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
