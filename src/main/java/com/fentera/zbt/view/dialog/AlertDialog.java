package com.fentera.zbt.view.dialog;

import android.app.Activity;

import com.synerel.sibi.R;
import com.synerel.sibi.view.LayoutDialog;

/** Warns that a deposit of this coin needs its memo (label) as well as the address. */
public class AlertDialog extends LayoutDialog {

    public AlertDialog(Activity activity) {
        super(activity, R.layout.dialog_alert);
        // Back and outside taps don't close it; the confirm view is the way out.
        mDialog.setCancelable(false);
        dismissOn(R.id.tv_confirm);
    }
}
