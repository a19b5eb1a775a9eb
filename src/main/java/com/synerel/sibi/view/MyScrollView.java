package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Scroll view whose fling speed is divided by {@link #setMultiple(int)}. */
public class MyScrollView extends ScrollView {

    private int multiple = 1;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / multiple);
    }
}
