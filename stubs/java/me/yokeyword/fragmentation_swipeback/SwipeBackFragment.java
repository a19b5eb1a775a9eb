// Stand-in for Fragmentation 1.3.x fragmentation_swipeback SwipeBackFragment: a SupportFragment;
// swipe-to-go-back gestures are not tracked by the stand-in, so switching them has no effect.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    public void setSwipeBackEnable(boolean enable) {
    }
}
