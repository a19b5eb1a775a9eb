/*
 * ButterKnife binding for SafetyGoogleAuthTutorial. The constructor finds the back text, title and
 * WebView in the given root, assigns them to the activity's fields, and sends back clicks through
 * a DebouncingOnClickListener to onViewClicked. unbind undoes this by clearing the fields and the
 * listener.
 */
package com.fentera.zbt.moudle.user.safe;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class SafetyGoogleAuthTutorial_ViewBinding implements Unbinder {
  private SafetyGoogleAuthTutorial target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View headBackView;

  public SafetyGoogleAuthTutorial_ViewBinding(SafetyGoogleAuthTutorial target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SafetyGoogleAuthTutorial_ViewBinding(final SafetyGoogleAuthTutorial target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_head_back, "field 'tvHeadBack' and method 'onViewClicked'");
    target.tvHeadBack = Utils.castView(view, R.id.tv_head_back, "field 'tvHeadBack'", TextView.class);
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.webTutorial = Utils.findRequiredViewAsType(source, R.id.web_tutorial, "field 'webTutorial'", WebView.class);
  }

  @Override
  public void unbind() {
    SafetyGoogleAuthTutorial target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadBack = null;
    target.tvHeadTitle = null;
    target.webTutorial = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
