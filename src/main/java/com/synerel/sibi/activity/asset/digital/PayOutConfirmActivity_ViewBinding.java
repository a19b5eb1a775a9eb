/*
 * Binds PayOutConfirmActivity's view fields to views in its layout and clears them again. The
 * constructor looks up each field by resource id under a source view, using the window's decor
 * view when none is given, and assigns the result directly to the activity's package-visible
 * fields. unbind nulls the same fields and the stored target. Every lookup goes through
 * ButterKnife's required-view helpers, so an id missing from the layout fails at bind time with
 * the field name in the message.
 */
package com.synerel.sibi.activity.asset.digital;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PayOutConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call detects this and throws.
     */
    private PayOutConfirmActivity target;

    public PayOutConfirmActivity_ViewBinding(PayOutConfirmActivity target) {
        // The whole window's decor view is the search root, so this must run after setContentView,
        // when the layout's views exist.
        this(target, target.getWindow().getDecorView());
    }

    public PayOutConfirmActivity_ViewBinding(PayOutConfirmActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts the view it finds, so the layout element with this id
        // must be a TextView or a subclass of one.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
        // The row containers are bound as plain View, so any view type in the layout works for
        // them.
        target.rl_asset_zjmm = Utils.findRequiredView(source, R.id.rl_asset_zjmm, "field 'rl_asset_zjmm'");
        target.rl_asset_dxyzm = Utils.findRequiredView(source, R.id.rl_asset_dxyzm, "field 'rl_asset_dxyzm'");
        target.rl_asset_yxyzm = Utils.findRequiredView(source, R.id.rl_asset_yxyzm, "field 'rl_asset_yxyzm'");
        target.rl_asset_ggyzm = Utils.findRequiredView(source, R.id.rl_asset_ggyzm, "field 'rl_asset_ggyzm'");
        target.rl_asset_hint = Utils.findRequiredView(source, R.id.rl_asset_hint, "field 'rl_asset_hint'");
        target.ed_zjmm = Utils.findRequiredViewAsType(source, R.id.ed_zjmm, "field 'ed_zjmm'", EditText.class);
        target.ed_dxyzm = Utils.findRequiredViewAsType(source, R.id.ed_dxyzm, "field 'ed_dxyzm'", EditText.class);
        target.ed_yxyzm = Utils.findRequiredViewAsType(source, R.id.ed_yxyzm, "field 'ed_yxyzm'", EditText.class);
        target.ed_ggyzm = Utils.findRequiredViewAsType(source, R.id.ed_ggyzm, "field 'ed_ggyzm'", EditText.class);
        target.bnt_get_dxyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_dxyzm, "field 'bnt_get_dxyzm'", Button.class);
        target.bnt_get_yxyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_yxyzm, "field 'bnt_get_yxyzm'", Button.class);
        target.bnt_get_ggyzm = Utils.findRequiredViewAsType(source, R.id.bnt_get_ggyzm, "field 'bnt_get_ggyzm'", Button.class);
        target.tv_assets_txje = Utils.findRequiredViewAsType(source, R.id.tv_assets_txje, "field 'tv_assets_txje'", TextView.class);
        target.tv_assets_txje_lx = Utils.findRequiredViewAsType(source, R.id.tv_assets_txje_lx, "field 'tv_assets_txje_lx'", TextView.class);
        target.tv_assets_sl = Utils.findRequiredViewAsType(source, R.id.tv_assets_sl, "field 'tv_assets_sl'", TextView.class);
        target.tv_assets_sl_dw = Utils.findRequiredViewAsType(source, R.id.tv_assets_sl_dw, "field 'tv_assets_sl_dw'", TextView.class);
        target.tv_assets_dz = Utils.findRequiredViewAsType(source, R.id.tv_assets_dz, "field 'tv_assets_dz'", TextView.class);
        target.tv_assets_bz = Utils.findRequiredViewAsType(source, R.id.tv_assets_bz, "field 'tv_assets_bz'", TextView.class);
        target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
        target.bnt_see = Utils.findRequiredViewAsType(source, R.id.bnt_see, "field 'bnt_see'", Button.class);
    }

    @Override
    public void unbind() {
        PayOutConfirmActivity target = this.target;
        // A second call throws, so each binding instance can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled, any activity code that reads these view fields gets null.
        target.tv_head_title = null;
        target.tv_head_back = null;
        target.rl_asset_zjmm = null;
        target.rl_asset_dxyzm = null;
        target.rl_asset_yxyzm = null;
        target.rl_asset_ggyzm = null;
        target.rl_asset_hint = null;
        target.ed_zjmm = null;
        target.ed_dxyzm = null;
        target.ed_yxyzm = null;
        target.ed_ggyzm = null;
        target.bnt_get_dxyzm = null;
        target.bnt_get_yxyzm = null;
        target.bnt_get_ggyzm = null;
        target.tv_assets_txje = null;
        target.tv_assets_txje_lx = null;
        target.tv_assets_sl = null;
        target.tv_assets_sl_dw = null;
        target.tv_assets_dz = null;
        target.tv_assets_bz = null;
        target.bnt_commit = null;
        target.bnt_see = null;
    }
}
