/*
 * Connects AssetAgreement's annotated fields to views in the inflated layout by id, and clears
 * them again on unbind.
 */
package com.synerel.sibi.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class AssetAgreement_ViewBinding implements Unbinder {
    private AssetAgreement target;

    /**
     * ButterKnife.bind(this, mView) in AssetAgreement reaches this constructor; each lookup throws
     * if the id is absent from source, and the AsType variants also check the view's class.
     */
    public AssetAgreement_ViewBinding(AssetAgreement target, View source) {
        this.target = target;

        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.cbConfirm = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'cbConfirm'", CheckBox.class);
        target.btnUserCommit = Utils.findRequiredView(source, R.id.btn_user_commit, "field 'btnUserCommit'");
        target.bntUserCancel = Utils.findRequiredView(source, R.id.bnt_user_cancel, "field 'bntUserCancel'");
        target.rlUserCommit = Utils.findRequiredViewAsType(source, R.id.rl_user_commit, "field 'rlUserCommit'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WrappedWebView.class);
    }

    @Override
    public void unbind() {
        AssetAgreement target = this.target;
        // A second unbind throws; the target is nulled first, so the fields below are cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirm = null;
        target.cbConfirm = null;
        target.btnUserCommit = null;
        target.bntUserCancel = null;
        target.rlUserCommit = null;

        target.mWebView = null;
    }
}
