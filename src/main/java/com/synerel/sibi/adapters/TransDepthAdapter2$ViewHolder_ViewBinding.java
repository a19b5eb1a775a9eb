/*
 * Connects the four TextView fields of TransDepthAdapter2.ViewHolder to child views of a row,
 * which are looked up by id, and releases them again. The constructor assigns each field with
 * findRequiredViewAsType, which throws when a view is absent or is of another type. unbind may run
 * only once per binding.
 */
package com.synerel.sibi.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class TransDepthAdapter2$ViewHolder_ViewBinding implements Unbinder {

    private TransDepthAdapter2.ViewHolder target;

    public TransDepthAdapter2$ViewHolder_ViewBinding(TransDepthAdapter2.ViewHolder target, View source) {
        this.target = target;

        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_jdt = Utils.findRequiredViewAsType(source, R.id.tv_jdt, "field 'tv_jdt'", TextView.class);
    }

    @Override
    public void unbind() {
        TransDepthAdapter2.ViewHolder target = this.target;
        // Clearing target before the fields means that a second unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_id = null;
        target.tv_price = null;
        target.tv_number = null;
        target.tv_jdt = null;
    }
}
