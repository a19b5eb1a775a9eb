/*
 * Wires the five views of a leaderboard row holder. The constructor looks up each view by id in
 * the inflated row and stores it in the holder's fields, and unbind clears those fields and drops
 * the target reference. ButterKnife.bind finds this class by its name when a holder is built, so
 * the constructor runs once per holder.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PaiHangBangAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private PaiHangBangAdapter.SimpleViewHolder target;

  public PaiHangBangAdapter$SimpleViewHolder_ViewBinding(PaiHangBangAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has a
    // different type; the quoted field name appears in that error.
    target.tv_paiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tv_paiming'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_lishi_usdt = Utils.findRequiredViewAsType(source, R.id.tv_lishi_usdt, "field 'tv_lishi_usdt'", TextView.class);
    target.iv_left_icon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'iv_left_icon'", ImageView.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaiHangBangAdapter.SimpleViewHolder target = this.target;
    // A second unbind fails here instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paiming = null;
    target.tv_user_name = null;
    target.tv_lishi_usdt = null;
    target.iv_left_icon = null;
    target.iv_user_head = null;
  }
}
