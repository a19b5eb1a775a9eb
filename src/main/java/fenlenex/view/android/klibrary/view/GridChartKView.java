/*
 * Draws the grid behind a chart of three stacked horizontal bands (upper, middle, lower). It also
 * draws axis labels, optional borders and, on request, a touch crosshair with label boxes. onDraw
 * derives row spacing, column spacing and every band top from the view size and TITLE_HEIGHT,
 * stores them in fields, then draws borders, dashed horizontal lines with Y titles, and the X
 * titles. The touch handler, the crosshair routine and the public text-box methods read those
 * stored positions, so they follow the most recent onDraw. init converts sp sizes to pixels once
 * at construction; setters change counts, colours, titles and flags that take effect on the next
 * draw. Several default colours and the lower row count are static and shared by every instance.
 */
package fenlenex.view.android.klibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import com.synerel.sibi.R;

public class GridChartKView extends View {

    /**
     * Starts as 10 in sp units; the initializers below derive TITLE_HEIGHT (12) and
     * DEFAULT_AXIS_MARGIN_RIGHT (20) from this unconverted value, and initSize later replaces all
     * three with pixel sizes.
     */
    public float DEFAULT_AXIS_TITLE_SIZE = 10;
    //axis title color
    public static int DEFAULT_AXIS_TITLE_COLOR = 0x78797A;
    //axis title clickcolor
    public static int DEFAULT_AXIS_XYCLICK_COLOR = 0x535D66;
    //axis color
    private static int DEFAULT_AXIS_COLOR = 0xFFFF0000;
    //the height of X axis
    public float TITLE_HEIGHT = DEFAULT_AXIS_TITLE_SIZE + 2;
    //the width of Y axis,public
    public float DEFAULT_AXIS_MARGIN_RIGHT = DEFAULT_AXIS_TITLE_SIZE * 2;

    //the color of latitude and longitude
    private static int DEFAULT_LONGI_LAITUDE_COLOR = 0x3B3B3D;
    /**
     * Row count of the middle band; the two spacings in mMiddleChartHeight and the +2 in onDraw's
     * divisor both match this value.
     */
    private static final int DEFAULT_MIDDLE_LATITUDE_NUM = 2;
    //the defualt color of background
    public static final int DEFAULT_BACKGROUD = 0x90A0B;
    public static final int DEFAULT_BORDER_COLOR = 0xFFFF0000;

    /**
     * Row count of the upper band; axisYTitles must hold one more entry than this.
     */
    public int DEFAULT_UPER_LATITUDE_NUM = 3;
    /**
     * Static, so a value written through any instance changes the lower band of every instance.
     */
    public static int DEFAULT_LOWER_LATITUDE_NUM = 2;
    /**
     * Column count: the plot width is divided by it, and drawLongitudes draws at most one fewer X
     * title.
     */
    public int DEFAULT_LOGITUDE_NUM = 8;
    //dash effct
    private static final PathEffect DEFAULT_DASH_EFFECT = new DashPathEffect(new float[]{15, 15,
            15, 15}, 15);
    //K线背景色
    private int mBackGround = -1;
    //the color of axis
    private int mAxisColor = -1;
    //latotude and longi color
    private int mLongiLatitudeColor = -1;
    //the dash effct
    private PathEffect mDashEffect;
    //whether the Y axis is drawn inside the chart
    protected boolean isInnerYAxis = false;
    //the color of border
    private int mBorderColor = -1;
    //is have the border
    private boolean isHaveBorder = false;

    /**
     * Title strip heights in pixels; initSize and setShowTitle reset them to 2, 1 and 1 times
     * TITLE_HEIGHT, or to zero when titles are hidden.
     */
    public float Up_title_height = TITLE_HEIGHT * 2;
    public float Middle_title_height = TITLE_HEIGHT;
    public float Down_title_height = TITLE_HEIGHT;
    /**
     * Band tops in pixels from the view's top edge; they stay 0 before the first draw.
     */
    public float Up_chart_margin;
    public float UPER_CHART_TOP;
    public float MIDDLE_CHART_TOP;
    public float LOWER_CHART_TOP;

    /**
     * Band heights as whole multiples of latitudeSpacing; values given to their setters last only
     * until the next onDraw.
     */
    public float mUperChartHeight;
    public float mMiddleChartHeight ;
    public float mLowerChartHeight;
    private Position mPosition = Position.Top;
    /**
     * Height in pixels of an extra strip between the upper band and the middle title; its setter
     * converts from sp, a direct write to this field does not.
     */
    public float mBuyOrSellChartHeight = 0;

    /**
     * Row height and column width from the last onDraw; their setters are overwritten on the next
     * draw.
     */
    private float latitudeSpacing;
    private float longitudeSpacing;

    /**
     * Coordinates of the last accepted single-finger touch, also held in touchPoint.
     */
    private float clickPostX = 0;
    private float clickPostY = 0;

    /**
     * Labels for the crosshair boxes; an empty string suppresses the matching box in
     * drawWithFingerClick.
     */
    private String axisXTitleClick = "";
    private String axisYTitleClick = "";

    public enum Position{
        Top,
        Bottom
    }
    /**
     * Chooses whether onDraw reserves nine or five title heights when sizing rows; set it through
     * setShowTitle so the strip heights follow.
     */
    public boolean isShowTitle = false;
    private int DEFAULT_AXIS_Y_MAX_TITLE_LENGTH = 7;

    public void setUperLatitude(int mUperLatitude) {
        DEFAULT_UPER_LATITUDE_NUM = mUperLatitude;
    }
    public void setLogitudeNum(int num) {
        DEFAULT_LOGITUDE_NUM = num;
    }
    private boolean isShowLatitude = false;
    public void setShowLatitude(boolean isshowlatitude) {
        isShowLatitude = isshowlatitude;
    }
    public void setdrawBorders(boolean isshowlatitude) {
        isHaveBorder = isshowlatitude;
    }
    public void setUpTitleHeight(float dfheight) {
        Up_title_height = dfheight;
    }
    public void setMiddleTitleHeight(float dfheight) {
        Middle_title_height = dfheight;
    }
    public void setDownTitleHeight(float dfheight) {
        Down_title_height = dfheight;
    }
    /**
     * Takes sp and stores pixels through mContext, so it needs a constructed view; 30 sp at
     * scaledDensity 2 becomes 60.5.
     */
    public void setBuyOrSellChartHeight(float height) {
        mBuyOrSellChartHeight = sp2px(mContext,height);
    }
    public void setXTitlePosition(Position position) {
        mPosition = position;
    }
    private Context mContext;
    public GridChartKView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GridChartKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridChartKView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs once from each constructor: stores mContext first, because initSize and sp2px read it,
     * then loads colours and converts sizes.
     */
    private void init(Context context) {
        mContext = context;
        // mBackGround still holds its initial -1 here, which as an ARGB int is opaque white; the
        // white resource is read only when getKLineBackGround gives 0.
        mBackGround = getKLineBackGround();
        if(mBackGround == 0) {
            mBackGround = context.getResources().getColor(R.color.white);
        }

        // These targets are static, so each new instance rewrites the colours seen by all
        // instances.
        DEFAULT_AXIS_TITLE_COLOR =  context.getResources().getColor(R.color.kViewztblack);
        DEFAULT_LONGI_LAITUDE_COLOR = context.getResources().getColor(R.color.kViewjwblack);
        DEFAULT_AXIS_XYCLICK_COLOR = context.getResources().getColor(R.color.kViewclickblack);

        DEFAULT_AXIS_COLOR = DEFAULT_AXIS_TITLE_COLOR;
        mAxisColor = DEFAULT_AXIS_COLOR;
        mLongiLatitudeColor = DEFAULT_LONGI_LAITUDE_COLOR;

        initSize() ;
        mDashEffect = DEFAULT_DASH_EFFECT;
        mBorderColor = DEFAULT_LONGI_LAITUDE_COLOR;

    }

    /**
     * Converts the stored sp values to pixels in place, so a second call would scale already
     * converted values again. At scaledDensity 2: title size 10 becomes 20.5, TITLE_HEIGHT 20.5 +
     * 4.5 = 25, margin 80.5.
     */
    public void initSize() {
        DEFAULT_AXIS_TITLE_SIZE = sp2px(mContext, DEFAULT_AXIS_TITLE_SIZE);
        TITLE_HEIGHT = DEFAULT_AXIS_TITLE_SIZE + sp2px(mContext,2);
        // isInnerYAxis is still false when the constructors reach this, so the 40 sp margin is the
        // one taken then.
        if(!isInnerYAxis) {
            DEFAULT_AXIS_MARGIN_RIGHT = sp2px(mContext,40);
        } else {
            DEFAULT_AXIS_MARGIN_RIGHT = 0;
        }
        // Skipped at construction because the strip height starts at 0; a non-zero value here is
        // treated as sp.
        if(mBuyOrSellChartHeight != 0)
            mBuyOrSellChartHeight = sp2px(mContext,mBuyOrSellChartHeight);

        Up_title_height = TITLE_HEIGHT*2;
        Middle_title_height = TITLE_HEIGHT;
        Down_title_height = TITLE_HEIGHT;
    }

    /**
     * Replaces View's measurement with the sizes computed below; under EXACTLY each side is the
     * spec size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measureWidth = measureWidth(widthMeasureSpec);
        final int measureHeight = measureHeight(heightMeasureSpec);
        this.setMeasuredDimension(measureWidth, measureHeight);
    }


    private int measureWidth(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        return result;
    }
    /**
     * Uses the current TITLE_HEIGHT, so it gives pixel heights once construction has run initSize;
     * hiding makes all three strips zero.
     */
    public void setShowTitle(boolean isshow) {

        isShowTitle = isshow;
        float isshowfloat = 0;
        if(isshow) {
            isshowfloat = TITLE_HEIGHT;
        }
        setTitleHeight(isshowfloat);
    }
    public void setXTitlePos() {
    }
    private void setTitleHeight(float f) {
        Up_title_height = f * 2;
        Middle_title_height = f;
        Down_title_height = f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Local copy shadows the field and is written back to it once computed.
        float latitudeSpacing;

        // Applies the stored background on every draw, so setBackGround shows on the next onDraw.
        setBackgroundColor(mBackGround);
        int viewHeight = getHeight();
        int viewWidth = getWidth();

        if (isInnerYAxis) {
            // Both operands are ints here, so the spacing is truncated: width 803 with 8 columns
            // gives 100, not 100.125.
            longitudeSpacing = (viewWidth - 2) / DEFAULT_LOGITUDE_NUM;
        } else {

            // Float arithmetic through the margin; width 800 and margin 80.5 give (800 - 80.5 - 2)
            // / 8 = 89.6875.
            longitudeSpacing = (viewWidth - DEFAULT_AXIS_MARGIN_RIGHT - 2) / DEFAULT_LOGITUDE_NUM;
        }

        // The divisor counts upper rows, lower rows and the two middle rows. Example: height 1000,
        // TITLE_HEIGHT 25, no strip, titles hidden: (1000 - 125) / (3 + 2 + 2) = 125.
        if(isShowTitle) {
            latitudeSpacing = (viewHeight-TITLE_HEIGHT*9-mBuyOrSellChartHeight)/(DEFAULT_UPER_LATITUDE_NUM+DEFAULT_LOWER_LATITUDE_NUM+2);
        }
        else {
            latitudeSpacing = (viewHeight-TITLE_HEIGHT*5-mBuyOrSellChartHeight)/(DEFAULT_UPER_LATITUDE_NUM+DEFAULT_LOWER_LATITUDE_NUM+2);
        }
        this.latitudeSpacing = latitudeSpacing;

        // With spacing 125 these are 375, 250 and 250.
        mUperChartHeight = DEFAULT_UPER_LATITUDE_NUM*latitudeSpacing;
        mMiddleChartHeight = 2*latitudeSpacing;
        mLowerChartHeight = DEFAULT_LOWER_LATITUDE_NUM*latitudeSpacing;

        // These positions belong to this instance and are set by its most recent onDraw. The
        // touch handling and the text-box methods all read them.
        Up_chart_margin = TITLE_HEIGHT*2;

        // With TITLE_HEIGHT 25 and default strip heights: 50 + 50 = 100.
        UPER_CHART_TOP =  Up_title_height+Up_chart_margin;


        // Top adds one more TITLE_HEIGHT above the middle band to hold the X titles: 100 + 375 +
        // 50 + 25 + 25 = 575, or 550 for Bottom.
        if(mPosition == Position.Top)
        {
            MIDDLE_CHART_TOP = UPER_CHART_TOP+mUperChartHeight + Up_chart_margin+Middle_title_height+TITLE_HEIGHT+mBuyOrSellChartHeight;
        }
        else
        {
            MIDDLE_CHART_TOP = UPER_CHART_TOP+mUperChartHeight + Up_chart_margin+Middle_title_height+mBuyOrSellChartHeight;
        }

        // Example: 575 + 250 + 25 = 850.
        LOWER_CHART_TOP = MIDDLE_CHART_TOP + mMiddleChartHeight + Down_title_height;

        // Borders first so grid and labels paint over them; drawLongitudes writes only X titles,
        // no vertical lines.
        if (isHaveBorder) {
            drawBorders(canvas, viewHeight, viewWidth);
        }
        drawLatitudes(canvas, viewWidth, latitudeSpacing);
        drawLongitudes(canvas, longitudeSpacing);
    }



    /**
     * Setting true also zeroes DEFAULT_AXIS_MARGIN_RIGHT; setting false leaves the margin as it
     * is.
     */
    public void setIsInnerYAxis(boolean isInnerYAxis2) {
        isInnerYAxis = isInnerYAxis2;
        if (isInnerYAxis) {
            DEFAULT_AXIS_MARGIN_RIGHT = 0 ;
        }
    }
    /**
     * Null until the first accepted touch; the crosshair and label-box methods draw nothing while
     * it is null.
     */
    private PointF touchPoint = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Accepted x range: left of the Y-axis margin, or the full width when the axis is inside.
        float defaultmarginRight = super.getWidth() - DEFAULT_AXIS_MARGIN_RIGHT;
        if (isInnerYAxis) {
            defaultmarginRight = super.getWidth();
        }
        // Accepted y range ends above the X-title row: 575 - 25 - 25 = 525 in the example. Before
        // the first onDraw this bound is negative, so no touch is kept.
        float defaultHigh = MIDDLE_CHART_TOP-Middle_title_height-TITLE_HEIGHT ;
        if(event.getY() > 0 && event.getY() < defaultHigh) {
            if(event.getX() > 0 && event.getX() < defaultmarginRight) {

                // Multi-touch events are ignored; each accepted event replaces touchPoint and
                // requests a redraw.
                if(event.getPointerCount() ==1)
                {
                    clickPostX = event.getX() ;
                    clickPostY = event.getY() ;

                    PointF p = new PointF(clickPostX,clickPostY);
                    touchPoint = p;
                    super.invalidate();
                }
            }
        }
        // The return comes from View.onTouchEvent, so whether later events of the gesture arrive
        // depends on the view's clickable state.
        return super.onTouchEvent(event);

    }

    /**
     * Draws a frame along the view edges plus a vertical divider at the Y-axis margin; with an
     * inner axis the margin is 0 and the divider falls at viewWidth.
     */
    private void drawBorders(Canvas canvas, int viewHeight, int viewWidth) {
        Paint longitudePaint = new Paint();
        longitudePaint.setColor(mBorderColor);
        longitudePaint.setStrokeWidth(1f);

        canvas.drawLine(0, 0, 0, viewHeight, longitudePaint);
        canvas.drawLine(0, 0, viewWidth, 0, longitudePaint);
        canvas.drawLine(viewWidth - 1, 0, viewWidth - 1, viewHeight - 1, longitudePaint);
        canvas.drawLine(0, viewHeight - 1, viewWidth - 1, viewHeight - 1, longitudePaint);
        canvas.drawLine(viewWidth - DEFAULT_AXIS_MARGIN_RIGHT, 0, viewWidth - DEFAULT_AXIS_MARGIN_RIGHT, viewHeight,
                longitudePaint);
    }

    private void drawLatitudes(Canvas canvas, int viewWidth, float latitudeSpacing) {
        // 画纬线

        Paint latitudePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        latitudePaint.setColor(mLongiLatitudeColor);
        latitudePaint.setPathEffect(mDashEffect);
        latitudePaint.setStyle(Paint.Style.STROKE);
        latitudePaint.setStrokeWidth(1f);
        latitudePaint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        Paint axispaint = new Paint();
        axispaint.setColor(mAxisColor );
        axispaint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        float fstartX, fstopX, fShortstartX,fShortstopX;
        fstartX = 0;
        fstopX  = viewWidth - DEFAULT_AXIS_MARGIN_RIGHT;
        // The path is never reset, so each drawPath repaints every segment added so far with the
        // current paint.
        Path latitudePath = new Path();
        // Fixed lines; with the example layout and no strip they fall at y = 100, 25, 550, 550,
        // 525 and 825.
        if(isShowLatitude)
        {
            latitudePath.moveTo(fstartX, UPER_CHART_TOP);
            latitudePath.lineTo(fstopX, UPER_CHART_TOP);
            canvas.drawPath(latitudePath, latitudePaint);


            latitudePath.moveTo(fstartX, TITLE_HEIGHT);
            latitudePath.lineTo(fstopX, TITLE_HEIGHT);
            canvas.drawPath(latitudePath, latitudePaint);

            latitudePath.moveTo(fstartX, MIDDLE_CHART_TOP-TITLE_HEIGHT);
            latitudePath.lineTo(fstopX, MIDDLE_CHART_TOP-TITLE_HEIGHT);
            canvas.drawPath(latitudePath, latitudePaint);

            latitudePath.moveTo(fstartX, MIDDLE_CHART_TOP-TITLE_HEIGHT-mBuyOrSellChartHeight);
            latitudePath.lineTo(fstopX, MIDDLE_CHART_TOP-TITLE_HEIGHT-mBuyOrSellChartHeight);
            canvas.drawPath(latitudePath, latitudePaint);

            latitudePath.moveTo(fstartX, MIDDLE_CHART_TOP-TITLE_HEIGHT*2-mBuyOrSellChartHeight);
            latitudePath.lineTo(fstopX, MIDDLE_CHART_TOP-TITLE_HEIGHT*2-mBuyOrSellChartHeight);
            canvas.drawPath(latitudePath, latitudePaint);

            latitudePath.moveTo(fstartX, LOWER_CHART_TOP-TITLE_HEIGHT);
            latitudePath.lineTo(fstopX, LOWER_CHART_TOP-TITLE_HEIGHT);
            canvas.drawPath(latitudePath, latitudePaint);
        }

        float axispos = 0 ;
        latitudePaint.setColor(mLongiLatitudeColor);
        // Upper band: a line under each row and one Y title per row, bottom-up, plus the extra top
        // title on the last pass.
        for (int i = 0; i < (DEFAULT_UPER_LATITUDE_NUM); i++) {
            if(isShowLatitude) {
                fShortstartX = fstartX;
                fShortstopX = fstopX;
                latitudePath.moveTo(fShortstartX, UPER_CHART_TOP+ ((i + 1) * latitudeSpacing));
                latitudePath.lineTo(fShortstopX, UPER_CHART_TOP + ((i + 1) * latitudeSpacing));
                canvas.drawPath(latitudePath, latitudePaint);
            }

            // axisYTitles needs DEFAULT_UPER_LATITUDE_NUM + 1 entries; a shorter list throws here,
            // outside any catch.
            if (axisYTitles != null) {

                // Titles start 40 sp left of the right edge, inside the margin column: 800 - 80.5
                // = 719.5 at scaledDensity 2.
                float fontSize = 40;
                fontSize = sp2px(mContext, fontSize);
                float axisxpos = viewWidth-fontSize;


                // Lowest title's baseline, in Top mode one TITLE_HEIGHT below the upper band: 575
                // - 25 - 0 - 50 = 500; each next title is one spacing higher, giving 500, 375, 250
                // and 125 for the extra one.
                axispos = MIDDLE_CHART_TOP - Middle_title_height - mBuyOrSellChartHeight - Up_chart_margin;
                axispos = axispos - (i * latitudeSpacing);
                canvas.drawText(axisYTitles.get(i), axisxpos, axispos, axispaint);
                if(i == DEFAULT_UPER_LATITUDE_NUM-1) {
                    axispos = MIDDLE_CHART_TOP - Middle_title_height -mBuyOrSellChartHeight - Up_chart_margin;
                    axispos = axispos - (DEFAULT_UPER_LATITUDE_NUM * latitudeSpacing);
                    canvas.drawText(axisYTitles.get(DEFAULT_UPER_LATITUDE_NUM), axisxpos, axispos, axispaint);
                }
            }

        }

        // Middle band: lines at its top and one spacing down; its bottom edge gets no line.
        for (int i = 0; i < (DEFAULT_MIDDLE_LATITUDE_NUM); i++) {
            if(isShowLatitude) {
                fShortstartX = fstartX;
                fShortstopX = fstopX;
                latitudePath.moveTo(fShortstartX, MIDDLE_CHART_TOP+(i*latitudeSpacing));
                latitudePath.lineTo(fShortstopX, MIDDLE_CHART_TOP+(i*latitudeSpacing));
                canvas.drawPath(latitudePath, latitudePaint);
            }

        }
        // Inclusive bound draws DEFAULT_LOWER_LATITUDE_NUM + 1 lines, covering both top and bottom
        // of the lower band.
        for (int i = 0 ; i <=(DEFAULT_LOWER_LATITUDE_NUM); i++) {
            if(isShowLatitude) {
                fShortstartX = fstartX;
                fShortstopX = fstopX;
                latitudePath.moveTo(fShortstartX, LOWER_CHART_TOP+(i*latitudeSpacing));
                latitudePath.lineTo(fShortstopX, LOWER_CHART_TOP+(i*latitudeSpacing));
                canvas.drawPath(latitudePath, latitudePaint);
            }
        }


    }

    private List<String> axisXTitles;

    private void drawLongitudes(Canvas canvas, float longitudeSpacing) {
        // With no titles nothing is drawn.
        if(axisXTitles == null)
        {
            return;
        }
        Paint longitudePaint = new Paint();
        longitudePaint.setColor(mLongiLatitudeColor);
        longitudePaint.setPathEffect(mDashEffect);
        longitudePaint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);


        Paint axispaint = new Paint();
        axispaint.setColor(mAxisColor);
        axispaint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        // Any exception while drawing titles is swallowed, leaving the remaining titles undrawn.
        try {
            // X axis titles, placed from right to left
            for (int i = 0; i < (DEFAULT_LOGITUDE_NUM - 1) && i < axisXTitles.size(); i++) {

                // Measured with longitudePaint, which has the same text size as axispaint, then
                // halved to centre each label on its grid position.
                float tWidth = longitudePaint.measureText(axisXTitles.get(i));
                tWidth /= 2;

                // Top puts titles on the baseline just above the strip and middle title; Bottom
                // puts them 2 px above the view bottom.
                if(Position.Top == mPosition) {
                    if (isInnerYAxis) {
                        canvas.drawText(axisXTitles.get(i), super.getWidth() - (i + 1)
                                        * longitudeSpacing-tWidth,
                                MIDDLE_CHART_TOP - Middle_title_height - mBuyOrSellChartHeight, axispaint);
                    } else {
                        // Example: right edge 719.5 and spacing 89.6875 centre title 0 at 629.8125
                        // and title 1 at 540.125.
                        canvas.drawText(axisXTitles.get(i), super.getWidth() - DEFAULT_AXIS_MARGIN_RIGHT - (i + 1)
                                        * longitudeSpacing-tWidth,
                                MIDDLE_CHART_TOP - Middle_title_height - mBuyOrSellChartHeight, axispaint);
                    }
                }
                else
                {
                    if (isInnerYAxis) {
                        canvas.drawText(axisXTitles.get(i), super.getWidth() - (i + 1)
                                        * longitudeSpacing-tWidth,
                                this.getHeight() - 2, axispaint);
                    } else {
                        canvas.drawText(axisXTitles.get(i), super.getWidth() - DEFAULT_AXIS_MARGIN_RIGHT - (i + 1)
                                        * longitudeSpacing-tWidth,
                                this.getHeight() - 2, axispaint);
                    }
                }

            }
        }catch (Exception ex) {
        }
    }

    /**
     * Scales by the display's font scale and adds 0.5 without truncating, so results keep the
     * half: 10 sp at scaledDensity 2 gives 20.5.
     */
    public float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (float) (spValue * fontScale + 0.5f);
    }

    /**
     * Ratio of the larger side to 320: 480 by 800 gives 2.5.
     */
    public float adjustFontSize(int width, int height) {
        int tempWidth = width;
        if(width > height) {
            tempWidth = width;
        } else {
            tempWidth = height;
        }

        float rate = (float) tempWidth / (float)320;
        return rate;
    }

    public int getKLineBackGround() {
        return mBackGround;
    }

    /**
     * @param backGround background color
     */
    public void setBackGround(int backGround) {
        // Used by the next onDraw and as the fill of the crosshair label boxes.
        this.mBackGround = backGround;
    }

    /**
     * @return the axis color
     */
    public int getAxisColor() {
        return mAxisColor;
    }

    /**
     * @param axisColor axix color
     */
    public void setAxisColor(int axisColor) {
        // Colour of axis and band labels; init sets it from the title colour resource.
        this.mAxisColor = axisColor;
    }

    /**
     * @return the latitude and longitude line color
     */
    public int getLongiLatitudeColor() {
        return mLongiLatitudeColor;
    }

    /**
     * @param longiLatitudeColor set color
     */
    public void setLongiLatitudeColor(int longiLatitudeColor) {
        this.mLongiLatitudeColor = longiLatitudeColor;
    }

    /**
     * @return the path effect
     */
    public PathEffect getDashEffect() {
        return mDashEffect;
    }

    /**
     * Applied to the horizontal grid lines on the next draw.
     */
    public void setDashEffect(PathEffect dashEffect) {
        this.mDashEffect = dashEffect;
    }

    /**
     * @return border color
     */
    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
    }
    public float getUperChartHeight() {
        return mUperChartHeight;
    }

    public float getMiddleChartHeight() {
        return mMiddleChartHeight;
    }

    public void setUperChartHeight(float uperChartHeight) {
        this.mUperChartHeight = uperChartHeight;
    }

    public int getAxisYMaxTitleLength() {
        return DEFAULT_AXIS_Y_MAX_TITLE_LENGTH;
    }
    public void setAxisYMaxTitleLength(int mAxisYMaxTitleLen) {
        DEFAULT_AXIS_Y_MAX_TITLE_LENGTH = mAxisYMaxTitleLen;
    }

    public float getLowerChartHeight() {
        return mLowerChartHeight;
    }

    public void setLowerChartHeight(float lowerChartHeight) {
        this.mLowerChartHeight = lowerChartHeight;
    }

    public float getLongitudeSpacing() {
        return longitudeSpacing;
    }

    public void setLongitudeSpacing(float longitudeSpacing) {
        this.longitudeSpacing = longitudeSpacing;
    }

    public float getLatitudeSpacing() {
        return latitudeSpacing;
    }

    public void setLatitudeSpacing(float latitudeSpacing) {
        this.latitudeSpacing = latitudeSpacing;
    }

    /**
     * Pixel height of one title row once initSize has run.
     */
    public float getTitleHeight() {
        return TITLE_HEIGHT;
    }

    public List<String> getAxisXTitles() {
        return axisXTitles;
    }

    public void setAxisXTitles(List<String> axisXTitles) {
        this.axisXTitles = axisXTitles;
    }

    private List<String> axisYTitles;

    /**
     * @return axisYTitles
     */
    public List<String> getAxisYTitles() {
        return axisYTitles;
    }

    public void setAxisYTitles(List<String> axisYTitles) {
        this.axisYTitles = axisYTitles;
    }

    public void setAxisXClickTitle(String aa) {
        axisXTitleClick = aa;
    }

    public String getAxisYClickTitle() {
        return axisYTitleClick;
    }

    public void setAxisYClickTitle(String ya) {
        axisYTitleClick = ya;
    }
    public String getAxisXClickTitle() {
        return axisXTitleClick;
    }
    /**
     * pos must be a Float or the cast throws. Returns the position as a fraction of the plot
     * width: 359.75 over 719.5 gives "0.5".
     */
    public String getAxisXGraduate(Object pos) {
        float length = (super.getWidth()-DEFAULT_AXIS_MARGIN_RIGHT);
        float clickpos = (Float)pos;

        return String.valueOf(clickpos/length);
    }
    /**
     * Position below the first title row as a fraction of the upper band height: (212.5 - 25) /
     * 375 gives "0.5".
     */
    public String getAxisYGraduate(Object pos) {
        float height = latitudeSpacing*DEFAULT_UPER_LATITUDE_NUM;
        float clickpos = (Float)pos-TITLE_HEIGHT;

        return String.valueOf(clickpos/height);
    }
    /**
     * Off by default, in which case drawWithFingerClick draws nothing.
     */
    private boolean showCrossCLick = false;
    public void setCrossCLick(boolean showclick) {
        showCrossCLick = showclick;
    }
    /**
     * Draws the touch crosshair and its label boxes; it must be called with a drawing canvas after
     * onDraw has set the layout fields.
     */
    protected void drawWithFingerClick(Canvas canvas) {
        if(!showCrossCLick) {
            return ;
        }
        Paint mPaint = new Paint();
        mPaint.setColor(DEFAULT_AXIS_XYCLICK_COLOR);
        mPaint.setStrokeWidth(2);
        // Vertical line runs to 2 px above the bottom, or stops above the bottom title row when
        // titles are at the bottom.
        float lineLen = getHeight()-2;
        if(Position.Bottom == mPosition)
        {
            lineLen = getHeight()-getTitleHeight();
        }
        if(!getAxisXClickTitle().equals("")) {
            drawAlphaXTextBox(getAxisXClickTitle(), canvas);
        }
        if(!getAxisYClickTitle().equals("")) {
            // The Y label is floored to at most 8 decimals first: "12.3456789012" becomes
            // "12.3456789".
            String number = deFormatNew("" + getAxisYClickTitle(), 8);
            drawAlphaYTextBox(number, canvas);
        }
        // The horizontal line and both circles are clamped to y = MIDDLE_CHART_TOP - 2 *
        // TITLE_HEIGHT, 525 in the example.
        if (touchPoint != null) {

            float defaultmarginRight = DEFAULT_AXIS_MARGIN_RIGHT;
            if (isInnerYAxis) {
                // With an inner axis the horizontal line still stops 40 sp short of the right
                // edge, but x is not clamped.
                defaultmarginRight = sp2px(mContext, 40);
                canvas.drawLine(touchPoint.x, 1, touchPoint.x, lineLen, mPaint);
                canvas.drawLine(1, touchPoint.y>MIDDLE_CHART_TOP-TITLE_HEIGHT*2 ? MIDDLE_CHART_TOP-TITLE_HEIGHT*2 :touchPoint.y,
                        super.getWidth() - defaultmarginRight,touchPoint.y>MIDDLE_CHART_TOP-TITLE_HEIGHT*2 ? MIDDLE_CHART_TOP-TITLE_HEIGHT*2 :touchPoint.y , mPaint);
                canvas.drawCircle(touchPoint.x, touchPoint.y>MIDDLE_CHART_TOP-TITLE_HEIGHT*2 ? MIDDLE_CHART_TOP-TITLE_HEIGHT*2 :touchPoint.y, 10, mPaint);
                // Switching to stroke after the first circle makes the radius-10 dot filled and
                // the radius-25 ring an outline.
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(touchPoint.x, touchPoint.y>MIDDLE_CHART_TOP-TITLE_HEIGHT*2 ? MIDDLE_CHART_TOP-TITLE_HEIGHT*2 :touchPoint.y, 25, mPaint);
            } else {
                // Outside axis: x is clamped to the margin line, so the crosshair stays out of the
                // Y-title column.
                canvas.drawLine(touchPoint.x>super.getWidth() - defaultmarginRight ? super.getWidth() - defaultmarginRight :touchPoint.x, 1,
                        touchPoint.x>super.getWidth() - defaultmarginRight ? super.getWidth() - defaultmarginRight :touchPoint.x, lineLen, mPaint);
                canvas.drawLine(1, touchPoint.y>MIDDLE_CHART_TOP-TITLE_HEIGHT*2 ? MIDDLE_CHART_TOP-TITLE_HEIGHT*2 :touchPoint.y,
                        super.getWidth() - defaultmarginRight,touchPoint.y>MIDDLE_CHART_TOP-TITLE_HEIGHT*2 ? MIDDLE_CHART_TOP-TITLE_HEIGHT*2 :touchPoint.y , mPaint);
                canvas.drawCircle(touchPoint.x>super.getWidth() - defaultmarginRight ? super.getWidth() - defaultmarginRight :touchPoint.x, touchPoint.y>MIDDLE_CHART_TOP-TITLE_HEIGHT*2 ? MIDDLE_CHART_TOP-TITLE_HEIGHT*2 :touchPoint.y, 10, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(touchPoint.x>super.getWidth() - defaultmarginRight ? super.getWidth() - defaultmarginRight :touchPoint.x, touchPoint.y>MIDDLE_CHART_TOP-TITLE_HEIGHT*2 ? MIDDLE_CHART_TOP-TITLE_HEIGHT*2 :touchPoint.y, 25, mPaint);
            }
        }

    }

    public static String deFormatNew(String value,int n) {

        // Returned unchanged when value fails to parse or formatting throws.
        String rel = "0.00";
        try {

            BigDecimal a = new BigDecimal(value);

            // Pattern gets n '#' digits after the point (one for n below 2), so trailing zeros are
            // dropped: n = 3 gives "0.###".
            String str = "0.#";
            // n = -1 switches to two fixed decimals while setScale(-1) floors to tens: "123.456"
            // gives "120.00".
            if(n == -1)
                str = "0.00";
            for(int i = 1; n > 1 && i < n; i++ ) {
                str += "#";
            }

            DecimalFormat df3 = new DecimalFormat(str);
            // FLOOR rounds toward negative infinity, so with n = 2 "-1.239" gives "-1.24" and
            // "1.239" gives "1.23".
            double f1 = a.setScale(n,BigDecimal.ROUND_FLOOR).doubleValue();
            value = df3.format(f1);
            rel = value;
        } catch (Exception e) {
        }

        return rel;
    }
    /**
     * Boxes the X label centred on the touch x, as wide as the text; in Top mode the box spans 525
     * to 550 in the example.
     */
    private void drawAlphaXTextBox(String value,Canvas canvas) {
        if (touchPoint == null)
            return ;

        Paint mPaintBox = new Paint();
        mPaintBox.setColor(mBackGround);
        String strTouch = value;
        float top;
        float bottom;
        Paint mPaintBoxLine = new Paint();
        mPaintBoxLine.setColor(DEFAULT_AXIS_TITLE_COLOR);
        mPaintBoxLine.setAntiAlias(true);
        mPaintBoxLine.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        float strw = mPaintBoxLine.measureText(strTouch);
        float left = (touchPoint.x - (strw / 2));
        float right = (touchPoint.x + (strw / 2));
        if(mPosition == Position.Top)
        {
            top = MIDDLE_CHART_TOP - Middle_title_height- TITLE_HEIGHT-mBuyOrSellChartHeight;
            bottom = MIDDLE_CHART_TOP - Middle_title_height-mBuyOrSellChartHeight;
        }
        else {
            // Bottom mode: from 10 px below the bottom title row's top to 2 px above the view
            // bottom.
            top = getHeight() - getTitleHeight() + 10;
            bottom = getHeight() - 2;
        }

        // Filled with the background colour so the grid under the label is hidden, then outlined
        // with a 2 px stroke.
        canvas.drawRect(left, top, right, bottom, mPaintBox);


        Paint mPaintBoxLineBian = new Paint();
        mPaintBoxLineBian.setColor(DEFAULT_AXIS_TITLE_COLOR);
        mPaintBoxLineBian.setStrokeWidth(2);
        canvas.drawLine(left-0, top, left-0, bottom, mPaintBoxLineBian);
        canvas.drawLine(left-0, top, right, top, mPaintBoxLineBian);
        canvas.drawLine(right, bottom, right, top, mPaintBoxLineBian);
        canvas.drawLine(right, bottom, left-0, bottom, mPaintBoxLineBian);

        // Top mode baseline is 2 px above the box bottom; Bottom mode sits on it.
        if(mPosition == Position.Top)
        {
            canvas.drawText(strTouch, touchPoint.x - (strw / 2),MIDDLE_CHART_TOP - mBuyOrSellChartHeight - Middle_title_height - 2, mPaintBoxLine);
        }
        else {
            canvas.drawText(strTouch, touchPoint.x - (strw / 2), this.getHeight() - 2, mPaintBoxLine);
        }
    }
    private void drawAlphaYTextBox(String value,Canvas canvas) {
        if (touchPoint == null)
            return ;
        Paint mPaintBox = new Paint();
        mPaintBox.setColor(mBackGround);
        String strTouch = value;

        float left;
        float top;
        float right;
        float bottom;
        Paint mPaintBoxLine = new Paint();
        mPaintBoxLine.setColor(DEFAULT_AXIS_TITLE_COLOR);
        mPaintBoxLine.setAntiAlias(true);
        mPaintBoxLine.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        Rect rectText = new Rect();
        // Height comes from the first character only, so value must be non-empty; deFormatNew
        // never returns an empty string.
        mPaintBoxLine.getTextBounds(strTouch, 0, 1, rectText);
        float strh = rectText.height();
        // Box spans the Y-title column, from the margin line to 2 px short of the right edge, 40
        // sp wide for an inner axis as well.
        float defaultmarginRight = DEFAULT_AXIS_MARGIN_RIGHT;
        if (isInnerYAxis) {
            defaultmarginRight = sp2px(mContext, 40);
        }
        left = super.getWidth() - defaultmarginRight;
        // Centred on touch y, with its centre capped at MIDDLE_CHART_TOP - Middle_title_height -
        // Up_chart_margin, 500 in the Top example, the lowest Y title's baseline.
        top = touchPoint.y - strh / 2 > MIDDLE_CHART_TOP-Middle_title_height-Up_chart_margin-strh / 2 ? MIDDLE_CHART_TOP-Middle_title_height-Up_chart_margin-strh / 2 : touchPoint.y - strh / 2;
        right = super.getWidth() - 2;
        bottom = touchPoint.y + strh / 2 > MIDDLE_CHART_TOP-Middle_title_height-Up_chart_margin+strh / 2 ? MIDDLE_CHART_TOP-Middle_title_height-Up_chart_margin+strh / 2 : strh / 2 + touchPoint.y;

        // Padded 3 px above and below; the text baseline is the unpadded bottom.
        canvas.drawRect(left, top - 3, right, bottom + 3, mPaintBox);



        Paint mPaintBoxLineBian = new Paint();
        mPaintBoxLineBian.setColor(DEFAULT_AXIS_TITLE_COLOR);
        mPaintBoxLineBian.setStrokeWidth(2);
        canvas.drawLine(left, top - 3, left, bottom + 3, mPaintBoxLineBian);
        canvas.drawLine(left, top - 3, right, top - 3, mPaintBoxLineBian);
        canvas.drawLine(right, bottom + 3, right, top - 3, mPaintBoxLineBian);
        canvas.drawLine(right, bottom + 3, left, bottom + 3, mPaintBoxLineBian);

        canvas.drawText(strTouch, left, bottom, mPaintBoxLine);
    }
    /**
     * Writes a label at the left edge, 2 px above TITLE_HEIGHT.
     */
    public void drawAlphaTopTextBox(String value,Canvas canvas) {
        String strTouch = value;

        Paint mPaintBoxLine = new Paint();
        mPaintBoxLine.setColor(getAxisColor());
        mPaintBoxLine.setAntiAlias(true);
        mPaintBoxLine.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        canvas.drawText(strTouch, 2, TITLE_HEIGHT - 2, mPaintBoxLine);
    }
    /**
     * Baseline 2 px above the middle band's top, inside the title row above it.
     */
    public void drawAlphaMiddleTextBox(String value,Canvas canvas) {
        String strTouch = value;

        Paint mPaintBoxLine = new Paint();
        mPaintBoxLine.setColor(getAxisColor());
        mPaintBoxLine.setAntiAlias(true);
        mPaintBoxLine.setTextSize(DEFAULT_AXIS_TITLE_SIZE);;

        canvas.drawText(strTouch, 2, MIDDLE_CHART_TOP - 2, mPaintBoxLine);
    }
    /**
     * Baseline 2 px above the lower band's top, inside the title row above it.
     */
    public void drawAlphaBottomTextBox(String value,Canvas canvas) {
        String strTouch = value;

        Paint mPaintBoxLine = new Paint();
        mPaintBoxLine.setColor(getAxisColor());
        mPaintBoxLine.setAntiAlias(true);
        mPaintBoxLine.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        canvas.drawText(strTouch, 2, LOWER_CHART_TOP - 2, mPaintBoxLine);
    }


    public PointF getTouchPoint() {
        return touchPoint;
    }

    /**
     * The crosshair moves only after the next invalidate; no redraw is requested here.
     */
    public void setTouchPoint(PointF touchPoint) {
        this.touchPoint = touchPoint;
    }
}
