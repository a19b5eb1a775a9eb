/*
 * Shows a list of YBBDetail entries in the item_kuangji_mianfei layout, one row per entry, with
 * name, price in USDT, sign-in reward with its coin name, and a rounded picture. The caller
 * supplies the list through a constructor or setArrayList, which redraws every row;
 * SimpleViewHolder gets its views by ButterKnife binding.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.utils.glideUtils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MianFeiKuangJiAdapter extends RecyclerView.Adapter<MianFeiKuangJiAdapter.SimpleViewHolder> implements View.OnClickListener {
    private Context context;
    private List<YBBDetail> arrayList = new ArrayList<>();
    public MianFeiKuangJiAdapter(Context context) {
        super();
        this.context = context;
    }

    public MianFeiKuangJiAdapter(Context context, List<YBBDetail> list) {
        super();
        this.context = context;
        arrayList = list;
    }

    public List<YBBDetail> getArrayList() {
        return arrayList;
    }

    /**
     * Keeps the given list itself, so getArrayList returns the same object the caller passed.
     */
    public void setArrayList(List<YBBDetail> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kuangji_mianfei, parent, false);
        return new SimpleViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.setData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_kuangji_name)
        TextView tv_kuangji_name;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.tv_zulin)
        TextView tv_zulin;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public SimpleViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
        }

        /**
         * getCoinName is upper-cased, so a null coin name throws here. The picture is loaded with
         * a corner radius of 8 through GlideUtils.
         */
        public void setData(YBBDetail item) {
            tv_kuangji_name.setText(item.getMillName());
            tv_price.setText(item.getPrice() + "USDT");
            tv_value.setText("签到奖励:" + item.getAward() + item.getCoinName().toUpperCase());
            GlideUtils.loadRoundImg(context, iv_icon, item.getPicture(), 8);
            // A new listener is set on every bind, replacing the one from the previous item shown
            // in this recycled row.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }
}
