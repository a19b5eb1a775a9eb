/*
 * Attaches the ten views of an RmbRecharge screen to its fields by layout id through ButterKnife,
 * and unbind detaches them. Construct it once, after the content view exists; unbind may be called
 * only once.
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

public class RmbRecharge_ViewBinding implements Unbinder {
  private RmbRecharge target;

  public RmbRecharge_ViewBinding(RmbRecharge target) {
    // The default source is the window's decor view, which covers the whole screen content.
    this(target, target.getWindow().getDecorView());
  }

  public RmbRecharge_ViewBinding(RmbRecharge target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.rl_xzyh = Utils.findRequiredViewAsType(source, R.id.rl_xzyh, "field 'rl_xzyh'", LinearLayout.class);
    target.img_bank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'img_bank'", ImageView.class);
    // ed_xzyh is looked up as a TextView, so any TextView subclass in the layout satisfies it; the
    // three ed_ fields below require EditText.
    target.ed_xzyh = Utils.findRequiredViewAsType(source, R.id.ed_xzyh, "field 'ed_xzyh'", TextView.class);
    target.tv_sjws = Utils.findRequiredViewAsType(source, R.id.tv_sjws, "field 'tv_sjws'", TextView.class);
    target.ed_yhkh = Utils.findRequiredViewAsType(source, R.id.ed_yhkh, "field 'ed_yhkh'", EditText.class);
    target.ed_hkr = Utils.findRequiredViewAsType(source, R.id.ed_hkr, "field 'ed_hkr'", EditText.class);
    target.ed_czje = Utils.findRequiredViewAsType(source, R.id.ed_czje, "field 'ed_czje'", EditText.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    RmbRecharge target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field, so each view reference is released.
    target.tv_head_title = null;
    target.tv_head_back = null;
    target.rl_xzyh = null;
    target.img_bank = null;
    target.ed_xzyh = null;
    target.tv_sjws = null;
    target.ed_yhkh = null;
    target.ed_hkr = null;
    target.ed_czje = null;
    target.bnt_commit = null;
  }
}
