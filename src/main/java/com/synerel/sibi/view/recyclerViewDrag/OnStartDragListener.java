/*
 * Callback asked to begin dragging the given row's view holder.
 */
package com.synerel.sibi.view.recyclerViewDrag;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
