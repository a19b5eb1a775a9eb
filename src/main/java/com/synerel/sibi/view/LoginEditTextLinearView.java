/*
 * Switches this row's background between the normal and focused drawables, following the focus of
 * the EditText passed to setEditText.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.synerel.sibi.R;

/**
 * Row around a login/register input: its background shows whether the input has focus.
 */
public class LoginEditTextLinearView extends LinearLayout {

    public LoginEditTextLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.login_edit_normal);
    }

    public void setEditText(EditText editText) {
        // Replaces any focus listener the EditText already had. The row keeps the normal
        // background until the first focus change.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setBackgroundResource(hasFocus ? R.drawable.login_edit_focused : R.drawable.login_edit_normal);
            }
        });
    }
}
