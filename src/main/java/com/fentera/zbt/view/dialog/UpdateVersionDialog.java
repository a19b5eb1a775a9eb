/*
 * Asks the user to confirm an update in a dialog that back press and outside touches can't close.
 * The close icon and the cancel text only dismiss it. The confirm text first runs the listener
 * passed to the first constructor, if there is one, then dismisses. setContent writes straight
 * into a view found in onCreate, so it works only once the dialog has been created, for example
 * after show().
 */
package com.fentera.zbt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;

/**
 * 版本检测弹窗
 */
public class UpdateVersionDialog extends Dialog implements View.OnClickListener {


    /**
     * Used by onCreate to inflate the layout. Every constructor sets it.
     */
    public Context mContext;
    private TextView tvContent, tvCancle, tvConfirm;
    /**
     * Only the first constructor sets this. With the other constructors it stays null, and confirm
     * just closes the dialog.
     */
    setOnConfirmClickListener mSetOnConfirmClickListener;


    public UpdateVersionDialog(Context context, setOnConfirmClickListener setOnConfirmClickListener) {
        super(context, R.style.dialogtheme);
        this.mContext = context;
        this.mSetOnConfirmClickListener = setOnConfirmClickListener;
    }

    public UpdateVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

    }

    protected UpdateVersionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_version, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvContent = view.findViewById(R.id.tv_content);
        tvCancle = view.findViewById(R.id.tv_cancle);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }


    public interface setOnConfirmClickListener {
        void onClick();
    }

    /**
     * tvContent is null until onCreate has run, so calling this before the dialog is created
     * fails.
     */
    public void setContent(String item) {
        tvContent.setText(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mSetOnConfirmClickListener != null) {
                    mSetOnConfirmClickListener.onClick();
                }
                // Dismiss comes after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
        }
    }
}
