/*
 * Binds the four TextView fields of a ContractKLineTransRecordAdapter.MyViewHolder to their ids in
 * an inflated row, and clears them again in unbind.
 */
package com.fentera.zbt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ContractKLineTransRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ContractKLineTransRecordAdapter.MyViewHolder target;

  @UiThread
  public ContractKLineTransRecordAdapter$MyViewHolder_ViewBinding(
      ContractKLineTransRecordAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // the row layout must supply all four ids.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTansPrice = Utils.findRequiredViewAsType(source, R.id.tv_tans_price, "field 'mTvTansPrice'", TextView.class);
    target.mTvTransNum = Utils.findRequiredViewAsType(source, R.id.tv_trans_num, "field 'mTvTransNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractKLineTransRecordAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvType = null;
    target.mTvTansPrice = null;
    target.mTvTransNum = null;
  }
}
