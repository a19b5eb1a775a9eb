/*
 * Connects the fifteen view fields of KuangJiAdapter.SimpleViewHolder to views found by id in an
 * inflated item layout, and later releases them. The constructor does every lookup at once and
 * keeps the holder. unbind drops that holder and nulls each field, so each binding can be cleared
 * only once.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class KuangJiAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. It becomes null after unbind, and that null is how a second
     * unbind call is detected.
     */
    private KuangJiAdapter.SimpleViewHolder target;

    /**
     * Each Utils.findRequiredViewAsType call finds the view under source with the given id and
     * casts it to the given class. The quoted text names the field in the exception raised if the
     * view is absent or of another type. So source must come from a layout that holds all fifteen
     * ids.
     */
    public KuangJiAdapter$SimpleViewHolder_ViewBinding(KuangJiAdapter.SimpleViewHolder target, View source) {
        this.target = target;

        target.tv_kuangji_name = Utils.findRequiredViewAsType(source, R.id.tv_kuangji_name, "field 'tv_kuangji_name'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_zulin = Utils.findRequiredViewAsType(source, R.id.tv_zulin, "field 'tv_zulin'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.tv_chiyou = Utils.findRequiredViewAsType(source, R.id.tv_chiyou, "field 'tv_chiyou'", TextView.class);
        target.tv_paidui = Utils.findRequiredViewAsType(source, R.id.tv_paidui, "field 'tv_paidui'", TextView.class);
        target.rl_item_new = Utils.findRequiredViewAsType(source, R.id.rl_item_new, "field 'rl_item_new'", RelativeLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
        target.tv_kuangji_name_new = Utils.findRequiredViewAsType(source, R.id.tv_kuangji_name_new, "field 'tv_kuangji_name_new'", TextView.class);
        target.tv_price_new = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'tv_price_new'", TextView.class);
        target.tv_value_new = Utils.findRequiredViewAsType(source, R.id.tv_value_new, "field 'tv_value_new'", TextView.class);
        target.progress_bar_h = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progress_bar_h'", ProgressBar.class);
        target.tv_percent_progress_up = Utils.findRequiredViewAsType(source, R.id.tv_percent_progress_up, "field 'tv_percent_progress_up'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local and this.target is cleared before the fields are nulled.
        // A repeated call therefore meets the null check and throws IllegalStateException instead
        // of passing silently.
        KuangJiAdapter.SimpleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the item views, so they are no
        // longer reached through it after unbinding.
        target.tv_kuangji_name = null;
        target.tv_value = null;
        target.tv_zulin = null;
        target.iv_icon = null;
        target.rl_item = null;
        target.tv_chiyou = null;
        target.tv_paidui = null;
        target.rl_item_new = null;
        target.tv_price = null;
        target.rl_progress = null;
        target.tv_kuangji_name_new = null;
        target.tv_price_new = null;
        target.tv_value_new = null;
        target.progress_bar_h = null;
        target.tv_percent_progress_up = null;
    }
}
