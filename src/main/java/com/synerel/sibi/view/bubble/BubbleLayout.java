package com.synerel.sibi.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Tip box shown next to an input. */
public class BubbleLayout extends LinearLayout {

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
