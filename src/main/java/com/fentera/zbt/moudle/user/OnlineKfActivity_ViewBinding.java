/*
 * Connects OnlineKfActivity's container, header-left and two title views to its fields and routes
 * header-left clicks to onViewClicked. unbind releases all of them once.
 */
package com.fentera.zbt.moudle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class OnlineKfActivity_ViewBinding implements Unbinder {
  private OnlineKfActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the target fields are
   * cleared.
   */
  private View view2131297238;

  @UiThread
  public OnlineKfActivity_ViewBinding(OnlineKfActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineKfActivity_ViewBinding(final OnlineKfActivity target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_header_left, "field 'llHeaderLeft' and method 'onViewClicked'");
    target.llHeaderLeft = Utils.castView(view, R.id.ll_header_left, "field 'llHeaderLeft'", LinearLayout.class);
    view2131297238 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeaderTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_header_title2, "field 'tvHeaderTitle2'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineKfActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.llHeaderLeft = null;
    target.tvHeaderTitle2 = null;
    target.tvHeaderTitle = null;

    view2131297238.setOnClickListener(null);
    view2131297238 = null;
  }
}
