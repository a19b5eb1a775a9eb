// Stand-in for MPAndroidChart 3.0.x Easing (the stand-in chart draws without animation).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        /**
         * MPAndroidChart defines many more options.
         */
        EaseInCirc
    }
}
