/*
 * Wires the currency, exchange, type and price text views and the root LinearLayout of a contract
 * menu row into a ContractDrawMenuAdapter.MyViewHolder. The unbind method clears those fields
 * again.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ContractDrawMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ContractDrawMenuAdapter.MyViewHolder target;

    public ContractDrawMenuAdapter$MyViewHolder_ViewBinding(ContractDrawMenuAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'tvCurrencyName'", TextView.class);
        target.tvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'tvExchangeName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // Fills MyViewHolder's own itemView field, which hides the inherited one, so the row
        // layout must have a LinearLayout with this id.
        target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContractDrawMenuAdapter.MyViewHolder target = this.target;
        // Throws on a second unbind, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrencyName = null;
        target.tvExchangeName = null;
        target.tvType = null;
        target.tvPrice = null;
        target.itemView = null;
    }
}
