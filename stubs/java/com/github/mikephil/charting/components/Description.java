// Stand-in for MPAndroidChart 3.0.x Description: whether the chart's description text is shown.
package com.github.mikephil.charting.components;

public class Description {
    /**
     * Nothing reads this here, while MPAndroidChart draws the description text when it is enabled.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
