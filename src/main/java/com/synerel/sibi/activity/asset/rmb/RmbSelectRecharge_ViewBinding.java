/*
 * Connects the seven views of an RmbSelectRecharge screen to its fields by id using ButterKnife,
 * with a matching unbind that nulls each field once. The one-argument constructor searches the
 * activity's decor view, so the content view must be set first.
 */
package com.synerel.sibi.activity.asset.rmb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class RmbSelectRecharge_ViewBinding implements Unbinder {
  private RmbSelectRecharge target;

  public RmbSelectRecharge_ViewBinding(RmbSelectRecharge target) {
    this(target, target.getWindow().getDecorView());
  }

  public RmbSelectRecharge_ViewBinding(RmbSelectRecharge target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    // btn_head_front is an ImageView in the layout, not a Button, and binding checks that class.
    target.btn_head_front = Utils.findRequiredViewAsType(source, R.id.btn_head_front, "field 'btn_head_front'", ImageView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    // Both option rows are bound as LinearLayout; switching either id to another container class
    // in the layout breaks binding.
    target.ll_asset_zfbcz = Utils.findRequiredViewAsType(source, R.id.ll_asset_zfbcz, "field 'll_asset_zfbcz'", LinearLayout.class);
    target.ll_asset_yhhk = Utils.findRequiredViewAsType(source, R.id.ll_asset_yhhk, "field 'll_asset_yhhk'", LinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    RmbSelectRecharge target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.btn_head_front = null;
    target.ll_hint = null;
    target.ll_asset_zfbcz = null;
    target.ll_asset_yhhk = null;
    target.tv_hint = null;
  }
}
