/*
 * ButterKnife binding for SafetyGoogleAuth. The constructor finds each required view in the root
 * and casts it into the matching package-private field of the activity, and unbind sets all those
 * fields back to null. No click listeners are bound here, because SafetyGoogleAuth attaches its
 * own in initView, which therefore has to run after ButterKnife.bind.
 */
package com.fentera.zbt.moudle.user.safe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.tab.R;
import com.synerel.sibi.view.MyScrollView;

public class SafetyGoogleAuth_ViewBinding implements Unbinder {
  private SafetyGoogleAuth target;

  public SafetyGoogleAuth_ViewBinding(SafetyGoogleAuth target) {
    // Searching the decor view covers the whole activity window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails at once if the id is missing from source or the view
   * has another type, so the layout and these fields have to stay in step.
   */
  public SafetyGoogleAuth_ViewBinding(SafetyGoogleAuth target, View source) {
    this.target = target;

    // scrollView is looked up through com.ms.tab.R, while every other view uses com.synerel.sibi.R, so
    // the two R classes must agree on these ids.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_dxyzm = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.tv_dxyzm, "field 'tv_dxyzm'", TextView.class);
    target.tv_ggyzm = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.tv_ggyzm, "field 'tv_ggyzm'", TextView.class);
    target.ed_ggmy = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.ed_ggmy, "field 'ed_ggmy'", EditText.class);
    target.ed_ggyzm = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.ed_ggyzm, "field 'ed_ggyzm'", EditText.class);
    target.ed_jggyzm = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.ed_jggyzm, "field 'ed_jggyzm'", EditText.class);
    target.ed_dxyzm = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.ed_dxyzm, "field 'ed_dxyzm'", EditText.class);
    target.ll_jggyzm = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.ll_jggyzm, "field 'll_jggyzm'", LinearLayout.class);
    target.rl_ggmy = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.rl_ggmy, "field 'rl_ggmy'", RelativeLayout.class);
    target.bnt_get_code = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.bnt_get_code, "field 'bnt_get_code'", Button.class);
    target.bnt_fz = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.bnt_fz, "field 'bnt_fz'", Button.class);
    target.bnt_zt = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.bnt_zt, "field 'bnt_zt'", Button.class);
    target.bnt_jzt = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.bnt_jzt, "field 'bnt_jzt'", Button.class);
    target.btn_update = Utils.findRequiredViewAsType(source, com.synerel.sibi.R.id.btn_update, "field 'btn_update'", Button.class);
  }

  @Override
  public void unbind() {
    SafetyGoogleAuth target = this.target;
    // Nulling target before the fields means a repeated unbind throws rather than doing the work
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tv_hint = null;
    target.tv_dxyzm = null;
    target.tv_ggyzm = null;
    target.ed_ggmy = null;
    target.ed_ggyzm = null;
    target.ed_jggyzm = null;
    target.ed_dxyzm = null;
    target.ll_jggyzm = null;
    target.rl_ggmy = null;
    target.bnt_get_code = null;
    target.bnt_fz = null;
    target.bnt_zt = null;
    target.bnt_jzt = null;
    target.btn_update = null;
  }
}
