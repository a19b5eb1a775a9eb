/*
 * Draws the same two-marker track as SeekBar over a fixed price range of 1021 to 2345, with no
 * listener and no way to set prices from outside. Each onDraw recomputes the rate from the width
 * and resets both offsets to a quarter and three quarters of the track. A marker is priced from
 * that default on the first frame, or from its Circle location while it is dragged. Touch handling
 * uses the same clamp-and-drag as SeekBar but without overlap checks, and prices are shown as raw
 * float strings.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：自定义view
 * <p/>
 */
public class SeekBar2 extends View {

	private float mStartY = 0;
	private float mStartX = 0;

	private int viewHeight, viewWidth;
	private Canvas mCanvas;

	private Context mConext;
	Circle circle;
	Circle circle_delegate;

	private float VIEW_LEFT_X_STOP_LOSS;//触发价x坐标
	private float VIEW_LEFT_X_DELEGATE_LOSS;//委托价x坐标
	private float DEFAULT_AXIS_TITLE_SIZE = 10;
	private float DEFAULT_SEEKBAR_HIGHT = 7;

	// 小圆半径
	private float DEFAULT_SMALL_CIRCLE_RADIUS = DEFAULT_SEEKBAR_HIGHT * 3;

	/**
	 * The initial price, price_stop_loss and price_delegate are overwritten on the first draw;
	 * only min_price and max_price matter. Example: width 342 gives rate 1324 / 300, about 4.41,
	 * so the default offsets 75 and 225 price at about 1352 and 2014.
	 */
	private float min_price = 1021, max_price = 2345, price = 5678, price_stop_loss = 2673.99f, price_delegate = 2673.99f;
	private float rate = 1;
	private float s_viewWidth = 0;
	private boolean isFirst = true;

	public SeekBar2(Context context) {
		super(context);
		this.mConext = context;
		init();
	}

	public SeekBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mConext = context;
		init();
	}

	public SeekBar2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mConext = context;
		init();
	}

	public void init() {

		this.DEFAULT_AXIS_TITLE_SIZE = sp2px(DEFAULT_AXIS_TITLE_SIZE);
		circle = new Circle(mConext);
		circle.setColor(Color.RED);
		circle.setFull(true);
		circle.setRadius(DEFAULT_SMALL_CIRCLE_RADIUS);
		circle.setText("触发价");

		circle_delegate = new Circle(mConext);
		circle_delegate.setColor(Color.RED);
		circle_delegate.setFull(false);
		circle_delegate.setRadius(DEFAULT_SMALL_CIRCLE_RADIUS);
		circle_delegate.setText("委托价");

	}

	@Override
	protected void onDraw(Canvas canvas) {

		mCanvas = canvas;
		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		this.price = max_price - min_price;
		s_viewWidth = viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS * 2;
		this.rate = price / s_viewWidth;
		{

			// This block runs on every frame, so the offsets never keep a value; the dragged
			// branches below read positions straight from the circles instead.
			VIEW_LEFT_X_STOP_LOSS = s_viewWidth / 4;
			VIEW_LEFT_X_DELEGATE_LOSS = s_viewWidth * 3 / 4;
		}

		this.drawSeekBar();

		circle.setViewWidth(viewWidth);
		circle.setmCanvas(canvas);

		// A circle that is neither dragged nor on its first frame keeps its earlier location and
		// price string.
		if (!circle.getIsMove()) {

			if (isFirst) {
				price_stop_loss = min_price + rate * VIEW_LEFT_X_STOP_LOSS;
				// On the first frame the centre is shifted by one radius, as in SeekBar, so
				// prices match the later drag formula.
				circle.setLocationX(VIEW_LEFT_X_STOP_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
				// String concatenation prints the full float, for example 1352.0, with no
				// two-decimal truncation.
				circle.setPrice("" + price_stop_loss);
				circle.move(VIEW_LEFT_X_STOP_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
			}
		} else {

			// While dragged, the price comes from the live centre minus one radius, the inverse of
			// how the centre was placed.
			price_stop_loss = min_price + rate
					* (circle.getLocationX() - DEFAULT_SMALL_CIRCLE_RADIUS);
			circle.setPrice("" + price_stop_loss);
		}

		circle.setLocationY(viewHeight / 2);
		circle.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
		circle.draw();

		circle_delegate.setmCanvas(canvas);
		circle_delegate.setViewWidth(viewWidth);

		if (!circle_delegate.getIsMove()) {

			if (isFirst) {
				price_delegate = min_price + rate * VIEW_LEFT_X_DELEGATE_LOSS;
				circle_delegate.setLocationX(VIEW_LEFT_X_DELEGATE_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
				circle_delegate.setPrice("" + price_delegate);
				circle_delegate.move(VIEW_LEFT_X_DELEGATE_LOSS + DEFAULT_SMALL_CIRCLE_RADIUS);
			}
		} else {
			price_delegate = min_price
					+ rate
					* (circle_delegate.getLocationX() - DEFAULT_SMALL_CIRCLE_RADIUS);
			circle_delegate.setPrice("" + price_delegate);
		}

		circle_delegate.setLocationY(viewHeight / 2);
		circle_delegate.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
		circle_delegate.draw();
		// Cleared last so both circles take the first-frame branch in the same draw.
		this.isFirst = false;
	}

	/****
	 * 自定义seekbar条
	 * 
	 * */
	public int DEFAULT_SEEKBAR_COLOR = Color.parseColor("#3a3a3a");

	private void drawSeekBar() {

		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(DEFAULT_SEEKBAR_COLOR);
		mPaint.setStrokeWidth(2f);
		mCanvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN: {// 1手指 按下屏幕
			mStartX = event.getX();
			mStartY = event.getY();
			// Same clamp as SeekBar: x stays within [radius, width - radius], while y goes to
			// checkMove unclamped.
			mStartX = mStartX <= DEFAULT_SMALL_CIRCLE_RADIUS ? DEFAULT_SMALL_CIRCLE_RADIUS
					: mStartX;
			mStartX = mStartX >= viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS ? viewWidth
					- DEFAULT_SMALL_CIRCLE_RADIUS
					: mStartX;
			circle.checkMove(mStartX, mStartY);
			circle_delegate.checkMove(mStartX, mStartY);

		}
		break;
		case MotionEvent.ACTION_MOVE: {// 3移动
			mStartX = event.getX();
			mStartY = event.getY();

			mStartX = mStartX <= DEFAULT_SMALL_CIRCLE_RADIUS ? DEFAULT_SMALL_CIRCLE_RADIUS
					: mStartX;
			mStartX = mStartX >= viewWidth - DEFAULT_SMALL_CIRCLE_RADIUS ? viewWidth
					- DEFAULT_SMALL_CIRCLE_RADIUS
					: mStartX;

			// Unlike SeekBar, no overlap check runs after a move.
			if (circle.getIsMove()) {
				circle.move(mStartX);

			} else {
				circle_delegate.move(mStartX);

			}

			postInvalidate();
		}
		break;
		}
		// Consuming every event keeps the gesture, so ACTION_MOVE keeps arriving.
		return true;
	}

	public float sp2px(float spValue) {
		final float scale = mConext.getResources().getDisplayMetrics().scaledDensity;
		return (float) (spValue * scale + 0.5f);
	}

}
