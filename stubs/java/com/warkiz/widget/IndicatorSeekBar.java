// Stand-in for IndicatorSeekBar 2.x: a seek bar from min to max; with ticks (isb_ticks_count) the progress
// snaps to the nearest tick. Dragging the thumb or setProgress reports the change to the listener.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.synerel.sibi.R;

public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    private float max = 100;
    private float progress;
    private int tickCount;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only min, max, tick count and progress are read here, and the library's other
        // attributes, such as colors and indicator settings, are ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0);
        max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100);
        tickCount = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 0);
        progress = snap(a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min));
        a.recycle();
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return listener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setMin(float min) {
        this.min = min;
        progress = snap(progress);
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        progress = snap(progress);
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        update(progress, false);
    }

    private float snap(float value) {
        if (max <= min) return min;
        value = Math.max(min, Math.min(max, value));
        if (tickCount > 1) {
            float step = (max - min) / (tickCount - 1);
            value = min + Math.round((value - min) / step) * step;
        }
        return value;
    }

    private int thumbPosition() {
        if (tickCount <= 1 || max <= min) return 0;
        return Math.round((progress - min) / (max - min) * (tickCount - 1));
    }

    private void update(float value, boolean fromUser) {
        float old = progress;
        progress = snap(value);
        invalidate();
        if (listener != null && old != progress) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = progress;
            params.fromUser = fromUser;
            params.thumbPosition = thumbPosition();
            listener.onSeeking(params);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + getHeight() / 4f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - getHeight() / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float width = trackRight() - trackLeft();
        float value = width <= 0 ? min : min + (event.getX() - trackLeft()) / width * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                update(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                update(value, true);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Fixed colors are drawn, with no indicator bubble or tick texts, unlike IndicatorSeekBar,
     * which can show an indicator over the thumb and takes its colors from attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, left = trackLeft(), right = trackRight();
        float x = max <= min ? left : left + (progress - min) / (max - min) * (right - left);
        paint.setStrokeWidth(getHeight() / 10f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        for (int i = 0; tickCount > 1 && i < tickCount; i++) {
            canvas.drawCircle(left + (right - left) * i / (tickCount - 1), cy, getHeight() / 8f, paint);
        }
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, getHeight() / 4f, paint);
    }
}
