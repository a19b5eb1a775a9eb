/*
 * Binds the SafetyAuthCommit screen's header, four input rows with their edit fields, three
 * code-request buttons and the submit button to fields on the target. Unbinding sets all of them
 * back to null. Each binding serves one target, and unbind may run only once.
 */
package com.fentera.zbt.moudle.user.safe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class SafetyAuthCommit_ViewBinding implements Unbinder {
  private SafetyAuthCommit target;

  /**
   * Uses the window's decor view as the root, so views are found anywhere in the window.
   */
  public SafetyAuthCommit_ViewBinding(SafetyAuthCommit target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, naming the
   * quoted field in the message.
   */
  public SafetyAuthCommit_ViewBinding(SafetyAuthCommit target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    // The four rows are bound as plain View with no type check.
    target.rl_asset_zjmm = Utils.findRequiredView(source, R.id.rl_asset_zjmm, "field 'rl_asset_zjmm'");
    target.rl_asset_dxyzm = Utils.findRequiredView(source, R.id.rl_asset_dxyzm, "field 'rl_asset_dxyzm'");
    target.rl_asset_yxyzm = Utils.findRequiredView(source, R.id.rl_asset_yxyzm, "field 'rl_asset_yxyzm'");
    target.rl_asset_ggyzm = Utils.findRequiredView(source, R.id.rl_asset_ggyzm, "field 'rl_asset_ggyzm'");
    target.ed_zjmm = Utils.findRequiredViewAsType(source, R.id.ed_zjmm, "field 'ed_zjmm'", EditText.class);
    target.ed_dxyzm = Utils.findRequiredViewAsType(source, R.id.ed_dxyzm, "field 'ed_dxyzm'", EditText.class);
    target.ed_yxyzm = Utils.findRequiredViewAsType(source, R.id.ed_yxyzm, "field 'ed_yxyzm'", EditText.class);
    target.ed_ggyzm = Utils.findRequiredViewAsType(source, R.id.ed_ggyzm, "field 'ed_ggyzm'", EditText.class);
    target.bnt_get_dxyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_dxyzm, "field 'bnt_get_dxyzm'", Button.class);
    target.bnt_get_yxyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_yxyzm, "field 'bnt_get_yxyzm'", Button.class);
    target.bnt_get_ggyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_ggyzm, "field 'bnt_get_ggyzm'", Button.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
  }

  /**
   * The target is nulled first, so a second call throws; clearing the fields drops the screen's
   * references to its views.
   */
  @Override
  public void unbind() {
    SafetyAuthCommit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.rl_asset_zjmm = null;
    target.rl_asset_dxyzm = null;
    target.rl_asset_yxyzm = null;
    target.rl_asset_ggyzm = null;
    target.ed_zjmm = null;
    target.ed_dxyzm = null;
    target.ed_yxyzm = null;
    target.ed_ggyzm = null;
    target.bnt_get_dxyzm = null;
    target.bnt_get_yxyzm = null;
    target.bnt_get_ggyzm = null;
    target.bnt_commit = null;
  }
}
