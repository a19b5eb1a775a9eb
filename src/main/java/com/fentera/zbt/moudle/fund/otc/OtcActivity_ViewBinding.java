/*
 * ButterKnife binding for OtcActivity: it finds the required TabLayout (tab_layout) and ViewPager
 * (view_pager2) in the window's decor view or in a given root and stores them on the activity;
 * unbind sets them and the target back to null.
 */
package com.fentera.zbt.moudle.fund.otc;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class OtcActivity_ViewBinding implements Unbinder {
  private OtcActivity target;

  public OtcActivity_ViewBinding(OtcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtcActivity_ViewBinding(OtcActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OtcActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
