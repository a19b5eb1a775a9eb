/*
 * Binds JieDaiRecordActivity's back button, record list and refresh layout by id, throwing
 * IllegalStateException if any is missing or of the wrong type. unbind nulls all three fields and
 * throws if it is called a second time.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class JieDaiRecordActivity_ViewBinding implements Unbinder {
  private JieDaiRecordActivity target;

  /**
   * Searches from the window's decor view, so it is valid only after setContentView has run.
   */
  public JieDaiRecordActivity_ViewBinding(JieDaiRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JieDaiRecordActivity_ViewBinding(JieDaiRecordActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JieDaiRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.purchaseRecyclerView = null;
    target.refreshLayout = null;
  }
}
