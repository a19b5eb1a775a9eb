// Stand-in for ScrollableLayout's (com.scrollablelayout) ScrollableHelper: knows the scrolling view under the header.
package com.scrollablelayout;

import android.view.View;

public class ScrollableHelper {
    private View container;

    public void setCurrentScrollableContainer(View container) {
        this.container = container;
    }

    /** true when the current scrolling view shows its top (or there is none). */
    boolean isTop() {
        return container == null || !container.canScrollVertically(-1);
    }
}
