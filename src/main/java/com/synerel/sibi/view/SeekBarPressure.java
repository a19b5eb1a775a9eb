/*
 * Draws a 5-pixel dark grey track across the view's middle with two filled Circle markers, green
 * and red, that the user can drag. On the first frame they are placed at fixed x positions of 100
 * and 250 pixels; afterwards each keeps whatever location its Circle holds. Touches go straight to
 * the circles without clamping, and no prices are computed or reported.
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
 * 描述：带两个可拖动圆点的价格滑动条
 * 
 */
public class SeekBarPressure extends View {

	private int viewHeight, viewWidth;
	private Canvas mCanvas;
	private int DEFAULT_PAINT_COLOR = Color.DKGRAY;
	private float DEFAULT_SEEKBAR_HIGHT = 5;
	/**
	 * Raw pixels with no density conversion.
	 */
	private float DEFAULT_SMALL_CIRCLE_RADIUS = 20;
	private Context mConext;
	private float mStartX = 0, mStartY = 0;
	private Circle circle_left, circle_right;

	private boolean isFirst = true;

	public SeekBarPressure(Context context) {
		super(context);
		this.mConext = context;
		init();
	}

	public SeekBarPressure(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mConext = context;
		init();
	}

	public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mConext = context;
		init();
	}

	private void init() {

		circle_left = new Circle(mConext);
		circle_left.setColor(Color.GREEN);
		circle_left.setFull(true);
		circle_left.setRadius(DEFAULT_SMALL_CIRCLE_RADIUS);
		circle_left.setText("委托价格");
		
		circle_right = new Circle(mConext);
		circle_right.setColor(Color.RED);
		circle_right.setFull(true);
		circle_right.setRadius(DEFAULT_SMALL_CIRCLE_RADIUS);
		circle_right.setText("止损价格");
	}

	/**
	 * Only defers to View, so the size comes from the layout parameters alone.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mCanvas = canvas;
		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		this.drawSeekBar();
		// 画圆
		circle_left.setmCanvas(canvas);
		// The start x of 100 pixels does not depend on the view width; after the first frame an
		// idle circle keeps its last location.
		if (!circle_left.getIsMove()) {
			if (isFirst)
				circle_left.setLocationX(100);
		}
		// Y is reset every frame so both markers stay on the track line after a size change.
		circle_left.setLocationY(viewHeight/2);
		circle_left.draw();
		
		circle_right.setmCanvas(canvas);
		if (!circle_right.getIsMove()) {
			if (isFirst)
				circle_right.setLocationX(250);
		}
		circle_right.setLocationY(viewHeight/2);
		circle_right.draw();
		isFirst = false;

	}

	/****
	 * 自定义seeekbar条
	 * 
	 * */
	private void drawSeekBar() {

		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(DEFAULT_PAINT_COLOR);
		mPaint.setStrokeWidth(DEFAULT_SEEKBAR_HIGHT);
		mCanvas.drawLine(0, viewHeight/2, viewWidth, viewHeight/2, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN: {// 1手指 按下屏幕
			// No clamping here: the raw touch point goes to checkMove and move.
			mStartX = event.getX();
			mStartY = event.getY();

			circle_left.checkMove(mStartX, mStartY);
			circle_right.checkMove(mStartX, mStartY);

		}
			break;
		case MotionEvent.ACTION_MOVE: {// 3移动
			mStartX = event.getX();
			mStartY = event.getY();
			// circle_right moves whenever circle_left is not flagged as moving.
			if (circle_left.getIsMove()) {
				circle_left.move(mStartX);
			} else {
				circle_right.move(mStartX);
			}

			postInvalidate();

		}
			break;
		}
		// Returning true keeps the gesture, so ACTION_MOVE events arrive.
		return true;
	}

}
