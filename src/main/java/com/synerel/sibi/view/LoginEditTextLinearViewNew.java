package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;

/** The login screen's input row: a {@link LoginEditTextLinearView}. */
public class LoginEditTextLinearViewNew extends LoginEditTextLinearView {

    /**
     * All behaviour comes from LoginEditTextLinearView.
     */
    public LoginEditTextLinearViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
