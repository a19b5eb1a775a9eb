package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

import fenlenex.view.android.klibrary.entity.EMAEntity;

/**
 * The full-screen K-line chart: the main chart draws candles with an MA, EMA or BOLL overlay; an
 * indicator chart draws VOL bars, the MACD line (EMA12 - EMA26) or the KDJ K line. Two linked
 * views show the bar under the finger at the same place.
 */
public class TargetView extends ItemKview {

    private static final int SHOW_K = 0, SHOW_VOL = 1, SHOW_MACD = 2, SHOW_KDJ = 3;
    private static final int OVERLAY_MA = 0, OVERLAY_EMA = 1, OVERLAY_BOLL = 2;

    private int show = SHOW_K;
    private int overlay = OVERLAY_MA;
    private boolean showXAxial = true;
    private int selected = -1;
    private TargetView mTargetView;

    public TargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowYText(true);
    }

    public void setExchangeBixDian(int decimals) {
        this.decimals = decimals;
    }

    public void setKShow() {
        show = SHOW_K;
        setType(0);
    }

    public void setVOLShow() {
        show = SHOW_VOL;
        postInvalidate();
    }

    public void setMACDShow() {
        show = SHOW_MACD;
        postInvalidate();
    }

    public void setKDJShow() {
        show = SHOW_KDJ;
        postInvalidate();
    }

    public void setShowMA() {
        overlay = OVERLAY_MA;
    }

    public void setShowEMA() {
        overlay = OVERLAY_EMA;
    }

    public void setShowBOLL() {
        overlay = OVERLAY_BOLL;
    }

    public void setShowXAxial(boolean showXAxial) {
        this.showXAxial = showXAxial;
    }

    public void setTargetView(TargetView targetView) {
        mTargetView = targetView;
    }

    private void select(int index) {
        selected = index;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return super.onTouchEvent(event);
        int index = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ? -1
                : Math.max(0, Math.min(mData.size() - 1, (int) ((getWidth() - event.getX()) / (getWidth() / (float) mData.size()))));
        select(index);
        if (mTargetView != null) mTargetView.select(index);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (show == SHOW_K) {
            super.onDraw(canvas);
            if (!mData.isEmpty()) drawOverlay(canvas);
        } else {
            RectF r = chartRect();
            drawGrid(canvas, r);
            if (!mData.isEmpty()) drawIndicator(canvas, r);
        }
        RectF r = chartRect();
        mPaint.setColor(Color.GRAY);
        if (showXAxial) canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
        if (selected >= 0 && selected < mData.size()) {
            float x = xOf(r, selected);
            canvas.drawLine(x, r.top, x, r.bottom, mPaint);
        }
    }

    private double[] range(double[]... series) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (double[] s : series) for (double v : s) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return new double[]{min, max};
    }

    private void drawOverlay(Canvas canvas) {
        RectF r = chartRect();
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (MarketChartData d : mData) {
            min = Math.min(min, d.getLowPrice());
            max = Math.max(max, d.getHighPrice());
        }
        double[] closes = closes();
        if (overlay == OVERLAY_EMA) {
            drawLine(canvas, r, ema(12), min, max, Color.parseColor("#F5A623"));
        } else {
            double[] ma = ma(closes, overlay == OVERLAY_BOLL ? 20 : 5);
            drawLine(canvas, r, ma, min, max, Color.parseColor("#F5A623"));
            if (overlay == OVERLAY_BOLL) {
                double[] up = new double[ma.length], down = new double[ma.length];
                for (int i = 0; i < ma.length; i++) {
                    double sd = stdDev(closes, i, 20, ma[i]);
                    up[i] = ma[i] + 2 * sd;
                    down[i] = ma[i] - 2 * sd;
                }
                drawLine(canvas, r, up, min, max, Color.MAGENTA);
                drawLine(canvas, r, down, min, max, Color.MAGENTA);
            }
        }
    }

    private void drawIndicator(Canvas canvas, RectF r) {
        if (show == SHOW_VOL) {
            double max = 0;
            for (MarketChartData d : mData) max = Math.max(max, d.getVol());
            float half = r.width() / mData.size() * 0.35f;
            for (int i = 0; i < mData.size(); i++) {
                MarketChartData d = mData.get(i);
                mPaint.setColor(d.getClosePrice() >= d.getOpenPrice() ? Color.parseColor("#08BA52") : Color.parseColor("#E70101"));
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(xOf(r, i) - half, yOf(r, d.getVol(), 0, max), xOf(r, i) + half, r.bottom, mPaint);
            }
            drawAxisTexts(canvas, r, 0, max);
            return;
        }
        double[] values = show == SHOW_MACD ? macd() : kdjK();
        double[] mm = range(values);
        drawLine(canvas, r, values, mm[0], mm[1], Color.parseColor("#1F6FD8"));
        drawAxisTexts(canvas, r, mm[0], mm[1]);
    }

    /** EMA of the closes by bar index (EMAEntity walks the bars oldest first). */
    private double[] ema(int n) {
        List<Double> emas = new EMAEntity(mData, n).getnEMA();
        double[] values = new double[emas.size()];
        for (int i = 0; i < values.length; i++) values[i] = emas.get(values.length - 1 - i);
        return values;
    }

    private double[] macd() {
        double[] fast = ema(12), slow = ema(26);
        for (int i = 0; i < fast.length; i++) fast[i] -= slow[i];
        return fast;
    }

    /** K of KDJ(9, 3, 3), by bar index. */
    private double[] kdjK() {
        int size = mData.size();
        double[] k = new double[size];
        double prev = 50;
        for (int i = size - 1; i >= 0; i--) {
            double low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
            for (int j = i; j < Math.min(size, i + 9); j++) {
                low = Math.min(low, mData.get(j).getLowPrice());
                high = Math.max(high, mData.get(j).getHighPrice());
            }
            double rsv = high == low ? 50 : (mData.get(i).getClosePrice() - low) / (high - low) * 100;
            prev = prev * 2 / 3 + rsv / 3;
            k[i] = prev;
        }
        return k;
    }

    /** Moving average of the n bars ending at each bar (fewer at the oldest end). */
    private static double[] ma(double[] closes, int n) {
        double[] values = new double[closes.length];
        for (int i = 0; i < closes.length; i++) {
            int count = Math.min(n, closes.length - i);
            double sum = 0;
            for (int j = i; j < i + count; j++) sum += closes[j];
            values[i] = sum / count;
        }
        return values;
    }

    private static double stdDev(double[] closes, int i, int n, double mean) {
        int count = Math.min(n, closes.length - i);
        double sum = 0;
        for (int j = i; j < i + count; j++) sum += (closes[j] - mean) * (closes[j] - mean);
        return Math.sqrt(sum / count);
    }
}
