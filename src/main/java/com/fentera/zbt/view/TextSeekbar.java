package com.fentera.zbt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.synerel.sibi.R;

/** The slider of the sliding captcha: shows a hint on its track until it is moved. */
public class TextSeekbar extends SeekBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts false, so a new slider shows the hint.
     */
    private boolean changed;

    public TextSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The size is in sp, so the hint follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    /** false shows the hint (the slider is back at its start), true hides it. */
    public void setOnSeekBarChang(boolean changed) {
        this.changed = changed;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The hint is drawn after the bar, so it lies over the track and the thumb.
        super.onDraw(canvas);
        if (!changed) {
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Half of ascent plus descent centres the glyphs vertically. For example, ascent -12
            // and descent 3 put the baseline 4.5 px below the middle.
            canvas.drawText(getContext().getString(R.string.sliding_ver_hint), getWidth() / 2f,
                    getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
