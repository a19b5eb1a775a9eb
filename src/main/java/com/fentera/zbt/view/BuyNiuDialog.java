/*
 * Shows a password-entry dialog whose confirm button hands the typed text to a caller-supplied
 * callback. Each constructor stores the activity, amount, type and one of three callback
 * interfaces. onCreate inflates the layout and binds views and clicks through ButterKnife, which
 * routes taps to onViewClicked. Close and cancel only dismiss, while confirm checks the field,
 * calls back and hides the keyboard through hideInput.
 */
package com.fentera.zbt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.DaoChuZhuBean;

public class BuyNiuDialog extends Dialog {
    TextView turnoutNo;
    TextView turnoutYes;
    ImageView close;
    EditText edit_rl;
    TextView tv_title;

    private Activity context;
    private String amount;
    public TrCallBack callBack;
    public TrCallBack2 callBack2;
    public TrCallBack3 callBack3;
    private int mType;

    public BuyNiuDialog(Activity context, int themeResId, String amount, int type, TrCallBack iCallBack) {
        super(context, themeResId);
        this.context = context;
        this.amount = amount;
        this.callBack = iCallBack;
        this.mType = type;
    }

    public BuyNiuDialog(Activity context, int themeResId, String amount, int type, TrCallBack2 iCallBack) {
        super(context, themeResId);
        this.context = context;
        this.amount = amount;
        this.callBack2 = iCallBack;
        this.mType = type;
    }

    public BuyNiuDialog(Activity context, int themeResId, String amount, int type, TrCallBack3 iCallBack) {
        super(context, themeResId);
        this.context = context;
        this.amount = amount;
        this.callBack3 = iCallBack;
        this.mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bug_niu);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the window's decor view and throws if a required id is missing; edit_rl and the other
        // view fields stay null until this runs.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.turnout_no, R.id.turnout_yes, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.turnout_no:
                this.dismiss();
                break;
            // Empty input shows a toast and keeps the dialog open; otherwise the text goes to
            // callBack2 (or callBack is invoked when set) and the keyboard is hidden, but the dialog
            // is not dismissed.
            case R.id.turnout_yes:
                String pass=edit_rl.getText().toString();
                if (TextUtils.isEmpty(pass)){
                    Toast.makeText(context,"请输入密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // callBack2 wins when both are set; a dialog built with the TrCallBack3
                // constructor reaches neither branch, so confirm only hides the keyboard.
                if (callBack2 != null) {
                    callBack2.callBack2(pass);
                } else if (callBack != null) {
                    callBack.callBack();
                }
                hideInput();
                break;
        }
    }


    public interface TrCallBack {
        void callBack();
    }

    public interface TrCallBack2 {
        void callBack2(String pass);
    }

    public interface TrCallBack3 {
        void callBack3(DaoChuZhuBean bean);
    }

    protected void hideInput() {
        // The input manager comes from the stored activity; peekDecorView returns null if the
        // window's decor has not been created yet, and then nothing is hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
