/*
 * Assigns RateLinearView's nine TextView fields from the inflated layout by resource id, and sets
 * them all back to null on unbind.
 */
package com.synerel.sibi.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class RateLinearView_ViewBinding implements Unbinder {
  private RateLinearView target;

  public RateLinearView_ViewBinding(RateLinearView target) {
    // With one argument the target itself is the root searched for the views, which works once the
    // layout has been inflated into it.
    this(target, target);
  }

  public RateLinearView_ViewBinding(RateLinearView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a TextView, naming the quoted field
    // in the message.
    target.bitcoin = Utils.findRequiredViewAsType(source, R.id.bitcoin, "field 'bitcoin'", TextView.class);
    target.usd_price = Utils.findRequiredViewAsType(source, R.id.usd_price, "field 'usd_price'", TextView.class);
    target.rmb_price = Utils.findRequiredViewAsType(source, R.id.rmb_price, "field 'rmb_price'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.hight = Utils.findRequiredViewAsType(source, R.id.hight, "field 'hight'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.low, "field 'low'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.vol = Utils.findRequiredViewAsType(source, R.id.vol, "field 'vol'", TextView.class);
  }

  @Override
  public void unbind() {
    RateLinearView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    } else {
        // Clearing target first is what marks this binder as used for the check above.
        this.target = null;

        target.bitcoin = null;
        target.usd_price = null;
        target.rmb_price = null;
        target.open = null;
        target.close = null;
        target.hight = null;
        target.low = null;
        target.rate = null;
        target.vol = null;
    }
  }
}
