package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Marks a control of a trade form: touching it closes the open TransKeyBoard2. */
public class MyLinear extends LinearLayout {

    public MyLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
