package com.synerel.sibi.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The trade screens' number pad. Keys of res/xml/keyboard_number*.xml: digits and "." insert
 * their label; the codes below stand for the function keys.
 */
public class NumberKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    public static final int KEYCODE_CONFIRM = -4;
    public static final int KEYCODE_DELETE = -5;
    public static final int KEYCODE_HIDE = -3;
    public static final int KEYCODE_CLEAR = -100;
    public static final int KEYCODE_UPPER = -101;
    public static final int KEYCODE_DOWN = -102;

    private IOnKeyboardListener mOnKeyboardListener;

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        mOnKeyboardListener = listener;
    }

    /** Sets the label of the confirm key, e.g. "Buy" or "Sell". */
    public void setConfirmKey(String text) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) return;
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes[0] == KEYCODE_CONFIRM) key.label = text;
        }
        invalidateAllKeys();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (mOnKeyboardListener == null) return;
        switch (primaryCode) {
            case KEYCODE_CONFIRM:
                mOnKeyboardListener.onConfirmKeyEvent();
                break;
            case KEYCODE_DELETE:
                mOnKeyboardListener.onDeleteKeyEvent();
                break;
            case KEYCODE_HIDE:
                mOnKeyboardListener.onHideKeyEvent();
                break;
            case KEYCODE_CLEAR:
                mOnKeyboardListener.onClearKeyEvent();
                break;
            case KEYCODE_UPPER:
                mOnKeyboardListener.onUpperKeyEvent();
                break;
            case KEYCODE_DOWN:
                mOnKeyboardListener.onDownKeyEvent();
                break;
            default:
                if ((primaryCode >= '0' && primaryCode <= '9') || primaryCode == '.') {
                    mOnKeyboardListener.onInsertKeyEvent(String.valueOf((char) primaryCode));
                } else {
                    mOnKeyboardListener.onInvalidKeyEvent();
                }
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();

        void onConfirmKeyEvent();

        void onHideKeyEvent();

        void onClearKeyEvent();

        void onUpperKeyEvent();

        void onDownKeyEvent();

        void onInvalidKeyEvent();
    }
}
