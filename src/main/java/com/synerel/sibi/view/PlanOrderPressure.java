/*
 * Draws a horizontal price bar across the middle of the view, with up to two pairs of marked
 * prices: a low pair (trigger low and plan low) inset from the left edge and a high pair (trigger
 * high and plan high) inset from the right. It can also place a current-price icon along the bar
 * by linear scaling. Callers set prices, labels and flags through the setters, and onDraw does all
 * the drawing. onDraw stores the canvas and size in fields that every helper then reads or draws
 * on. In each pair the trigger point is a filled red circle whose dashed stem, price and label go
 * below the bar, and the plan point is a hollow circle whose stem and texts go above it.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.synerel.sibi.R;

public class PlanOrderPressure extends View {
    public Context mConext;
    /**
     * Bar and current-price circle use DEFAULT_PAINT_COLOR. Texts use DEFAULT_TEXT_COLOR, and a
     * trigger label uses DEFAULT_TEXT_COLOR2 when its trigger flag is set.
     */
    public int DEFAULT_PAINT_COLOR = Color.parseColor("#5D5D5D");
    public int DEFAULT_TEXT_COLOR = Color.parseColor("#939393");
    public int DEFAULT_TEXT_COLOR2 = Color.parseColor("#E70101");
    /**
     * Size in sp, converted by sp2px whenever a Paint is built, so measuring and drawing text use
     * the same pixel size.
     */
    public int DEFAULT_TEXT_SIZE = 10;
    /**
     * Length in pixels of each dashed stem, and also part of the gap that pushes the price texts
     * away from the bar.
     */
    public int drawLine = 30;
    public float DEFAULT_SEEKBAR_HIGHT = 2;  //seekbar 高度
    /**
     * Works out to 2 * 7 = 14 px, the radius of every circle drawn.
     */
    public float DEFAULT_SMALL_CIRCLE_RADIUS = DEFAULT_SEEKBAR_HIGHT * 7;
    /**
     * Inset from each side: the outer markers sit at x = 100 and viewWidth - 100, and the current
     * price is mapped and clamped between these two.
     */
    public float VIEW_X_STOP_LOSS = 100;
    /**
     * Gap between the two circles of a pair, so the inner circles sit at x = 160 and viewWidth -
     * 160.
     */
    float markerSpacing = 60;
    /**
     * Assigned at the start of each onDraw and used by all drawing helpers, so the public
     * drawCircle and drawText have no canvas to draw on before the first draw.
     */
    public Canvas mCanvas;
    public int viewWidth;
    public int viewHeight;
    /**
     * A price of 0 counts as unset: a pair is drawn only when both of its prices are nonzero.
     * onDraw never reads actualTriggerPrice or actualTriggerText.
     */
    private float  triggerLowPrice = 0;
    private float  planLowPrice = 0;
    private float  triggerHighPrice = 0;
    private float  actualTriggerPrice = 0;
    private float  planHighPrice = 0;

    private float  mCurrentPrice = 0;//现价
    /**
     * True by default, so the current-price icon is drawn unless a caller turns it off.
     */
    private boolean is_showxianjia= true;
    /**
     * When set, the matching trigger label is drawn in the red text colour.
     */
    private boolean is_triggerHigh= false;
    private boolean is_triggerLow= false;
    private String  triggerLowText ;
    private String  planLowText ;
    private String  triggerHighText ;
    private String  planHighText ;
    private String  actualTriggerText ;

    public boolean is_triggerHigh() {
        return is_triggerHigh;
    }

    public void setIs_triggerHigh(boolean is_triggerHigh) {
        this.is_triggerHigh = is_triggerHigh;
    }

    public boolean is_triggerLow() {
        return is_triggerLow;
    }

    public void setIs_triggerLow(boolean is_triggerLow) {
        this.is_triggerLow = is_triggerLow;
    }

    public boolean is_showxianjia() {
        return is_showxianjia;
    }

    public void setIs_showxianjia(boolean is_showxianjia) {
        this.is_showxianjia = is_showxianjia;
    }

    public float getTriggerLowPrice() {
        return triggerLowPrice;
    }

    public void setTriggerLowPrice(float triggerLowPrice) {

        this.triggerLowPrice = triggerLowPrice;
    }

    public float getPlanLowPrice() {
        return planLowPrice;
    }

    public void setPlanLowPrice(float planLowPrice) {
        this.planLowPrice = planLowPrice;
    }

    public float getTriggerHighPrice() {
        return triggerHighPrice;
    }

    public void setTriggerHighPrice(float triggerHighPrice) {
        this.triggerHighPrice = triggerHighPrice;
    }

    public float getPlanHighPrice() {
        return planHighPrice;
    }

    public void setPlanHighPrice(float planHighPrice) {
        this.planHighPrice = planHighPrice;
    }

    public float getmCurrentPrice() {
        return mCurrentPrice;
    }

    public void setmCurrentPrice(float mCurrentPrice) {
        this.mCurrentPrice = mCurrentPrice;
    }

    public String getTriggerLowText() {
        return triggerLowText;
    }

    public void setTriggerLowText(String triggerLowText) {
        this.triggerLowText = triggerLowText;
    }

    public String getPlanLowText() {
        return planLowText;
    }

    public void setPlanLowText(String planLowText) {
        this.planLowText = planLowText;
    }

    public String getTriggerHighText() {
        return triggerHighText;
    }

    public void setTriggerHighText(String triggerHighText) {
        this.triggerHighText = triggerHighText;
    }

    public String getPlanHighText() {
        return planHighText;
    }

    public void setPlanHighText(String planHighText) {
        this.planHighText = planHighText;
    }

    public float getActualTriggerPrice() {
        return actualTriggerPrice;
    }

    public void setActualTriggerPrice(float actualTriggerPrice) {
        this.actualTriggerPrice = actualTriggerPrice;
    }

    public String getActualTriggerText() {
        return actualTriggerText;
    }

    public void setActualTriggerText(String actualTriggerText) {
        this.actualTriggerText = actualTriggerText;
    }

    public PlanOrderPressure(Context context) {
        super(context);
        this.mConext = context;
    }

    public PlanOrderPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mConext = context;
    }

    public PlanOrderPressure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mConext = context;
    }

    /**
     * Adds no sizing of its own, so the size comes from the layout and View's default measuring.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The helpers take no canvas or size arguments, so these are stored first. The bar is
        // drawn next, so circles and stems paint over it.
        this.mCanvas = canvas;
        this.viewHeight = getHeight();
        this.viewWidth = getWidth();

        drawSeekBar();
        //min 和max要考虑 低触发价，低计划价，高触发，高触发价，现价
        /**
         * 当低触发小于低计划的时候；
         * ————低触发线
         * ————低计划线（实线）；
         * ——————首先计划价格为表格下方的实线；
         * ——————然后触发价，首先触发价格为虚线
         */
        boolean is_left_trigger=(triggerLowPrice<planLowPrice);
        // The left flag is true when trigger low is below plan low, and the right flag is true
        // when trigger high is above plan high. Each flag decides which point takes the outer
        // position and which circle is filled. On equal prices the flag is false, so the plan
        // takes the outer spot.
        boolean is_right_trigger=(triggerHighPrice>planHighPrice);
        float left_price;
        float right_price;
        float left_right;
        // left_price becomes the lower price of the low pair and right_price the higher price of
        // the high pair. These two ends set the scale used only to place the current-price icon.
        if(is_left_trigger){
            left_right=planLowPrice-triggerLowPrice;
            left_price=triggerLowPrice;
        }else {
            left_right=triggerLowPrice-planLowPrice;
            left_price=planLowPrice;
        }
        if(is_right_trigger){
            left_right=triggerHighPrice-planHighPrice;
            right_price=triggerHighPrice;
        }else {
            left_right=planHighPrice-triggerHighPrice;
            right_price=planHighPrice;
        }
        // When only the low pair is set, the right end is placed 10% above the left, e.g. 50 gives
        // 55. When only the high pair is set, the next check puts the left end 10% below, e.g. 200
        // gives 180.
        if(triggerLowPrice!=0&&planLowPrice!=0&&triggerHighPrice==0&&planHighPrice==0){
            right_price=left_price+left_price*0.1f;
        }
        if(triggerLowPrice==0&&planLowPrice==0&&triggerHighPrice!=0&&planHighPrice!=0){
            left_price=right_price-right_price*0.1f;
        }
        left_right=right_price-left_price;
        // Price per pixel between the two insets. Example: width 1000, left 9, right 11 gives 2 /
        // 800 = 0.0025.
        float rate=left_right/(this.viewWidth-VIEW_X_STOP_LOSS*2);
        if(triggerLowPrice!=0&&planLowPrice!=0){
            //绘制圆点
            drawCircle(VIEW_X_STOP_LOSS,viewHeight/2,DEFAULT_SMALL_CIRCLE_RADIUS,Color.RED,is_left_trigger);
            // The outer circle is at x = 100 and the inner one at 160. Their isFull arguments are
            // opposite, so whichever circle is the trigger is filled and the plan is hollow.
            drawCircle(VIEW_X_STOP_LOSS+markerSpacing,viewHeight/2,DEFAULT_SMALL_CIRCLE_RADIUS,Color.RED,!is_left_trigger);
            //绘制文字
            float price_w1= getViewTextLength(triggerLowPrice+"");
            // Heights come from the first character only and are doubled below to leave a line's
            // gap between a price and its label.
            float price_h1=getViewTextHight(triggerLowPrice+"");
            float price_w2=getViewTextLength(planLowPrice+"");
            float price_h2=getViewTextHight(planLowPrice+"");

            float price_w1_1=getViewTextLength(getTriggerLowText());
            float price_w2_1=getViewTextLength(getPlanLowText());

            // When the trigger is lower it takes the outer x = 100 spot and the plan sits at 160;
            // otherwise the two swap. In both branches trigger texts go below the bar and plan
            // texts above it.
            if(is_left_trigger){
                //触发在下面
                drawText(triggerLowPrice+"",VIEW_X_STOP_LOSS-price_w1/2,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS+drawLine+25,price_w1);
                // The trigger price baseline sits 14 + 30 + 25 px below the bar, and its label
                // sits two text heights lower. Only this label can turn red, through
                // is_triggerLow.
                drawText(getTriggerLowText(),VIEW_X_STOP_LOSS-price_w1_1/2,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS+drawLine+25+price_h1*2,price_w1_1,is_triggerLow());

                // The plan label baseline sits 30 + 14 px above the bar, with the price two text
                // heights higher. Each x is centred on its circle by subtracting half the measured
                // width.
                drawText(planLowPrice+"",VIEW_X_STOP_LOSS+markerSpacing-price_w2/2,viewHeight/2-drawLine-DEFAULT_SMALL_CIRCLE_RADIUS-price_h2*2,price_w2);
                // Labels are measured and drawn without null checks, so both low labels need
                // values before the low pair is drawn.
                drawText(getPlanLowText(),VIEW_X_STOP_LOSS+markerSpacing-price_w2_1/2,viewHeight/2-drawLine-DEFAULT_SMALL_CIRCLE_RADIUS,price_w2_1);
                /**
                 *            ******触发在下面******
                 *              0价               实际0价
                 *              |                  |
                 *              |                  |
                 *              |__________________|
                 *              |                  |
                 *              |                  |
                 *            实际0价                0价
                 */
                //绘制线
                drawLine_sx(VIEW_X_STOP_LOSS,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS,!is_left_trigger);
                // Stems start at the circle's edge, 14 px off the bar. The trigger stem gets
                // upward flag false and runs down, and the plan stem gets true and runs up.
                drawLine_sx(VIEW_X_STOP_LOSS+markerSpacing,viewHeight/2-DEFAULT_SMALL_CIRCLE_RADIUS,is_left_trigger);

            }else {
                drawText(planLowPrice+"",VIEW_X_STOP_LOSS-price_w2/2,viewHeight/2-drawLine-DEFAULT_SMALL_CIRCLE_RADIUS-price_h2*2,price_w2);
                drawText(getPlanLowText(),VIEW_X_STOP_LOSS-price_w2_1/2,viewHeight/2-drawLine-DEFAULT_SMALL_CIRCLE_RADIUS,price_w2_1);

                drawText(triggerLowPrice+"",VIEW_X_STOP_LOSS+markerSpacing-price_w1/2,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS+drawLine+25,price_w1);
                drawText(getTriggerLowText(),VIEW_X_STOP_LOSS+markerSpacing-price_w1_1/2,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS+drawLine+25+price_h1*2,price_w1_1,is_triggerLow());
                /**
                 *            ******触发在下面******
                 *                0价             实际0价
                 *                 ｜               ｜
                 *                 ｜               ｜
                 *                 ｜——————————————｜
                 *                 ｜               ｜
                 *                 ｜               ｜
                 *               实际0价             0价
                 */
                drawLine_sx(VIEW_X_STOP_LOSS,viewHeight/2-DEFAULT_SMALL_CIRCLE_RADIUS,!is_left_trigger);
                // The same stems with the positions swapped: the plan stem at x = 100 starts above
                // the bar and goes up, and the trigger stem at 160 goes down.
                drawLine_sx(VIEW_X_STOP_LOSS+markerSpacing,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS,is_left_trigger);
            }

        }

        /**
         * 触发高小于触发高；
         * ————触发高线
         * ————计划线（实线）；
         * ——————首先计划价格为表格上方的实线；
         * ——————然后触发价，首先触发价格为虚线
         */
        //绘制高点
        if(triggerHighPrice!=0&&planHighPrice!=0){
            //绘制圆点
            drawCircle(this.viewWidth-VIEW_X_STOP_LOSS,viewHeight/2,DEFAULT_SMALL_CIRCLE_RADIUS,Color.RED,is_right_trigger);
            // Mirror of the low pair: the outer circle is at viewWidth - 100 and the inner at
            // viewWidth - 160. The trigger is again the filled one.
            drawCircle(this.viewWidth-VIEW_X_STOP_LOSS-markerSpacing,viewHeight/2,DEFAULT_SMALL_CIRCLE_RADIUS,Color.RED,!is_right_trigger);
            //绘制文字
            float price_w1= getViewTextLength(triggerHighPrice+"");
            float price_h1=getViewTextHight(triggerHighPrice+"");
            float price_w2=getViewTextLength(planHighPrice+"");
            float price_h2=getViewTextHight(planHighPrice+"");
            float price_w1_1=getViewTextLength(getTriggerHighText());
            float price_w2_1=getViewTextLength(getPlanHighText());

            // A higher trigger takes the outer right spot and the plan the inner one; otherwise
            // the two swap. Texts keep the same vertical layout as the low pair, and
            // is_triggerHigh colours the trigger label.
            if(is_right_trigger){
                drawText(triggerHighPrice+"",this.viewWidth-VIEW_X_STOP_LOSS-price_w1/2,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS+drawLine+25,price_w1);
                drawText(getTriggerHighText(),this.viewWidth-VIEW_X_STOP_LOSS-price_w1_1/2,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS+drawLine+25+price_h1*2,price_w1_1,is_triggerHigh());

                drawText(planHighPrice+"",this.viewWidth-VIEW_X_STOP_LOSS-markerSpacing-price_w2/2,viewHeight/2-drawLine-DEFAULT_SMALL_CIRCLE_RADIUS-price_h2*2,price_w2);
                drawText(getPlanHighText(),this.viewWidth-VIEW_X_STOP_LOSS-markerSpacing-price_w2_1/2,viewHeight/2-drawLine-DEFAULT_SMALL_CIRCLE_RADIUS,price_w2_1);

                //绘制线
                /**
                 *              0价              实际0价
                 *              |                  |
                 *              |                  |
                 *              |__________________|
                 *              |                  |
                 *              |                  |
                 *            实际0价                0价
                 */
                drawLine_sx(this.viewWidth-VIEW_X_STOP_LOSS-markerSpacing,viewHeight/2-DEFAULT_SMALL_CIRCLE_RADIUS,is_right_trigger);
                // The plan stem at the inner spot starts above the bar and goes up. The trigger
                // stem at the outer spot starts below and goes down.
                drawLine_sx(this.viewWidth-VIEW_X_STOP_LOSS,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS,!is_right_trigger);
            }else {

                drawText(triggerHighPrice+"",this.viewWidth-VIEW_X_STOP_LOSS-markerSpacing-price_w1/2,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS+drawLine+25,price_w1);
                drawText(getTriggerHighText(),this.viewWidth-VIEW_X_STOP_LOSS-markerSpacing-price_w1_1/2,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS+drawLine+25+price_h1*2,price_w1_1,is_triggerHigh());
                drawText(planHighPrice+"",this.viewWidth-VIEW_X_STOP_LOSS-price_w2/2,viewHeight/2-drawLine-DEFAULT_SMALL_CIRCLE_RADIUS-price_h2*2,price_w2);
                drawText(getPlanHighText(),this.viewWidth-VIEW_X_STOP_LOSS-price_w2_1/2,viewHeight/2-drawLine-DEFAULT_SMALL_CIRCLE_RADIUS,price_w2_1);

                //绘制线
                /**
                 *                0价             实际0价
                 *                 ｜               ｜
                 *                 ｜               ｜
                 *                 ｜——————————————｜
                 *                 ｜               ｜
                 *                 ｜               ｜
                 *               实际0价             0价
                 */
                drawLine_sx(this.viewWidth-VIEW_X_STOP_LOSS-markerSpacing,viewHeight/2+DEFAULT_SMALL_CIRCLE_RADIUS,is_right_trigger);
                // Swapped positions: the trigger stem at the inner spot goes down and the plan
                // stem at the outer spot goes up.
                drawLine_sx(this.viewWidth-VIEW_X_STOP_LOSS,viewHeight/2-DEFAULT_SMALL_CIRCLE_RADIUS,!is_right_trigger);
            }


        }
        //绘制现价
        if(is_showxianjia){
            // The drawable is cast to BitmapDrawable, so the icon resource has to be a bitmap. It
            // is loaded again on each draw.
            Drawable mThumb = getResources().getDrawable(R.mipmap.ico_present_red);
            Bitmap mBitmap = ((BitmapDrawable) mThumb).getBitmap();
            Paint mPaint = new Paint();
            // Maps the price to x as its offset from left_price divided by price per pixel, plus
            // the left inset. With the example scale, price 10 gives 1 / 0.0025 + 100 = 500.
            // Results outside 100 to viewWidth - 100 are clamped to those ends.
            float weizhi=(mCurrentPrice-left_price)/rate+VIEW_X_STOP_LOSS;
            if(weizhi>=this.viewWidth-VIEW_X_STOP_LOSS){
                weizhi=this.viewWidth-VIEW_X_STOP_LOSS;
            }
            if(weizhi<VIEW_X_STOP_LOSS){
                weizhi=VIEW_X_STOP_LOSS;
            }
            // The icon's bottom edge rests on the bar and it is centred on the mapped x. The grey
            // circle is drawn afterwards, so it covers the icon's lower edge where it meets the
            // bar.
            canvas.drawBitmap(mBitmap,weizhi-mBitmap.getWidth()/2,viewHeight/2-mBitmap.getHeight(), mPaint);
            drawCircle(weizhi,viewHeight/2,DEFAULT_SMALL_CIRCLE_RADIUS,DEFAULT_PAINT_COLOR,true);
        }
    }

    /**
     * 绘制横线
     */
    private void drawSeekBar() {
        // Spans the full width at viewHeight / 2 using integer division, e.g. height 101 gives 50.
        // All markers use the same centre line.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(DEFAULT_PAINT_COLOR);
        mPaint.setStrokeWidth(DEFAULT_SEEKBAR_HIGHT);
        mCanvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, mPaint);
    }
    /**
     * 绘制竖线
     */
    private void drawLine_sx(float x, float y,boolean if_shang) {

        Paint  mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(DEFAULT_SEEKBAR_HIGHT);
        Path path = new Path();
        path.moveTo(x, y);
        // if_shang true runs the stem 30 px up from y, and false runs it 30 px down.
        if(if_shang){
            path.lineTo(x,y-drawLine);
        }else {
            path.lineTo(x,y+drawLine);
        }

        // Repeats 5 px dashes with 5 px gaps along the stem.
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5},0);
        mPaint.setPathEffect(effects);
        mCanvas.drawPath(path, mPaint);

    }
    /**
     * 绘制圆点
     */
    public void drawCircle(float x, float y, float radius, int color,boolean isFull) {
        // Draws a solid disc. For a hollow marker a white disc 4 px smaller is painted on top,
        // e.g. radius 14 leaves a 4 px red ring around a white radius-10 centre.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(0);
        mCanvas.drawCircle(x, y, radius, mPaint);
        if (!isFull) {
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(4);
            mCanvas.drawCircle(x, y, radius - 4, mPaint);
        }
    }
    /**
     * 绘制文字
     */
    public void drawText(String text, float x, float y,float  textLength) {
        // Uses the grey text colour.
        drawText(text,  x,  y, textLength,false);
    }

    /**
     * 绘制文字
     */
    public void drawText(String text, float x, float y,float  textLength,boolean is_red) {
        // textLength should be the measured width of text at this same size for the edge clamp
        // below to keep the text inside the view.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        if(is_red){
            mPaint.setColor(DEFAULT_TEXT_COLOR2);
        }else {
            mPaint.setColor(DEFAULT_TEXT_COLOR);
        }
        mPaint.setTextSize(sp2px(DEFAULT_TEXT_SIZE));
        // x is clamped to 0 on the left, then pulled in so the text ends at viewWidth. Example:
        // width 1000, text 80 px wide at x = 950 moves to 920. y is the baseline.
        if (x <= 0) {
            x = 0;
        }
        if (x + textLength >= viewWidth) {
            x = viewWidth - textLength;
        }
        mCanvas.drawText(text, x, y, mPaint);
    }


    /**
     * 获得文字长度
     */
    public float getViewTextLength(String text) {
        // Uses the same sp2px size as drawText, so this width matches what is drawn and feeds its
        // clamp.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(sp2px(DEFAULT_TEXT_SIZE));
        mPaint.setColor(Color.BLACK);
        return mPaint.measureText(text);
    }
    /**
     * 获得文字高度
     */
    public float getViewTextHight(String text) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Rect rect = new Rect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(sp2px(DEFAULT_TEXT_SIZE));
        mPaint.setColor(Color.BLACK);
        // Bounds cover only the first character, so the string must not be empty. Callers pass
        // float-to-string values such as "10.0", which are never empty.
        mPaint.getTextBounds(text, 0, 1, rect);
        float tHihth = rect.height();
        return tHihth;
    }

    public float sp2px(float spValue) {
        final float fontScale = mConext.getResources().getDisplayMetrics().scaledDensity;
        // Scales sp by the font scaling factor and adds 0.5, keeping the result as a float.
        // Example: 10 sp at scaledDensity 3 gives 30.5 px.
        return (spValue * fontScale + 0.5f);
    }
}
