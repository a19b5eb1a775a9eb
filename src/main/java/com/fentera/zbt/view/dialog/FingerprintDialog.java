/*
 * A modal dialog for a fingerprint prompt that exposes its tip TextView and reports when the user
 * cancels. Its view is inflated in onCreate, so the tip view exists only once the dialog has been
 * shown.
 */
package com.fentera.zbt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;

public class FingerprintDialog extends Dialog {
    public Context mContext;
    private TextView tv_finger_tips;

    setOnCancleListener mSetOnCancleListener;

    /**
     * Only this constructor sets the cancel listener; every constructor sets mContext, which
     * onCreate inflates with.
     */
    public FingerprintDialog(Context context, setOnCancleListener mSetOnCancleListener) {
        super(context, R.style.dialogtheme);
        this.mContext = context;
        this.mSetOnCancleListener = mSetOnCancleListener;
    }

    public FingerprintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected FingerprintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_finger, null);
        setContentView(view);
        // Back presses and outside touches are both disabled, so the cancel text is the only
        // in-dialog way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tv_finger_tips = view.findViewById(R.id.tv_finger_tips);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. When it is set it runs before dismiss, and dismiss
                // happens either way.
                if (mSetOnCancleListener != null) {
                    mSetOnCancleListener.onCancle();
                }
                dismiss();
            }
        });
    }

    public interface setOnCancleListener {
        void onCancle();
    }

    /**
     * Returns null until onCreate has run; after that it is the tip view from the inflated layout.
     */
    public TextView getTv_finger_tips() {
        return tv_finger_tips;
    }

    /**
     * This only swaps the stored reference and leaves the on-screen view unchanged.
     */
    public void setTv_finger_tips(TextView tv_finger_tips) {
        this.tv_finger_tips = tv_finger_tips;
    }
}
