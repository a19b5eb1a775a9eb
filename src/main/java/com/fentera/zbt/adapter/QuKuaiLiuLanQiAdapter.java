/*
 * Lists YBBRecordBean entries as tappable rows, each with a name, a rounded icon loaded from the
 * entry's picture and three amounts formatted by StringCheckUtils.formatMoney. onBindViewHolder
 * passes the entry to the holder's setData. setData fills the views and attaches a click handler
 * to the row container, which forwards the entry to the listener set through
 * setOnItemClickListener. That listener must be set before any row is tapped, because the handler
 * calls it without checking.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.utils.StringCheckUtils;
import com.fentera.zbt.utils.glideUtils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class QuKuaiLiuLanQiAdapter extends RecyclerView.Adapter<QuKuaiLiuLanQiAdapter.SimpleViewHolder> implements View.OnClickListener {
    /**
     * The empty default lets getItemCount return 0 before data is set; setArrayList replaces the
     * reference without notifying the adapter.
     */
    private List<YBBRecordBean> arrayList = new ArrayList<>();
    private Context context;

    public QuKuaiLiuLanQiAdapter(Context context) {
        this.context=context;
    }

    public QuKuaiLiuLanQiAdapter(Context context, List<YBBRecordBean> arrayList) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qukuai, parent, false);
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
        TextView tv_name;
        TextView tv_faxing;
        TextView tv_liutong;
        TextView tv_xiaohui;
        ImageView iv_icon;
        LinearLayout ll_item;
        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final YBBRecordBean data) {
            tv_name.setText(data.getName());
            // The icon loads through GlideUtils with a corner value of 8. The holder can use the
            // adapter's context and listener because it is a non-static inner class.
            GlideUtils.loadRoundImg(context, iv_icon, data.getPicture(), 8);
            tv_faxing.setText(StringCheckUtils.formatMoney(data.getIssue()));
            tv_liutong.setText(StringCheckUtils.formatMoney(data.getFlow()));
            tv_xiaohui.setText(StringCheckUtils.formatMoney(data.getRuin()));
            // A new handler is attached on every bind and replaces the previous one, so a recycled
            // row reports the entry it currently shows.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(data);
                }
            });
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
