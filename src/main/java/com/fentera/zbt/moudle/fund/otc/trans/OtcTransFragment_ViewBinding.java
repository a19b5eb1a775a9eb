/*
 * ButterKnife binding for OtcTransFragment. It looks up R.id.tableLayout and R.id.viewPager in the
 * inflated view and assigns them to tabLayout and viewPager, failing if either is missing or of
 * the wrong type. unbind clears both fields and throws if called a second time.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class OtcTransFragment_ViewBinding implements Unbinder {
  private OtcTransFragment target;

  public OtcTransFragment_ViewBinding(OtcTransFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OtcTransFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
