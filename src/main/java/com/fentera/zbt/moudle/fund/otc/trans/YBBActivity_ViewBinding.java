/*
 * Binds YBBActivity's view fields: it looks up each view by id under a root view, casts it to the
 * field's type and assigns it, then sets them all back to null on unbind.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class YBBActivity_ViewBinding implements Unbinder {
  private YBBActivity target;

  public YBBActivity_ViewBinding(YBBActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public YBBActivity_ViewBinding(YBBActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.tv_assert = Utils.findRequiredViewAsType(source, R.id.tv_assert, "field 'tv_assert'", TextView.class);
    target.tv_currency_yue = Utils.findRequiredViewAsType(source, R.id.tv_currency_yue, "field 'tv_currency_yue'", TextView.class);
    target.tv_zuori_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_zuori_shouyi, "field 'tv_zuori_shouyi'", TextView.class);
    target.et_input_amount = Utils.findRequiredViewAsType(source, R.id.et_input_amount, "field 'et_input_amount'", EditText.class);
    target.tv_keyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tv_keyong'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_zhuanru = Utils.findRequiredViewAsType(source, R.id.tv_zhuanru, "field 'tv_zhuanru'", TextView.class);
    target.tv_zhuanchu = Utils.findRequiredViewAsType(source, R.id.tv_zhuanchu, "field 'tv_zhuanchu'", TextView.class);
    target.tv_zhuanzhang_record = Utils.findRequiredViewAsType(source, R.id.tv_zhuanzhang_record, "field 'tv_zhuanzhang_record'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    YBBActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_assert = null;
    target.tv_currency_yue = null;
    target.tv_zuori_shouyi = null;
    target.et_input_amount = null;
    target.tv_keyong = null;
    target.tv_msg = null;
    target.tv_zhuanru = null;
    target.tv_zhuanchu = null;
    target.tv_zhuanzhang_record = null;
    target.iv_back = null;
  }
}
