/*
 * Draws a radio button with a horizontal line along its bottom edge, thicker and in the
 * checked_yes colour when checked, thinner and in the checked_no colour otherwise. Both colours
 * default to the same value and can be set from the trans_radio_button styleable attributes.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.synerel.sibi.R;

public class TransRadioButton extends RadioButton {

    private Canvas mCanvas;
    private int viewHeight;
    private int viewWidth;
    private boolean is_line = false;
    private int checked_yes = Color.parseColor("#e2e3e6");
    private int checked_no = Color.parseColor("#e2e3e6");

    private Context mContext;

    public TransRadioButton(Context context) {
        super(context);
        init(context);
    }

    public TransRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.trans_radio_button);
        // Styleable entries are read by position: index 1 sets the checked colour and index 0 the
        // unchecked one.
        checked_yes = typedArray.getColor(1, checked_yes);
        checked_no = typedArray.getColor(0, checked_no);
        typedArray.recycle();
    }

    private void init(Context context) {
        mContext = context;
        // Makes sure onDraw is called so the line gets painted, and starts the line state from the
        // initial checked state.
        setWillNotDraw(false);
        is_line = isChecked();
        setCheckedChange();
    }


    private void setCheckedChange() {
        // This listener keeps is_line in step with the checked state and triggers a redraw; a
        // listener set later through setOnCheckedChangeListener replaces it.
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_line = true;
                } else {
                    is_line = false;
                }
                postInvalidate();
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        viewHeight = this.getHeight();
        viewWidth = this.getWidth();
        bottomLine();
    }

    private void bottomLine() {
        if (mCanvas != null) {
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            if (is_line) {
                mPaint.setColor(checked_yes);
                mPaint.setStrokeWidth(10);
            } else {
                mPaint.setColor(checked_no);
                mPaint.setStrokeWidth(5);
            }
            // The stroke is 10 px when checked and 5 px otherwise, drawn across the full width at
            // y equal to the view height.
            mCanvas.drawLine(0, viewHeight, viewWidth, viewHeight, mPaint);
        }
    }

}
