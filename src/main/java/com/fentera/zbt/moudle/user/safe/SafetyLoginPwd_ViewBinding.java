/*
 * Looks up twenty views by resource id in a SafetyLoginPwd screen's view tree and stores each one
 * in the matching field of that screen, then clears those same fields again on unbind. All lookups
 * happen once, in the constructor. Unbind may run only once per binding, because a second call
 * throws.
 */
package com.fentera.zbt.moudle.user.safe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class SafetyLoginPwd_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the same screen later; setting it to null also marks this
   * binding as cleared.
   */
  private SafetyLoginPwd target;

  /**
   * Searches the window's decor view, so any view in the whole window can satisfy an id.
   */
  public SafetyLoginPwd_ViewBinding(SafetyLoginPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyLoginPwd_ViewBinding(SafetyLoginPwd target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so binding stops there and fields assigned before it remain set.
    target.mRlDxyzm = Utils.findRequiredViewAsType(source, R.id.rl_dxyzm, "field 'mRlDxyzm'", RelativeLayout.class);
    target.mTvGraph = Utils.findRequiredViewAsType(source, R.id.tv_graph, "field 'mTvGraph'", TextView.class);
    target.mEdGraph = Utils.findRequiredViewAsType(source, R.id.ed_graph, "field 'mEdGraph'", EditText.class);
    target.mImgGraph = Utils.findRequiredViewAsType(source, R.id.img_graph, "field 'mImgGraph'", ImageView.class);
    target.mRlGraph = Utils.findRequiredViewAsType(source, R.id.rl_graph, "field 'mRlGraph'", RelativeLayout.class);
    target.mTvGgyzm = Utils.findRequiredViewAsType(source, R.id.tv_ggyzm, "field 'mTvGgyzm'", TextView.class);
    target.ed_jmm = Utils.findRequiredViewAsType(source, R.id.ed_jmm, "field 'ed_jmm'", EditText.class);
    target.ed_xmm = Utils.findRequiredViewAsType(source, R.id.ed_xmm, "field 'ed_xmm'", EditText.class);
    target.ed_qrmm = Utils.findRequiredViewAsType(source, R.id.ed_qrmm, "field 'ed_qrmm'", EditText.class);
    target.ed_dxyzm = Utils.findRequiredViewAsType(source, R.id.ed_dxyzm, "field 'ed_dxyzm'", EditText.class);
    target.ed_ggyzm = Utils.findRequiredViewAsType(source, R.id.ed_ggyzm, "field 'ed_ggyzm'", EditText.class);
    target.tv_jmm = Utils.findRequiredViewAsType(source, R.id.tv_jmm, "field 'tv_jmm'", TextView.class);
    target.tv_xmm = Utils.findRequiredViewAsType(source, R.id.tv_xmm, "field 'tv_xmm'", TextView.class);
    target.tv_qrmm = Utils.findRequiredViewAsType(source, R.id.tv_qrmm, "field 'tv_qrmm'", TextView.class);
    target.tv_dxyzm = Utils.findRequiredViewAsType(source, R.id.tv_dxyzm, "field 'tv_dxyzm'", TextView.class);
    target.rl_jmm = Utils.findRequiredViewAsType(source, R.id.rl_jmm, "field 'rl_jmm'", RelativeLayout.class);
    target.rl_ggyzm = Utils.findRequiredViewAsType(source, R.id.rl_ggyzm, "field 'rl_ggyzm'", RelativeLayout.class);
    target.bnt_zt = Utils.findRequiredViewAsType(source, R.id.bnt_zt, "field 'bnt_zt'", Button.class);
    target.bnt_get_code = Utils.findRequiredViewAsType(source, R.id.bnt_get_code, "field 'bnt_get_code'", Button.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", Button.class);
  }

  @Override
  public void unbind() {
    SafetyLoginPwd target = this.target;
    // A repeated unbind finds target already nulled by the first call and fails loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the screen's references to these views, so they don't keep the
    // old hierarchy reachable after unbinding.
    target.mRlDxyzm = null;
    target.mTvGraph = null;
    target.mEdGraph = null;
    target.mImgGraph = null;
    target.mRlGraph = null;
    target.mTvGgyzm = null;
    target.ed_jmm = null;
    target.ed_xmm = null;
    target.ed_qrmm = null;
    target.ed_dxyzm = null;
    target.ed_ggyzm = null;
    target.tv_jmm = null;
    target.tv_xmm = null;
    target.tv_qrmm = null;
    target.tv_dxyzm = null;
    target.rl_jmm = null;
    target.rl_ggyzm = null;
    target.bnt_zt = null;
    target.bnt_get_code = null;
    target.btn_update = null;
  }
}
