/*
 * Connects the five TextView fields of a KLineDepthAdapter.MyViewHolder, which hold the two
 * order-book sides and the price cell, to their ids in a row layout, and clears them on unbind.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class KLineDepthAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private KLineDepthAdapter.MyViewHolder target;

  public KLineDepthAdapter$MyViewHolder_ViewBinding(KLineDepthAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not a TextView.
    target.mTvSellPosition = Utils.findRequiredViewAsType(source, R.id.tv_sell_position, "field 'mTvSellPosition'", TextView.class);
    target.mTvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'mTvSellNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'mTvBuyNum'", TextView.class);
    target.mTvBuyPosition = Utils.findRequiredViewAsType(source, R.id.tv_buy_position, "field 'mTvBuyPosition'", TextView.class);
  }

  @Override
  public void unbind() {
    KLineDepthAdapter.MyViewHolder target = this.target;
    // The first unbind drops the target, so any later call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSellPosition = null;
    target.mTvSellNum = null;
    target.mTvPrice = null;
    target.mTvBuyNum = null;
    target.mTvBuyPosition = null;
  }
}
