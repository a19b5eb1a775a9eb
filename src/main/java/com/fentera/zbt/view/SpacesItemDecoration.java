package com.fentera.zbt.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts the given space below every row of a list. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    protected final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last row gets the space too.
        outRect.bottom = space;
    }
}
