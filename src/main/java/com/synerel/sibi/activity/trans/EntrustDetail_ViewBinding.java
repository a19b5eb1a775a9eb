/*
 * Connects the widgets of an EntrustDetail layout to that object's fields, and later clears them.
 * The constructor looks up each view by its id under a root view and stores it in a field. Calling
 * unbind nulls those same fields, and it works only once.
 */
package com.synerel.sibi.activity.trans;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class EntrustDetail_ViewBinding implements Unbinder {
  private EntrustDetail target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before this runs.
   */
  public EntrustDetail_ViewBinding(EntrustDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntrustDetail_ViewBinding(EntrustDetail target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another class.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.tv_wtjg = Utils.findRequiredViewAsType(source, R.id.tv_wtjg, "field 'tv_wtjg'", TextView.class);
    target.tv_wtsl = Utils.findRequiredViewAsType(source, R.id.tv_wtsl, "field 'tv_wtsl'", TextView.class);
    target.tv_cjsl = Utils.findRequiredViewAsType(source, R.id.tv_cjsl, "field 'tv_cjsl'", TextView.class);
    target.tv_no_ts = Utils.findRequiredViewAsType(source, R.id.tv_no_ts, "field 'tv_no_ts'", TextView.class);
    target.ll_commit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    EntrustDetail target = this.target;
    // A second call reaches this check because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.tv_wtjg = null;
    target.tv_wtsl = null;
    target.tv_cjsl = null;
    target.tv_no_ts = null;
    target.ll_commit = null;
    target.bnt_commit = null;
    target.listview = null;
  }
}
