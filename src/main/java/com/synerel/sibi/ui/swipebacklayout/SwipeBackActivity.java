/*
 * An activity base that wraps its window content in a SwipeBackLayout so that an edge swipe
 * finishes it. The layout is created lazily by getSwipeBackLayout and attached in onPostCreate,
 * after the subclass has set its content in onCreate.
 */
package com.synerel.sibi.ui.swipebacklayout;

import android.os.Bundle;

import com.synerel.sibi.activity.BaseActivity;

/**
 * A BaseActivity that closes with a swipe from the left edge.
 */
public class SwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must run after setContentView, because attachToActivity moves the decor view's first
        // child into the layout.
        getSwipeBackLayout().attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Lazy creation lets setSwipeBackEnable be called before onPostCreate.
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
