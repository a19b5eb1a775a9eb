/*
 * Walks identity verification from the account tab against a shared ExchangeServer. It taps
 * through the status dialog to the form, fills the name and ID number, and picks Passport as the
 * ID type. It checks that a submit without photos is refused. It then uploads three photos through
 * the photo picker, answering each picker with a temporary file, and waits for the server to store
 * each one. A wrong fund password is refused, and the right one finishes the form. The server must
 * then record the realAuth value, the ID fields, the card type and the photo URLs. tapInDialog and
 * find locate dialog buttons by their text, because those buttons have no ids.
 */
package com.fentera.zbt.moudle.user.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.synerel.sibi.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeServer;

/** Identity verification from the account tab: the status check leads an unverified user to the form (its ID type picked), which uploads the ID photos. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void verifyIdentityWithPhotos() throws Exception {
        int id = Screens.signIn(server, "13300000001", "Abc12345");
        MainActivity main = Screens.main();
        Screens.click(Screens.accountTab(main), R.id.rlayout_validator);
        // The status check opens a dialog, and its option with the text otc_set_merchant_smrz
        // leads to the form.
        tapInDialog(main.getString(R.string.otc_set_merchant_smrz));
        SimpleIdentityAuthActivity form = Screens.next(main, SimpleIdentityAuthActivity.class);
        View v = form.getWindow().getDecorView();

        Screens.type(v, R.id.ed_zjxm, "Li Lei");
        Screens.type(v, R.id.ed_zjhm, "110101199001011234");
        Screens.type(v, R.id.edit_secure_password, "Fund0000");
        Screens.click(v, R.id.rl_zjlx);
        // Picking Passport is expected to reach the server as cardType "2", as checked below.
        tapInDialog("Passport");
        assertEquals("Passport", Screens.text(v, R.id.ed_zjlx));
        // a missing photo is refused
        Screens.click(v, R.id.bnt_commit);
        // The refusal for missing photos is checked with no wait, so its toast must already be
        // shown when the click returns.
        assertEquals(form.getString(R.string.safety_scsczjz_xz), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Taken before the uploads, so each photo can be expected to add exactly one stored file.
        int before = server.state().files.size();
        int[] photos = {R.id.img_identity_1, R.id.img_identity_2, R.id.img_identity_3};
        for (int i = 0; i < photos.length; i++) {
            File png = File.createTempFile("idphoto", ".png");
            // The final byte is the loop index, so each of the three files has different content.
            Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) i});
            Screens.click(v, photos[i]);
            Dialog picker = ShadowDialog.getLatestDialog();
            Screens.click(picker.getWindow().getDecorView(), R.id.btn_choose_photo);
            // The picker starts an activity for a result; Robolectric records that intent, and the
            // test answers it with RESULT_OK and the temporary file's URI.
            Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            // A new final local for each photo, so the lambda can capture it; with before at 0,
            // the third upload waits for a count of 3.
            int want = before + i + 1;
            Screens.await(() -> server.state().files.size() == want);
            Screens.settle();
        }
        // a wrong fund password is refused
        Screens.click(v, R.id.bnt_commit);
        Screens.await(() -> "wrong fund password".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refused submit leaves realAuth at 0.
        assertEquals(0, server.user(id).realAuth);
        Screens.type(v, R.id.edit_secure_password, "Fund2468");
        Screens.click(v, R.id.bnt_commit);
        Screens.await(form::isFinishing);
        // An accepted submission sets realAuth to 2 on the server.
        assertEquals(2, server.user(id).realAuth);
        assertEquals("Li Lei", server.user(id).realName);
        assertEquals("110101199001011234", server.user(id).cardId);
        assertEquals("2", server.user(id).extra.get("cardType"));
        // the photos go as the paths the uploads were kept under
        String[] photosSent = server.user(id).extra.get("cardImg").split(",");
        assertEquals(3, photosSent.length);
        // Each URL is server.url() followed by "www/" and the key of a stored upload, so stripping
        // that prefix must give a key in files.
        for (String url : photosSent) assertTrue(url, server.state().files.containsKey(url.replace(server.url() + "www/", "")));
    }

    /** Taps the text (or its nearest clickable parent) in the dialog last shown (ConfirmDialog's buttons have no ids). */
    private static void tapInDialog(String text) {
        // Polls until the latest dialog is showing and contains a TextView with this exact text.
        // It then climbs to the nearest clickable ancestor, because the text may sit inside a
        // clickable container. The array holds the view found inside the lambda.
        View[] found = new View[1];
        Screens.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            found[0] = d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), text);
            return found[0] != null;
        });
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Screens.settle();
    }

    private static View find(View v, String text) {
        // A depth-first search that returns the first match in child order. contentEquals compares
        // the whole text, so a label that only contains the string does not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
