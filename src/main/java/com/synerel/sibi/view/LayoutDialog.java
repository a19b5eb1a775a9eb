package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.synerel.sibi.R;

/** A dialog showing a layout on a dimmed screen; a tap outside it closes it. */
public class LayoutDialog {

    protected final Dialog mDialog;
    /**
     * Kept so subclasses can find the layout's child views.
     */
    protected final View view;

    public LayoutDialog(Context context, int layoutRes) {
        // Inflated without a parent, so the root's layout_ size attributes are not applied and the
        // dialog window sizes the view.
        view = LayoutInflater.from(context).inflate(layoutRes, null);
        mDialog = new Dialog(context, R.style.Custom_Progress);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Subclasses can change these attributes after this constructor runs, as HomeDropdown
        // does.
        lp.dimAmount = 0.4f;
        mDialog.getWindow().setAttributes(lp);
    }

    /** A tap on this view closes the dialog. */
    protected void dismissOn(int id) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
