package com.synerel.sibi.ui.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so that a drag from the left edge across a third of the width
 * closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    private Activity activity;
    private boolean enable = true;
    private final int edge;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        edge = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void scrollToFinishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enable && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() < edge) {
            downX = ev.getX();
            dragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationX(Math.max(0, event.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getX() - downX > getWidth() / 3f) {
                    scrollToFinishActivity();
                } else {
                    setTranslationX(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
