/*
 * Binds KuangJiDetailBean items through BaseQuickAdapter, using the layout id given to the
 * constructor. It writes each item's coin name in upper case into the view R.id.adapter_item_txt.
 */
package com.fentera.zbt.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.bean.KuangJiDetailBean;

public class ShanDuiAdapter extends BaseQuickAdapter<KuangJiDetailBean, BaseViewHolder> {

    private String txt;
    private Context context;

    public ShanDuiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KuangJiDetailBean item) {
        // The context is taken from the row view on every bind.
        context = helper.itemView.getContext();
        helper.setText(R.id.adapter_item_txt, item.getCoinName().toUpperCase());
    }
}
