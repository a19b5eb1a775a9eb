/*
 * Binds the title, back view and the SwitchView of a FloatingWindow screen to its fields by id,
 * searching the window decor view by default, and clears them in a single permitted unbind.
 */
package com.synerel.sibi.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;
import com.synerel.sibi.view.SwitchView;

public class FloatingWindow_ViewBinding implements Unbinder {
  private FloatingWindow target;

  public FloatingWindow_ViewBinding(FloatingWindow target) {
    this(target, target.getWindow().getDecorView());
  }

  public FloatingWindow_ViewBinding(FloatingWindow target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    // Id view_switch is mapped to field mViewSwitch and must be the app's own SwitchView class.
    target.mViewSwitch = Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'mViewSwitch'", SwitchView.class);
  }

  @Override
  public void unbind() {
    FloatingWindow target = this.target;
    // Second unbind call throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.mViewSwitch = null;
  }
}
