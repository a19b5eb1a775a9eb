/*
 * Draws a two-position toggle as a pill-shaped track with a round knob and its shadow, and
 * animates it frame by frame in onDraw. onSizeChanged computes the geometry once per size and
 * shares it with onDraw through the path and coordinate fields. A tap on a settled switch moves it
 * to a pressed state (OFF2 or ON2) and then calls the listener; the default listener commits the
 * change at once, while a custom one can commit it later through toggleSwitch(boolean). Animation
 * progress lives in sAnim and bAnim, and state together with lastState picks the path the knob
 * travels.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 开关按钮
 */
public class SwitchView extends View {

    /**
     * The states are numbered so that state minus lastState in calcBTranslate identifies each
     * transition; OFF2 and ON2 are the pressed states shown after a tap, before the listener
     * commits.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON2 = 3;
    public static final int STATE_SWITCH_ON = 4;

    private final Paint paint = new Paint();
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private final RectF bRectF = new RectF();
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);

    private float sLeft, sTop, sRight, sBottom, sWidth, sHeight, sCenterX, sCenterY;
    private float bWidth, bRadius, bOffset, bLeft, bTop, bRight, bBottom;
    private float shadowHeight, bStrokeWidth, sScale;
    /**
     * Set to 1 to start an animation and lowered by 0.1 each frame in onDraw, so an animation
     * lasts about ten frames; sAnim drives the track fill and bAnim drives the knob.
     */
    private float sAnim, bAnim;//0~1
    /**
     * Knob left-edge positions for each state; ON2 sits bOffset left of ON so the stretched knob
     * keeps its right edge in place, and both off positions are 0.
     */
    private float bOnLeftX, bOn2LeftX, bOffLeftX, bOff2LeftX;

    private int mWidth, mHeight;
    private RadialGradient shadowGradient;

    private int state = STATE_SWITCH_OFF;
    /**
     * State before the last refreshState call; calcBTranslate uses it to choose the knob's path,
     * and toggleSwitch uses it to decide whether the track fill animates.
     */
    private int lastState = state;
    /**
     * Changes only on settled states: refreshState sets it on ON, clears it on OFF, and leaves it
     * alone through the pressed states.
     */
    private boolean isOpened = false;
    /**
     * The default listener commits a tap at once by replacing the pressed state with the target
     * settled state.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {

        @Override
        public void toggleToOn(View view) {
            toggleSwitch(STATE_SWITCH_ON);
        }

        @Override
        public void toggleToOff(View view) {
            toggleSwitch(STATE_SWITCH_OFF);
        }
    };


    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the width alone and ignores the height spec: a width of 100 px gives a
        // height of 65 px.
        int height = (int) (width * 0.65f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;

        //after onMeasure
        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        // The track takes the top 91% of the height and the rest is the shadow drop, so at a
        // height of 65 px the track is 59.15 px tall and shadowHeight is 5.85 px.
        sBottom = mHeight * 0.91f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2;
        sCenterY = (sBottom + sTop) / 2;
        shadowHeight = mHeight - sBottom;//the height of shadow part

        //reset
        bTop = 0;
        bLeft = 0;
        bBottom = sBottom;//bubble bottom arriving to shadow top
        // The knob box is square, as wide as the track is tall.
        bRight = bBottom;
        bWidth = bRight - bLeft;
        // Worked for a 100 x 65 view: bRadius = 29.575 * 0.95 ≈ 28.10, bOffset ≈ 5.62,
        // bStrokeWidth ≈ 2.96, bOnLeftX = 100 - 59.15 = 40.85 and sScale ≈ 0.95.
        bRadius = (bBottom - bTop) / 2f * 0.95f;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = ((bBottom - bTop) / 2f - bRadius) * 2f;
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;
        // sScale keeps the white inner track a little smaller than the track, so a thin rim of the
        // background colour stays visible around it.
        sScale = 1 - bStrokeWidth / sHeight;

        // The track outline is a left semicircle in the square at x 0 and a right semicircle in
        // the square ending at sRight, joined by close() into a stadium shape.
        RectF rectF = new RectF(sLeft, sTop, sBottom, sBottom);
        sPath.reset();
        sPath.arcTo(rectF, 90, 180);
        rectF.left = sRight - sBottom;
        rectF.right = sRight;
        sPath.arcTo(rectF, 270, 180);
        sPath.close();

        // Only top and bottom persist from here, because calcBPath rewrites left and right every
        // frame.
        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2;
        bRectF.bottom = bBottom - bStrokeWidth / 2;

        // The gradient is in knob-local coordinates, since onDraw translates the canvas to the
        // knob before using it; it fades from opaque black at the centre to transparent at radius
        // bWidth / 2.
        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2,
                0xFF000000, 0x00000000, Shader.TileMode.CLAMP);
    }

    /**
     * Builds the knob from a left half circle fixed at bLeft and a right half circle pushed right
     * by bOffset * doVal. A doVal of 0 gives a circle, and 1 gives a pill stretched by bOffset,
     * about 5.62 px in the 100 px example.
     */
    private void calcBPath(float doVal) {
        bPath.reset();

        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);

        bRectF.left = bLeft + bOffset * doVal + bStrokeWidth / 2;
        bRectF.right = bRight + bOffset * doVal - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    /**
     * Picks the knob offset by state - lastState. doVal falls from 1 to 0 as bAnim decays, so each
     * formula starts at the old position and ends at the new one. Any difference that is not
     * handled, including 0, yields 0, the off position.
     */
    private float calcBTranslate(float doVal) {
        float offset = 0;

        int which = state - lastState;
        switch (which) {
            case -3:
                offset = bOffLeftX + (bOnLeftX - bOffLeftX) * doVal;
                break;
            case -2:
                if (state == STATE_SWITCH_OFF) {
                    offset = bOffLeftX + (bOn2LeftX - bOffLeftX) * doVal;
                } else if (state == STATE_SWITCH_OFF2) {
                    offset = bOff2LeftX + (bOnLeftX - bOff2LeftX) * doVal;
                }
                break;
            case -1:
                // Tap on ON: the knob slides left from bOnLeftX to bOn2LeftX while calcBPath
                // stretches it right, so its right edge stays put.
                if (state == STATE_SWITCH_ON2) {
                    offset = bOn2LeftX + (bOnLeftX - bOn2LeftX) * doVal;
                } else if (state == STATE_SWITCH_OFF) {
                    offset = bOffLeftX + (bOff2LeftX - bOffLeftX) * doVal;
                }
                break;
            case 1:
                if (state == STATE_SWITCH_OFF2) {
                    offset = bOff2LeftX - (bOff2LeftX - bOffLeftX) * doVal;
                } else if (state == STATE_SWITCH_ON) {
                    offset = bOnLeftX - (bOnLeftX - bOn2LeftX) * doVal;
                }
                break;
            case 2:
                // A tap from OFF committed to ON: the knob travels from bOff2LeftX at doVal 1 to
                // bOnLeftX at doVal 0.
                if (state == STATE_SWITCH_ON) {
                    offset = bOnLeftX - (bOnLeftX - bOff2LeftX) * doVal;
                } else if (state == STATE_SWITCH_ON) {
                    offset = bOn2LeftX - (bOn2LeftX - bOffLeftX) * doVal;
                }
                break;
            case 3:
                // Direct OFF to ON, as from setOpened: when dbAnim is already 0, doVal is 0 and
                // the knob is drawn straight at bOnLeftX (40.85 px in the example).
                offset = bOnLeftX - (bOnLeftX - bOffLeftX) * doVal;
                break;
            default:
                break;
        }

        // The result is relative to the off position, which is where the knob path's coordinates
        // start.
        return offset - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        boolean isSateOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;

        //draw bg
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSateOn ? 0xFF4BD763 : 0xFFE3E3E3);
        canvas.drawPath(sPath, paint);

        //refresh anim value
        sAnim = (sAnim - 0.1f) > 0 ? (sAnim - 0.1f) : 0;
        bAnim = (bAnim - 0.1f) > 0 ? (bAnim - 0.1f) : 0;
        // AccelerateInterpolator with factor 2 maps t to t to the fourth power, so 0.9 becomes
        // about 0.66 and the motion slows as values near 0.
        float dsAnim = aInterpolator.getInterpolation(sAnim);
        float dbAnim = aInterpolator.getInterpolation(bAnim);
        // When on, the white inner track shrinks to nothing and reveals the green; when off, it
        // grows back to sScale. The same dsAnim drives both directions.
        float doSAnimForScale = isSateOn ? dsAnim : (1 - dsAnim);
        float doSAnimForTranslate = isSateOn ? (1 - dsAnim) : (dsAnim);

        //draw small circle
        float scaleValue = sScale * doSAnimForScale;
        // The scale pivot moves between the track centre and the on-side knob centre, an offset of
        // bOnLeftX + bRadius - sCenterX, about 18.95 px in the example. The white shape therefore
        // shrinks toward the knob when turning on and grows out of it when turning off.
        float translateValue = (bOnLeftX + bRadius - sCenterX) * doSAnimForTranslate;//(sLeft, sRight)
        canvas.save();
        canvas.scale(scaleValue, scaleValue, sCenterX + translateValue, sCenterY);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        //draw shadow
        canvas.save();
        // Places the knob path at its current x and drops it by shadowHeight for the shadow pass.
        canvas.translate(calcBTranslate(dbAnim), shadowHeight);
        // Pressed states stretch the knob as 1 - dbAnim rises to 1, and settled states shrink it
        // back to a circle.
        float doBAnimForPath = state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2 ? (1 - dbAnim) : dbAnim;
        calcBPath(doBAnimForPath);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);

        //draw big circle
        canvas.translate(0, -shadowHeight);
        canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The rim is half the knob stroke width wide, and its colour follows the on or off side.
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(isSateOn ? 0xFF4ADA60 : 0xFFBFBFBF);
        canvas.drawPath(bPath, paint);
        canvas.restore();

        // Resetting the paint drops the shader and the stroke settings, so the next frame starts
        // from defaults; antialias is set again at the top of onDraw.
        paint.reset();

        // Keeps scheduling frames until both progress values reach 0.
        if (sAnim > 0 || bAnim > 0)
            invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Taps are handled only in a settled state and when at least one of sAnim and bAnim is 0;
        // otherwise every event goes straight to View's handling.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && sAnim * bAnim == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Consuming DOWN is needed to receive the matching UP.
                    return true;
                case MotionEvent.ACTION_UP:
                    lastState = state;
                    if (state == STATE_SWITCH_OFF) {
                        refreshState(STATE_SWITCH_OFF2);
                    } else if (state == STATE_SWITCH_ON) {
                        refreshState(STATE_SWITCH_ON2);
                    }

                    // Starts the press animation: the knob stretches, and from ON it also slides
                    // left by bOffset.
                    bAnim = 1;
                    invalidate();

                    // OFF2 means the tap asks for on. With the default listener, toggleSwitch runs
                    // inside this call, so the pressed state is replaced before this method
                    // returns.
                    if (state == STATE_SWITCH_OFF2) {
                        listener.toggleToOn(this);
                    } else if (state == STATE_SWITCH_ON2) {
                        listener.toggleToOff(this);
                    }
                    break;
                default:
            }
        }
        // UP also reaches here after the break, so View still runs its own click handling.
        return super.onTouchEvent(event);
    }

    /**
     * lastState always becomes the state being left, even if the new one equals it, which makes
     * calcBTranslate's difference 0. postInvalidate lets this be called from any thread.
     */
    private void refreshState(int state) {

        if (!isOpened && state == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && state == STATE_SWITCH_OFF) {
            isOpened = false;
        }

        lastState = this.state;
        this.state = state;
        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * sAnim and bAnim are left untouched, so when both are 0 the switch jumps to its end look
     * without animating.
     */
    public void setOpened(boolean isOpened) {
        refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * Only ON and OFF are accepted. The track fill animates only if lastState is on the other
     * side: after a tap from OFF, lastState is OFF, so As ON sets sAnim, while As OFF only replays
     * the knob.
     */
    private synchronized void toggleSwitch(int As) {
        if (As == STATE_SWITCH_OFF || As == STATE_SWITCH_ON) {
            if ((As == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2))
                    || (As == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2))) {
                sAnim = 1;
            }
            bAnim = 1;
            refreshState(As);
        }
    }

    /**
     * Sets isOpened at once but delays the visual change by 300 ms, so the press animation plays
     * first; a custom listener can call this to commit a pressed tap.
     */
    public void toggleSwitch(final boolean isOpened) {
        this.isOpened = isOpened;
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // Rejecting null means onTouchEvent can call the listener without a check.
        if (listener == null)
            throw new IllegalArgumentException("empty listener");
        this.listener = listener;
    }

    /**
     * Only isOpened is stored, as 1 for on and 0 for off; state is rebuilt from it on restore.
     */
    static final class SavedState extends BaseSavedState {
        SavedState(Parcelable superState) {
            super(superState);
        }

        private boolean isOpened;

        private SavedState(Parcel in) {
            super(in);
            isOpened = 1 == in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpened ? 1 : 0);
        }

        /**
         * Parcelable requires CREATOR to rebuild SavedState from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.isOpened = isOpened;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects a state produced by this class's onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        isOpened = ss.isOpened;

        // Only state is set and lastState keeps its value. With the initial lastState of OFF, a
        // restored ON gives a difference of 3 and the knob is drawn at bOnLeftX.
        this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
    }

    /**
     * Called on the release of a tap, after the pressed state is set; an implementation chooses
     * whether and when to commit it.
     */
    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
