/*
 * Connects the single tv_name TextView of TransPopDepthAdapter.ViewHolder to the row view by id
 * and clears it on unbind. findRequiredViewAsType throws if that view is absent or is not a
 * TextView.
 */
package com.synerel.sibi.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class TransPopDepthAdapter$ViewHolder_ViewBinding implements Unbinder {

    private TransPopDepthAdapter.ViewHolder target;

    public TransPopDepthAdapter$ViewHolder_ViewBinding(TransPopDepthAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        TransPopDepthAdapter.ViewHolder target = this.target;
        // A repeated unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
    }
}
