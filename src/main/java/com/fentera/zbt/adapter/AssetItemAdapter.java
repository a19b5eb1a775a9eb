/*
 * Shows one RecyclerView row per UserFundModel in arrayList. onCreateViewHolder inflates
 * asset_item into a SimpleViewHolder, whose constructor lets ButterKnife fill its view and string
 * fields, and onBindViewHolder passes the item at that position to setData. setData writes the
 * item's figures and labels into the row and installs four click handlers. These handlers either
 * open another screen through UIHelper with the currency name in a Bundle, or show a dialog when
 * the coin's info disallows the action. The handlers cast the adapter's context to Activity, so it
 * must be an Activity.
 */
package com.fentera.zbt.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.http.bean.UserFundModel;

import java.util.ArrayList;
import java.util.List;

public class AssetItemAdapter extends RecyclerView.Adapter<AssetItemAdapter.SimpleViewHolder> {
    /**
     * Starts as an empty list, so an adapter made with the one-argument constructor reports zero
     * items instead of failing.
     */
    private List<UserFundModel> arrayList = new ArrayList<UserFundModel>();
    private Context context;

    public List<UserFundModel> getArrayList() {
        return arrayList;
    }

    /**
     * Only swaps the reference and does not notify RecyclerView, so callers must call a notify
     * method afterwards; a null list makes getItemCount throw NullPointerException.
     */
    public void setArrayList(List<UserFundModel> arrayList) {
        this.arrayList = arrayList;
    }

    public AssetItemAdapter(Context context) {
        this.context = context;
    }

    public AssetItemAdapter(Context context, List<UserFundModel> arrayList)
    {
        this.context=context;
        this.arrayList=arrayList;
    }

    @Override
    public AssetItemAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AssetItemAdapter.SimpleViewHolder holder, final int position) {
        holder.setData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_assets_type;
        TextView tv_assets_ky;
        TextView tv_assets_dj;
        TextView tv_assets_jr;//等值人民币
        LinearLayout ll_asset_cz;
        TextView tv_assets_cz;//充值
        LinearLayout ll_asset_tx;
        TextView tv_assets_tx;//提现
        LinearLayout ll_asset_zd;//账单
        TextView tv_assets_zd;//账单
        /**
         * Inside setData this name means the LinearLayout bound from R.id.itemView, not the
         * inherited ViewHolder.itemView.
         */
        LinearLayout itemView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so each setOnClickListener replaces the listener left over from the
         * row's previous item, and each handler uses the item captured here. The name is
         * upper-cased with the default locale, e.g. abc shows as ABC.
         */
        public void setData(final UserFundModel item) {
            tv_assets_ky.setText(item.getAvailable());
            tv_assets_dj.setText(item.get_Freeze());
            tv_assets_cz.setText(trans_sb);
            tv_assets_tx.setText(trans_fb);
            tv_assets_type.setText(item.getName().toUpperCase());
            tv_assets_jr.setText(item.getAvailableRmb());

            ll_asset_zd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("currencyType", item.getName());
                    // putSerializable only compiles because UserFundModel is Serializable; the
                    // whole model travels along with its name.
                    bundle.putSerializable("UserFundModel",item);
                    UIHelper.showBillActivity((Activity) context, bundle);
                }
            });
            // A tap anywhere on this layout does the same as a tap on ll_asset_zd.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("currencyType", item.getName());
                    bundle.putSerializable("UserFundModel",item);
                    UIHelper.showBillActivity((Activity) context, bundle);
                }
            });
            ll_asset_cz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens showPayIn only when isPayIn is true. Otherwise the dialog gets the
                    // resource R.string.asset_czwkf directly, not the asset_czwkf field. Only
                    // currencyType goes into this Bundle.
                    if (item.getCoinInfo().isPayIn()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("currencyType", item.getName());
                        UIHelper.showPayIn((Activity) context, bundle);
                    } else {
                        Tools.showConfirmDialog(context, R.string.asset_czwkf);
                    }
                }
            });
            ll_asset_tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler uses the same gate as the one above, but checks isPayOut and
                    // shows R.string.asset_txwkf.
                    if (item.getCoinInfo().isPayOut()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("currencyType", item.getName());
                        UIHelper.showPayOut((Activity) context, bundle);
                    } else {
                        Tools.showConfirmDialog(context, R.string.asset_txwkf);
                    }

                }
            });
        }
        /**
         * These are filled by the binding class from string resources of the same names. setData
         * reads trans_sb and trans_fb as the two button labels.
         */
        String trans_jr;
        String trans_cz;
        String trans_tx;
        String trans_sb;
        String trans_fb;
        String trans_zc;
        String asset_rmbcz;
        String asset_wszzjmm;
        String asset_wszzjmm_sz;
        String asset_wsmrz;
        String asset_wsmrz_sz;
        String asset_wxts;
        String asset_txwkf;
        String asset_czwkf;
    }
}
