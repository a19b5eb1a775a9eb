package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Marks a control of a trade form: touching it closes the open TransKeyBoard2. */
public class MyButton extends Button {

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
