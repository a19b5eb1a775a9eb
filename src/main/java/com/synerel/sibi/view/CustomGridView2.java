package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;

/** The appeal screen's image grid: a {@link CustomGridView}. */
public class CustomGridView2 extends CustomGridView {

    /**
     * All measuring comes from CustomGridView; nothing is added here.
     */
    public CustomGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
