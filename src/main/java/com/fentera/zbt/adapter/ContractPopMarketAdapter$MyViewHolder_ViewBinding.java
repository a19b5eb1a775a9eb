/*
 * Links the text view of a ContractPopMarketAdapter row holder. The constructor looks up tv_item
 * in the row view and stores it in the holder, and it throws if that view is missing or is not a
 * TextView. unbind later drops that reference.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ContractPopMarketAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ContractPopMarketAdapter.MyViewHolder target;

    public ContractPopMarketAdapter$MyViewHolder_ViewBinding(ContractPopMarketAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    }

    @Override
    public void unbind() {
        ContractPopMarketAdapter.MyViewHolder target = this.target;
        // Clearing target first means a second unbind finds null and throws, so each binding can
        // be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItem = null;
    }
}
