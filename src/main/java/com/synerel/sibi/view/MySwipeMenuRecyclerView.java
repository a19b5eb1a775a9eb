package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/** Swipe-menu list that tells which row's menu was swiped open last. */
public class MySwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    public MySwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout getmOldSwipedLayout() {
        return mOldSwipedLayout;
    }

    public int getmOldTouchedPosition() {
        return mOldTouchedPosition;
    }
}
