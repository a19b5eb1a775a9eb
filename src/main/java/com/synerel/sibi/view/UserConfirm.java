package com.synerel.sibi.view;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sibi.R;

/**
 * Confirmation dialog with an optional fund (secure) password field. The caller sets the titles,
 * shows or hides the password field and handles the commit button.
 */
public class UserConfirm extends LayoutDialog {

    public TextView tv_user_title1;
    public TextView tv_user_title2;
    public EditText ed_user_safePwd;
    public Button bnt_user_commit;

    public UserConfirm(Context context) {
        super(context, R.layout.user_confirm);
        tv_user_title1 = (TextView) view.findViewById(R.id.tv_user_title1);
        tv_user_title2 = (TextView) view.findViewById(R.id.tv_user_title2);
        ed_user_safePwd = (EditText) view.findViewById(R.id.ed_user_safePwd);
        bnt_user_commit = (Button) view.findViewById(R.id.bnt_user_commit);
        dismissOn(R.id.bnt_user_cancel);
    }

    /** Each showing starts with an empty password. */
    @Override
    public void show() {
        ed_user_safePwd.setText("");
        super.show();
    }
}
