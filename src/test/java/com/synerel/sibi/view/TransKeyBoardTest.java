/*
 * Shows TransKeyBoard's dialog over two plain EditTexts and drives its NumberKeyboardView with
 * onKey. It checks what ends up in each field and that the confirm key reaches the listener. setUp
 * pairs each added field with the decimals set right after it: 2 for price, 0 for amount, and a
 * maximum of 100 for the field tagged "1". Keys go to the price field first; KEYCODE_DOWN moves
 * input to the amount.
 */
package com.synerel.sibi.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.synerel.sibi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The trade screens' number pad (NumberKeyboardView keys through TransKeyBoard into the fields). */
@RunWith(RobolectricTestRunner.class)
public class TransKeyBoardTest {

    private EditText price;
    private EditText amount;
    private NumberKeyboardView keys;
    /**
     * The number of confirm key events the listener has received.
     */
    private int confirmed;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TransKeyBoard keyBoard = new TransKeyBoard(activity);
        price = new EditText(activity);
        // Tag "0" marks a field without the maximum.
        price.setTag("0");
        amount = new EditText(activity);
        // Tag "1" marks the field capped at the maximum value.
        amount.setTag("1");
        keyBoard.setEditTextAdd(price);
        keyBoard.setMntissaList(2);
        keyBoard.setEditTextAdd(amount);
        keyBoard.setMntissaList(0);
        keyBoard.setMaxValue("100");
        keyBoard.setmOnKeyboardListener(new TransKeyBoard.IOnKeyboardListener() {
            @Override
            public void onConfirmKeyEvent() {
                confirmed++;
            }
        });
        keyBoard.show();
        // The keyboard view is taken from the dialog show() opened, so show must come first.
        keys = ShadowDialog.getLatestDialog().findViewById(R.id.trans_keyboard);
    }

    private void press(String labels) {
        // Each label character is passed as its key code.
        for (char c : labels.toCharArray()) keys.onKey(c, null);
    }

    @Test
    public void priceKeepsItsTwoDecimalsAndOnePoint() {
        press("0");
        // A leading 0 is followed by a point at once.
        assertEquals("0.", price.getText().toString());
        press("5.12");
        // After "0." the second point is ignored, and the "2" past two decimals is dropped.
        assertEquals("0.51", price.getText().toString());
        keys.onKey(NumberKeyboardView.KEYCODE_DELETE, null);
        // Delete removes the last character.
        assertEquals("0.5", price.getText().toString());
        keys.onKey(NumberKeyboardView.KEYCODE_CONFIRM, null);
        // Confirm reaches the listener once.
        assertEquals(1, confirmed);
    }

    @Test
    public void wholeAmountIsCappedAtTheMaximum() {
        keys.onKey(NumberKeyboardView.KEYCODE_DOWN, null);
        press("0.15");
        // With no decimals on the amount, the leading 0 and the point don't stay, leaving "15".
        assertEquals("15", amount.getText().toString());
        press("0");
        // "150" would be over the maximum of 100, so the field is set to 100.
        assertEquals("100", amount.getText().toString());
        // Keys typed after KEYCODE_DOWN never reach the price field.
        assertEquals("", price.getText().toString());
    }
}
