/*
 * Connects the six TextView fields of a JieDaiRecordAdapter.SimpleViewHolder to the views with
 * matching ids in the row layout, and releases them again on unbind.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class JieDaiRecordAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private JieDaiRecordAdapter.SimpleViewHolder target;

  public JieDaiRecordAdapter$SimpleViewHolder_ViewBinding(JieDaiRecordAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found is not a
    // TextView, and the quoted field name appears in that error message.
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time_record = Utils.findRequiredViewAsType(source, R.id.tv_time_record, "field 'tv_time_record'", TextView.class);
    target.tv_state_record = Utils.findRequiredViewAsType(source, R.id.tv_state_record, "field 'tv_state_record'", TextView.class);
  }

  @Override
  public void unbind() {
    JieDaiRecordAdapter.SimpleViewHolder target = this.target;
    // The target is cleared before the fields are, so unbind can succeed only once and any later
    // call throws IllegalStateException.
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
