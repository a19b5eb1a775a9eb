package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;

/**
 * A message with one confirm button; the button runs its listener (if any) and closes the dialog.
 */
public class ConfirmDialog {
    private final Dialog mDialog;
    private final TextView contentView;
    private final TextView btnYes;
    private View.OnClickListener yesListener;

    public ConfirmDialog(Context context) {
        mDialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        contentView = new TextView(context);
        layout.addView(contentView);
        btnYes = new TextView(context);
        btnYes.setText(R.string.core_confirm);
        btnYes.setGravity(Gravity.CENTER);
        btnYes.setPadding(pad, pad, pad, 0);
        layout.addView(btnYes, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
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
