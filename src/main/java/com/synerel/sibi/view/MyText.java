package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Marks a control of a trade form: touching it closes the open TransKeyBoard2. */
public class MyText extends TextView {

    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
