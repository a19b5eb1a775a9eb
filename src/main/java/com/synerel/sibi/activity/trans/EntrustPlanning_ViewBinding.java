/*
 * Finds each required view of an EntrustPlanning screen by resource id and assigns it straight
 * into the matching field of that screen, then clears those fields again in unbind. The
 * one-argument constructor uses the activity window's decor view as the search root and hands off
 * to the two-argument constructor, which does every lookup. ButterKnife's required lookups throw
 * when an id is absent from the searched tree, so the layout must already be set before binding. A
 * binding can be cleared only once.
 */
package com.synerel.sibi.activity.trans;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;
import com.synerel.sibi.view.SeekBar;

public class EntrustPlanning_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private EntrustPlanning target;

  public EntrustPlanning_ViewBinding(EntrustPlanning target) {
    // The decor view is the root of the whole window, so views anywhere in the content set by
    // setContentView are found.
    this(target, target.getWindow().getDecorView());
  }

  public EntrustPlanning_ViewBinding(EntrustPlanning target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    // SeekBar here is the app's own com.synerel.sibi.view.SeekBar, not the Android widget, so the
    // layout must use that class at both ids.
    target.seekBar1 = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'seekBar1'", SeekBar.class);
    target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'seekBar2'", SeekBar.class);
    target.ed_trans_cfj1 = Utils.findRequiredViewAsType(source, R.id.ed_trans_cfj1, "field 'ed_trans_cfj1'", EditText.class);
    target.ed_trans_cfj2 = Utils.findRequiredViewAsType(source, R.id.ed_trans_cfj2, "field 'ed_trans_cfj2'", EditText.class);
    target.ed_trans_wtj1 = Utils.findRequiredViewAsType(source, R.id.ed_trans_wtj1, "field 'ed_trans_wtj1'", EditText.class);
    target.ed_trans_wtj2 = Utils.findRequiredViewAsType(source, R.id.ed_trans_wtj2, "field 'ed_trans_wtj2'", EditText.class);
    target.tv_currentPrice = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice, "field 'tv_currentPrice'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // view_zb and view_yb are taken as plain View with no type check, so any view class at these
    // ids is accepted.
    target.view_zb = Utils.findRequiredView(source, R.id.view_zb, "field 'view_zb'");
    target.view_yb = Utils.findRequiredView(source, R.id.view_yb, "field 'view_yb'");
    target.cb_lef = Utils.findRequiredViewAsType(source, R.id.cb_lef, "field 'cb_lef'", CheckBox.class);
    target.cb_right = Utils.findRequiredViewAsType(source, R.id.cb_right, "field 'cb_right'", CheckBox.class);
    target.tv_trans_ky = Utils.findRequiredViewAsType(source, R.id.tv_trans_ky, "field 'tv_trans_ky'", TextView.class);
    // bnt_qb is only required to be a TextView, so a Button or any other TextView subclass in the
    // layout also satisfies the cast.
    target.bnt_qb = Utils.findRequiredViewAsType(source, R.id.bnt_qb, "field 'bnt_qb'", TextView.class);
    target.ed_wtl = Utils.findRequiredViewAsType(source, R.id.ed_wtl, "field 'ed_wtl'", EditText.class);
    target.tv_trans_jhfw = Utils.findRequiredViewAsType(source, R.id.tv_trans_jhfw, "field 'tv_trans_jhfw'", TextView.class);
    target.img_jian = Utils.findRequiredViewAsType(source, R.id.img_jian, "field 'img_jian'", ImageView.class);
    target.img_jia = Utils.findRequiredViewAsType(source, R.id.img_jia, "field 'img_jia'", ImageView.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    EntrustPlanning target = this.target;
    // Reading target into a local first lets the guard and the field clearing below work on the
    // same reference after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing fields means any later unbind call hits the guard
    // above and throws.
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.seekBar1 = null;
    target.seekBar2 = null;
    target.ed_trans_cfj1 = null;
    target.ed_trans_cfj2 = null;
    target.ed_trans_wtj1 = null;
    target.ed_trans_wtj2 = null;
    target.tv_currentPrice = null;
    target.tv_type = null;
    target.view_zb = null;
    target.view_yb = null;
    target.cb_lef = null;
    target.cb_right = null;
    target.tv_trans_ky = null;
    target.bnt_qb = null;
    target.ed_wtl = null;
    target.tv_trans_jhfw = null;
    target.img_jian = null;
    target.img_jia = null;
    target.bnt_commit = null;
  }
}
