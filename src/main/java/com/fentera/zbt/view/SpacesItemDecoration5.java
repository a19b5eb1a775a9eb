package com.fentera.zbt.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts the given space around every row of a list of cards: at both sides and below. */
public class SpacesItemDecoration5 extends SpacesItemDecoration {

    public SpacesItemDecoration5(int space) {
        super(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call sets the bottom. Left and right then get the same space, and the top is
        // left as it came.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = space;
        outRect.right = space;
    }
}
