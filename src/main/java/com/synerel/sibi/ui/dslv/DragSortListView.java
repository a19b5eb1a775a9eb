package com.synerel.sibi.ui.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * List whose rows are reordered by dragging: a long press picks a row up, and lifting the finger
 * over another row drops it there; the drop listener moves the data.
 */
public class DragSortListView extends ListView {

    private DropListener mDropListener;
    private int mDragFrom = INVALID_POSITION;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mDragFrom = position;
                view.setAlpha(0.5f);
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragFrom != INVALID_POSITION && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (to == INVALID_POSITION) to = ev.getY() < 0 ? 0 : getCount() - 1;
            int from = mDragFrom;
            mDragFrom = INVALID_POSITION;
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(1f);
            if (ev.getAction() == MotionEvent.ACTION_UP && mDropListener != null) mDropListener.drop(from, to);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface DropListener {
        void drop(int from, int to);
    }
}
