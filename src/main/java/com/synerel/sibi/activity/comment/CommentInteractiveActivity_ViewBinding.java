/*
 * Binds CommentInteractiveActivity's header texts, tab indicator and pager by id, and hooks a
 * click on the back text to the activity's onViewClicked. The back view is kept in its own field
 * so that unbind can detach that listener after nulling the activity's fields.
 */
package com.synerel.sibi.activity.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;
import com.synerel.sibi.view.AutoHeightViewPager;
import com.synerel.sibi.view.MagicIndicatorView;

public class CommentInteractiveActivity_ViewBinding implements Unbinder {
  private CommentInteractiveActivity target;

  private View tvHeadBackView;

  public CommentInteractiveActivity_ViewBinding(CommentInteractiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentInteractiveActivity_ViewBinding(final CommentInteractiveActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_head_back, "field 'tvHeadBack' and method 'onViewClicked'");
    target.tvHeadBack = Utils.castView(view, R.id.tv_head_back, "field 'tvHeadBack'", TextView.class);
    tvHeadBackView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the main thread has
    // run the re-enable step posted by the first, so a quick double tap calls onViewClicked, and
    // thus finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicatorView.class);
    target.viewPagerType = Utils.findRequiredViewAsType(source, R.id.viewPager_type, "field 'viewPagerType'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    CommentInteractiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadBack = null;
    target.tvHeadTitle = null;
    target.magicIndicator = null;
    target.viewPagerType = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // anonymous class, which captures target.
    tvHeadBackView.setOnClickListener(null);
    tvHeadBackView = null;
  }
}
