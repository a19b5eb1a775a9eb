/*
 * Looks up each of LoginOrPayActivity's twelve annotated views by id under a root view and stores
 * it in the matching field; unbind sets them all back to null.
 */
package com.synerel.sibi.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class LoginOrPayActivity_ViewBinding implements Unbinder {
  private LoginOrPayActivity target;

  /**
   * With no root given, it searches the activity's window decor view, so the content view must
   * already be set.
   */
  public LoginOrPayActivity_ViewBinding(LoginOrPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: a missing id or a wrong view type throws at bind time and names the
   * field in the message.
   */
  public LoginOrPayActivity_ViewBinding(LoginOrPayActivity target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.btn_head_front = Utils.findRequiredViewAsType(source, R.id.btn_head_front, "field 'btn_head_front'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tv_home_content = Utils.findRequiredViewAsType(source, R.id.tv_home_content, "field 'tv_home_content'", TextView.class);
    target.bnt_home_qrdl = Utils.findRequiredViewAsType(source, R.id.bnt_home_qrdl, "field 'bnt_home_qrdl'", Button.class);
    target.bnt_home_ljdl = Utils.findRequiredViewAsType(source, R.id.bnt_home_ljdl, "field 'bnt_home_ljdl'", Button.class);
    target.tv_home_cancel = Utils.findRequiredViewAsType(source, R.id.tv_home_cancel, "field 'tv_home_cancel'", TextView.class);
    target.ll_home_dl = Utils.findRequiredViewAsType(source, R.id.ll_home_dl, "field 'll_home_dl'", LinearLayout.class);
    target.ll_home_zf = Utils.findRequiredViewAsType(source, R.id.ll_home_zf, "field 'll_home_zf'", LinearLayout.class);
    target.ll_home_zf_mydl = Utils.findRequiredViewAsType(source, R.id.ll_home_zf_mydl, "field 'll_home_zf_mydl'", LinearLayout.class);
    target.ll_home_zf_yjdl = Utils.findRequiredViewAsType(source, R.id.ll_home_zf_yjdl, "field 'll_home_zf_yjdl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginOrPayActivity target = this.target;
    // A second unbind throws, because target is cleared to mark the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.tv_head_title = null;
    target.tv_head_back = null;
    target.btn_head_front = null;
    target.listview = null;
    target.tv_home_content = null;
    target.bnt_home_qrdl = null;
    target.bnt_home_ljdl = null;
    target.tv_home_cancel = null;
    target.ll_home_dl = null;
    target.ll_home_zf = null;
    target.ll_home_zf_mydl = null;
    target.ll_home_zf_yjdl = null;
  }
}
