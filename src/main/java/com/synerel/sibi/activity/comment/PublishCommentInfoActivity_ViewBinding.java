/*
 * Binds PublishCommentInfoActivity's header back button, header title and comment RecyclerView to
 * the activity's fields through Butter Knife's Unbinder contract. Clicks on the back button are
 * routed to target.onViewClicked, and unbind detaches that listener and nulls every bound field.
 */
package com.synerel.sibi.activity.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PublishCommentInfoActivity_ViewBinding implements Unbinder {
  private PublishCommentInfoActivity target;

  private View tvHeadBackView;

  public PublishCommentInfoActivity_ViewBinding(PublishCommentInfoActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublishCommentInfoActivity_ViewBinding(final PublishCommentInfoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_head_back, "field 'tvHeadBack' and method 'onViewClicked'");
    target.tvHeadBack = Utils.castView(view, R.id.tv_head_back, "field 'tvHeadBack'", TextView.class);
    // The back view is kept here because unbind nulls target.tvHeadBack first and still needs a
    // reference to remove the click listener.
    tvHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rclComment = Utils.findRequiredViewAsType(source, R.id.rcl_comment, "field 'rclComment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishCommentInfoActivity target = this.target;
    // Unbinding is one-shot: target is nulled just below, so a second call throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadBack = null;
    target.tvHeadTitle = null;
    target.rclComment = null;

    tvHeadBackView.setOnClickListener(null);
    tvHeadBackView = null;
  }
}
