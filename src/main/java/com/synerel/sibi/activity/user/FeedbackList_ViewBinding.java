/*
 * Assigns the five views FeedbackList uses to its fields by resource id, searching the window
 * decor view by default, and sets them back to null in unbind. A second unbind throws because the
 * stored target is cleared first.
 */
package com.synerel.sibi.activity.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class FeedbackList_ViewBinding implements Unbinder {
  private FeedbackList target;

  public FeedbackList_ViewBinding(FeedbackList target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackList_ViewBinding(FeedbackList target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.tv_no_ts = Utils.findRequiredViewAsType(source, R.id.tv_no_ts, "field 'tv_no_ts'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The field is mRefreshLayout but the id is refreshLayout, so renaming either side must keep
    // this mapping.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackList target = this.target;
    // Guard against clearing twice; the target reference was already nulled by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.tv_no_ts = null;
    target.listview = null;
    target.mRefreshLayout = null;
  }
}
