package com.synerel.sibi.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Number input that keeps at most {@link #setDecimalNumber(int)} digits after the decimal point
 * (no point at all for 0). Typed or set text that would exceed it is cut to fit.
 */
public class DecimalEditText extends EditText {

    /**
     * Up to 8 digits after the point unless setDecimalNumber changes it.
     */
    private int decimalNumber = 8;

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The text as it would read after this edit: dest before the replaced range, then
                // the new characters, then the rest of dest.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                // Characters over the limit: the decimals beyond decimalNumber, plus the point
                // itself when no decimals are allowed.
                int excess = dot < 0 ? 0 : result.length() - dot - 1 - decimalNumber + (decimalNumber == 0 ? 1 : 0);
                if (excess <= 0) return null;
                int length = end - start;
                // The excess is cut from the end of the inserted text. With decimalNumber 2,
                // pasting "456" after "1." gives "1.456", excess 1, so only "45" goes in. If the
                // excess is at least the inserted length, nothing is inserted and the text already
                // there stays.
                return excess >= length ? "" : source.subSequence(start, end - excess);
            }
        }});
    }

    /**
     * Takes effect on the next edit; text already in the box is not cut again.
     */
    public void setDecimalNumber(int decimalNumber) {
        this.decimalNumber = decimalNumber;
    }
}
