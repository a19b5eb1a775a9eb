/*
 * Connects the ZfbRecharge screen's six view fields to views found by id in its layout, and unbind
 * clears them. As with the other bindings, it must be created after the layout is set and unbound
 * only once.
 */
package com.synerel.sibi.activity.asset.rmb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ZfbRecharge_ViewBinding implements Unbinder {
  private ZfbRecharge target;

  public ZfbRecharge_ViewBinding(ZfbRecharge target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZfbRecharge_ViewBinding(ZfbRecharge target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException here, using the
    // quoted field text in the message.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.ed_zfb_zh = Utils.findRequiredViewAsType(source, R.id.ed_zfb_zh, "field 'ed_zfb_zh'", EditText.class);
    target.ed_zfb_je = Utils.findRequiredViewAsType(source, R.id.ed_zfb_je, "field 'ed_zfb_je'", EditText.class);
    target.img_zfb_r = Utils.findRequiredViewAsType(source, R.id.img_zfb_r, "field 'img_zfb_r'", ImageView.class);
    target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    ZfbRecharge target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.ed_zfb_zh = null;
    target.ed_zfb_je = null;
    target.img_zfb_r = null;
    target.bnt_commit = null;
  }
}
