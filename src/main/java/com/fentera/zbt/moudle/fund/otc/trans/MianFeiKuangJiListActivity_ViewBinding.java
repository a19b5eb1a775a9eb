/*
 * Binds five views of a MianFeiKuangJiListActivity by id into its fields and nulls them on unbind;
 * ButterKnife.bind in that activity reaches this class through the decor-view constructor.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class MianFeiKuangJiListActivity_ViewBinding implements Unbinder {
  private MianFeiKuangJiListActivity target;

  public MianFeiKuangJiListActivity_ViewBinding(MianFeiKuangJiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MianFeiKuangJiListActivity_ViewBinding(MianFeiKuangJiListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view has another
    // type, so the layout must contain all five ids.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_kuangji_record = Utils.findRequiredViewAsType(source, R.id.iv_kuangji_record, "field 'iv_kuangji_record'", ImageView.class);
    target.tv_zhuanchu = Utils.findRequiredViewAsType(source, R.id.tv_zhuanchu, "field 'tv_zhuanchu'", TextView.class);
  }

  @Override
  public void unbind() {
    MianFeiKuangJiListActivity target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.purchaseRecyclerView = null;
    target.refreshLayout = null;
    target.iv_kuangji_record = null;
    target.tv_zhuanchu = null;
  }
}
