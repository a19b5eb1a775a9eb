/*
 * Looks up the header texts, the empty-state text, the list and the pull-to-refresh layout of an
 * RmbRecord screen and stores them in its fields; unbind clears them and may run only once.
 */
package com.synerel.sibi.activity.asset.rmb;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class RmbRecord_ViewBinding implements Unbinder {
  private RmbRecord target;

  public RmbRecord_ViewBinding(RmbRecord target) {
    this(target, target.getWindow().getDecorView());
  }

  public RmbRecord_ViewBinding(RmbRecord target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.tv_no_ts = Utils.findRequiredViewAsType(source, R.id.tv_no_ts, "field 'tv_no_ts'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // SmartRefreshLayout comes from a third-party library, so the layout must declare that class
    // for this id or binding fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RmbRecord target = this.target;
    // A repeat unbind throws IllegalStateException because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.tv_no_ts = null;
    target.listview = null;
    target.mRefreshLayout = null;
  }
}
