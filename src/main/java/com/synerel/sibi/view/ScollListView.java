/*
 * A ListView meant to sit inside a scrolling parent, deciding during each drag whether the parent
 * may take over the gesture. Its scroll listener keeps is_top and is_bottom, true when the first
 * item is flush with the top or the last item's bottom meets the list's height. dispatchTouchEvent
 * blocks parent interception on touch down; on each move it compares the drag direction with those
 * flags, letting the parent intercept when the drag pushes past an edge the list already rests on,
 * and releases the block on up or cancel.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ScollListView extends ListView {

    private boolean is_bottom = false;
    private boolean is_top = false;
    /**
     * Movement threshold for choosing a direction; at 0 any vertical change counts, and a move
     * with no change keeps the previous direction.
     */
    private int mTouchShop = 0;
    protected float mFirstY;
    protected float mCurrentY;
    /**
     * 0 means the finger has moved down since touch down, 1 means up; starts at 0.
     */
    protected int direction;

    public ScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScollListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reported as top only when the first item is visible and its top edge sits
                // exactly at 0.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        is_top = true;
                    } else {
                        is_top = false;
                    }
                } else {
                    is_top = false;
                }
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // getChildAt indexes visible children, and since first plus visible equals
                    // total here, this is the last visible child: with 20 items, first 15 and 5
                    // visible it reads child 4. An empty list asks for child -1, gets null and
                    // leaves is_bottom false.
                    View lastVisibleItemView = getChildAt(totalItemCount - firstVisibleItem - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == view.getHeight()) {
                        is_bottom = true;
                    } else {
                        is_bottom = false;
                    }
                } else {
                    is_bottom = false;
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocking at touch down keeps the parent from stealing the gesture before any
                // direction is known.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                mFirstY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentY = ev.getY();
                if (mCurrentY - mFirstY > this.mTouchShop) {
                    direction = 0;
                } else if (mCurrentY - mFirstY < this.mTouchShop) {
                    direction = 1;
                }
                // Dragging up at the bottom or down at the top hands the gesture to the parent. A
                // list that fits entirely has both flags set, so every drag is released; in the
                // middle of the list neither branch runs and the block from touch down stays.
                if ((direction == 1 && is_bottom) || (direction == 0 && is_top)) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                } else if ((direction == 0 && is_bottom) || (direction == 1 && is_top)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel both lift the block so the parent is free for the next gesture.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // The event is always passed on, so the list keeps scrolling and handling clicks whatever
        // was decided for the parent.
        return super.dispatchTouchEvent(ev);
    }
}
