/*
 * Wires a SimpleViewHolder's six fields to views found by id in a row, and clears them again
 * through unbind.
 */
package com.fentera.zbt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class MianFeiKuangJiAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private MianFeiKuangJiAdapter.SimpleViewHolder target;

  /**
   * Each lookup requires the view to exist with the given type; the quoted field name identifies
   * which field failed when it does not.
   */
  @UiThread
  public MianFeiKuangJiAdapter$SimpleViewHolder_ViewBinding(MianFeiKuangJiAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    target.tv_kuangji_name = Utils.findRequiredViewAsType(source, R.id.tv_kuangji_name, "field 'tv_kuangji_name'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_zulin = Utils.findRequiredViewAsType(source, R.id.tv_zulin, "field 'tv_zulin'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MianFeiKuangJiAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_kuangji_name = null;
    target.tv_value = null;
    target.tv_zulin = null;
    target.iv_icon = null;
    target.rl_item = null;
    target.tv_price = null;
  }
}
