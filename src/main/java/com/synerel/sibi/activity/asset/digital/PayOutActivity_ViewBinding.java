/*
 * Looks up each view a PayOutActivity needs by resource id, stores it in the activity's
 * package-visible fields, and clears those fields again on unbind. The one-argument constructor
 * searches the activity's window decor view, and the two-argument one searches any given root
 * view. Every lookup is required, so a layout that lacks an id, or holds a view of another type
 * under it, fails while binding instead of leaving a field null. An instance binds one target
 * once, and unbind may be called only once after that.
 */
package com.synerel.sibi.activity.asset.digital;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;
import com.synerel.sibi.view.SwitchView;

public class PayOutActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity: set in the constructor and nulled by unbind, which treats null as the marker
   * for already unbound.
   */
  private PayOutActivity target;

  public PayOutActivity_ViewBinding(PayOutActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayOutActivity_ViewBinding(PayOutActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts the view to the given
    // class. The quoted string names the field in the error raised when the view is absent or of
    // the wrong type.
    target.ed_ky = Utils.findRequiredViewAsType(source, R.id.ed_ky, "field 'ed_ky'", TextView.class);
    target.ed_dw = Utils.findRequiredViewAsType(source, R.id.ed_dw, "field 'ed_dw'", TextView.class);
    target.ed_dz = Utils.findRequiredViewAsType(source, R.id.ed_dz, "field 'ed_dz'", EditText.class);
    target.tv_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tv_hint2'", TextView.class);
    // rl_kyye and rl_kgf are cast to LinearLayout despite their prefix, so the layout must hold a
    // LinearLayout or a subclass under these ids.
    target.rl_kyye = Utils.findRequiredViewAsType(source, R.id.rl_kyye, "field 'rl_kyye'", LinearLayout.class);
    target.rl_kgf = Utils.findRequiredViewAsType(source, R.id.rl_kgf, "field 'rl_kgf'", LinearLayout.class);
    target.ed_kgf = Utils.findRequiredViewAsType(source, R.id.ed_kgf, "field 'ed_kgf'", TextView.class);
    target.ed_sl = Utils.findRequiredViewAsType(source, R.id.ed_sl, "field 'ed_sl'", EditText.class);
    target.ed_bz = Utils.findRequiredViewAsType(source, R.id.ed_bz, "field 'ed_bz'", EditText.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
    // The field name and the id differ here: mSwitchView is bound from R.id.view_switch.
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'mSwitchView'", SwitchView.class);
    target.ll_sfxsnbzz = Utils.findRequiredViewAsType(source, R.id.ll_sfxsnbzz, "field 'll_sfxsnbzz'", LinearLayout.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.tvCoinUnit1 = Utils.findRequiredViewAsType(source, R.id.tvCoinUnit1, "field 'tvCoinUnit1'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvCoinUnit2 = Utils.findRequiredViewAsType(source, R.id.tvCoinUnit2, "field 'tvCoinUnit2'", TextView.class);
    target.tvSjdz = Utils.findRequiredViewAsType(source, R.id.tv_sjdz, "field 'tvSjdz'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    target.llayout_memo = Utils.findRequiredViewAsType(source, R.id.llayout_memo, "field 'llayout_memo'", LinearLayout.class);
    target.rbEcr = Utils.findRequiredViewAsType(source, R.id.rb_ecr, "field 'rbEcr'", RadioButton.class);
    target.rbOmni = Utils.findRequiredViewAsType(source, R.id.rb_omni, "field 'rbOmni'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llayoutChainType = Utils.findRequiredViewAsType(source, R.id.llayout_chain_type, "field 'llayoutChainType'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tv_header_title is bound from R.id.tv_title, not from an id of its own name.
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_header_title'", TextView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayOutActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder drops its reference to the activity and any later
    // unbind call hits the check above.
    this.target = null;

    // Nulling every bound field lets the views be collected with the window. Any use of a field
    // after unbind then shows up as a NullPointerException instead of touching stale views.
    target.ed_ky = null;
    target.ed_dw = null;
    target.ed_dz = null;
    target.tv_hint2 = null;
    target.rl_kyye = null;
    target.rl_kgf = null;
    target.ed_kgf = null;
    target.ed_sl = null;
    target.ed_bz = null;
    target.bnt_commit = null;
    target.mSwitchView = null;
    target.ll_sfxsnbzz = null;
    target.etMemo = null;
    target.tvCoinUnit1 = null;
    target.tvAll = null;
    target.tvCoinUnit2 = null;
    target.tvSjdz = null;
    target.ivRight = null;
    target.ivScan = null;
    target.ll_root_view = null;
    target.llayout_memo = null;
    target.rbEcr = null;
    target.rbOmni = null;
    target.radioGroup = null;
    target.llayoutChainType = null;
    target.iv_back = null;
    target.tv_header_title = null;
    target.iv_right_icon = null;
  }
}
