/*
 * Copies thirteen views from an inflated entrust-order row into the matching fields of a
 * TransRecordAdapter.ViewHolder, and clears them on unbind. ButterKnife.bind at the start of the
 * holder's constructor finds this class by the holder's class name plus _ViewBinding. The
 * constructor then sets click listeners on trans_ll_item and tv_trans_del, so both must already be
 * filled, which these lookups ensure.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class TransRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can reach the holder; the first unbind sets it to null.
     */
    private TransRecordAdapter.ViewHolder target;

    public TransRecordAdapter$ViewHolder_ViewBinding(TransRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field when the id is
        // missing from the layout. A row layout lacking any of these ids therefore fails when the
        // holder is created.
        target.trans_ll_item = Utils.findRequiredViewAsType(source, R.id.trans_ll_item, "field 'trans_ll_item'", LinearLayout.class);
        // Bound as a TextView, but the adapter uses it as a colored bar by setting its background
        // color and its width.
        target.view_trans_record_jdt = Utils.findRequiredViewAsType(source, R.id.view_trans_record_jdt, "field 'view_trans_record_jdt'", TextView.class);
        target.tv_trans_del = Utils.findRequiredViewAsType(source, R.id.tv_trans_del, "field 'tv_trans_del'", TextView.class);
        target.tv_trans_record_type = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_type, "field 'tv_trans_record_type'", TextView.class);
        target.tv_trans_record_symbol = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_symbol, "field 'tv_trans_record_symbol'", TextView.class);
        target.tv_trans_record_time = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_time, "field 'tv_trans_record_time'", TextView.class);
        target.tv_trans_record_status = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_status, "field 'tv_trans_record_status'", TextView.class);
        // The adapter fills the three *_name views with labels that carry the currency or exchange
        // in brackets, and the matching *_sl views with the values.
        target.tv_trans_record_number_name = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_number_name, "field 'tv_trans_record_number_name'", TextView.class);
        target.tv_trans_record_price_name = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_price_name, "field 'tv_trans_record_price_name'", TextView.class);
        target.tv_trans_record_complete_name = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_complete_name, "field 'tv_trans_record_complete_name'", TextView.class);
        target.tv_trans_record_number_sl = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_number_sl, "field 'tv_trans_record_number_sl'", TextView.class);
        target.tv_trans_record_price_sl = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_price_sl, "field 'tv_trans_record_price_sl'", TextView.class);
        target.tv_trans_record_complete_sl = Utils.findRequiredViewAsType(source, R.id.tv_trans_record_complete_sl, "field 'tv_trans_record_complete_sl'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read and cleared first, so a second unbind throws instead of clearing the
        // fields again.
        TransRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
