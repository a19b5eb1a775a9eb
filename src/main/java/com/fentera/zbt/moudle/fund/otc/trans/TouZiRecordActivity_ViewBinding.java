/*
 * Binds the back button, record list and refresh layout of TouZiRecordActivity by id from a source
 * view, or from the window's decor view when none is given. unbind sets them to null again.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class TouZiRecordActivity_ViewBinding implements Unbinder {
  private TouZiRecordActivity target;

  public TouZiRecordActivity_ViewBinding(TouZiRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TouZiRecordActivity_ViewBinding(TouZiRecordActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TouZiRecordActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.purchaseRecyclerView = null;
    target.refreshLayout = null;
  }
}
