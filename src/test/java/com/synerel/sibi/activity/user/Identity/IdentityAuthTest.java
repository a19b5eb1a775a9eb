/*
 * Walks the identity checks under Robolectric against a shared ExchangeServer, with each case
 * logging in its own number. route() goes through the identity entry screen, which starts the next
 * check and then finishes, and returns that next intent. The basic case calls it twice and sees
 * the entry move from the basic form to the advanced one once the server's realAuth is 1.
 * photograph() feeds a photo screen by answering each camera request with a small JPEG and waiting
 * for the server's upload count to rise by one. The overseas and advanced cases both use it before
 * committing, and the video case checks that the contact is refused until both fields are filled.
 */
package com.synerel.sibi.activity.user.Identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.user.setting.QQVideoAuthenticationActivity;
import com.synerel.sibi.ui.UIHelper;

import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/**
 * The basic identity check passed from the identity entry, which then leads on to the advanced check with its
 * three photos; a user from outside China fills in the overseas form and sends its three documents; the video check's
 * contact.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * The entry screen only chooses where to go; the started intent is read after the wait on
     * isFinishing, once the entry has launched the next check.
     */
    private static Intent route(Activity from) throws Exception {
        UIHelper.showIdentityAuth(from);
        IdentityAuthActivity entry = Robolectric.buildActivity(IdentityAuthActivity.class, SibiRun.started(from)).setup().get();
        SibiRun.until(entry::isFinishing);
        return SibiRun.started(entry);
    }

    @Test
    public void theBasicCheckIsPassedThenTheAdvancedOneIsAsked() throws Exception {
        int id = SibiRun.logIn(server, "13800000016", SibiRun.FUND_PASSWORD);
        Activity user = Robolectric.buildActivity(Activity.class).setup().get();
        Intent simple = route(user);
        // Right after login, the entry picks the basic form.
        assertEquals(SimpleIdentityAuth.class.getName(), simple.getComponent().getClassName());

        SimpleIdentityAuth form = Robolectric.buildActivity(SimpleIdentityAuth.class, simple).setup().get();
        ((EditText) form.findViewById(R.id.ed_zjxm)).setText("Zhang San");
        ((EditText) form.findViewById(R.id.ed_zjhm)).setText("110101199001011234");
        SibiRun.click(form, R.id.bnt_commit);
        SibiRun.until(form::isFinishing);
        State.User u = server.user(id);
        // The server sets realAuth to 1 and keeps the card number exactly as it was typed.
        assertEquals(1, u.realAuth);
        assertEquals("110101199001011234", u.cardId);
        // no face check here: the server's answer is shown
        SibiRun.until(() -> ShadowDialog.getLatestDialog() != null);

        // Routed again from the same activity, the entry now picks the advanced check, because the
        // server's realAuth is now 1.
        assertEquals(HighIdentityAuth.class.getName(), route(user).getComponent().getClassName());
    }

    /** Takes the three photos of a photo screen (each slot opens the camera), each uploaded before the next. */
    private static void photograph(Activity photos) throws Exception {
        int[] slots = {R.id.img_identity_1, R.id.img_identity_2, R.id.img_identity_3};
        // The existing upload/ keys are counted first so that each wait targets an absolute count;
        // for example, with 2 files already present the waits are for 3, then 4, then 5.
        long before = server.state().files.keySet().stream().filter(k -> k.startsWith("upload/")).count();
        for (int i = 0; i < slots.length; i++) {
            SibiRun.click(photos, slots[i]);
            // The slot's camera request is taken from the result queue; its EXTRA_OUTPUT uri names
            // the file the screen will read back.
            ShadowActivity.IntentForResult camera = Shadows.shadowOf(photos).getNextStartedActivityForResult();
            Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // An 8x8 JPEG is written to that path before the result is delivered, so the screen
            // finds the file in place.
            try (FileOutputStream f = new FileOutputStream(out.getPath())) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
            }
            // The result is RESULT_OK with no data, so the screen has to rely on the output uri it
            // chose itself.
            Shadows.shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
            // A fresh local is made each turn so that the lambda below captures an effectively
            // final value.
            long uploads = before + i + 1;
            SibiRun.until(() -> server.state().files.keySet().stream().filter(k -> k.startsWith("upload/")).count() == uploads);
            // settle lets the screen finish handling the upload before the next slot is clicked.
            SibiRun.settle();
        }
    }

    @Test
    public void aUserFromAbroadSendsTheOverseasForm() throws Exception {
        int id = SibiRun.logIn(server, "447700900016", SibiRun.FUND_PASSWORD);
        // The country code is changed on the server's record after login; the form waits for its
        // hint text before the overseas fields are filled.
        server.user(id).countryCode = "44";
        SimpleIdentityAuth form = Robolectric.buildActivity(SimpleIdentityAuth.class, route(Robolectric.buildActivity(Activity.class).setup().get())).setup().get();
        SibiRun.until(() -> !SibiRun.text(form, R.id.tv_hint).isEmpty());
        // fields and ids are parallel arrays: fields[i] is typed into the view ids[i].
        String[] fields = {"John", "Smith", "P1234567", "1 High Street", "London", "SW1A 1AA"};
        int[] ids = {R.id.ed_frist_name, R.id.ed_last_name, R.id.ed_doucumentNumber, R.id.ed_street_address, R.id.ed_city, R.id.ed_postal_code};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(fields[i]);
        SibiRun.click(form, R.id.bnt_commit);
        // Committing the overseas form starts the document screen instead of finishing at once.
        Intent next = SibiRun.started(form);
        assertEquals(OverseasAuth.class.getName(), next.getComponent().getClassName());

        OverseasAuth documents = Robolectric.buildActivity(OverseasAuth.class, next).setup().get();
        photograph(documents);
        SibiRun.click(documents, R.id.bnt_commit);
        SibiRun.until(documents::isFinishing);
        State.User u = server.user(id);
        // The typed details and identityStatus 1 land in the user's extras, and the
        // proof-of-address image is stored as a url under the server's www/upload/ path.
        assertEquals("1", u.extra.get("identityStatus"));
        assertEquals("P1234567", u.extra.get("documentNumber"));
        assertEquals("Smith", u.extra.get("lastName"));
        assertEquals("SW1A 1AA", u.extra.get("postalCode"));
        assertTrue(u.extra.get("proofAddressImg").startsWith(server.url() + "www/upload/"));
        // The overseas form has closed too once the documents were sent.
        assertTrue(form.isFinishing());
    }

    @Test
    public void theVideoCheckContactIsSentOnceBothAreFilled() throws Exception {
        int id = SibiRun.logIn(server, "13800000036", SibiRun.FUND_PASSWORD);
        // nothing in the app opens this screen: started as its manifest entry allows
        QQVideoAuthenticationActivity video = Robolectric.buildActivity(QQVideoAuthenticationActivity.class).setup().get();
        ((EditText) video.findViewById(R.id.edit_qq)).setText("123456789");
        SibiRun.click(video, R.id.btn_commit);
        // With only the QQ number filled in, the commit is refused with the phone hint toast;
        // settle lets pending work run before the screen and the empty record are checked.
        assertEquals(video.getString(R.string.hint_myself_set_phone), ShadowToast.getTextOfLatestToast());
        SibiRun.settle();
        assertFalse(video.isFinishing());
        assertNull(server.user(id).extra.get("qq"));

        ((EditText) video.findViewById(R.id.edit_mobile)).setText("13800000036");
        SibiRun.click(video, R.id.btn_commit);
        // With both fields filled, the commit goes through and the screen closes, after which both
        // values are on the server.
        SibiRun.until(video::isFinishing);
        assertEquals("123456789", server.user(id).extra.get("qq"));
        assertEquals("13800000036", server.user(id).extra.get("videoMobile"));
    }

    @Test
    public void theAdvancedCheckSendsThreePhotos() throws Exception {
        int id = SibiRun.logIn(server, "13800000026", SibiRun.FUND_PASSWORD);
        // realAuth is set to 1 directly on the server record, so route() leads straight to the
        // advanced check without the basic form.
        server.user(id).realAuth = 1;
        Intent high = route(Robolectric.buildActivity(Activity.class).setup().get());
        HighIdentityAuth photos = Robolectric.buildActivity(HighIdentityAuth.class, high).setup().get();
        photograph(photos);
        SibiRun.click(photos, R.id.bnt_commit);
        SibiRun.until(photos::isFinishing);
        assertEquals("1", server.user(id).extra.get("identityStatus"));
    }
}
