/*
 * Binds the WithdrawDetail screen to its layout. The constructor fetches each view by id from a
 * root view and assigns it to the screen's field of the same name, and unbind reverses this by
 * nulling those fields and forgetting the screen. If the layout lacks a view, the lookup fails at
 * construction time rather than later, and the binding can be released only once.
 */
package com.synerel.sibi.activity.asset.rmb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class WithdrawDetail_ViewBinding implements Unbinder {
  private WithdrawDetail target;

  /**
   * The one-argument form searches from the decor view of the target's window, so it belongs after
   * setContentView, when every id below is reachable.
   */
  public WithdrawDetail_ViewBinding(WithdrawDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDetail_ViewBinding(WithdrawDetail target, View source) {
    this.target = target;

    // The order of these lookups does not matter; any missing id, or a view of another class,
    // stops construction with an IllegalStateException naming the field from the quoted text.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.bnt_cancel = Utils.findRequiredViewAsType(source, R.id.bnt_cancel, "field 'bnt_cancel'", Button.class);
    target.tv_bill_title = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tv_bill_title'", TextView.class);
    target.tv_bill_hint = Utils.findRequiredViewAsType(source, R.id.tv_bill_hint, "field 'tv_bill_hint'", TextView.class);
    target.tv_bill_number = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tv_bill_number'", TextView.class);
    target.img_tel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'img_tel'", ImageView.class);
    target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
    target.img_sxf = Utils.findRequiredViewAsType(source, R.id.img_sxf, "field 'img_sxf'", ImageView.class);
    target.tv_bill_skzh = Utils.findRequiredViewAsType(source, R.id.tv_bill_skzh, "field 'tv_bill_skzh'", TextView.class);
    target.tv_bill_skyh = Utils.findRequiredViewAsType(source, R.id.tv_bill_skyh, "field 'tv_bill_skyh'", TextView.class);
    target.tv_bill_lsbh = Utils.findRequiredViewAsType(source, R.id.tv_bill_lsbh, "field 'tv_bill_lsbh'", TextView.class);
    target.tv_bill_sjdz = Utils.findRequiredViewAsType(source, R.id.tv_bill_sjdz, "field 'tv_bill_sjdz'", TextView.class);
    target.tv_bill_txzt = Utils.findRequiredViewAsType(source, R.id.tv_bill_txzt, "field 'tv_bill_txzt'", TextView.class);
    target.tv_bill_sxfy = Utils.findRequiredViewAsType(source, R.id.tv_bill_sxfy, "field 'tv_bill_sxfy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind throw at the check
    // below, and stops the binding keeping the screen reachable.
    WithdrawDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the screen object itself is still
    // referenced.
    target.tv_head_title = null;
    target.tv_head_back = null;
    target.bnt_cancel = null;
    target.tv_bill_title = null;
    target.tv_bill_hint = null;
    target.tv_bill_number = null;
    target.img_tel = null;
    target.img_qq = null;
    target.img_sxf = null;
    target.tv_bill_skzh = null;
    target.tv_bill_skyh = null;
    target.tv_bill_lsbh = null;
    target.tv_bill_sjdz = null;
    target.tv_bill_txzt = null;
    target.tv_bill_sxfy = null;
  }
}
