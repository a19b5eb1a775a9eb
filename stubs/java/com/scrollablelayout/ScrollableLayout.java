// Stand-in for ScrollableLayout (com.scrollablelayout): a vertical layout whose first child is a header that
// scrolls away before the scrolling view below it moves, and comes back once that view is at its top.
package com.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private float downY;
    private float lastY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    private int maxScroll() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // room for the header on top of a full-height scrolling view
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxScroll(), MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            boolean up = dy < -touchSlop && getScrollY() < maxScroll();
            boolean down = dy > touchSlop && getScrollY() > 0 && helper.isTop();
            if (up || down) {
                lastY = ev.getY();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The header moves only while the finger drags it and there is no fling after release, unlike
     * ScrollableLayout, which keeps scrolling with the release velocity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int y = (int) (getScrollY() - (ev.getY() - lastY));
            scrollTo(0, Math.max(0, Math.min(maxScroll(), y)));
            lastY = ev.getY();
        }
        return true;
    }
}
