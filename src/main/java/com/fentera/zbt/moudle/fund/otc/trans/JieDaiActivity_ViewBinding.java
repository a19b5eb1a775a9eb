/*
 * Binds each view field of JieDaiActivity to its layout view by id and clears those fields again
 * on unbind. The constructor looks up every field in turn and stores it on the target, failing if
 * any required view is missing or of the wrong type. unbind nulls the same fields and can run only
 * once per binding.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class JieDaiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Once unbind sets it to null, that marks this binding as
   * already cleared.
   */
  private JieDaiActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or the
   * lookups fail.
   */
  public JieDaiActivity_ViewBinding(JieDaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is independent, so the order of the assignments below does not matter. The quoted
   * field text is used only to build the error message.
   */
  public JieDaiActivity_ViewBinding(JieDaiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view cannot be cast to the given class. Because of that, a layout change that drops one
    // of these ids fails here rather than later.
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
    target.iv_zhuanzhang_record = Utils.findRequiredViewAsType(source, R.id.iv_zhuanzhang_record, "field 'iv_zhuanzhang_record'", ImageView.class);
    target.rl_select_coin = Utils.findRequiredViewAsType(source, R.id.rl_select_coin, "field 'rl_select_coin'", RelativeLayout.class);
    target.tv_coin_name = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tv_coin_name'", TextView.class);
    target.tv_danjia = Utils.findRequiredViewAsType(source, R.id.tv_danjia, "field 'tv_danjia'", TextView.class);
    target.tv_shangxian_shifang = Utils.findRequiredViewAsType(source, R.id.tv_shangxian_shifang, "field 'tv_shangxian_shifang'", TextView.class);
    target.tv_meiyue_shifang = Utils.findRequiredViewAsType(source, R.id.tv_meiyue_shifang, "field 'tv_meiyue_shifang'", TextView.class);
    target.tv_jiaoyiwangkuang_shifang = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyiwangkuang_shifang, "field 'tv_jiaoyiwangkuang_shifang'", TextView.class);
    target.tv_meiren_xiangou = Utils.findRequiredViewAsType(source, R.id.tv_meiren_xiangou, "field 'tv_meiren_xiangou'", TextView.class);
    target.tv_fengou_total = Utils.findRequiredViewAsType(source, R.id.tv_fengou_total, "field 'tv_fengou_total'", TextView.class);
    target.tv_yue_acc = Utils.findRequiredViewAsType(source, R.id.tv_yue_acc, "field 'tv_yue_acc'", TextView.class);
    target.ll_select_coin = Utils.findRequiredViewAsType(source, R.id.ll_select_coin, "field 'll_select_coin'", LinearLayout.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_amout = Utils.findRequiredViewAsType(source, R.id.et_amout, "field 'et_amout'", EditText.class);
    target.tv_rengou_flag = Utils.findRequiredViewAsType(source, R.id.tv_rengou_flag, "field 'tv_rengou_flag'", TextView.class);
    target.iv_saoyisao = Utils.findRequiredViewAsType(source, R.id.iv_saoyisao, "field 'iv_saoyisao'", ImageView.class);
  }

  @Override
  public void unbind() {
    JieDaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity. A listener that fires after unbind
    // and reads one of these fields gets a NullPointerException.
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
    target.iv_zhuanzhang_record = null;
    target.rl_select_coin = null;
    target.tv_coin_name = null;
    target.tv_danjia = null;
    target.tv_shangxian_shifang = null;
    target.tv_meiyue_shifang = null;
    target.tv_jiaoyiwangkuang_shifang = null;
    target.tv_meiren_xiangou = null;
    target.tv_fengou_total = null;
    target.tv_yue_acc = null;
    target.ll_select_coin = null;
    target.et_address = null;
    target.et_amout = null;
    target.tv_rengou_flag = null;
    target.iv_saoyisao = null;
  }
}
