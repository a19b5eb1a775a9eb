/*
 * Fills each row of a BaseQuickAdapter list of KuangJiDetailBean entries with the entry's coin
 * name in upper case, using the row layout id the caller passes to the constructor.
 */
package com.fentera.zbt.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.bean.KuangJiDetailBean;

public class HuZhuanAdapter extends BaseQuickAdapter<KuangJiDetailBean, BaseViewHolder> {
    private String txt;

   private Context context;
    public HuZhuanAdapter(int layoutResId ) {
    super(layoutResId);



    }

    @Override
    protected void convert(BaseViewHolder helper, KuangJiDetailBean item) {
        context=helper.itemView.getContext();
        helper.setText(R.id.adapter_item_txt,item.getCoiName().toUpperCase());

    }

}
