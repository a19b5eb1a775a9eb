/*
 * Fills the six TextView fields of a YBBRecordAdapter view holder from its inflated row, and
 * clears them again later. The constructor looks up each view by id inside the source view and
 * assigns it to the holder. unbind then drops the holder reference and nulls every field, so it
 * may run only once per binding; a second call throws.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class YBBRecordAdapter$SimpleViewHolder_ViewBinding implements Unbinder {

    private YBBRecordAdapter.SimpleViewHolder target;

    public YBBRecordAdapter$SimpleViewHolder_ViewBinding(YBBRecordAdapter.SimpleViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view found is not a
        // TextView, and the quoted field name is used in that error.
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_time_record = Utils.findRequiredViewAsType(source, R.id.tv_time_record, "field 'tv_time_record'", TextView.class);
        target.tv_state_record = Utils.findRequiredViewAsType(source, R.id.tv_state_record, "field 'tv_state_record'", TextView.class);
    }

    @Override
    public void unbind() {
        YBBRecordAdapter.SimpleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_msg = null;
        target.tv_state = null;
        target.tv_price = null;
        target.tv_time = null;
        target.tv_time_record = null;
        target.tv_state_record = null;
    }
}
