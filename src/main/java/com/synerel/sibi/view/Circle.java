/*
 * Draws one draggable marker on a shared Canvas: a filled or ring-shaped circle with a price label
 * above it and a text label below, both clamped inside viewWidth. The owner sets canvas,
 * viewWidth, position, radius, colour and both strings, then calls draw, which also records the
 * footprint in view_wight and view_height. checkMove uses that footprint to decide from a touch
 * point whether dragging applies, move then follows x, and checkCrash compares the text_locationX
 * spans of two markers. Before the first draw the footprint is zero, so checkMove never matches.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Circle {

    private float locationX;
    private float locationY;

    private float view_wight;
    private float view_height;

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

    public float getText_locationX() {
        return text_locationX;
    }

    public void setText_locationX(float text_locationX) {
        this.text_locationX = text_locationX;
    }

    private float text_locationX; //文字绘制的X坐标


    public Circle(Context mContext) {
        this.mContext = mContext;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // Converts the default 10 sp to pixels once; setTextSize later stores its argument as
        // given, without conversion.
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


        // Centres the price horizontally, with its baseline n diameters plus space above the
        // centre; for example, radius 10, n 1, space 5 and locationY 100 give baseline 75.
        drawText(price,
                locationX - price_w / 2,
                locationY - n * 2 * radius - space, price_w);

        // With the same numbers the lower label's baseline is 100 + 20 + 5 + 20 = 145. Because
        // drawText overwrites text_locationX for each label, this lower label's left edge is the
        // value that remains.
        drawText(text,
                locationX - text_w / 2,
                locationY + n * 2 * radius + space + 20, text_w);


        // The footprint width is the larger of the widest label and the circle diameter; labels of
        // 40 and 30 px with radius 25 give 50.
        view_wight = price_w > text_w ? price_w : text_w;
        view_wight = view_wight > 2 * radius ? view_wight : 2 * radius;

        // Two diameters plus two spaces plus both label heights, each measured from the label's
        // first character only.
        view_height = 2 * radius * 2 + space * 2 + getViewTextHight(price) + getViewTextHight(text);
    }

    public void move(float x) {

        // Follows the touch only while checkMove has flagged a drag; y never changes.
        if (isMove) {
                this.locationX = x;
        }

    }

    /**
     * Unlike move, this sets locationX unconditionally and stores the footprint's left edge
     * clamped to [0, viewWidth - view_wight]; for example, viewWidth 300, footprint 50 and x 280
     * give 250.
     */
    public void move2(float x) {

        float price_w = getViewTextLength(price);
        float text_w = getViewTextLength(text);

        view_wight = price_w > text_w ? price_w : text_w;
        view_wight = view_wight > 2 * radius ? view_wight : 2 * radius;
        this.locationX = x;

        x = x > 0 ? x : 0;

        if (x + view_wight >= this.viewWidth) {

            x = viewWidth - view_wight;

        }

        text_locationX = x;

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

    /**
     * Reports overlap when either marker's left edge lies inside the other's span. For example,
     * this marker at 100 with width 50 against another at 140 gives true (150 ≥ 140); against
     * another at 160 it gives false.
     */
    public boolean checkCrash(Circle circle) {

        if (text_locationX <= circle.getText_locationX() &&
                text_locationX + view_wight >= circle.getText_locationX()) {

            return true;

        } else if (
                text_locationX >= circle.getText_locationX() &&
                circle.getText_locationX() + circle.getView_wight() >= text_locationX
                ) {
            return true;

        } else {
            return false;
        }
    }

    public boolean getIsMove() {
        return isMove;
    }


    public void setIsMove(boolean isMove) {
        this.isMove = isMove;
    }

    public void drawEmptyCircle() {

        drawCircle();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(4);

        // Paints a white disc of radius − 4 over the full disc, leaving a 4 px coloured rim; the
        // stroke width does not affect a fill.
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

        text_locationX = x;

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
