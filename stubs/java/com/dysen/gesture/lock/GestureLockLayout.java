// Stand-in for the gesture lock layout (com.dysen.gesture.lock): a dotCount x dotCount grid of dots; a
// finger drawn over it records the dot indexes (0-based, row by row) in the order touched. Mode 0 sets a
// gesture (drawn twice, the second compared with the first); any other mode hands each drawing to
// OnCheckLockListener.setCheckNum.
package com.dysen.gesture.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureLockLayout extends View {
    public interface OnCheckLockListener {
        void setCheckNum(List<Integer> answerList);
    }

    public interface OnLockResetListener {
        void onConnectCountUnmatched(int connectCount, int minCount);

        void onFirstPasswordFinished(List<Integer> answerList);

        void onSetPasswordFinished(boolean isMatched, List<Integer> answerList);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private List<Integer> firstAnswer;
    private int dotCount = 3;
    private int minCount = 4;
    private int mode;
    private boolean unmatched;
    private OnCheckLockListener checkListener;
    private OnLockResetListener resetListener;

    public GestureLockLayout(Context context) {
        super(context);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        firstAnswer = null;
        resetGesture();
    }

    public void setOnCheckLockListener(OnCheckLockListener listener) {
        checkListener = listener;
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        resetListener = listener;
    }

    /** Shows the drawn gesture as right (false: as wrong) until it is reset. */
    public void toggleLockViewMatchedState(boolean matched) {
        unmatched = !matched;
        invalidate();
    }

    public void resetGesture() {
        path.clear();
        unmatched = false;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / (float) dotCount;
    }

    private int dotAt(float x, float y) {
        float cell = cell();
        int col = (int) (x / cell), row = (int) (y / cell);
        if (cell <= 0 || col < 0 || row < 0 || col >= dotCount || row >= dotCount) return -1;
        float dx = x - (col + 0.5f) * cell, dy = y - (row + 0.5f) * cell;
        return dx * dx + dy * dy <= cell * cell / 9 ? row * dotCount + col : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                resetGesture();
                // fall through: the dot under the finger counts
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                if (dot >= 0 && !path.contains(dot)) path.add(dot);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                finishGesture();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finishGesture() {
        List<Integer> answer = new ArrayList<>(path);
        if (mode != 0) {
            if (checkListener != null) checkListener.setCheckNum(answer);
            return;
        }
        if (resetListener == null) return;
        if (answer.size() < minCount) {
            unmatched = true;
            resetListener.onConnectCountUnmatched(answer.size(), minCount);
        } else if (firstAnswer == null) {
            firstAnswer = answer;
            resetListener.onFirstPasswordFinished(answer);
        } else {
            boolean matched = firstAnswer.equals(answer);
            unmatched = !matched;
            resetListener.onSetPasswordFinished(matched, answer);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        int color = unmatched ? Color.RED : Color.rgb(0x21, 0x96, 0xF3);
        paint.setStrokeWidth(cell / 20);
        for (int i = 0; i < dotCount * dotCount; i++) {
            paint.setColor(path.contains(i) ? color : Color.LTGRAY);
            canvas.drawCircle((i % dotCount + 0.5f) * cell, (i / dotCount + 0.5f) * cell, cell / 6, paint);
        }
        paint.setColor(color);
        for (int i = 1; i < path.size(); i++) {
            int a = path.get(i - 1), b = path.get(i);
            canvas.drawLine((a % dotCount + 0.5f) * cell, (a / dotCount + 0.5f) * cell,
                    (b % dotCount + 0.5f) * cell, (b / dotCount + 0.5f) * cell, paint);
        }
    }
}
