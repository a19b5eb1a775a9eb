// Stand-in for IndicatorSeekBar 2.x SeekParams: the state a seek bar reports on each change.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    /** the index of the tick the thumb is on (0 when the bar has no ticks) */
    public int thumbPosition;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
