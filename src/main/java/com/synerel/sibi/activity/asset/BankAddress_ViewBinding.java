/*
 * Fills four view fields of a BankAddress activity from its layout and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root to search.
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind nulls the stored
 * target first, so a second call throws IllegalStateException instead of touching the fields
 * again.
 */
package com.synerel.sibi.activity.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class BankAddress_ViewBinding implements Unbinder {
  private BankAddress target;

  @UiThread
  public BankAddress_ViewBinding(BankAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddress_ViewBinding(BankAddress target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.tv_no_ts = Utils.findRequiredViewAsType(source, R.id.tv_no_ts, "field 'tv_no_ts'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.tv_no_ts = null;
    target.listview = null;
  }
}
