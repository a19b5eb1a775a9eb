/*
 * A modal dialog that asks for the login password and, when the image-code row is shown, a picture
 * verification code, then hands both to a callback. onCreate inflates the layout, keeps the code
 * row, the code input and the image, and wires the close, refresh and confirm actions.
 * setGraphShow and getImageCode use those fields, so onCreate must have run before either is
 * called. Confirm checks the input and calls onFinish but does not close the dialog, which leaves
 * closing to the caller. dismiss is overridden to hide the soft keyboard first.
 */
package com.fentera.zbt.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.source.UserSource;

public class PwdVerDialog extends Dialog {
    public Activity mContext;
    private LinearLayout ll_graph_code;
    private ImageView iv_code;
    private EditText et_code;

    setOnTextFinishListener mSetOnTextFinishListener;

    public PwdVerDialog(Activity context, setOnTextFinishListener mSetOnTextFinishListener) {
        super(context, R.style.dialogtheme);
        this.mContext = context;
        this.mSetOnTextFinishListener = mSetOnTextFinishListener;
    }

    public PwdVerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PwdVerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pwd_ver, null);
        setContentView(view);
        // Back presses and outside touches cannot close it; the deleteTv view or a dismiss call
        // from the caller closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ll_graph_code = view.findViewById(R.id.ll_graph_code);
        et_code = view.findViewById(R.id.et_code);
        iv_code = view.findViewById(R.id.iv_code);
        EditText pwdEditText = view.findViewById(R.id.et_login_pwd);
        Button bt_confirm = view.findViewById(R.id.bt_confirm);

        view.findViewById(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getImageCode();
            }
        });

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = pwdEditText.getText().toString().trim();
                // An empty password shows a toast and stops, so nothing reaches the listener.
                if (TextUtils.isEmpty(pwd)) {
                    Tools.toastShort(getContext().getString(R.string.str_input_login_pwd_hint));
                } else {
                    // The code is required only while the image-code row is visible, which
                    // setGraphShow turns on. Otherwise the code field's trimmed text is passed
                    // along, even when it is empty.
                    if (ll_graph_code.getVisibility() == View.VISIBLE) {
                        String codeStr = et_code.getText().toString().trim();
                        if (TextUtils.isEmpty(codeStr)) {
                            Tools.toastShort(getContext().getString(R.string.user_dlyzm_hint));
                        } else {
                            // This hides the soft keyboard before calling onFinish; the dialog
                            // itself stays open.
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            mSetOnTextFinishListener.onFinish(pwdEditText.getText().toString().trim(),
                                    TextUtils.isEmpty(et_code.getText().toString().trim()) ? "" : et_code.getText().toString().trim());
                        }
                    }else {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        mSetOnTextFinishListener.onFinish(pwdEditText.getText().toString().trim(),
                                TextUtils.isEmpty(et_code.getText().toString().trim()) ? "" : et_code.getText().toString().trim());
                    }
                }
            }
        });
    }

    /**
     * 图形
     */
    public void setGraphShow() {
        // ll_graph_code is set in onCreate, so this call must follow show(). It also loads a first
        // image.
        ll_graph_code.setVisibility(View.VISIBLE);
        getImageCode();
    }


    public interface setOnTextFinishListener {
        void onFinish(String pwd, String code);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden only when an EditText holds focus. It is done before
        // super.dismiss, while the dialog's window token is still valid.
        View view = this.getCurrentFocus();
        if (view instanceof EditText) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * 获取图形验证码
     */
    public void getImageCode() {
        // Each call, including every tap on the image, starts a new Glide load of what UserSource
        // returns into iv_code.
        Glide.with(getContext()).load(UserSource.Companion.instance().getImageCode()).into(iv_code);
    }
}
