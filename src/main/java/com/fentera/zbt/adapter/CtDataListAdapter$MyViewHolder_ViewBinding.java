/*
 * Links the three text views of a CtDataListAdapter row holder. The constructor looks up
 * tv_username, tv_amount and tv_time in the row view and stores each one in the holder. It throws
 * if any view is missing or is not a TextView. unbind clears all three references.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class CtDataListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CtDataListAdapter.MyViewHolder target;

    public CtDataListAdapter$MyViewHolder_ViewBinding(CtDataListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        CtDataListAdapter.MyViewHolder target = this.target;
        // Clearing target before the fields means a second unbind call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUsername = null;
        target.tvAmount = null;
        target.tvTime = null;
    }
}
