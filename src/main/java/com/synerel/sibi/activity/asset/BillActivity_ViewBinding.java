/*
 * Binds nine view fields of BillActivity and routes clicks on the deposit and withdraw rows to
 * onViewClicked through ButterKnife's debouncing listener, which ignores repeat clicks in quick
 * succession. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears the target reference before anything else, so a second call throws
 * IllegalStateException.
 */
package com.synerel.sibi.activity.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View llAssetCzView;

  private View llAssetTxView;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_ts, "field 'mNoData'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvAssetsType = Utils.findRequiredViewAsType(source, R.id.tv_assets_type, "field 'tvAssetsType'", TextView.class);
    target.tvAssetsKy = Utils.findRequiredViewAsType(source, R.id.tv_assets_ky, "field 'tvAssetsKy'", TextView.class);
    target.tvAssetsDj = Utils.findRequiredViewAsType(source, R.id.tv_assets_dj, "field 'tvAssetsDj'", TextView.class);
    target.tvAssetsJr = Utils.findRequiredViewAsType(source, R.id.tv_assets_jr, "field 'tvAssetsJr'", TextView.class);
    // Found as a plain View first because it serves both as the field value, after castView checks
    // its type, and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_asset_cz, "field 'llAssetCz' and method 'onViewClicked'");
    target.llAssetCz = Utils.castView(view, R.id.ll_asset_cz, "field 'llAssetCz'", LinearLayout.class);
    llAssetCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_asset_tx, "field 'llAssetTx' and method 'onViewClicked'");
    target.llAssetTx = Utils.castView(view, R.id.ll_asset_tx, "field 'llAssetTx'", LinearLayout.class);
    llAssetTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mRefreshLayout = null;
    target.tvAssetsType = null;
    target.tvAssetsKy = null;
    target.tvAssetsDj = null;
    target.tvAssetsJr = null;
    target.llAssetCz = null;
    target.llAssetTx = null;
    target.listview = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    llAssetCzView.setOnClickListener(null);
    llAssetCzView = null;
    llAssetTxView.setOnClickListener(null);
    llAssetTxView = null;
  }
}
