package com.synerel.sibi.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;

/**
 * Bottom choice dialog with a title, a subtitle and up to three choice buttons; the caller sets
 * their texts and click handling.
 */
public class UserSelect extends LayoutDialog {

    public TextView tv_select_title1;
    public TextView tv_select_title2;
    public Button bnt_select_subject_1;
    public Button bnt_select_subject_2;
    public Button bnt_select_subject_3;
    public LinearLayout ll_select_subject_2;
    public LinearLayout ll_select_subject_3;

    public UserSelect(Context context) {
        super(context, R.layout.user_select);
        tv_select_title1 = (TextView) view.findViewById(R.id.tv_select_title1);
        tv_select_title2 = (TextView) view.findViewById(R.id.tv_select_title2);
        bnt_select_subject_1 = (Button) view.findViewById(R.id.bnt_select_subject_1);
        bnt_select_subject_2 = (Button) view.findViewById(R.id.bnt_select_subject_2);
        bnt_select_subject_3 = (Button) view.findViewById(R.id.bnt_select_subject_3);
        ll_select_subject_2 = (LinearLayout) view.findViewById(R.id.ll_select_subject_2);
        ll_select_subject_3 = (LinearLayout) view.findViewById(R.id.ll_select_subject_3);
        dismissOn(R.id.bnt_select_cancel);
    }

    /** The Google authenticator choices: change (subject 1) or turn off (subject 2). */
    public void initForGoogleAuth(View.OnClickListener listener) {
        tv_select_title1.setText(R.string.user_google_auth);
        tv_select_title2.setVisibility(View.GONE);
        bnt_select_subject_1.setText(R.string.user_google_auth_change);
        bnt_select_subject_2.setText(R.string.user_google_auth_close);
        ll_select_subject_3.setVisibility(View.GONE);
        bnt_select_subject_1.setOnClickListener(listener);
        bnt_select_subject_2.setOnClickListener(listener);
    }
}
