/*
 * Draws a horizontal slider and converts between the thumb's x position and a decimal value from 0
 * up to a maximum, in both directions. Each onDraw call works out a value-per-pixel rate from the
 * maximum and the usable track width. After setThisPrice, that draw turns the value into a thumb
 * position. Otherwise it turns the thumb position, which touch events set, into a value. A touch
 * move marks the next draw to pass that value to the listener. The drawing helpers use the canvas
 * that onDraw stores, so they only work inside a draw pass.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

public class TransSeekBar extends View {

    private Canvas mCanvas;
    /**
     * Width minus one thumb radius at each end, which is the span the thumb centre can travel.
     * With the default radius, a 500 px view gives 452.
     */
    private double fact_viewWidth = 0; // 实际可操作的seekbar长度
    private OnSeekBarChangeListener mBarChangeListener;
    private float viewHeight; // 控件高度
    private float viewWidth; // 控件宽度
    private float mStartY = 0;
    private float mStartX = 0;
    /**
     * Set by setThisPrice and cleared by the next onDraw, so the value-to-position conversion runs
     * only once per call.
     */
    private boolean is_this = false; // 是否手动设置 当前单价
    /**
     * Set only on ACTION_MOVE and cleared once the listener has been notified, so plain redraws
     * never fire the callback.
     */
    private boolean is_move = false; // 是否滚动标识
    private float DEFAULT_SEEKBAR_HIGHT = 12;
    /**
     * The thumb radius is twice the bar thickness, which is 24 px with the defaults.
     */
    private float DEFAULT_SMALL_CIRCLE_RADIUS = DEFAULT_SEEKBAR_HIGHT * 2;
    public int DEFAULT_SEEKBAR_COLOR = Color.parseColor("#D5D5D5");
    public int DEFAULT_CIRCLE_COLOR = Color.parseColor("#E70101");
    /**
     * Thumb centre x in pixels. The value 0 means "not placed yet", and onDraw then moves it to
     * the left end of the track.
     */
    private float VIEW_LEFT_X_STOP_LOSS = 0; // seekbar里滑块位置
    private double this_price = 0; // 当前价格
    private double max_price = 100; // 最大的spinner的最大值
    private String this_price_str = "0";
    private String max_price_str = "100";
    private BigDecimal bigDecima_price; // spinner里对应的价格
    /**
     * Value per pixel, which is max divided by the usable width.
     */
    private BigDecimal bigDecima_rate; // 转化比率
    /**
     * Decimal places kept in both BigDecimal divisions, with the result rounded down.
     */
    private int scale = 8; // 保留的位数
    private Context mConext;

    public TransSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mConext = context;
        init();
    }

    public TransSeekBar(Context context) {
        super(context);
        this.mConext = context;
        init();
    }

    public TransSeekBar(Context context, AttributeSet attrs, int key) {
        super(context, attrs, key);
        this.mConext = context;
        init();
    }

    public void init() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCanvas = canvas;
        viewHeight = getHeight();
        viewWidth = getWidth();
        if (VIEW_LEFT_X_STOP_LOSS == 0) {
            VIEW_LEFT_X_STOP_LOSS = DEFAULT_SMALL_CIRCLE_RADIUS;
        }
        fact_viewWidth = viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS * 2;
        if (max_price_str == null)
            return;
        BigDecimal bigDecima_max = new BigDecimal(max_price_str);
        BigDecimal mx = new BigDecimal(fact_viewWidth + "");
        // Example: max 100 over 452 px gives 0.22123893 per pixel.
        bigDecima_rate = bigDecima_max.divide(mx, scale, BigDecimal.ROUND_FLOOR); // 计算比例
        if (is_this) {
            is_this = false;
            // The string is parsed only in the middle branch, so an empty value string (price 0)
            // never reaches new BigDecimal.
            if (this_price <= 0) {
                VIEW_LEFT_X_STOP_LOSS = DEFAULT_SMALL_CIRCLE_RADIUS;
            } else if (this_price >= max_price) {
                VIEW_LEFT_X_STOP_LOSS = viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS;
            } else {
                bigDecima_price = new BigDecimal(this_price_str);
                // Example: 50 / 0.22123893 gives about 226, and adding the radius of 24 puts the
                // thumb at about x = 250.
                BigDecimal bigDecima_one = bigDecima_price.divide(bigDecima_rate, scale, BigDecimal.ROUND_FLOOR);
                bigDecima_one = bigDecima_one.add(new BigDecimal(DEFAULT_SMALL_CIRCLE_RADIUS + ""));
                VIEW_LEFT_X_STOP_LOSS = bigDecima_one.floatValue();
            }
        } else {
            // Reverse mapping. A thumb at x = 250 gives (250 - 24) * 0.22123893, which is about
            // 50. Positions at or past the ends give exactly 0 or the max string.
            if ((VIEW_LEFT_X_STOP_LOSS - DEFAULT_SMALL_CIRCLE_RADIUS) <= 0) {
                bigDecima_price = new BigDecimal("0");
            } else if ((VIEW_LEFT_X_STOP_LOSS - DEFAULT_SMALL_CIRCLE_RADIUS) >= fact_viewWidth) {
                bigDecima_price = new BigDecimal(max_price_str);
            } else {
                BigDecimal bigDecimal_price = new BigDecimal(
                        (VIEW_LEFT_X_STOP_LOSS - DEFAULT_SMALL_CIRCLE_RADIUS) + "");
                bigDecima_price = bigDecima_rate.multiply(bigDecimal_price); // 计算价格
            }
        }
        // The bar is drawn first so that the thumb covers it.
        drawSeekBar();
        drawCircle();
        // The callback fires only for a drag. Programmatic changes through setThisPrice do not
        // notify the listener.
        if (mBarChangeListener != null && bigDecima_price != null && is_move) {
            is_move = false;
            mBarChangeListener.onProgressChanged(bigDecima_price); // 当前的价格回调
        }
    }

    public void drawCircleColor(int color) {
        DEFAULT_CIRCLE_COLOR = color;
        postInvalidate();
    }

    public void drawCircle() {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(DEFAULT_CIRCLE_COLOR);
        mPaint.setStrokeWidth(0);
        // The thumb is centred vertically on the bar.
        mCanvas.drawCircle(VIEW_LEFT_X_STOP_LOSS, viewHeight / 2, DEFAULT_SMALL_CIRCLE_RADIUS, mPaint);
    }

    private void drawSeekBar() {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(DEFAULT_SEEKBAR_COLOR);
        mPaint.setStrokeWidth(DEFAULT_SEEKBAR_HIGHT);
        mCanvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, mPaint);
    }

    public double getMaxPrice() {
        return max_price;
    }

    /**
     * An empty or unparseable string leaves max_price at 0, and "0" is kept as the string for
     * drawing. No redraw is requested, so it takes effect on the next draw.
     */
    public void setMaxPrice(String max_price_tmp) {
        max_price_str = max_price_tmp;
        try {
            if (max_price_str.length() > 0) {
                max_price = new BigDecimal(max_price_str).doubleValue();
            } else {
                max_price = 0;
                max_price_str = "0";
            }
        } catch (Exception e) {
            max_price = 0;
            if (max_price_str != null)
                max_price_str = "0";
        }
    }

    /**
     * If parsing fails, the previous numeric price is kept and the string is reset to match it. A
     * redraw is always requested.
     */
    public void setThisPrice(String this_price_tmp) {
        this_price_str = this_price_tmp;
        // The flag is set before parsing, so the next draw always repositions the thumb, even when
        // parsing fails.
        is_this = true;
        try {
            if (this_price_str.length() > 0) {
                this_price = new BigDecimal(this_price_str).doubleValue();
            } else {
                this_price = 0;
            }
        } catch (Exception e) {
            this_price_str = String.valueOf(this_price);
        }
        postInvalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.mBarChangeListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Handle touch events here...
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // 对控制条点击时的回调，判断点击区域是否需要对其位置进行偏移
            mStartX = event.getX();
            mStartY = event.getY();
            // The x value is clamped to the thumb's travel. With width 500, x = 10 becomes 24 and
            // x = 490 becomes 476.
            if (mStartX <= DEFAULT_SMALL_CIRCLE_RADIUS) {
                mStartX = DEFAULT_SMALL_CIRCLE_RADIUS;
            }
            if (mStartX >= (viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS)) {
                mStartX = viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS;
            }
            VIEW_LEFT_X_STOP_LOSS = mStartX;
            break;
        case MotionEvent.ACTION_MOVE:
            mStartX = event.getX();
            mStartY = event.getY();
            if (mStartX <= DEFAULT_SMALL_CIRCLE_RADIUS) {
                mStartX = DEFAULT_SMALL_CIRCLE_RADIUS;
            }
            if (mStartX >= (viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS)) {
                mStartX = viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS;
            }
            VIEW_LEFT_X_STOP_LOSS = mStartX;
            is_move = true;
            postInvalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_OUTSIDE:
            break;
        }
        // Consuming every event keeps the gesture's later MOVE events coming to this view.
        return true;
    }

    /*
     * 当控件的百分比变化时回调方法interface
     */
    public static interface OnSeekBarChangeListener {
        /**
         * Receives 0, the max, or rate times pixel offset. The product is not rounded, so its
         * scale comes from both factors.
         */
        void onProgressChanged(BigDecimal progress);
    }
}
