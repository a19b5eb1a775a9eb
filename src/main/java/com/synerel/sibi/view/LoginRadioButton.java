/*
 * Marks a radio button's checked state by drawing a line along its bottom edge in the
 * `bnt_login_color_red` colour. The constructor installs a checked-change listener that records
 * the state and requests a redraw. `onDraw` then draws the line only while that state is set.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.synerel.sibi.R;

public class LoginRadioButton extends RadioButton {
    private Context mContext;
    private boolean is_line=false;
    private Canvas mCanvas;
    private int viewHeight, viewWidth;
    public LoginRadioButton(Context context) {
        super(context);
        mContext=context;
        // Drawing is enabled explicitly so `onDraw` is guaranteed to run for the custom line.
        setWillNotDraw(false);
        setCheckedChange();
    }

    public LoginRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        setWillNotDraw(false);
        setCheckedChange();
    }

    private void setCheckedChange(){
        // A CompoundButton holds a single checked-change listener, so a caller setting its own
        // listener replaces this one and the line stops following the checked state.
        this.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    is_line=true;
                }else{
                    is_line=false;
                }
                postInvalidate();
            }
        });
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept only so `bottomLine` can draw during this same pass; the size is read again on
        // every draw, so the line follows layout changes.
        mCanvas = canvas;
        viewHeight = getHeight();
        viewWidth = getWidth();
        if(is_line){
            bottomLine();
        }

    }
    private void bottomLine(){
        if (mCanvas != null) {
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mContext.getResources().getColor(R.color.bnt_login_color_red));
            // The stroke is centred on y = viewHeight, so with a height of 100 it covers 90 to 110
            // and only the upper 10 pixels fall inside the view.
            mPaint.setStrokeWidth(20);
            //底线
            mCanvas.drawLine(0, viewHeight, viewWidth, viewHeight, mPaint);
        }

    }
}
