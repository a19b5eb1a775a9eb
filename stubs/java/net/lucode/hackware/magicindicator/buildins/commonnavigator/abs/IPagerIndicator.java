// Stand-in for MagicIndicator 1.x IPagerIndicator: a View drawn under the selected title, whose bounds it is given.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

public interface IPagerIndicator {
    /**
     * The library's indicator gets a page index here, with title positions given separately.
     */
    void onPageSelected(Rect selectedTitle);
}
