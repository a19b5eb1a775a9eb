/*
 * Looks up the three views of a KuangJiRecordActivity by resource id and stores them in its
 * fields, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view, which is the path taken when an activity binds itself.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class KuangJiRecordActivity_ViewBinding implements Unbinder {
  private KuangJiRecordActivity target;

  public KuangJiRecordActivity_ViewBinding(KuangJiRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KuangJiRecordActivity_ViewBinding(KuangJiRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KuangJiRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.purchaseRecyclerView = null;
    target.refreshLayout = null;
  }
}
