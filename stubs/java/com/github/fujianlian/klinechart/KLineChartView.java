// Stand-in for KChart KLineChartView: keeps its adapter and settings and draws the candles (or a close-price
// line) with the MA or BOLL lines on the main chart and MACD, KDJ or RSI below. No touch selection,
// scrolling or zooming.
package com.github.fujianlian.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.fujianlian.klinechart.draw.Status;
import com.github.fujianlian.klinechart.formatter.DateFormatter;
import com.github.fujianlian.klinechart.formatter.ValueFormatter;

import java.util.Date;

public class KLineChartView extends View {
    private static final int[] LINE_COLORS = {Color.YELLOW, Color.CYAN, Color.MAGENTA};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private KLineChartAdapter adapter;
    private DateFormatter dateFormatter = new DateFormatter();
    private ValueFormatter valueFormatter = new ValueFormatter();
    private Status mainDraw = Status.MA;
    private int childDraw;
    private boolean mainDrawLine;
    private boolean loading;
    private int gridRows = 4;
    private int gridColumns = 4;

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public KLineChartAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(KLineChartAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        invalidate();
    }

    public void justShowLoading() {
        loading = true;
        invalidate();
    }

    public void refreshEnd() {
        loading = false;
        invalidate();
    }

    /** Candles are not selected by touch here, so there is no selection to hide. */
    public void hideSelectData() {
    }

    public void changeMainDrawType(Status status) {
        mainDraw = status;
        invalidate();
    }

    /** 0 MACD, 1 KDJ, 2 RSI */
    public void setChildDraw(int position) {
        childDraw = position;
        invalidate();
    }

    public void setMainDrawLine(boolean line) {
        mainDrawLine = line;
        invalidate();
    }

    public void setDateTimeFormatter(DateFormatter formatter) {
        dateFormatter = formatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setGridRows(int rows) {
        gridRows = rows;
    }

    public void setGridColumns(int columns) {
        gridColumns = columns;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float mainBottom = h * 0.7f;
        paint.setColor(Color.GRAY);
        for (int r = 0; r <= gridRows; r++) canvas.drawLine(0, h * r / (float) gridRows, w, h * r / (float) gridRows, paint);
        for (int c = 0; c <= gridColumns; c++) canvas.drawLine(w * c / (float) gridColumns, 0, w * c / (float) gridColumns, h, paint);
        int n = adapter == null ? 0 : adapter.getCount();
        if (loading || n == 0) return;
        float step = w / (float) n;
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            KLineEntity e = adapter.getItem(i);
            max = Math.max(max, Math.max(e.High, mainDraw == Status.BOLL ? e.up : e.High));
            min = Math.min(min, Math.min(e.Low, mainDraw == Status.BOLL ? e.dn : e.Low));
        }
        float scale = max == min ? 1 : mainBottom / (max - min);
        for (int i = 0; i < n; i++) {
            KLineEntity e = adapter.getItem(i);
            float x = step * i + step / 2;
            if (mainDrawLine) {
                if (i > 0) {
                    paint.setColor(Color.WHITE);
                    canvas.drawLine(x - step, (max - adapter.getItem(i - 1).Close) * scale, x, (max - e.Close) * scale, paint);
                }
            } else {
                paint.setColor(e.Close >= e.Open ? Color.GREEN : Color.RED);
                canvas.drawLine(x, (max - e.High) * scale, x, (max - e.Low) * scale, paint);
                canvas.drawRect(x - step * 0.35f, (max - Math.max(e.Open, e.Close)) * scale, x + step * 0.35f,
                        (max - Math.min(e.Open, e.Close)) * scale + 1, paint);
            }
            if (i == 0) continue;
            KLineEntity p = adapter.getItem(i - 1);
            float[] now = mainDraw == Status.BOLL ? new float[]{e.up, e.mb, e.dn} : new float[]{e.MA5Price, e.MA10Price, e.MA20Price};
            float[] before = mainDraw == Status.BOLL ? new float[]{p.up, p.mb, p.dn} : new float[]{p.MA5Price, p.MA10Price, p.MA20Price};
            for (int l = 0; l < 3; l++) {
                paint.setColor(LINE_COLORS[l]);
                canvas.drawLine(x - step, (max - before[l]) * scale, x, (max - now[l]) * scale, paint);
            }
        }
        // No volume chart is drawn here, while KChart draws one between the main and child charts.
        drawChild(canvas, n, step, mainBottom, h);
        KLineEntity last = adapter.getItem(n - 1);
        paint.setColor(Color.WHITE);
        canvas.drawText(valueFormatter.format(last.Close), 0, paint.getTextSize(), paint);
        canvas.drawText(dateFormatter.format(new Date(Long.parseLong(adapter.getItem(0).Date) * 1000)), 0, h, paint);
    }

    private void drawChild(Canvas canvas, int n, float step, float top, float bottom) {
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            for (float v : childValues(adapter.getItem(i))) {
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
        }
        float scale = max == min ? 1 : (bottom - top) / (max - min);
        for (int i = 1; i < n; i++) {
            float[] before = childValues(adapter.getItem(i - 1)), now = childValues(adapter.getItem(i));
            float x = step * i + step / 2;
            for (int l = 0; l < now.length; l++) {
                paint.setColor(LINE_COLORS[l]);
                canvas.drawLine(x - step, top + (max - before[l]) * scale, x, top + (max - now[l]) * scale, paint);
            }
        }
    }

    private float[] childValues(KLineEntity e) {
        switch (childDraw) {
            case 1:
                return new float[]{e.k, e.d, e.j};
            case 2:
                return new float[]{e.rsi};
            default:
                return new float[]{e.dif, e.dea, e.macd};
        }
    }
}
