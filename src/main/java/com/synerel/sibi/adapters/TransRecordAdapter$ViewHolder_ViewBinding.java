/*
 * Connects the thirteen views of TransRecordAdapter.ViewHolder, one LinearLayout and twelve
 * TextViews, to the children of an inflated trans_entrust_item2 row by id, and clears them on
 * unbind. The fields are assigned directly, which works because they are package-private and this
 * class is in the same package. Renaming a ViewHolder field or its view id needs the matching
 * change here.
 */
package com.synerel.sibi.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class TransRecordAdapter$ViewHolder_ViewBinding implements Unbinder {

    private TransRecordAdapter.ViewHolder target;

    public TransRecordAdapter$ViewHolder_ViewBinding(TransRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field description appears in the exception message when a lookup fails,
        // naming the field that could not be bound.
        target.trans_ll_item = Utils.findRequiredViewAsType(source, R.id.trans_ll_item, "field 'trans_ll_item'", LinearLayout.class);
        // The bar is bound as a TextView because TransRecordAdapter sizes it with setWidth.
        target.view_trans_record_jdt = Utils.findRequiredViewAsType(source, R.id.view_trans_record_jdt, "field 'view_trans_record_jdt'", TextView.class);
        // tv_trans_del and trans_ll_item are the two views on which the ViewHolder later registers
        // click handling.
        target.tv_trans_del = Utils.findRequiredViewAsType(source, R.id.tv_trans_del, "field 'tv_trans_del'", TextView.class);
        target.tv_trans_record_type = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_type, "field 'tv_trans_record_type'", TextView.class);
        target.tv_trans_record_symbol = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_symbol, "field 'tv_trans_record_symbol'", TextView.class);
        target.tv_trans_record_time = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_time, "field 'tv_trans_record_time'", TextView.class);
        target.tv_trans_record_status = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_status, "field 'tv_trans_record_status'", TextView.class);
        // The _name views hold column headings and the _sl views hold values;
        // TransRecordAdapter.ViewHolder.setData fills both.
        target.tv_trans_record_number_name = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_number_name, "field 'tv_trans_record_number_name'", TextView.class);
        target.tv_trans_record_price_name = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_price_name, "field 'tv_trans_record_price_name'", TextView.class);
        target.tv_trans_record_complete_name = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_complete_name, "field 'tv_trans_record_complete_name'", TextView.class);
        target.tv_trans_record_number_sl = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_number_sl, "field 'tv_trans_record_number_sl'", TextView.class);
        target.tv_trans_record_price_sl = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_price_sl, "field 'tv_trans_record_price_sl'", TextView.class);
        target.tv_trans_record_complete_sl = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_complete_sl, "field 'tv_trans_record_complete_sl'", TextView.class);
    }

    @Override
    public void unbind() {
        TransRecordAdapter.ViewHolder target = this.target;
        // Only one unbind is allowed; this check sees the null stored by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.trans_ll_item = null;
        target.view_trans_record_jdt = null;
        target.tv_trans_del = null;
        target.tv_trans_record_type = null;
        target.tv_trans_record_symbol = null;
        target.tv_trans_record_time = null;
        target.tv_trans_record_status = null;
        target.tv_trans_record_number_name = null;
        target.tv_trans_record_price_name = null;
        target.tv_trans_record_complete_name = null;
        target.tv_trans_record_number_sl = null;
        target.tv_trans_record_price_sl = null;
        target.tv_trans_record_complete_sl = null;
    }
}
