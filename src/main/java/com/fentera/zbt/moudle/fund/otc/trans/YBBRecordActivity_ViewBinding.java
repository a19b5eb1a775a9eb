/*
 * Binds YBBRecordActivity's back container, RecyclerView and refresh layout by id under a root
 * view, and sets those three fields back to null on unbind.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class YBBRecordActivity_ViewBinding implements Unbinder {
  private YBBRecordActivity target;

  public YBBRecordActivity_ViewBinding(YBBRecordActivity target) {
    // Uses the window's decor view as the root, so the whole content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public YBBRecordActivity_ViewBinding(YBBRecordActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YBBRecordActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.purchaseRecyclerView = null;
    target.refreshLayout = null;
  }
}
