/*
 * Binds the views of a RechargeDetail screen for ButterKnife. The constructor finds each view by
 * its layout id inside a source view and stores it in the matching RechargeDetail field, and
 * unbind clears those fields again. Binding happens once per instance and unbind may be called
 * only once; the held target doubles as the bound flag.
 */
package com.synerel.sibi.activity.asset.rmb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class RechargeDetail_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private RechargeDetail target;

  public RechargeDetail_ViewBinding(RechargeDetail target) {
    // Searches the activity's whole window through its decor view, so the content view has to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetail_ViewBinding(RechargeDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view has another
    // class; the quoted field name goes into that message.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
    target.bnt_cancel = Utils.findRequiredViewAsType(source, R.id.bnt_cancel, "field 'bnt_cancel'", Button.class);
    // ll_bill_zfb and ll_bill_yhk are plain LinearLayout containers, so the layout must use that
    // class, or a subclass, for these ids.
    target.ll_bill_zfb = Utils.findRequiredViewAsType(source, R.id.ll_bill_zfb, "field 'll_bill_zfb'", LinearLayout.class);
    target.ll_bill_yhk = Utils.findRequiredViewAsType(source, R.id.ll_bill_yhk, "field 'll_bill_yhk'", LinearLayout.class);
    target.tv_bill_title = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tv_bill_title'", TextView.class);
    target.tv_bill_number = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tv_bill_number'", TextView.class);
    target.img_tel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'img_tel'", ImageView.class);
    target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
    target.img_fz = Utils.findRequiredViewAsType(source, R.id.img_fz, "field 'img_fz'", ImageView.class);
    target.tv_bill_hryh = Utils.findRequiredViewAsType(source, R.id.tv_bill_hryh, "field 'tv_bill_hryh'", TextView.class);
    target.tv_bill_hrzh = Utils.findRequiredViewAsType(source, R.id.tv_bill_hrzh, "field 'tv_bill_hrzh'", TextView.class);
    target.tv_bill_skr = Utils.findRequiredViewAsType(source, R.id.tv_bill_skr, "field 'tv_bill_skr'", TextView.class);
    target.tv_bill_bzxx = Utils.findRequiredViewAsType(source, R.id.tv_bill_bzxx, "field 'tv_bill_bzxx'", TextView.class);
    target.tv_bill_fkzh = Utils.findRequiredViewAsType(source, R.id.tv_bill_fkzh, "field 'tv_bill_fkzh'", TextView.class);
    target.tv_bill_fkf = Utils.findRequiredViewAsType(source, R.id.tv_bill_fkf, "field 'tv_bill_fkf'", TextView.class);
    target.tv_bill_skzh = Utils.findRequiredViewAsType(source, R.id.tv_bill_skzh, "field 'tv_bill_skzh'", TextView.class);
    target.tv_bill_skf = Utils.findRequiredViewAsType(source, R.id.tv_bill_skf, "field 'tv_bill_skf'", TextView.class);
    target.tv_bill_hkzt = Utils.findRequiredViewAsType(source, R.id.tv_bill_hkzt, "field 'tv_bill_hkzt'", TextView.class);
    target.tv_yjfk = Utils.findRequiredViewAsType(source, R.id.tv_yjfk, "field 'tv_yjfk'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeDetail target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binder no longer keeps the activity reachable.
    this.target = null;

    // Every field set in the constructor is reset to null here, so the activity stops holding the
    // views; a field added above needs a matching line here.
    target.tv_head_title = null;
    target.tv_head_back = null;
    target.bnt_commit = null;
    target.bnt_cancel = null;
    target.ll_bill_zfb = null;
    target.ll_bill_yhk = null;
    target.tv_bill_title = null;
    target.tv_bill_number = null;
    target.img_tel = null;
    target.img_qq = null;
    target.img_fz = null;
    target.tv_bill_hryh = null;
    target.tv_bill_hrzh = null;
    target.tv_bill_skr = null;
    target.tv_bill_bzxx = null;
    target.tv_bill_fkzh = null;
    target.tv_bill_fkf = null;
    target.tv_bill_skzh = null;
    target.tv_bill_skf = null;
    target.tv_bill_hkzt = null;
    target.tv_yjfk = null;
  }
}
