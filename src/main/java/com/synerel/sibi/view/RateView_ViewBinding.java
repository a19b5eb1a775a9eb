/*
 * Assigns RateView's four TextView fields from the inflated layout by resource id and sets them
 * back to null on unbind.
 */
package com.synerel.sibi.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class RateView_ViewBinding implements Unbinder {
  private RateView target;

  public RateView_ViewBinding(RateView target) {
    this(target, target);
  }

  public RateView_ViewBinding(RateView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or not a TextView, naming the quoted field.
    target.bitcoin = Utils.findRequiredViewAsType(source, R.id.bitcoin, "field 'bitcoin'", TextView.class);
    target.usd_price = Utils.findRequiredViewAsType(source, R.id.usd_price, "field 'usd_price'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.rate_title = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'rate_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RateView target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    } else {
        this.target = null;

        target.bitcoin = null;
        target.usd_price = null;
        target.rate = null;
        target.rate_title = null;
    }
  }
}
