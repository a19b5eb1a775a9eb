/*
 * Binds the four views of the AreaAddress screen by id to its fields, using the window's decor
 * view when no root is given. unbind nulls those fields and throws if the bindings were already
 * cleared.
 */
package com.synerel.sibi.activity.asset;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class AreaAddress_ViewBinding implements Unbinder {
  private AreaAddress target;

  public AreaAddress_ViewBinding(AreaAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaAddress_ViewBinding(AreaAddress target, View source) {
    this.target = target;

    // Each view must exist in the root with the stated type, or the lookup fails naming the quoted
    // field.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.tv_no_ts = Utils.findRequiredViewAsType(source, R.id.tv_no_ts, "field 'tv_no_ts'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    AreaAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.tv_no_ts = null;
    target.listview = null;
  }
}
