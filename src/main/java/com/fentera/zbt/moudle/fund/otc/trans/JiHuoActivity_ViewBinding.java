/*
 * Implements ButterKnife's Unbinder for JiHuoActivity. The constructor assigns each of its view
 * fields from the layout by id, and unbind sets them all back to null. Every lookup is required,
 * so a layout missing any listed id, or holding a view of a different type, makes binding throw
 * instead of leaving a field null. A binding can be cleared only once.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class JiHuoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the binding as already cleared.
   */
  private JiHuoActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, as onCreate does before calling ButterKnife.bind.
   */
  public JiHuoActivity_ViewBinding(JiHuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call takes a description string that names the field in the error
   * message if the view is absent or of the wrong type. Adding a bound view means adding an id to
   * the layout, a line here and a matching line in unbind.
   */
  public JiHuoActivity_ViewBinding(JiHuoActivity target, View source) {
    this.target = target;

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
    target.tv_pingtai_touzi_zonge = Utils.findRequiredViewAsType(source, R.id.tv_pingtai_touzi_zonge, "field 'tv_pingtai_touzi_zonge'", TextView.class);
    target.tv_wode_touzi = Utils.findRequiredViewAsType(source, R.id.tv_wode_touzi, "field 'tv_wode_touzi'", TextView.class);
    target.tv_shangzhou_shouxufei_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_shangzhou_shouxufei_shouyi, "field 'tv_shangzhou_shouxufei_shouyi'", TextView.class);
    target.tv_shangzhou_shangbi_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_shangzhou_shangbi_shouyi, "field 'tv_shangzhou_shangbi_shouyi'", TextView.class);
    target.tv_shangzhou_jiedai_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_shangzhou_jiedai_shouyi, "field 'tv_shangzhou_jiedai_shouyi'", TextView.class);
    target.tv_shouxufei_zongshouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouxufei_zongshouyi, "field 'tv_shouxufei_zongshouyi'", TextView.class);
    target.tv_shangbi_zongshouyi = Utils.findRequiredViewAsType(source, R.id.tv_shangbi_zongshouyi, "field 'tv_shangbi_zongshouyi'", TextView.class);
    target.tv_jiedai_zongshouyi = Utils.findRequiredViewAsType(source, R.id.tv_jiedai_zongshouyi, "field 'tv_jiedai_zongshouyi'", TextView.class);
    target.tv_keyong_cyt = Utils.findRequiredViewAsType(source, R.id.tv_keyong_cyt, "field 'tv_keyong_cyt'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_keyong_acc = Utils.findRequiredViewAsType(source, R.id.tv_keyong_acc, "field 'tv_keyong_acc'", TextView.class);
    target.tv_jihuo = Utils.findRequiredViewAsType(source, R.id.tv_jihuo, "field 'tv_jihuo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so that a second call finds null
    // and throws IllegalStateException instead of silently repeating.
    JiHuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets to null every field that the constructor assigned, in the same order, so the activity
    // no longer holds its views. This list must stay in step with the constructor's list.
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
    target.tv_pingtai_touzi_zonge = null;
    target.tv_wode_touzi = null;
    target.tv_shangzhou_shouxufei_shouyi = null;
    target.tv_shangzhou_shangbi_shouyi = null;
    target.tv_shangzhou_jiedai_shouyi = null;
    target.tv_shouxufei_zongshouyi = null;
    target.tv_shangbi_zongshouyi = null;
    target.tv_jiedai_zongshouyi = null;
    target.tv_keyong_cyt = null;
    target.tv_one = null;
    target.tv_keyong_acc = null;
    target.tv_jihuo = null;
  }
}
