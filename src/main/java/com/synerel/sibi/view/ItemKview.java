/*
 * Draws a small price chart in onDraw. The grid is drawn first, even with no data; then the price
 * range is taken over all bars, then a close-price line or candles are drawn, then the optional
 * min/max and date labels. Bars are placed on x from right to left and on y linearly between the
 * range's min and max. Only the data setters redraw, so the other setters must be called before
 * drawing or followed by invalidate().
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small K-line chart of a market row: type 1 draws the close prices as a line, type 0 as
 * candles, over a grid of latitude and longitude lines. The bars come newest first.
 */
public class ItemKview extends View {

    /**
     * Label text size, 10 sp in pixels. It also serves as the baseline offset that keeps the top
     * label inside the chart.
     */
    public float DEFAULT_AXIS_TITLE_SIZE;

    protected List<MarketChartData> mData = new ArrayList<>();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int decimals = 2;
    private int type;
    /**
     * Number of horizontal bands; latLine - 1 inner lines are drawn. logLine works the same way
     * for vertical lines.
     */
    private int latLine = 3;
    private int logLine = 6;
    private boolean yIsLeft;
    private boolean haveBorder;
    private boolean showXText;
    private boolean showYText;
    private boolean longitudeIsShow = true;
    /**
     * Pixels kept free above and below the chart area. The date labels sit at the view's bottom
     * edge, so chartBottom makes room for them.
     */
    private float chartTop;
    private float chartBottom;

    public ItemKview(Context context, AttributeSet attrs) {
        super(context, attrs);
        DEFAULT_AXIS_TITLE_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        mPaint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOHLCData(List<MarketChartData> data) {
        // A null list becomes an empty one, so onDraw only needs isEmpty(). The caller's list is
        // kept itself, so its later changes appear on the next draw.
        mData = data == null ? new ArrayList<MarketChartData>() : data;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    public void clearOHLCData() {
        mData = new ArrayList<>();
        postInvalidate();
    }

    public void setYIsLeft(boolean yIsLeft) {
        this.yIsLeft = yIsLeft;
    }

    public void setHaveBorder(boolean haveBorder) {
        this.haveBorder = haveBorder;
    }

    public void setShowXText(boolean showXText) {
        this.showXText = showXText;
    }

    public void setShowYText(boolean showYText) {
        this.showYText = showYText;
    }

    public void setLatLine(int latLine) {
        this.latLine = latLine;
    }

    public void setLogLine(int logLine) {
        this.logLine = logLine;
    }

    public void setChartTop(float chartTop) {
        this.chartTop = chartTop;
    }

    public void setChartBottom(float chartBottom) {
        this.chartBottom = chartBottom;
    }

    public void setLongitudeIsShow(boolean longitudeIsShow) {
        this.longitudeIsShow = longitudeIsShow;
    }

    /** The area the series is drawn in. */
    protected RectF chartRect() {
        return new RectF(0, chartTop, getWidth(), getHeight() - chartBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF r = chartRect();
        drawGrid(canvas, r);
        if (mData.isEmpty()) return;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (MarketChartData d : mData) {
            // Line mode scales by close prices only, while candle mode spans lows to highs so the
            // wicks fit. For bars with lows down to 9 and highs up to 12, the range is 9..12.
            min = Math.min(min, type == 1 ? d.getClosePrice() : d.getLowPrice());
            max = Math.max(max, type == 1 ? d.getClosePrice() : d.getHighPrice());
        }
        if (type == 1) {
            drawLine(canvas, r, closes(), min, max, Color.parseColor("#1F6FD8"));
        } else {
            drawCandles(canvas, r, min, max);
        }
        drawAxisTexts(canvas, r, min, max);
    }

    protected double[] closes() {
        double[] values = new double[mData.size()];
        for (int i = 0; i < values.length; i++) values[i] = mData.get(i).getClosePrice();
        return values;
    }

    /** x of bar i; the newest bar (index 0) is at the right. */
    protected float xOf(RectF r, int i) {
        // For width 300 and 10 bars, step is 30, so bar 0 sits at x=285 and bar 9 at x=15.
        float step = r.width() / Math.max(1, mData.size());
        return r.right - step * (i + 0.5f);
    }

    protected float yOf(RectF r, double value, double min, double max) {
        // Flat data (min == max) is centred, which avoids dividing by zero. For top 0, bottom 100,
        // min 10 and max 20, the value 15 maps to y=50.
        return max == min ? r.centerY() : (float) (r.bottom - (value - min) / (max - min) * r.height());
    }

    protected void drawGrid(Canvas canvas, RectF r) {
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < latLine; i++) {
            // For latLine 3 and height 90, lines are drawn at 30 and 60; the outer edges are drawn
            // only when haveBorder is set.
            float y = r.top + r.height() * i / latLine;
            canvas.drawLine(r.left, y, r.right, y, mPaint);
        }
        if (longitudeIsShow) {
            for (int i = 1; i < logLine; i++) {
                float x = r.left + r.width() * i / logLine;
                canvas.drawLine(x, r.top, x, r.bottom, mPaint);
            }
        }
        if (haveBorder) canvas.drawRect(r, mPaint);
    }

    protected void drawLine(Canvas canvas, RectF r, double[] values, double min, double max, int color) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        // Each segment joins bar i-1 to bar i, so a single bar draws no line.
        for (int i = 1; i < values.length; i++) {
            canvas.drawLine(xOf(r, i - 1), yOf(r, values[i - 1], min, max), xOf(r, i), yOf(r, values[i], min, max), mPaint);
        }
    }

    protected void drawCandles(Canvas canvas, RectF r, double min, double max) {
        // Each body is 70% of a bar's slot wide, which leaves a gap between neighbours.
        float half = r.width() / Math.max(1, mData.size()) * 0.35f;
        for (int i = 0; i < mData.size(); i++) {
            MarketChartData d = mData.get(i);
            boolean up = d.getClosePrice() >= d.getOpenPrice();
            // Bars with close >= open get one colour and falling bars the other.
            mPaint.setColor(up ? Color.parseColor("#08BA52") : Color.parseColor("#E70101"));
            mPaint.setStyle(Paint.Style.FILL);
            float x = xOf(r, i);
            canvas.drawLine(x, yOf(r, d.getHighPrice(), min, max), x, yOf(r, d.getLowPrice(), min, max), mPaint);
            float top = yOf(r, Math.max(d.getOpenPrice(), d.getClosePrice()), min, max);
            float bottom = yOf(r, Math.min(d.getOpenPrice(), d.getClosePrice()), min, max);
            // The body is at least 1 px tall, so a bar with open == close still shows.
            canvas.drawRect(x - half, top, x + half, Math.max(bottom, top + 1), mPaint);
        }
    }

    protected void drawAxisTexts(Canvas canvas, RectF r, double min, double max) {
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.FILL);
        if (showYText) {
            float x = yIsLeft ? r.left : r.right - mPaint.measureText(format(max));
            // The max label's baseline is one text size below the top, so the text sits inside the
            // chart. The min label's baseline is on the bottom edge.
            canvas.drawText(format(max), x, r.top + DEFAULT_AXIS_TITLE_SIZE, mPaint);
            canvas.drawText(format(min), yIsLeft ? r.left : r.right - mPaint.measureText(format(min)), r.bottom, mPaint);
        }
        if (showXText) {
            SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            // Index 0 is the newest bar and labels the right end; the last, oldest bar labels the
            // left. getTime() is read as epoch milliseconds.
            String last = f.format(new Date(mData.get(0).getTime()));
            String first = f.format(new Date(mData.get(mData.size() - 1).getTime()));
            canvas.drawText(first, r.left, getHeight(), mPaint);
            canvas.drawText(last, r.right - mPaint.measureText(last), getHeight(), mPaint);
        }
    }

    protected String format(double value) {
        // Locale.US keeps a decimal point whatever the device locale. With decimals 2, the value
        // 1234.5 gives "1234.50".
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
