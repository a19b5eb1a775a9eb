/*
 * Binds three views of the area query detail screen to the activity's fields by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window decor
 * view.
 */
package com.synerel.sibi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class AreaQueryDetailActivity_ViewBinding implements Unbinder {
  private AreaQueryDetailActivity target;

  public AreaQueryDetailActivity_ViewBinding(AreaQueryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaQueryDetailActivity_ViewBinding(AreaQueryDetailActivity target, View source) {
    this.target = target;

    // Required lookups throw when a view is absent or has another type, so the layout must contain
    // all three ids.
    target.activity_web_rl_out = Utils.findRequiredViewAsType(source, R.id.activity_web_rl_out, "field 'activity_web_rl_out'", RelativeLayout.class);
    target.activity_web_tv_title = Utils.findRequiredViewAsType(source, R.id.activity_web_tv_title, "field 'activity_web_tv_title'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    AreaQueryDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_web_rl_out = null;
    target.activity_web_tv_title = null;
    target.mWvContent = null;
  }
}
