/*
 * Assigns the title, back view and two SwitchView controls of a MessagePush screen to its fields
 * by resource id, searching the window decor view by default. unbind clears all four fields and
 * throws if called again.
 */
package com.synerel.sibi.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;
import com.synerel.sibi.view.SwitchView;

public class MessagePush_ViewBinding implements Unbinder {
  private MessagePush target;

  public MessagePush_ViewBinding(MessagePush target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessagePush_ViewBinding(MessagePush target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    // view_switch fills mSwitchView, the push switch, and view_switch2 fills mSwitchView2, the
    // price-warning switch; both must be the app's own SwitchView class.
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'mSwitchView'", SwitchView.class);
    target.mSwitchView2 = Utils.findRequiredViewAsType(source, R.id.view_switch2, "field 'mSwitchView2'", SwitchView.class);
  }

  @Override
  public void unbind() {
    MessagePush target = this.target;
    // Target is nulled before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.mSwitchView = null;
    target.mSwitchView2 = null;
  }
}
