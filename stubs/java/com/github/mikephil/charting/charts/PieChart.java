// Stand-in for MPAndroidChart 3.0.x PieChart: keeps its data and settings and draws the slices, the hole and
// the centre text (no legend, touch rotation or animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private final float[] extraOffsets = new float[4];
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean usePercentValues;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * This stub stores the offsets but never reads them, while the library shrinks the chart's
     * drawing area by them.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Drawn at once: the stand-in doesn't animate. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /**
     * This stub stores the flag but draws no slice values or entry labels at all, while the
     * library shows the values as percentages when this is set.
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pie here fills the view's smaller side, while the library also leaves room for the
        // extra offsets and the selection shift around it.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (data != null) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float total = 0;
            for (PieEntry e : entries) total += e.getValue();
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float start = rotationAngle;
            for (int i = 0; i < entries.size() && total > 0; i++) {
                float sweep = entries.get(i).getValue() / total * 360f;
                paint.setColor(set.getColors().isEmpty() ? Color.GRAY : set.getColors().get(i % set.getColors().size()));
                // This stub takes the slice space off each sweep as degrees, while the library
                // reads it in dp and leaves a gap of that width between slices.
                canvas.drawArc(oval, start, sweep - set.getSliceSpace(), true, paint);
                start += sweep;
            }
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        }
        if (drawCenterText) {
            paint.setColor(centerTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy, paint);
        }
    }
}
