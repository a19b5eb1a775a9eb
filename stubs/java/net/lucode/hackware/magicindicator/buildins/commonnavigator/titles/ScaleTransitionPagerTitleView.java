// Stand-in for MagicIndicator 1.x ScaleTransitionPagerTitleView (with its minimum scale given at construction):
// the selected title is drawn full size, the others at the minimum scale.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private final float minScale;

    public ScaleTransitionPagerTitleView(Context context, float minScale) {
        super(context);
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The scale jumps here; the library changes it gradually with the scroll fraction.
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(minScale);
        setScaleY(minScale);
    }
}
