/*
 * ButterKnife binding for BBOtcTransBuySellFragment: the constructor finds R.id.smartRefreshLayout
 * in the inflated view and assigns it, failing if it is absent or of the wrong type, and unbind
 * clears it.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class BBOtcTransBuySellFragment_ViewBinding implements Unbinder {
  private BBOtcTransBuySellFragment target;

  public BBOtcTransBuySellFragment_ViewBinding(BBOtcTransBuySellFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BBOtcTransBuySellFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
  }
}
