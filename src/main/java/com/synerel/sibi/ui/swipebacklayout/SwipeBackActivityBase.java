package com.synerel.sibi.ui.swipebacklayout;

/**
 * This interface should be implemented by activities that want swipe to dismiss
 * ability.
 */
public interface SwipeBackActivityBase {
    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    public abstract SwipeBackLayout getSwipeBackLayout();

    /**
     * Turns the swipe-to-dismiss gesture on or off for this activity; false keeps the layout but
     * ignores the gesture.
     */
    public abstract void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish the activity
     */
    public abstract void scrollToFinishActivity();
}
