/*
 * Builds one dot image per pager page inside the caller's layout and repaints the dots when a page
 * is selected. It never registers itself, so it must be added to the ViewPager as a page-change
 * listener for the mark to follow swipes. Scroll callbacks are ignored.
 */
package com.fentera.zbt.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synerel.sibi.R;

/** Dots of a pager, one a page, filled in the given layout; the current page's dot is marked. */
public class PageIndicator implements ViewPager.OnPageChangeListener {

    private final LinearLayout mLayout;

    public PageIndicator(Context context, LinearLayout layout, int count) {
        this(context, layout, count, 6);
    }

    PageIndicator(Context context, LinearLayout layout, int count, int dotDp) {
        mLayout = layout;
        layout.removeAllViews();
        // The dot's side in pixels, truncated by the cast. For example, 6dp at density 1.5 gives
        // 9, so each dot takes 9 px plus 4 px of margin on each side (9/2 in integer division).
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotDp, context.getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            layout.addView(dot, lp);
        }
        // Marks the first dot at once. With a count of 0 there are no children and nothing is
        // marked.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        // Only the dot at position gets the selected image. A position outside 0..count-1 leaves
        // every dot normal.
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            ((ImageView) mLayout.getChildAt(i)).setImageResource(i == position ? R.drawable.dot_selected : R.drawable.dot_normal);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
