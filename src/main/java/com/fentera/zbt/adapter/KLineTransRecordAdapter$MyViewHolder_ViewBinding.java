/*
 * Connects the four TextView fields of a KLineTransRecordAdapter.MyViewHolder to their ids in a
 * trade row, and clears them on unbind.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class KLineTransRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private KLineTransRecordAdapter.MyViewHolder target;

  public KLineTransRecordAdapter$MyViewHolder_ViewBinding(KLineTransRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view found is not a
    // TextView.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTansPrice = Utils.findRequiredViewAsType(source, R.id.tv_tans_price, "field 'mTvTansPrice'", TextView.class);
    target.mTvTransNum = Utils.findRequiredViewAsType(source, R.id.tv_trans_num, "field 'mTvTransNum'", TextView.class);
  }

  @Override
  public void unbind() {
    KLineTransRecordAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so any repeated unbind fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvType = null;
    target.mTvTansPrice = null;
    target.mTvTransNum = null;
  }
}
