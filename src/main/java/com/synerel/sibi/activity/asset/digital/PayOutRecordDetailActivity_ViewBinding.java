/*
 * Binds PayOutRecordDetailActivity's view fields by resource id and clears them on unbind, in the
 * same pattern as the confirm screen's binding. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any root it is given. Views that the
 * activity only shows, hides or makes clickable are bound as plain View; the rest are cast to
 * their widget types.
 */
package com.synerel.sibi.activity.asset.digital;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PayOutRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and checked there so that a second call is rejected.
     */
    private PayOutRecordDetailActivity target;

    public PayOutRecordDetailActivity_ViewBinding(PayOutRecordDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayOutRecordDetailActivity_ViewBinding(PayOutRecordDetailActivity target, View source) {
        this.target = target;

        // Every id here must exist under the source view, or binding throws with the field name.
        // view_assets_txid is not bound here; the activity looks it up itself with findViewById.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
        target.tv_assets_title = Utils.findRequiredViewAsType(source, R.id.tv_assets_title, "field 'tv_assets_title'", TextView.class);
        target.tv_assets_sl = Utils.findRequiredViewAsType(source, R.id.tv_assets_sl, "field 'tv_assets_sl'", TextView.class);
        target.tv_assets_fbdz = Utils.findRequiredViewAsType(source, R.id.tv_assets_fbdz, "field 'tv_assets_fbdz'", TextView.class);
        target.tv_assets_dzdz_txid = Utils.findRequiredViewAsType(source, R.id.tv_assets_dzdz_txid, "field 'tv_assets_dzdz_txid'", TextView.class);
        target.tv_assets_sjdz = Utils.findRequiredViewAsType(source, R.id.tv_assets_sjdz, "field 'tv_assets_sjdz'", TextView.class);
        target.tv_assets_sxfy = Utils.findRequiredViewAsType(source, R.id.tv_assets_sxfy, "field 'tv_assets_sxfy'", TextView.class);
        target.tv_assets_tjsj = Utils.findRequiredViewAsType(source, R.id.tv_assets_tjsj, "field 'tv_assets_tjsj'", TextView.class);
        target.tv_assets_clsj = Utils.findRequiredViewAsType(source, R.id.tv_assets_clsj, "field 'tv_assets_clsj'", TextView.class);
        target.tv_assets_clzt = Utils.findRequiredViewAsType(source, R.id.tv_assets_clzt, "field 'tv_assets_clzt'", TextView.class);
        // Bound as View because the activity only changes their visibility or click listener.
        target.ll_assets_clsj = Utils.findRequiredView(source, R.id.ll_assets_clsj, "field 'll_assets_clsj'");
        target.llayout_asset_dzdz = Utils.findRequiredView(source, R.id.llayout_asset_dzdz, "field 'llayout_asset_dzdz'");
        target.llayout_asset_dzdz_txid = Utils.findRequiredView(source, R.id.llayout_asset_dzdz_txid, "field 'llayout_asset_dzdz_txid'");
        // Typed lookups cast the view they find, so bnt_cancel must be a Button in the layout, and
        // img_tel and img_qq must be ImageViews.
        target.bnt_cancel = Utils.findRequiredViewAsType(source, R.id.bnt_cancel, "field 'bnt_cancel'", Button.class);
        target.img_tel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'img_tel'", ImageView.class);
        target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayOutRecordDetailActivity target = this.target;
        // unbind is one-shot: the target is nulled before the fields, so a repeat call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code that reads these fields gets null, including doCancelPayout's success
        // callback, which uses bnt_cancel and tv_assets_clzt.
        target.tv_head_title = null;
        target.tv_head_back = null;
        target.tv_assets_title = null;
        target.tv_assets_sl = null;
        target.tv_assets_fbdz = null;
        target.tv_assets_dzdz_txid = null;
        target.tv_assets_sjdz = null;
        target.tv_assets_sxfy = null;
        target.tv_assets_tjsj = null;
        target.tv_assets_clsj = null;
        target.tv_assets_clzt = null;
        target.ll_assets_clsj = null;
        target.llayout_asset_dzdz = null;
        target.llayout_asset_dzdz_txid = null;
        target.bnt_cancel = null;
        target.img_tel = null;
        target.img_qq = null;
    }
}
