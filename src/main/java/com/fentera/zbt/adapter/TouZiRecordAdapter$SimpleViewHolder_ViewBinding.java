/*
 * Wires the four text views of an investment-record row holder. The constructor finds each view by
 * id in the row and stores it on the holder, and unbind nulls those fields and the target. A
 * repeated unbind throws IllegalStateException.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class TouZiRecordAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private TouZiRecordAdapter.SimpleViewHolder target;

  public TouZiRecordAdapter$SimpleViewHolder_ViewBinding(TouZiRecordAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from item_touzi_record or is not a TextView.
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    TouZiRecordAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.tv_state = null;
    target.tv_price = null;
    target.tv_time = null;
  }
}
