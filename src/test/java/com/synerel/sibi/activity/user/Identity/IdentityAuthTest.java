package com.synerel.sibi.activity.user.Identity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.Sibi;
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

import standin.ExchangeServer;
import standin.State;

/** Job 16: the basic identity check passed from the identity entry, which then leads on to the advanced check with its three photos. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    private static Intent route(Activity from) throws Exception {
        UIHelper.showIdentityAuth(from);
        IdentityAuthActivity entry = Robolectric.buildActivity(IdentityAuthActivity.class, Sibi.next(from)).setup().get();
        Sibi.await(entry::isFinishing);
        return Sibi.next(entry);
    }

    @Test
    public void theBasicCheckIsPassedThenTheAdvancedOneIsAsked() throws Exception {
        int id = Sibi.login(server, "13800000016", "abc12345");
        Activity user = Robolectric.buildActivity(Activity.class).setup().get();
        Intent simple = route(user);
        assertEquals(SimpleIdentityAuth.class.getName(), simple.getComponent().getClassName());

        SimpleIdentityAuth form = Robolectric.buildActivity(SimpleIdentityAuth.class, simple).setup().get();
        ((EditText) form.findViewById(R.id.ed_zjxm)).setText("Zhang San");
        ((EditText) form.findViewById(R.id.ed_zjhm)).setText("110101199001011234");
        Sibi.click(form, R.id.bnt_commit);
        Sibi.await(form::isFinishing);
        State.User u = server.user(id);
        assertEquals(1, u.realAuth);
        assertEquals("110101199001011234", u.cardId);
        // no face check here: the server's answer is shown
        Sibi.await(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(HighIdentityAuth.class.getName(), route(user).getComponent().getClassName());
    }

    @Test
    public void theAdvancedCheckSendsThreePhotos() throws Exception {
        int id = Sibi.login(server, "13800000026", "abc12345");
        server.user(id).realAuth = 1;
        Intent high = route(Robolectric.buildActivity(Activity.class).setup().get());
        HighIdentityAuth photos = Robolectric.buildActivity(HighIdentityAuth.class, high).setup().get();
        int[] slots = {R.id.img_identity_1, R.id.img_identity_2, R.id.img_identity_3};
        for (int i = 0; i < slots.length; i++) {
            Sibi.click(photos, slots[i]);
            ShadowActivity.IntentForResult camera = Shadows.shadowOf(photos).getNextStartedActivityForResult();
            Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream f = new FileOutputStream(out.getPath())) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
            }
            Shadows.shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
            int uploads = i + 1;
            Sibi.await(() -> server.state().files.keySet().stream().filter(k -> k.startsWith("upload/")).count() == uploads);
            Sibi.settle();
        }
        Sibi.click(photos, R.id.bnt_commit);
        Sibi.await(photos::isFinishing);
        assertEquals("1", server.user(id).extra.get("identityStatus"));
    }
}
