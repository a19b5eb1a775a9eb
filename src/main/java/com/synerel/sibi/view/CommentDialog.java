/*
 * A bottom-anchored dialog with a text field and a send button. onCreateView inflates the layout,
 * applies the hint and wires send to pass the trimmed text to the SendListener and then dismiss.
 * onStart stretches the window to full width and pins it to the bottom.
 */
package com.synerel.sibi.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.synerel.sibi.R;

/** Bottom input box for a comment or reply; send hands the typed text to the listener. */
public class CommentDialog extends DialogFragment {

    public EditText et_content;
    private String hint;
    private SendListener sendListener;

    /**
     * The fragment manager needs this constructor to recreate the dialog; a dialog rebuilt that
     * way has no hint or listener, so send only dismisses.
     */
    public CommentDialog() {
    }

    /**
     * The values live only in fields, not in fragment arguments, so they do not survive
     * recreation.
     */
    @SuppressLint("ValidFragment")
    public CommentDialog(String hint, SendListener sendListener) {
        this.hint = hint;
        this.sendListener = sendListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        et_content = (EditText) view.findViewById(R.id.et_content);
        et_content.setHint(hint);
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a blank entry arrives as an empty string; the listener
                // is still called, and the dialog closes either way.
                if (sendListener != null) sendListener.sendComment(et_content.getText().toString().trim());
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, so sizing happens in onStart behind
        // null checks.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface SendListener {
        void sendComment(String inputText);
    }
}
