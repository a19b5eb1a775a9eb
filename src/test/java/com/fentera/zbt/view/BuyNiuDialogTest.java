/*
 * Shows BuyNiuDialog over a Robolectric activity and taps its confirm button twice. The first tap,
 * with the password field empty, must raise a toast, keep the dialog open and leave the callback
 * unused. The second tap, after text is typed, must pass that text to TrCallBack2.
 */
package com.fentera.zbt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.synerel.sibi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The password dialog of the mining, lending and swap screens. */
@RunWith(RobolectricTestRunner.class)
public class BuyNiuDialogTest {

    @Test
    public void emptyPasswordIsRefusedAndATypedOneIsHandedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> passwords = new ArrayList<>();
        // Each password the dialog hands on is collected, so the test can check both whether the
        // callback ran and how often.
        BuyNiuDialog dialog = new BuyNiuDialog(activity, R.style.dialogtheme, "10", 0, new BuyNiuDialog.TrCallBack2() {
            @Override
            public void callBack2(String pass) {
                passwords.add(pass);
            }
        });
        dialog.show();

        dialog.findViewById(R.id.turnout_yes).performClick();
        // Runs the pending main-looper work so the toast raised by the click is recorded before
        // ShadowToast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(passwords.isEmpty());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edit_rl)).setText("654321");
        dialog.findViewById(R.id.turnout_yes).performClick();
        // "[654321]" shows the callback ran exactly once, with the typed text unchanged.
        assertEquals("[654321]", passwords.toString());
    }
}
