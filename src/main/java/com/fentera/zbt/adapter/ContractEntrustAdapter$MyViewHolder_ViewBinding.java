/*
 * Connects each field of a ContractEntrustAdapter.MyViewHolder to the TextView with the matching
 * id inside an inflated row, and later releases those references. The constructor fills all eight
 * fields at once and unbind clears them, so the holder's fields hold views only between those two
 * calls.
 */
package com.fentera.zbt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ContractEntrustAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private ContractEntrustAdapter.MyViewHolder target;

  @UiThread
  public ContractEntrustAdapter$MyViewHolder_ViewBinding(ContractEntrustAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row lacks the id or the view found is
    // not a TextView, so the row layout must keep all eight ids.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWtPeice = Utils.findRequiredViewAsType(source, R.id.tv_wt_peice, "field 'tvWtPeice'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", TextView.class);
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", TextView.class);
    target.tvWtjz = Utils.findRequiredViewAsType(source, R.id.tv_wtjz, "field 'tvWtjz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractEntrustAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvCancle = null;
    target.tvDate = null;
    target.tvWtPeice = null;
    target.tvSurplus = null;
    target.tvBzj = null;
    target.tvIncomeTitle = null;
    target.tvWtjz = null;
  }
}
