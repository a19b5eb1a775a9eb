/*
 * Wires the four text views of a project-data row holder. The constructor finds each view by id in
 * the row and stores it on the holder, and unbind nulls those fields once. A second unbind throws
 * IllegalStateException.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ProjectDataHdAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProjectDataHdAdapter.MyViewHolder target;

  public ProjectDataHdAdapter$MyViewHolder_ViewBinding(ProjectDataHdAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row or is not a TextView; the quoted field name is used
    // in the message.
    target.tvTypeNumer = Utils.findRequiredViewAsType(source, R.id.tv_type_numer, "field 'tvTypeNumer'", TextView.class);
    target.tvCoinsName = Utils.findRequiredViewAsType(source, R.id.tv_coins_name, "field 'tvCoinsName'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectDataHdAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeNumer = null;
    target.tvCoinsName = null;
    target.tvRate = null;
    target.tvAmount = null;
  }
}
