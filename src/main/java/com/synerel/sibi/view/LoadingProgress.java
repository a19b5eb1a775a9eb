/*
 * Wraps a Dialog that shows only a spinner. The back key can cancel it but an outside tap cannot,
 * and dismiss() checks isShowing() first, so it can be called when nothing is shown.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading indicator shown while a request runs.
 */
public class LoadingProgress {
    private final Dialog mDialog;

    public LoadingProgress(Context context) {
        mDialog = new Dialog(context);
        mDialog.setContentView(new ProgressBar(context));
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
