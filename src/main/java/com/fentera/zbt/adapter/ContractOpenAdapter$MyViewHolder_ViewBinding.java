/*
 * Binds the eleven views of a ContractOpenAdapter.MyViewHolder, ten TextViews and the ivShare
 * ImageView, to their ids in an inflated row, and releases them in unbind.
 */
package com.fentera.zbt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ContractOpenAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it to find which holder to clear.
   */
  private ContractOpenAdapter.MyViewHolder target;

  @UiThread
  public ContractOpenAdapter$MyViewHolder_ViewBinding(ContractOpenAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // ivShare is looked up as an ImageView; like the TextView lookups around it, this throws with
    // the quoted field name if the id is missing or the view has another type.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'tvOpenPrice'", TextView.class);
    target.tvForcePrice = Utils.findRequiredViewAsType(source, R.id.tv_force_price, "field 'tvForcePrice'", TextView.class);
    target.tvWsxyk = Utils.findRequiredViewAsType(source, R.id.tv_wsxyk, "field 'tvWsxyk'", TextView.class);
    target.tvPositionValue = Utils.findRequiredViewAsType(source, R.id.tv_position_value, "field 'tvPositionValue'", TextView.class);
    target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractOpenAdapter.MyViewHolder target = this.target;
    // Throws on a second call, so the holder's views can be released only once; afterwards each of
    // the eleven fields is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.ivShare = null;
    target.tvOpenPrice = null;
    target.tvForcePrice = null;
    target.tvWsxyk = null;
    target.tvPositionValue = null;
    target.tvCont = null;
    target.tvBzj = null;
    target.tvProfit = null;
    target.tvLose = null;
    target.tvClose = null;
  }
}
