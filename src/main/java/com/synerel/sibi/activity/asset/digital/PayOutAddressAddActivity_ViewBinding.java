/*
 * Binds the add-address screen's security panel, address field, commit button and scan icon into
 * its fields, from the window or a given root, and nulls them on unbind. Every lookup is required,
 * so a missing id or a mismatched type fails at bind time.
 */
package com.synerel.sibi.activity.asset.digital;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PayOutAddressAddActivity_ViewBinding implements Unbinder {
  private PayOutAddressAddActivity target;

  public PayOutAddressAddActivity_ViewBinding(PayOutAddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOutAddressAddActivity_ViewBinding(PayOutAddressAddActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, so a view of any type under this id is accepted.
    target.ll_safety_confirm = Utils.findRequiredView(source, R.id.ll_safety_confirm, "field 'll_safety_confirm'");
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
    // The field is named mIvScan but bound from R.id.iv_scan.
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayOutAddressAddActivity target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_safety_confirm = null;
    target.edit_address = null;
    target.bnt_commit = null;
    target.mIvScan = null;
  }
}
