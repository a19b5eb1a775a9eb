package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner over the area it covers, shown while the area's data loads. */
public class LoadingFrameLayout extends FrameLayout {

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added in the constructor, before any children from XML, so it is the first child and
        // later children draw on top of it.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
