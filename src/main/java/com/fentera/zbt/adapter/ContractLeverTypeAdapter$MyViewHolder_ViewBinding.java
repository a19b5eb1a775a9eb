/*
 * Binds the single tvItem TextView of a ContractLeverTypeAdapter.MyViewHolder to R.id.tv_item and
 * nulls it in unbind.
 */
package com.fentera.zbt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ContractLeverTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ContractLeverTypeAdapter.MyViewHolder target;

  @UiThread
  public ContractLeverTypeAdapter$MyViewHolder_ViewBinding(ContractLeverTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if the row lacks tv_item or that view is not a TextView.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractLeverTypeAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
