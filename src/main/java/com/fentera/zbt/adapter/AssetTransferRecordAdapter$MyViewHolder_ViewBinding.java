/*
 * Binds the four TextViews of an AssetTransferRecordAdapter.MyViewHolder from the row view, and
 * unbind clears them again.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class AssetTransferRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AssetTransferRecordAdapter.MyViewHolder target;

  public AssetTransferRecordAdapter$MyViewHolder_ViewBinding(AssetTransferRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing ID, or a view that is not a TextView, throws IllegalStateException mentioning the
    // quoted field name.
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetTransferRecordAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmt = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvDate = null;
  }
}
