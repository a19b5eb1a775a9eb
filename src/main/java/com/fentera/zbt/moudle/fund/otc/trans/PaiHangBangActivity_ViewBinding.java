/*
 * Finds each view the activity needs in a root view by resource id, stores it in the activity's
 * package-visible fields, and clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the root, so it has to run after setContentView.
 * Utils.findRequiredViewAsType raises an error that names the field when an id is missing or the
 * view has a different type, so a layout mismatch shows up at bind time rather than later as a
 * null field.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synerel.sibi.R;

public class PaiHangBangActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private PaiHangBangActivity target;

    public PaiHangBangActivity_ViewBinding(PaiHangBangActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaiHangBangActivity_ViewBinding(PaiHangBangActivity target, View source) {
        this.target = target;

        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        // The four tab groups each consist of a container, a label and an underline image, and the
        // activity's click handlers use these in sets of three.
        target.ll_touziren = Utils.findRequiredViewAsType(source, R.id.ll_touziren, "field 'll_touziren'", LinearLayout.class);
        target.tv_touziren = Utils.findRequiredViewAsType(source, R.id.tv_touziren, "field 'tv_touziren'", TextView.class);
        target.view_one = Utils.findRequiredViewAsType(source, R.id.view_one, "field 'view_one'", ImageView.class);
        target.ll_chaojijiedian = Utils.findRequiredViewAsType(source, R.id.ll_chaojijiedian, "field 'll_chaojijiedian'", LinearLayout.class);
        target.tv_chaojijiedian = Utils.findRequiredViewAsType(source, R.id.tv_chaojijiedian, "field 'tv_chaojijiedian'", TextView.class);
        target.view_two = Utils.findRequiredViewAsType(source, R.id.view_two, "field 'view_two'", ImageView.class);
        target.ll_zuanshijiedian = Utils.findRequiredViewAsType(source, R.id.ll_zuanshijiedian, "field 'll_zuanshijiedian'", LinearLayout.class);
        target.tv_zuanshijiedian = Utils.findRequiredViewAsType(source, R.id.tv_zuanshijiedian, "field 'tv_zuanshijiedian'", TextView.class);
        target.view_three = Utils.findRequiredViewAsType(source, R.id.view_three, "field 'view_three'", ImageView.class);
        target.ll_huiyuanjiedian = Utils.findRequiredViewAsType(source, R.id.ll_huiyuanjiedian, "field 'll_huiyuanjiedian'", LinearLayout.class);
        target.tv_huiyuanjiedian = Utils.findRequiredViewAsType(source, R.id.tv_huiyuanjiedian, "field 'tv_huiyuanjiedian'", TextView.class);
        target.view_four = Utils.findRequiredViewAsType(source, R.id.view_four, "field 'view_four'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaiHangBangActivity target = this.target;
        // A second call to unbind fails here, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting every view field to null releases the activity's references to the views of the
        // old layout.
        target.rl_back = null;
        target.purchaseRecyclerView = null;
        target.refreshLayout = null;

        target.ll_touziren = null;
        target.tv_touziren = null;
        target.view_one = null;
        target.ll_chaojijiedian = null;
        target.tv_chaojijiedian = null;
        target.view_two = null;
        target.ll_zuanshijiedian = null;
        target.tv_zuanshijiedian = null;
        target.view_three = null;
        target.ll_huiyuanjiedian = null;
        target.tv_huiyuanjiedian = null;
        target.view_four = null;
    }
}
