/*
 * Binds eight views of a MyTeamActivity by id into its package-visible fields and clears them on
 * unbind. The decor-view constructor is used when the activity binds itself, the two-argument one
 * when a root view is supplied.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    // Any absent or mistyped id throws here, so after a successful bind none of these fields is
    // null until unbind.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    // This field's name differs from its id, invite_friend_rv; the quoted text carries the field
    // name, which is what a missing-view error reports.
    target.inviteFriendRv = Utils.findRequiredViewAsType(source, R.id.invite_friend_rv, "field 'inviteFriendRv'", RecyclerView.class);
    target.tv_straightBuyPeople = Utils.findRequiredViewAsType(source, R.id.tv_straightBuyPeople, "field 'tv_straightBuyPeople'", TextView.class);
    target.tv_teamOrder = Utils.findRequiredViewAsType(source, R.id.tv_teamOrder, "field 'tv_teamOrder'", TextView.class);
    target.tv_tuandui_zongshu = Utils.findRequiredViewAsType(source, R.id.tv_tuandui_zongshu, "field 'tv_tuandui_zongshu'", TextView.class);
    target.tv_xiaoqu_yeji = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu_yeji, "field 'tv_xiaoqu_yeji'", TextView.class);
    target.tv_teamPeople = Utils.findRequiredViewAsType(source, R.id.tv_teamPeople, "field 'tv_teamPeople'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice; after unbind the
    // activity's view fields are null, so its request callbacks must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.smart_refresh = null;
    target.inviteFriendRv = null;
    target.tv_straightBuyPeople = null;
    target.tv_teamOrder = null;
    target.tv_tuandui_zongshu = null;
    target.tv_xiaoqu_yeji = null;
    target.tv_teamPeople = null;
  }
}
