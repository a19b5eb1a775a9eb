// Stand-in for Android-PickerView 3.2.x BasePickerView: a panel with a top bar (title, cancel, submit) over
// its wheels, shown at the bottom of the activity (over a mask), inside a given decor view, or as a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout panel;
    protected final LinearLayout wheels;
    private final FrameLayout overlay;
    private final ViewGroup decorView;
    private final boolean dialog;
    private Dialog shownDialog;

    protected BasePickerView(Context context, String title, ViewGroup decorView, boolean isDialog,
                             boolean outSideCancelable, Integer bgColor, Integer titleBgColor, Integer maskColor) {
        this.context = context;
        this.decorView = decorView;
        this.dialog = isDialog || (decorView == null && !(context instanceof Activity));
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(bgColor != null ? bgColor : Color.WHITE);
        panel.setClickable(true);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setId(R.id.rv_topbar);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        if (titleBgColor != null) topBar.setBackgroundColor(titleBgColor);
        Button cancel = new Button(context);
        cancel.setId(R.id.btnCancel);
        cancel.setText(android.R.string.cancel);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        Button submit = new Button(context);
        submit.setId(R.id.btnSubmit);
        submit.setText(android.R.string.ok);
        topBar.addView(cancel);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submit);
        panel.addView(topBar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        panel.addView(wheels);

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(maskColor != null ? maskColor : 0x60000000);
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (outSideCancelable) {
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /** The submit button was pressed: hand the selection to the listener. */
    protected abstract void onSubmit(View v);

    public View findViewById(int id) {
        return panel.findViewById(id);
    }

    private View shownView() {
        return dialog || decorView != null ? panel : overlay;
    }

    /**
     * Shows at once, with no slide-in animation as in the library; dismiss likewise removes the
     * view at once.
     */
    public void show() {
        if (isShowing()) return;
        if (dialog) {
            shownDialog = new Dialog(context);
            shownDialog.setContentView(panel);
            shownDialog.show();
        } else if (decorView != null) {
            decorView.addView(panel);
        } else {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(overlay);
        }
    }

    public boolean isShowing() {
        return shownView().getParent() != null;
    }

    public void dismiss() {
        if (shownDialog != null) {
            shownDialog.dismiss();
            shownDialog = null;
        }
        ViewGroup parent = (ViewGroup) shownView().getParent();
        if (parent != null) parent.removeView(shownView());
    }
}
