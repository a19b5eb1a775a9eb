package com.synerel.sibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scroll view with sticky headers. Each stick view (a header laid over the scroll view) has a
 * space view at the same index inside the scrolled content that keeps its room; the header
 * follows its space view while scrolling and stays at the top once the space view has scrolled
 * past it.
 */
public class ObservableScrollView extends ScrollView {

    private final List<View> spaceViews = new ArrayList<>();
    private final List<View> stickViews = new ArrayList<>();

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add_spaceview(View... views) {
        spaceViews.addAll(Arrays.asList(views));
    }

    public void add_stickview(View... views) {
        stickViews.addAll(Arrays.asList(views));
    }

    /** Places the headers again after every layout pass. */
    public void addOnGlobalLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                placeStickViews();
            }
        });
    }

    /** True while a space view's height differs from its header's. */
    public boolean isSpaceHight() {
        for (int i = 0; i < Math.min(spaceViews.size(), stickViews.size()); i++) {
            View space = spaceViews.get(i), stick = stickViews.get(i);
            if (space != null && stick != null && space.getHeight() != stick.getHeight()) return true;
        }
        return false;
    }

    /** Gives each space view the height of its header. */
    public void setSpaceHight() {
        for (int i = 0; i < Math.min(spaceViews.size(), stickViews.size()); i++) {
            View space = spaceViews.get(i), stick = stickViews.get(i);
            if (space == null || stick == null || space.getHeight() == stick.getHeight()) continue;
            ViewGroup.LayoutParams lp = space.getLayoutParams();
            lp.height = stick.getHeight();
            space.setLayoutParams(lp);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        placeStickViews();
    }

    private void placeStickViews() {
        for (int i = 0; i < Math.min(spaceViews.size(), stickViews.size()); i++) {
            View space = spaceViews.get(i), stick = stickViews.get(i);
            if (space == null || stick == null) continue;
            int top = 0;
            for (View v = space; v != null && v != this; v = v.getParent() instanceof View ? (View) v.getParent() : null) top += v.getTop();
            stick.setTranslationY(Math.max(0, top - getScrollY()) + getTop() - stick.getTop());
        }
    }
}
