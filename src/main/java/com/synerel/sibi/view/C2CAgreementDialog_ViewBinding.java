/*
 * Connects the dialog's view fields to views in the inflated layout by id, and clears them again.
 * The constructor looks up each required view, throwing if one is missing or of the wrong type,
 * and assigns it straight into the target's package-visible fields. unbind nulls the same fields
 * and may run only once.
 */
package com.synerel.sibi.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class C2CAgreementDialog_ViewBinding implements Unbinder {
    private C2CAgreementDialog target;

    public C2CAgreementDialog_ViewBinding(C2CAgreementDialog target, View source) {
        this.target = target;

        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.cbConfirm = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'cbConfirm'", CheckBox.class);
        target.btnUserCommit = Utils.findRequiredView(source, R.id.btn_user_commit, "field 'btnUserCommit'");
        target.bntUserCancel = Utils.findRequiredView(source, R.id.bnt_user_cancel, "field 'bntUserCancel'");
        target.rlUserCommit = Utils.findRequiredViewAsType(source, R.id.rl_user_commit, "field 'rlUserCommit'", RelativeLayout.class);
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    }

    @Override
    public void unbind() {
        C2CAgreementDialog target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirm = null;
        target.cbConfirm = null;
        target.btnUserCommit = null;
        target.bntUserCancel = null;
        target.rlUserCommit = null;
        target.txt = null;
    }
}
