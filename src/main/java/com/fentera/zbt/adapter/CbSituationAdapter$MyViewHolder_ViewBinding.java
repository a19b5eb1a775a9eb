/*
 * Looks up the user name, amount and available TextViews of a CbSituationAdapter.MyViewHolder in
 * the row view, and unbind nulls them.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class CbSituationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CbSituationAdapter.MyViewHolder target;

  public CbSituationAdapter$MyViewHolder_ViewBinding(CbSituationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the view is missing
    // or is not a TextView.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    CbSituationAdapter.MyViewHolder target = this.target;
    // Only one unbind is allowed; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvAmount = null;
    target.tvAvailable = null;
  }
}
