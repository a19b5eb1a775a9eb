/*
 * ButterKnife binding for OpenClickActivity. The one-argument constructor searches the window's
 * decor view and requires R.id.tv_tip to be a TextView for tvTip. unbind clears the field and
 * throws if it is called a second time.
 */
package com.synerel.sibi.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class OpenClickActivity_ViewBinding implements Unbinder {
  private OpenClickActivity target;

  public OpenClickActivity_ViewBinding(OpenClickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenClickActivity_ViewBinding(OpenClickActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenClickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTip = null;
  }
}
