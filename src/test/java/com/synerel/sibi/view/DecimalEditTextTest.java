/*
 * Checks that DecimalEditText keeps no more than the set number of digits after the point. It
 * covers typing one character at a time, inserting a point into existing text and setText, with
 * limits of 0, 2, 4 and 8.
 */
package com.synerel.sibi.view;

import static org.junit.Assert.assertEquals;

import android.text.Editable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class DecimalEditTextTest {

    private DecimalEditText edit;

    /**
     * Each test gets a new field on a fresh activity, so limits set in one test don't carry over.
     */
    @Before
    public void setUp() {
        edit = new DecimalEditText(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }

    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            Editable text = edit.getText();
            // Each character is inserted on its own at the cursor, or at the end when the
            // selection is -1, so the field handles each keystroke separately.
            text.insert(edit.getSelectionEnd() < 0 ? text.length() : edit.getSelectionEnd(), String.valueOf(c));
        }
    }

    @Test
    public void typedDigitsStopAtTheDecimalLimit() {
        edit.setDecimalNumber(2);
        type("12.3456");
        // The two extra digits typed after "12.34" are dropped.
        assertEquals("12.34", edit.getText().toString());

        // A point put in where it would leave too many decimals is refused.
        edit.setText("12345");
        // A point after the "1" would leave four decimals, "1.2345", so the insert is refused.
        edit.getText().insert(1, ".");
        assertEquals("12345", edit.getText().toString());
    }

    @Test
    public void noPointWithoutDecimals() {
        edit.setDecimalNumber(0);
        type("5.7");
        // With zero decimals the point is dropped and the digits join up as "57".
        assertEquals("57", edit.getText().toString());
    }

    @Test
    public void setTextIsCutToTheLimit() {
        // The lever repay screen fills in the owed amount after switching the field to 8 or 4
        // decimals.
        edit.setDecimalNumber(4);
        edit.setText("0.123456789");
        // The value is cut, not rounded: rounding would give 0.1235.
        assertEquals("0.1234", edit.getText().toString());
        edit.setDecimalNumber(8);
        edit.setText("0.123456789");
        // With 8 decimals the cut gives 0.12345678 where rounding would give 0.12345679.
        assertEquals("0.12345678", edit.getText().toString());
    }
}
