/*
 * Connects each view field of PayInRecordDetailActivity to its widget in the inflated layout, and
 * later clears those fields. The constructor looks up every id under a root view and assigns it,
 * failing at once if any required view is missing. unbind nulls the same fields and the stored
 * target, so a binding can be released only once.
 */
package com.synerel.sibi.activity.asset.digital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PayInRecordDetailActivity_ViewBinding implements Unbinder {
  private PayInRecordDetailActivity target;

  /**
   * With only the activity given, lookups start from its window's decor view, so setContentView
   * must have run before binding.
   */
  public PayInRecordDetailActivity_ViewBinding(PayInRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayInRecordDetailActivity_ViewBinding(PayInRecordDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not a TextView, and uses the quoted field description in the message.
    target.tv_assets_title = Utils.findRequiredViewAsType(source, R.id.tv_assets_title, "field 'tv_assets_title'", TextView.class);
    target.tv_assets_sl = Utils.findRequiredViewAsType(source, R.id.tv_assets_sl, "field 'tv_assets_sl'", TextView.class);
    target.tv_assets_czdz = Utils.findRequiredViewAsType(source, R.id.tv_assets_czdz, "field 'tv_assets_czdz'", TextView.class);
    target.tv_assets_zhye = Utils.findRequiredViewAsType(source, R.id.tv_assets_zhye, "field 'tv_assets_zhye'", TextView.class);
    target.tv_assets_tjsj = Utils.findRequiredViewAsType(source, R.id.tv_assets_tjsj, "field 'tv_assets_tjsj'", TextView.class);
    target.tv_assets_clsj = Utils.findRequiredViewAsType(source, R.id.tv_assets_clsj, "field 'tv_assets_clsj'", TextView.class);
    target.tv_assets_clzt = Utils.findRequiredViewAsType(source, R.id.tv_assets_clzt, "field 'tv_assets_clzt'", TextView.class);
    target.tv_assets_czdz_txid = Utils.findRequiredViewAsType(source, R.id.tv_assets_czdz_txid, "field 'tv_assets_czdz_txid'", TextView.class);
    // These three rows are typed as plain View, so they get no type check.
    target.ll_assets_clsj = Utils.findRequiredView(source, R.id.ll_assets_clsj, "field 'll_assets_clsj'");
    target.llayout_assets_czdz = Utils.findRequiredView(source, R.id.llayout_assets_czdz, "field 'llayout_assets_czdz'");
    target.llayout_assets_czdz_txid = Utils.findRequiredView(source, R.id.llayout_assets_czdz_txid, "field 'llayout_assets_czdz_txid'");
    target.img_tel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'img_tel'", ImageView.class);
    target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayInRecordDetailActivity target = this.target;
    // A second unbind call finds target null and throws, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_assets_title = null;
    target.tv_assets_sl = null;
    target.tv_assets_czdz = null;
    target.tv_assets_zhye = null;
    target.tv_assets_tjsj = null;
    target.tv_assets_clsj = null;
    target.tv_assets_clzt = null;
    target.tv_assets_czdz_txid = null;
    target.ll_assets_clsj = null;
    target.llayout_assets_czdz = null;
    target.llayout_assets_czdz_txid = null;
    target.img_tel = null;
    target.img_qq = null;
  }
}
