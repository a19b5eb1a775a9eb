/*
 * Binds the detail screen's view fields by id and clears them again on unbind. The one-argument
 * constructor searches the activity's decor view, so it works only after the layout has been set;
 * the two-argument one searches any root it is given. Each of the 24 lookups is required: a
 * missing id, or a view of another class, throws. The quoted field name in the message shows which
 * lookup failed. unbind nulls the same fields so the activity no longer refers to its views.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class KuangJiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which lets a second unbind be detected.
   */
  private KuangJiDetailActivity target;

  public KuangJiDetailActivity_ViewBinding(KuangJiDetailActivity target) {
    // Delegates with the window's decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public KuangJiDetailActivity_ViewBinding(KuangJiDetailActivity target, View source) {
    this.target = target;

    // Values go straight into package-private fields of the activity. Adding a view there means
    // adding a line here and a matching null in unbind.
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
    target.tv_coin_name = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tv_coin_name'", TextView.class);
    target.tv_danjia = Utils.findRequiredViewAsType(source, R.id.tv_danjia, "field 'tv_danjia'", TextView.class);
    target.tv_shangxian_shifang = Utils.findRequiredViewAsType(source, R.id.tv_shangxian_shifang, "field 'tv_shangxian_shifang'", TextView.class);
    target.tv_jiaoyiwangkuang_shifang = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyiwangkuang_shifang, "field 'tv_jiaoyiwangkuang_shifang'", TextView.class);
    target.tv_meiren_xiangou = Utils.findRequiredViewAsType(source, R.id.tv_meiren_xiangou, "field 'tv_meiren_xiangou'", TextView.class);
    target.tv_fengou_total = Utils.findRequiredViewAsType(source, R.id.tv_fengou_total, "field 'tv_fengou_total'", TextView.class);
    target.tv_yue_acc = Utils.findRequiredViewAsType(source, R.id.tv_yue_acc, "field 'tv_yue_acc'", TextView.class);
    target.tv_jiangjibeishu = Utils.findRequiredViewAsType(source, R.id.tv_jiangjibeishu, "field 'tv_jiangjibeishu'", TextView.class);
    target.tv_xiaohui_bizhong = Utils.findRequiredViewAsType(source, R.id.tv_xiaohui_bizhong, "field 'tv_xiaohui_bizhong'", TextView.class);
    target.tv_xiaohui_bili = Utils.findRequiredViewAsType(source, R.id.tv_xiaohui_bili, "field 'tv_xiaohui_bili'", TextView.class);
    target.tv_rishouyi_lv = Utils.findRequiredViewAsType(source, R.id.tv_rishouyi_lv, "field 'tv_rishouyi_lv'", TextView.class);
    target.tv_yichansheng_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_yichansheng_shouyi, "field 'tv_yichansheng_shouyi'", TextView.class);
    target.tv_paidui = Utils.findRequiredViewAsType(source, R.id.tv_paidui, "field 'tv_paidui'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity. Calling unbind a second time throws IllegalStateException instead of failing
    // on a null target.
    KuangJiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here in the same order, so the two lists
    // must stay in step.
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
    target.tv_coin_name = null;
    target.tv_danjia = null;
    target.tv_shangxian_shifang = null;
    target.tv_jiaoyiwangkuang_shifang = null;
    target.tv_meiren_xiangou = null;
    target.tv_fengou_total = null;
    target.tv_yue_acc = null;
    target.tv_jiangjibeishu = null;
    target.tv_xiaohui_bizhong = null;
    target.tv_xiaohui_bili = null;
    target.tv_rishouyi_lv = null;
    target.tv_yichansheng_shouyi = null;
    target.tv_paidui = null;
  }
}
