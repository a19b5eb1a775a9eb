/*
 * Connects KuangJiListActivity's four view fields to the views in its layout, and later clears
 * them. The constructor looks up each view by resource id and assigns it. unbind nulls the same
 * fields and drops the activity reference so the activity can be released, and it may run only
 * once per binding.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class KuangJiListActivity_ViewBinding implements Unbinder {
    private KuangJiListActivity target;

    public KuangJiListActivity_ViewBinding(KuangJiListActivity target) {
        // With only the activity given, lookups start from the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public KuangJiListActivity_ViewBinding(KuangJiListActivity target, View source) {
        this.target = target;

        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.iv_kuangji_record = Utils.findRequiredViewAsType(source, R.id.iv_kuangji_record, "field 'iv_kuangji_record'", ImageView.class);
    }

    @Override
    public void unbind() {
        KuangJiListActivity target = this.target;
        // A second unbind call fails fast here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.purchaseRecyclerView = null;
        target.refreshLayout = null;
        target.iv_kuangji_record = null;
    }
}
