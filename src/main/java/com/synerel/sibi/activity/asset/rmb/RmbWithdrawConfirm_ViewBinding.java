/*
 * Binds the views of an RmbWithdrawConfirm screen with ButterKnife. Five row containers, four
 * input fields, three request buttons, several read-only texts and two action buttons are found by
 * id in the source view and stored in the screen's fields. The rows are taken as untyped View,
 * while every other view is checked against its field's class. unbind releases every one of them
 * and can run only once.
 */
package com.synerel.sibi.activity.asset.rmb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class RmbWithdrawConfirm_ViewBinding implements Unbinder {
  private RmbWithdrawConfirm target;

  public RmbWithdrawConfirm_ViewBinding(RmbWithdrawConfirm target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RmbWithdrawConfirm_ViewBinding(RmbWithdrawConfirm target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    // findRequiredView returns a plain View with no class check, so these five rows may be any
    // view type in the layout; only a missing id fails.
    target.rl_asset_zjmm = Utils.findRequiredView(source, R.id.rl_asset_zjmm, "field 'rl_asset_zjmm'");
    target.rl_asset_dxyzm = Utils.findRequiredView(source, R.id.rl_asset_dxyzm, "field 'rl_asset_dxyzm'");
    target.rl_asset_yxyzm = Utils.findRequiredView(source, R.id.rl_asset_yxyzm, "field 'rl_asset_yxyzm'");
    target.rl_asset_ggyzm = Utils.findRequiredView(source, R.id.rl_asset_ggyzm, "field 'rl_asset_ggyzm'");
    target.rl_asset_hint = Utils.findRequiredView(source, R.id.rl_asset_hint, "field 'rl_asset_hint'");
    // Each input here is checked to be an EditText, unlike the rows above.
    target.ed_zjmm = Utils.findRequiredViewAsType(source, R.id.ed_zjmm, "field 'ed_zjmm'", EditText.class);
    target.ed_dxyzm = Utils.findRequiredViewAsType(source, R.id.ed_dxyzm, "field 'ed_dxyzm'", EditText.class);
    target.ed_yxyzm = Utils.findRequiredViewAsType(source, R.id.ed_yxyzm, "field 'ed_yxyzm'", EditText.class);
    target.ed_ggyzm = Utils.findRequiredViewAsType(source, R.id.ed_ggyzm, "field 'ed_ggyzm'", EditText.class);
    // These three lookups require Button; a missing id or another class fails binding with the
    // quoted field name.
    target.bnt_get_dxyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_dxyzm, "field 'bnt_get_dxyzm'", Button.class);
    target.bnt_get_yxyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_yxyzm, "field 'bnt_get_yxyzm'", Button.class);
    target.bnt_get_ggyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_ggyzm, "field 'bnt_get_ggyzm'", Button.class);
    // The text fields below only need to be TextView or a subclass of it.
    target.tv_assets_txje = Utils.findRequiredViewAsType(source, R.id.tv_assets_txje, "field 'tv_assets_txje'", TextView.class);
    target.tv_assets_txje_lx = Utils.findRequiredViewAsType(source, R.id.tv_assets_txje_lx, "field 'tv_assets_txje_lx'", TextView.class);
    target.tv_assets_sjdz = Utils.findRequiredViewAsType(source, R.id.tv_assets_sjdz, "field 'tv_assets_sjdz'", TextView.class);
    target.tv_assets_skyh = Utils.findRequiredViewAsType(source, R.id.tv_assets_skyh, "field 'tv_assets_skyh'", TextView.class);
    target.tv_assets_sl_dw = Utils.findRequiredViewAsType(source, R.id.tv_assets_sl_dw, "field 'tv_assets_sl_dw'", TextView.class);
    target.tv_assets_skzh = Utils.findRequiredViewAsType(source, R.id.tv_assets_skzh, "field 'tv_assets_skzh'", TextView.class);
    target.tv_assets_skr = Utils.findRequiredViewAsType(source, R.id.tv_assets_skr, "field 'tv_assets_skr'", TextView.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
    target.bnt_see = Utils.findRequiredViewAsType(source, R.id.bnt_see, "field 'bnt_see'", Button.class);
  }

  @Override
  public void unbind() {
    RmbWithdrawConfirm target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field the constructor set, in the same order, so a field added there also needs
    // a line here.
    target.tv_head_title = null;
    target.tv_head_back = null;
    target.rl_asset_zjmm = null;
    target.rl_asset_dxyzm = null;
    target.rl_asset_yxyzm = null;
    target.rl_asset_ggyzm = null;
    target.rl_asset_hint = null;
    target.ed_zjmm = null;
    target.ed_dxyzm = null;
    target.ed_yxyzm = null;
    target.ed_ggyzm = null;
    target.bnt_get_dxyzm = null;
    target.bnt_get_yxyzm = null;
    target.bnt_get_ggyzm = null;
    target.tv_assets_txje = null;
    target.tv_assets_txje_lx = null;
    target.tv_assets_sjdz = null;
    target.tv_assets_skyh = null;
    target.tv_assets_sl_dw = null;
    target.tv_assets_skzh = null;
    target.tv_assets_skr = null;
    target.bnt_commit = null;
    target.bnt_see = null;
  }
}
