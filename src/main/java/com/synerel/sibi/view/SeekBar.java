/*
 * Draws a horizontal track with two draggable Circle markers, a filled circle and a hollow
 * circle_delegate. Each marker's x position maps linearly onto the range min_price..max_price.
 * onDraw recomputes the price-per-pixel rate from the current width, places both circles according
 * to the flags set by setDraw, setDraw2 or a drag, formats their prices with deFormat, and hands
 * both labels to the OnSeekBarChangeListener. setDraw works the other way, turning prices into x
 * offsets and queueing a redraw; calls made before the first onDraw are stored and replayed at its
 * end. onTouchEvent picks a circle on ACTION_DOWN and moves it on ACTION_MOVE, and the one-shot
 * flags are cleared at the end of every onDraw.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.synerel.sibi.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 描述：自定义view
 * <p/>
 */
public class SeekBar extends View {

    /**
     * Last touch point; x is clamped to [radius, viewWidth - radius] before it reaches a Circle.
     */
    private float mStartY = 0;
    private float mStartX = 0;

    /**
     * Both offsets are measured from the left end of the usable track, so a circle's centre is the
     * offset plus DEFAULT_SMALL_CIRCLE_RADIUS and its price is min_price + rate * offset.
     */
    private float VIEW_LEFT_X_STOP_LOSS;//触发价x坐标
    private float VIEW_LEFT_X_DELEGATE_LOSS;//委托价x坐标
    private float DEFAULT_AXIS_TITLE_SIZE = 10;
    private float DEFAULT_SEEKBAR_HIGHT = 7;


    /**
     * Evaluates to 21 raw pixels, not scaled by display density; this much is reserved at each end
     * of the track.
     */
    private float DEFAULT_SMALL_CIRCLE_RADIUS = DEFAULT_SEEKBAR_HIGHT * 3;
    private int viewHeight, viewWidth;
    private Canvas mCanvas;

    /**
     * Once onDraw runs, price holds the range width max_price - min_price; price_stop_loss and
     * price_delegate hold the last computed marker prices.
     */
    private float min_price = 0, max_price = 0, price = 0, price_stop_loss = 0, price_delegate = 0;
    /**
     * Price units per pixel, recomputed in every onDraw; setDraw divides by the value from the
     * most recent draw.
     */
    private float rate = 1;
    private float s_viewWidth = 0;
    /**
     * isFirst stays true until the first onDraw ends; isDraw, isLeft and isRight are set by
     * setDraw, issdsz by setDraw2, and all four are cleared at the end of each onDraw.
     */
    private boolean isFirst = true;
    private boolean isDraw = false;
    private boolean isLeft = false;
    private boolean isRight = false;
    private boolean issdsz = false;
    /**
     * Holds setDraw arguments received while isFirst is true, replayed once the first frame has
     * computed a real rate.
     */
    private boolean hasPendingDraw = false;
    private float pendingMinPrice = 0, pendingMaxPrice = 0;

    private Context mConext;
    Circle circle;
    Circle circle_delegate;

    private OnSeekBarChangeListener mBarChangeListener;

    public interface OnSeekBarChangeListener {
        /*************
         * 拖动过程中，停止拖动和委托价格联动变化
         ***************/
        void onProgressChanged(String public_price, String delegate_price);
    }

    public void setMin_price(float min_price) {
        this.min_price = min_price;
    }

    public void setMax_price(float max_price) {
        this.max_price = max_price;
    }

    public SeekBar(Context context) {
        super(context);
        this.mConext = context;
        init();
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mConext = context;
        init();
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mConext = context;
        init();
    }


    /**
     * deFormat数据格式化操作
     **/
    public String deFormat(String b1) {

        // Keeps two decimals by truncating toward zero, so "12.349" becomes "12.34" and "-1.239"
        // becomes "-1.23"; any input Double.parseDouble rejects, null included, returns "0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.DOWN);//舍去操作
        String stringValue = "0.00";
        try {
            stringValue = df.format(Double.parseDouble(b1));
        } catch (Exception e) {

        }
        return stringValue;
    }

    public void init() {
        // Converts DEFAULT_AXIS_TITLE_SIZE in place from 10sp to pixels, so init relies on running
        // once, as the constructors do.
        this.DEFAULT_AXIS_TITLE_SIZE = sp2px(DEFAULT_AXIS_TITLE_SIZE);
        // circle is drawn filled and follows VIEW_LEFT_X_STOP_LOSS; circle_delegate is drawn
        // hollow and follows VIEW_LEFT_X_DELEGATE_LOSS.
        circle = new Circle(mConext);
        circle.setColor(Color.RED);
        circle.setFull(true);
        circle.setRadius(DEFAULT_SMALL_CIRCLE_RADIUS);
        circle.setText(getResources().getString(R.string.trans_cfj));

        circle_delegate = new Circle(mConext);
        circle_delegate.setColor(Color.RED);
        circle_delegate.setFull(false);
        circle_delegate.setRadius(DEFAULT_SMALL_CIRCLE_RADIUS);
        circle_delegate.setText(getResources().getString(R.string.trans_wtj));

    }



    @Override
    protected void onDraw(Canvas canvas) {

        mCanvas = canvas;
        viewHeight = this.getHeight();
        viewWidth = this.getWidth();

        // Example: width 342 gives s_viewWidth 300; with min_price 100 and max_price 400, rate is
        // 1, so the default offsets 75 and 225 price the markers at 175 and 325 with centres at 96
        // and 246.
        price = max_price - min_price;
        s_viewWidth = viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS * 2;
        rate = price / s_viewWidth;



        // Offsets fall back to a quarter and three quarters of the track on every draw not
        // requested by setDraw, and whenever setDraw2 asked for one; a circle being dragged then
        // overwrites its offset from its own location below.
        if (!isDraw || issdsz) {
            VIEW_LEFT_X_STOP_LOSS = s_viewWidth / 4;
            VIEW_LEFT_X_DELEGATE_LOSS = s_viewWidth * 3 / 4;
        }

        this.drawSeekBar();

        circle.setViewWidth(viewWidth);
        circle.setmCanvas(canvas);

        // setDraw2 path: the marker sits at its default offset and, after the first frame, is
        // moved there with move2 and checked for overlap with the other circle.
        if (issdsz) {

            price_stop_loss = min_price + rate * VIEW_LEFT_X_STOP_LOSS;
            circle.setLocationX(VIEW_LEFT_X_STOP_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
            // On the very first frame the label is the trans_hdxz resource text instead of a
            // number.
            if (isFirst) {
                circle.setPrice(getResources().getString(R.string.trans_hdxz));

            } else {
                circle.setPrice(deFormat("" + price_stop_loss));
                circle.move2(VIEW_LEFT_X_STOP_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                // When the markers overlap, the one just moved gets setN(2) and the other setN(1);
                // otherwise both get 1. The same pairing is repeated wherever a circle moves.
                if (circle.checkCrash(circle_delegate)) {
                    circle_delegate.setN(1);
                    circle.setN(2);
                } else {
                    circle_delegate.setN(1);
                    circle.setN(1);
                }
            }

        } else {

            // Not being dragged: the circle changes position only on the first frame or when
            // setDraw changed its offset (isLeft).
            if (!circle.getIsMove()) {

                if (isFirst) {
                    price_stop_loss = min_price + rate * VIEW_LEFT_X_STOP_LOSS;
                    circle.setLocationX(VIEW_LEFT_X_STOP_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                    circle.setPrice(getResources().getString(R.string.trans_hdxz));
                }

                if (isDraw) {
                    if (isLeft) {
                        price_stop_loss = min_price + rate * VIEW_LEFT_X_STOP_LOSS;
                        circle.setLocationX(VIEW_LEFT_X_STOP_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                        circle.setPrice(deFormat("" + price_stop_loss));
                    }
                }
            } else {

                // Being dragged: a setDraw request still wins over the drag position; otherwise
                // the offset is read back from the circle so the field follows the finger.
                if (isDraw) {
                    if (isLeft) {

                        price_stop_loss = min_price + rate * VIEW_LEFT_X_STOP_LOSS;
                        circle.setLocationX(VIEW_LEFT_X_STOP_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                    }
                } else {

                    VIEW_LEFT_X_STOP_LOSS = circle.getLocationX() - DEFAULT_SMALL_CIRCLE_RADIUS;

                    price_stop_loss = min_price + rate * VIEW_LEFT_X_STOP_LOSS;
                }

                // Formatting happens here for both sub-cases, so a dragged marker always shows a
                // truncated two-decimal price.
                circle.setPrice(deFormat("" + price_stop_loss));
            }
        }

        // Set each frame from the current height, keeping the circle centred on the track line.
        circle.setLocationY(viewHeight / 2);
        circle.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        circle.draw();

        circle_delegate.setmCanvas(canvas);
        circle_delegate.setViewWidth(viewWidth);



        // Mirrors the circle logic above for circle_delegate, using isRight and
        // VIEW_LEFT_X_DELEGATE_LOSS; here an overlap gives setN(2) to circle_delegate.
        if (issdsz) {
            price_delegate = min_price + rate * VIEW_LEFT_X_DELEGATE_LOSS;
            circle_delegate.setLocationX(VIEW_LEFT_X_DELEGATE_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
            if (isFirst) {
                circle_delegate.setPrice(getResources().getString(R.string.trans_hdxz));
            } else {
                circle_delegate.setPrice(deFormat("" + price_delegate));
                circle_delegate.move2(VIEW_LEFT_X_DELEGATE_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                if (circle_delegate.checkCrash(circle)) {
                    circle_delegate.setN(2);
                    circle.setN(1);
                } else {
                    circle_delegate.setN(1);
                    circle.setN(1);
                }
            }

        } else {

            if (!circle_delegate.getIsMove()) {

                if (isFirst) {
                    price_delegate = min_price + rate * VIEW_LEFT_X_DELEGATE_LOSS;
                    circle_delegate.setLocationX(VIEW_LEFT_X_DELEGATE_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                    circle_delegate.setPrice(getResources().getString(R.string.trans_hdxz));
                }

                if (isDraw) {

                    if (isRight) {
                        price_delegate = min_price + rate * VIEW_LEFT_X_DELEGATE_LOSS;
                        circle_delegate.setLocationX(VIEW_LEFT_X_DELEGATE_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                        circle_delegate.setPrice(deFormat("" + price_delegate));
                    }
                }
            } else {

                if (isDraw) {
                    if (isRight) {
                        price_delegate = min_price + rate * VIEW_LEFT_X_DELEGATE_LOSS;
                        circle_delegate.setLocationX(VIEW_LEFT_X_DELEGATE_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                    }
                } else {

                    VIEW_LEFT_X_DELEGATE_LOSS = circle_delegate.getLocationX() - DEFAULT_SMALL_CIRCLE_RADIUS;

                    price_delegate = min_price + rate * VIEW_LEFT_X_DELEGATE_LOSS;
                }

                circle_delegate.setPrice(deFormat("" + price_delegate));

            }
        }


        circle_delegate.setLocationY(viewHeight / 2);
        circle_delegate.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        circle_delegate.draw();


        // Fires on every frame, plain redraws included; on the first frame both labels are
        // resource text rather than prices.
        if (mBarChangeListener != null) {
            mBarChangeListener
                    .onProgressChanged(circle.getPrice(), circle_delegate.getPrice());

        }
        // Clearing the flags here makes each setDraw or setDraw2 request affect only the next
        // frame.
        this.isFirst = false;
        this.isDraw = false;
        this.isLeft = false;
        this.isRight = false;
        this.issdsz = false;
        // The replay must come after isFirst is cleared, because setDraw returns early while
        // isFirst is true; it uses the rate just computed for this frame.
        if (hasPendingDraw) {
            hasPendingDraw = false;
            setDraw(pendingMinPrice, pendingMaxPrice);
        }
    }


    /****
     * setDraw绘制
     *
     * */
    public void setDraw2(float min_price, float max_price) {
        // Only stores the range and the flag; it does not invalidate, so the caller must request a
        // redraw for the new range to appear.
        this.issdsz = true;
        this.min_price = min_price;
        this.max_price = max_price;
    }

    /**
     * min_price positions circle and max_price positions circle_delegate, each skipped when not
     * positive. Example: with this.min_price 100 and rate 1, setDraw(175, 0) gives offset 75 and
     * centre 96, leaves circle_delegate alone and queues a redraw.
     */
    public void setDraw(float min_price, float max_price) {

        // Before the first draw only positive arguments are remembered; a zero leaves any earlier
        // pending value in place.
        if (isFirst) {
            if (min_price > 0) pendingMinPrice = min_price;
            if (max_price > 0) pendingMaxPrice = max_price;
            hasPendingDraw = true;
            return;
        }
        if (min_price > 0) {


            // Inverse of the price mapping. It uses the rate from the last onDraw; calls made
            // before the first draw are applied right after it.
            float vALUE_LEFT_X_STOP_LOSS = (min_price - this.min_price) / rate;//触发价x坐标

            // An unchanged offset skips the move and the flag, so onDraw leaves that marker where
            // it is.
            if (VIEW_LEFT_X_STOP_LOSS != vALUE_LEFT_X_STOP_LOSS) {
                isLeft = true;
                VIEW_LEFT_X_STOP_LOSS = vALUE_LEFT_X_STOP_LOSS;
                circle.move2(VIEW_LEFT_X_STOP_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                if (circle.checkCrash(circle_delegate)) {
                    circle_delegate.setN(1);
                    circle.setN(2);
                } else {
                    circle_delegate.setN(1);
                    circle.setN(1);
                }
            }
        }

        if (max_price > 0) {

            float vALUE_LEFT_X_DELEGATE_LOSS = (max_price - this.min_price) / rate;//委托价x坐标

            if (VIEW_LEFT_X_DELEGATE_LOSS != vALUE_LEFT_X_DELEGATE_LOSS) {
                isRight = true;
                VIEW_LEFT_X_DELEGATE_LOSS = vALUE_LEFT_X_DELEGATE_LOSS;
                circle_delegate.move2(VIEW_LEFT_X_DELEGATE_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
                if (circle_delegate.checkCrash(circle)) {
                    circle_delegate.setN(2);
                    circle.setN(1);
                } else {
                    circle_delegate.setN(1);
                    circle.setN(1);
                }
            }
        }

        // postInvalidate only queues the redraw, so isDraw set just after it is still seen by that
        // onDraw when called on the UI thread; with both arguments non-positive nothing is
        // redrawn.
        if (min_price > 0 || max_price > 0) {
            this.postInvalidate();
            isDraw = true;
        }

    }


    /****
     * 自定义seekbar条
     *
     * */
    public int DEFAULT_SEEKBAR_COLOR = Color.parseColor("#5D5D5D");

    /**
     * Called before the circles are drawn so they paint over the line, which spans the full width
     * at half height.
     */
    private void drawSeekBar() {

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(DEFAULT_SEEKBAR_COLOR);
        mPaint.setStrokeWidth(2f);
        mCanvas.drawLine(0, viewHeight / 2, viewWidth,
                viewHeight / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index bits; actions other than DOWN and MOVE, such as
        // ACTION_UP, fall through and are still consumed.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {// 1手指 按下屏幕
                mStartX = event.getX();
                mStartY = event.getY();
                // Keeps the centre at least one radius inside each edge: with width 342 and radius
                // 21, x 5 becomes 21 and x 330 becomes 321.
                mStartX = mStartX <= DEFAULT_SMALL_CIRCLE_RADIUS ? DEFAULT_SMALL_CIRCLE_RADIUS : mStartX;
                mStartX = mStartX >= viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS ? viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS : mStartX;
                // Each circle decides from the touch point whether it is now being dragged;
                // ACTION_MOVE then moves circle if its flag is set and circle_delegate otherwise.
                circle.checkMove(mStartX, mStartY);
                circle_delegate.checkMove(mStartX, mStartY);
            }
            break;
            case MotionEvent.ACTION_MOVE: {// 3移动
                mStartX = event.getX();
                mStartY = event.getY();

                mStartX = mStartX <= DEFAULT_SMALL_CIRCLE_RADIUS ? DEFAULT_SMALL_CIRCLE_RADIUS : mStartX;
                mStartX = mStartX >= viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS ? viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS : mStartX;
                if (circle.getIsMove()) {
                    circle.move(mStartX);
                    if (circle.checkCrash(circle_delegate)) {
                        circle_delegate.setN(1);
                        circle.setN(2);
                    } else {
                        circle_delegate.setN(1);
                        circle.setN(1);
                    }
                } else {
                    circle_delegate.move(mStartX);
                    if (circle_delegate.checkCrash(circle)) {
                        circle_delegate.setN(2);
                        circle.setN(1);
                    } else {
                        circle_delegate.setN(1);
                        circle.setN(1);
                    }
                }


                postInvalidate();
            }
            break;
        }
        // Returning true for every action keeps the gesture, so ACTION_MOVE events keep arriving.
        return true;
    }

    /**
     * Example: 10sp at scaledDensity 3 gives 30.5; the half pixel is added but the result stays a
     * float.
     */
    public float sp2px(float spValue) {
        final float scale = mConext.getResources().getDisplayMetrics().scaledDensity;
        return (float) (spValue * scale + 0.5f);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops the callbacks.
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.mBarChangeListener = listener;
    }
}
