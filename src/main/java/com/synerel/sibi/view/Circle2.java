/*
 * Draws one draggable marker on a shared Canvas: a filled or ring-shaped circle with a numeric
 * price label above and a text label below, both clamped inside viewWidth. draw renders the circle
 * and labels and stores the footprint. checkMove decides from a touch whether dragging applies,
 * and move updates locationX while dragging and always refreshes mPointF with the left edge in x
 * and the right edge in y. checkCrash tests this marker's span against another marker's PointF.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

public class Circle2 {

    private float locationX;
    private float locationY;

    private float view_wight;
    private float view_height;

    /**
     * Returns the same instance that move updates, so a caller holding it sees every later change.
     */
    public PointF getPointF() {
        return mPointF;
    }

    private PointF mPointF = new PointF();

    private float radius;
    private int color;
    private String price;
    private String text;
    private boolean isFull;
    private float textSize = 10;//sp 字体大小

    private boolean isMove = false;

    private float space = 5; //数字和圈圈，圈圈与数字的间距

    private Context mContext;

    private Paint mPaint;

    /**
     * Multiplier for the vertical offset of both labels: each label sits n circle diameters from
     * the centre.
     */
    public int n = 1;

    private Canvas mCanvas;

    /*view的宽度，为画板的宽度*/
    private float viewWidth;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getView_wight() {
        return view_wight;
    }

    public float getView_height() {
        return view_height;
    }

    public void setmCanvas(Canvas mCanvas) {
        this.mCanvas = mCanvas;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public void setLocationX(float locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(float locationY) {
        this.locationY = locationY;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getPrice() {
        return price;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public boolean isFull() {
        return isFull;
    }

    public float getLocationX() {
        return locationX;
    }

    public float getLocationY() {
        return locationY;
    }

    public float getRadius() {
        return radius;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    public Circle2(Context mContext) {
        this.mContext = mContext;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // Converts the default 10 sp to pixels once; setTextSize later stores its argument as
        // given.
        textSize = sp2px(textSize);
    }


    public void draw() {

        if (isFull) {
            drawCircle();
        } else {
            drawEmptyCircle();
        }

        float price_w = getViewTextLength(price);
        float text_w = getViewTextLength(text);


        // Reformats price through Float.parseFloat, so "5" shows as 5.0 and a non-numeric price
        // throws NumberFormatException. The centring width is still measured from the raw string.
        drawText("" + Float.parseFloat(price),
                locationX - price_w / 2,
                locationY - n * 2 * radius - space, price_w);

        drawText(this.text,
                locationX - text_w / 2,
                locationY + n * 2 * radius + space + 20, text_w);


        // The footprint width is the larger of the widest label and the circle diameter; labels of
        // 40 and 30 px with radius 25 give 50.
        view_wight = price_w > text_w ? price_w : text_w;
        view_wight = view_wight > 2 * radius ? view_wight : 2 * radius;

        view_height = 2 * radius * 2 + space * 2 + getViewTextHight(price) + getViewTextHight(text);
    }

    public void move(float x) {

        // Position changes only while checkMove has flagged a drag, but the span below is
        // refreshed on every call using the width from the last draw.
        if (isMove) {
            this.locationX = x;
        }

        // 记录当前占据的横向范围：x 为左边界，y 为右边界
        mPointF.x = locationX - view_wight / 2;
        mPointF.y = locationX + view_wight / 2;
    }

    public void checkMove(float x, float y) {
        // Strict comparisons, so a touch exactly on the footprint edge does not start a drag.
        if (x < locationX + view_wight / 2 &&
                x > locationX - view_wight / 2 &&
                y > locationY - view_height / 2 &&
                y < locationY + view_height / 2

                ) {

            isMove = true;
        } else {
            isMove = false;
        }
    }

    public void setN(int n) {
        this.n = n;
    }

    public boolean checkCrash(PointF mPointF) {

        boolean isCrash = false;

        // Open-interval overlap test. A marker centred at 100 with width 40 spans 80 to 120:
        // against 110 to 150 this is true, but against 120 to 150 it is false because 120 > 120
        // fails.
        if (locationX + view_wight / 2 > mPointF.x && locationX - view_wight / 2 < mPointF.y) {
            isCrash = true;
        }

        return isCrash;
    }

    public boolean getIsMove() {
        return isMove;
    }

    public void drawEmptyCircle() {

        drawCircle();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(4);

        // Paints a white disc of radius − 4 over the full disc, leaving a 4 px coloured rim.
        mCanvas.drawCircle(locationX, locationY, radius - 4, mPaint);

    }

    public void drawCircle() {

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(0);

        mCanvas.drawCircle(locationX, locationY, radius, mPaint);
    }

    public void drawText(String text, float x, float y, float textLength) {

        mPaint.setColor(Color.parseColor("#939393"));
        mPaint.setTextSize(textSize);
        x = x > 0 ? x : 0;

        // Keeps the label inside [0, viewWidth]; for example, viewWidth 300 with a 60 px label
        // starting at 270 moves it to 240.
        if (x + textLength >= viewWidth) {

            x = viewWidth - textLength;

        }

        mCanvas.drawText(text, x, y, mPaint);

    }

    public float getViewTextLength(String text) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.BLACK);

        return mPaint.measureText(text);
    }

    public float getViewTextHight(String text) {
        Rect rect = new Rect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.BLACK);

        // Measures only the first character, so the string needs at least one character.
        mPaint.getTextBounds(text, 0, 1, rect);
        return rect.height();
    }

    public float sp2px(float spValue) {
        final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        // The 0.5 rounding offset stays in the float; for example, scaledDensity 3 turns 10 sp
        // into 30.5.
        return (spValue * scale + 0.5f);
    }
}
