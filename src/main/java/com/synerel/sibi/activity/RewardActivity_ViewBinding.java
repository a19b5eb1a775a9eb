/*
 * Assigns RewardActivity's title text, back text and two image views from the layout by id,
 * failing if any is missing, and unbind sets those same fields back to null. The one-argument
 * constructor looks the views up in the activity's decor view, and unbind throws if it is called a
 * second time.
 */
package com.synerel.sibi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class RewardActivity_ViewBinding implements Unbinder {
    private RewardActivity target;

    public RewardActivity_ViewBinding(RewardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RewardActivity_ViewBinding(RewardActivity target, View source) {
        this.target = target;

        // Each lookup also checks the view's class, so changing one of these views to another type
        // in the layout fails here.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
        target.img_wx_erm = Utils.findRequiredViewAsType(source, R.id.img_wx_erm, "field 'img_wx_erm'", ImageView.class);
        target.img_zfb_erm = Utils.findRequiredViewAsType(source, R.id.img_zfb_erm, "field 'img_zfb_erm'", ImageView.class);
    }

    @Override
    public void unbind() {
        RewardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_head_title = null;
        target.tv_head_back = null;
        target.img_wx_erm = null;
        target.img_zfb_erm = null;
    }
}
