/*
 * Takes over an activity's content view and lets a ViewDragHelper slide it horizontally.
 * attachToActivity must run before any drag, since it sets mContent and mActivity, which the
 * capture and finish checks read. A release past 30% of the width, or with a rightward fling,
 * settles the content at the right edge, and reaching that edge finishes the activity; otherwise
 * the content settles back to 0. computeScroll drives the settling animation frame by frame.
 */
package com.synerel.sibi.ui.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content so that swiping it from the left edge to the right slides it away
 * and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * On a layout 1080 px wide, a release finishes past 324 px.
     */
    private static final float FINISH_FRACTION = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContent;
    private boolean mEnable = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content can be captured, only while enabled, and only for a touch that
                // began at the left edge, which setEdgeTrackingEnabled below tracks.
                return mEnable && child == mContent && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between 0 and the layout width, so it never moves left of its
                // resting place.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets ViewDragHelper pick up horizontal drags that start over
                // clickable children.
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // The && binds tighter than the ||. At 1080 px, a release at left 400 finishes
                // because 400 exceeds 324; at left 200 it finishes only with positive x velocity,
                // and otherwise settles back to 0.
                boolean finish = child.getLeft() > getWidth() * FINISH_FRACTION || xvel > 0 && child.getLeft() > 0;
                mDragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // Fires once settling reaches the full width; the isFinishing check stops later
                // position updates from calling finish again.
                if (left >= getWidth() && mActivity != null && !mActivity.isFinishing()) mActivity.finish();
            }
        });
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is the content; it must be removed before addView because a
        // view can have only one parent.
        mContent = decor.getChildAt(0);
        decor.removeView(mContent);
        addView(mContent);
        // Added back to the decor view, so the window now draws the content through this layout.
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void scrollToFinishActivity() {
        // Before attachment there is nothing to slide, so the activity finishes at once.
        if (mContent == null) {
            if (mActivity != null) mActivity.finish();
            return;
        }
        // The finish itself happens in onViewPositionChanged when the slide reaches the full
        // width.
        mDragHelper.smoothSlideViewTo(mContent, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnable && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) return super.onTouchEvent(event);
        // Returning true keeps receiving the rest of the gesture so the drag helper sees every
        // move.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step; posting another frame keeps the animation
        // going until it returns false.
        if (mDragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }
}
