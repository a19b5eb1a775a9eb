/*
 * Wires the views of the RmbWithdraw screen into that object's fields and releases them again. The
 * constructor looks up each view by its id under a root view and stores it, typed, in the matching
 * field. unbind drops the reference to the screen and nulls every one of those fields. Construct
 * it once the layout is in place, and call unbind at most once.
 */
package com.synerel.sibi.activity.asset.rmb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class RmbWithdraw_ViewBinding implements Unbinder {
  private RmbWithdraw target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise the lookups find nothing and fail.
   */
  public RmbWithdraw_ViewBinding(RmbWithdraw target) {
    this(target, target.getWindow().getDecorView());
  }

  public RmbWithdraw_ViewBinding(RmbWithdraw target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the tree under source or
    // the view is not of the given class; the quoted field text only feeds that error message.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.btn_head_front = Utils.findRequiredViewAsType(source, R.id.btn_head_front, "field 'btn_head_front'", ImageView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.rl_xzyh = Utils.findRequiredViewAsType(source, R.id.rl_xzyh, "field 'rl_xzyh'", LinearLayout.class);
    target.rl_xzdq = Utils.findRequiredViewAsType(source, R.id.rl_xzdq, "field 'rl_xzdq'", LinearLayout.class);
    target.img_bank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'img_bank'", ImageView.class);
    target.ed_xzyh = Utils.findRequiredViewAsType(source, R.id.ed_xzyh, "field 'ed_xzyh'", TextView.class);
    target.ed_xzdq = Utils.findRequiredViewAsType(source, R.id.ed_xzdq, "field 'ed_xzdq'", TextView.class);
    target.ed_yhkh = Utils.findRequiredViewAsType(source, R.id.ed_yhkh, "field 'ed_yhkh'", EditText.class);
    target.ed_szzh = Utils.findRequiredViewAsType(source, R.id.ed_szzh, "field 'ed_szzh'", EditText.class);
    target.ed_txje = Utils.findRequiredViewAsType(source, R.id.ed_txje, "field 'ed_txje'", EditText.class);
    target.ed_skr = Utils.findRequiredViewAsType(source, R.id.ed_skr, "field 'ed_skr'", EditText.class);
    target.tv_sjdz = Utils.findRequiredViewAsType(source, R.id.tv_sjdz, "field 'tv_sjdz'", TextView.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    // The field is cleared before the views, so a second unbind call hits the null check and
    // throws instead of running twice.
    RmbWithdraw target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.btn_head_front = null;
    target.ll_hint = null;
    target.rl_xzyh = null;
    target.rl_xzdq = null;
    target.img_bank = null;
    target.ed_xzyh = null;
    target.ed_xzdq = null;
    target.ed_yhkh = null;
    target.ed_szzh = null;
    target.ed_txje = null;
    target.ed_skr = null;
    target.tv_sjdz = null;
    target.bnt_commit = null;
  }
}
