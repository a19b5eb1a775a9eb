/*
 * A ListView that starts a drag on a long press and reports the source and drop positions when the
 * finger lifts. The long-click listener records the pressed position in dragFrom and dims that
 * row. onTouchEvent then swallows every touch until an up or cancel clears dragFrom and restores
 * all rows. Rows never move on screen, and the adapter data is not reordered here; the
 * DropListener has to move it.
 */
package com.synerel.sibi.ui.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView whose rows are moved by a long press and a drag; where the finger lifts, the
 * DropListener is told the row's old and new position.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    /**
     * INVALID_POSITION means no drag is in progress; any other value is the adapter position
     * picked by the long press.
     */
    private int dragFrom = INVALID_POSITION;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragFrom = position;
                view.setAlpha(0.5f);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a drag is active every event is consumed here, so the list neither scrolls nor
        // fires item clicks until the drag ends.
        if (dragFrom != INVALID_POSITION) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // pointToPosition gives the adapter position under the finger, or INVALID_POSITION
                // over a gap or below the last row.
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = dragFrom;
                dragFrom = INVALID_POSITION;
                // The dimmed view is not kept, so every visible child is reset to full opacity.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1f);
                }
                // A cancel, a lift outside any row or a missing listener ends the drag with no
                // callback. A long press on row 2 lifted over row 5 calls drop(2, 5), and lifting
                // on the same row gives equal values.
                if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && dropListener != null) {
                    dropListener.drop(from, to);
                }
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
