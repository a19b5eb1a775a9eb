/*
 * Builds a confirm/cancel dialog in code rather than from a layout. The constructor stacks a
 * hidden title, the message and the two buttons in a vertical layout and wires both buttons.
 * Callers then adjust it through the getters and setters before calling show(). The confirm
 * handler reads yesListener and buttonClickDismiss at click time, so changes made after show()
 * still apply to later taps.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;

/**
 * A message with a confirm button and a cancel button; confirm runs its listener (if any) and closes the dialog.
 */
public class ConfirmDialog {
    private final Dialog mDialog;
    private final TextView contentView;
    private final TextView btnYes;
    private final TextView titleView;
    private final TextView btnNo;
    /**
     * Null until setYesOnClickListener is called; until then confirm only closes the dialog.
     */
    private View.OnClickListener yesListener;
    private boolean buttonClickDismiss = true;

    public ConfirmDialog(Context context) {
        mDialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2.0 this is 32 px. It pads the whole layout and
        // the sides and top of both buttons.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        // Hidden until getTitleView() is called, so a dialog without a title leaves no empty gap
        // above the message.
        titleView.setVisibility(View.GONE);
        layout.addView(titleView);
        contentView = new TextView(context);
        layout.addView(contentView);
        btnYes = new TextView(context);
        btnYes.setText(R.string.core_confirm);
        btnYes.setGravity(Gravity.CENTER);
        btnYes.setPadding(pad, pad, pad, 0);
        layout.addView(btnYes, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnNo = new TextView(context);
        btnNo.setText(android.R.string.cancel);
        btnNo.setGravity(Gravity.CENTER);
        btnNo.setPadding(pad, pad, pad, 0);
        layout.addView(btnNo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so a listener that opens another
                // dialog does so with this one already gone. With buttonClickDismiss false the
                // dialog stays open, and the listener can close it with dismiss().
                if (buttonClickDismiss) mDialog.dismiss();
                if (yesListener != null) {
                    yesListener.onClick(v);
                }
            }
        });
        mDialog.setContentView(layout);
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getBtnYes() {
        return btnYes;
    }

    public void setYesOnClickListener(View.OnClickListener listener) {
        yesListener = listener;
    }

    /** The title above the message; shown once asked for. */
    public TextView getTitleView() {
        // Calling this getter is what reveals the title, even if the caller then sets no text.
        titleView.setVisibility(View.VISIBLE);
        return titleView;
    }

    /** Without the cancel button (a choice the user can't decline). */
    public void setBtnNoGone() {
        btnNo.setVisibility(View.GONE);
    }

    /** Whether the confirm button also closes the dialog (it does unless told otherwise). */
    public void setButtonClickDismiss(boolean dismiss) {
        buttonClickDismiss = dismiss;
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setTextIsSelectable(boolean selectable) {
        contentView.setTextIsSelectable(selectable);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
