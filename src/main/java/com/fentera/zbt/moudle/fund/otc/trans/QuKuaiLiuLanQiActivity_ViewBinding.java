/*
 * Finds rl_back, purchaseRecyclerView and refreshLayout in a root view by id and stores them in
 * the activity, using the window's decor view when no root is given. unbind sets those fields to
 * null again, and a second call to unbind throws IllegalStateException.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class QuKuaiLiuLanQiActivity_ViewBinding implements Unbinder {
    private QuKuaiLiuLanQiActivity target;

    public QuKuaiLiuLanQiActivity_ViewBinding(QuKuaiLiuLanQiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuKuaiLiuLanQiActivity_ViewBinding(QuKuaiLiuLanQiActivity target, View source) {
        this.target = target;

        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // target is read once and set to null before the fields are cleared, so a repeated call
        // fails at the check.
        QuKuaiLiuLanQiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_back = null;
        target.purchaseRecyclerView = null;
        target.refreshLayout = null;
    }
}
