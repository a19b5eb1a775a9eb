/*
 * Binds the list screen's empty hint, list and commit button into its fields, from the activity's
 * window or from a given root view, and nulls them on unbind. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time.
 */
package com.synerel.sibi.activity.asset.digital;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PayOutAddressActivity_ViewBinding implements Unbinder {
  private PayOutAddressActivity target;

  public PayOutAddressActivity_ViewBinding(PayOutAddressActivity target) {
    // Searches the window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PayOutAddressActivity_ViewBinding(PayOutAddressActivity target, View source) {
    this.target = target;

    target.tv_no_ts = Utils.findRequiredViewAsType(source, R.id.tv_no_ts, "field 'tv_no_ts'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    PayOutAddressActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_ts = null;
    target.listview = null;
    target.bnt_commit = null;
  }
}
