/*
 * Connects KuangJiNewActivity's view fields to its layout and later clears them. The two-argument
 * constructor resolves every field by resource id in one pass and stops at the first missing or
 * mistyped view. unbind nulls the same fields and drops the activity so it can be collected, and a
 * binding can unbind only once. A field added to the activity must be added both to the
 * constructor and to unbind, or it stays null or keeps a view alive after unbind.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class KuangJiNewActivity_ViewBinding implements Unbinder {
    private KuangJiNewActivity target;

    public KuangJiNewActivity_ViewBinding(KuangJiNewActivity target) {
        // Uses the decor view as the search root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public KuangJiNewActivity_ViewBinding(KuangJiNewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view isn't of the given
        // class, and the quoted field name appears in that error message.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.purchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchaseRecyclerView, "field 'purchaseRecyclerView'", RecyclerView.class);
        target.iv_kuangji_record = Utils.findRequiredViewAsType(source, R.id.iv_kuangji_record, "field 'iv_kuangji_record'", ImageView.class);
        // The field name and the id differ here: splashimg is filled from R.id.splash_img, which
        // the layout must define.
        target.splashimg = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'splashimg'", ImageView.class);

        // The three row containers and their icon and text children are bound here; of these, the
        // activity attaches listeners only to the containers.
        target.rl_item_one = Utils.findRequiredViewAsType(source, R.id.rl_item_one, "field 'rl_item_one'", RelativeLayout.class);
        target.iv_icon_one = Utils.findRequiredViewAsType(source, R.id.iv_icon_one, "field 'iv_icon_one'", ImageView.class);
        target.tv_kuangji_name_one = Utils.findRequiredViewAsType(source, R.id.tv_kuangji_name_one, "field 'tv_kuangji_name_one'", TextView.class);
        target.tv_value_one = Utils.findRequiredViewAsType(source, R.id.tv_value_one, "field 'tv_value_one'", TextView.class);
        target.rl_item_two = Utils.findRequiredViewAsType(source, R.id.rl_item_two, "field 'rl_item_two'", RelativeLayout.class);
        target.iv_icon_two = Utils.findRequiredViewAsType(source, R.id.iv_icon_two, "field 'iv_icon_two'", ImageView.class);
        target.tv_kuangji_name_two = Utils.findRequiredViewAsType(source, R.id.tv_kuangji_name_two, "field 'tv_kuangji_name_two'", TextView.class);
        target.tv_value_two = Utils.findRequiredViewAsType(source, R.id.tv_value_two, "field 'tv_value_two'", TextView.class);
        target.rl_item_three = Utils.findRequiredViewAsType(source, R.id.rl_item_three, "field 'rl_item_three'", RelativeLayout.class);
        target.iv_icon_three = Utils.findRequiredViewAsType(source, R.id.iv_icon_three, "field 'iv_icon_three'", ImageView.class);
        target.tv_kuangji_name_three = Utils.findRequiredViewAsType(source, R.id.tv_kuangji_name_three, "field 'tv_kuangji_name_three'", TextView.class);
        target.tv_value_three = Utils.findRequiredViewAsType(source, R.id.tv_value_three, "field 'tv_value_three'", TextView.class);
        target.tv_zulin_two = Utils.findRequiredViewAsType(source, R.id.tv_zulin_two, "field 'tv_zulin_two'", TextView.class);
        target.tv_zulin_three = Utils.findRequiredViewAsType(source, R.id.tv_zulin_three, "field 'tv_zulin_three'", TextView.class);
        // tv_maifei_kuangji and the four iv_*_kuangji icons get click handlers in the activity,
        // and the icons' images change with the size of the fetched list.
        target.tv_maifei_kuangji = Utils.findRequiredViewAsType(source, R.id.tv_maifei_kuangji, "field 'tv_maifei_kuangji'", TextView.class);
        target.iv_one_kuangji = Utils.findRequiredViewAsType(source, R.id.iv_one_kuangji, "field 'iv_one_kuangji'", ImageView.class);
        target.iv_two_kuangji = Utils.findRequiredViewAsType(source, R.id.iv_two_kuangji, "field 'iv_two_kuangji'", ImageView.class);
        target.iv_three_kuangji = Utils.findRequiredViewAsType(source, R.id.iv_three_kuangji, "field 'iv_three_kuangji'", ImageView.class);
        target.iv_four_kuangji = Utils.findRequiredViewAsType(source, R.id.iv_four_kuangji, "field 'iv_four_kuangji'", ImageView.class);
    }

    @Override
    public void unbind() {
        KuangJiNewActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released even if the activity object is still
        // referenced elsewhere.
        target.rl_back = null;
        target.purchaseRecyclerView = null;
        target.iv_kuangji_record = null;
        target.splashimg = null;

        target.rl_item_one = null;
        target.iv_icon_one = null;
        target.tv_kuangji_name_one = null;
        target.tv_value_one = null;
        target.rl_item_two = null;
        target.iv_icon_two = null;
        target.tv_kuangji_name_two = null;
        target.tv_value_two = null;
        target.rl_item_three = null;
        target.iv_icon_three = null;
        target.tv_kuangji_name_three = null;
        target.tv_value_three = null;
        target.tv_zulin_two = null;
        target.tv_zulin_three = null;
        target.tv_maifei_kuangji = null;
        target.iv_one_kuangji = null;
        target.iv_two_kuangji = null;
        target.iv_three_kuangji = null;
        target.iv_four_kuangji = null;

    }
}
