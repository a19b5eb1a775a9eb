/*
 * Shows a list of strings, putting each one into the adapter_item_txt view of the layout passed to
 * the constructor.
 */
package com.fentera.zbt.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;

public class LoginRecordAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private String txt;
    private Context context;

    public LoginRecordAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Reassigned from the bound row's view on every convert call.
        context  = helper.itemView.getContext();
        helper.setText(R.id.adapter_item_txt,item);
    }
}
