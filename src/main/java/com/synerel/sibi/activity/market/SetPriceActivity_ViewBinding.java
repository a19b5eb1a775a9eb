/*
 * Binds three views of SetPriceActivity by id and clears them again. Each constructor looks up the
 * title, back and list views in a source view and stores them on the activity's fields. unbind
 * nulls those fields and can run only once.
 */
package com.synerel.sibi.activity.market;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class SetPriceActivity_ViewBinding implements Unbinder {
  private SetPriceActivity target;

  public SetPriceActivity_ViewBinding(SetPriceActivity target) {
    // With no explicit source, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SetPriceActivity_ViewBinding(SetPriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, and the quoted
    // field name is used in that error.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SetPriceActivity target = this.target;
    // target is nulled below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.listview = null;
  }
}
