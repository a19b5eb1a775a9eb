/*
 * Adds a clear button to an EditText through the end compound-drawable slot. updateClear() puts
 * the icon in that slot or removes it whenever the text or the focus changes, and leaves the other
 * three drawables as they were. onTouchEvent treats a release over that slot as a tap on the icon.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.synerel.sibi.R;

/**
 * Edit box with a clear icon at its end, shown while it has focus and text; tapping it empties
 * the box.
 */
public class EditTextWithDelete extends EditText {

    private Drawable mClear;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClear = ContextCompat.getDrawable(context, R.mipmap.user_clear);
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        // This takes the view's only focus-listener slot. A caller's later
        // setOnFocusChangeListener would replace it and stop the icon from following focus.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                updateClear();
            }
        });
        // Sets the starting state; a new view has no focus, so the icon starts hidden.
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release inside the right padding strip, which holds the icon, counts as a tap. The
        // check on slot 2 ignores such taps while the icon is hidden. setText("") then triggers
        // afterTextChanged, which hides the icon again.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
