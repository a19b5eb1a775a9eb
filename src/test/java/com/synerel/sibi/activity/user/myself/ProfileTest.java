/*
 * Exercises the profile screen and its edit screens under Robolectric against a shared
 * ExchangeServer, with each case logging in its own number. Most cases start the profile from a
 * bare activity through UIHelper.showMyselfActivity and wait for the login name to appear before
 * acting; the nickname case reaches it instead from the old home's user tab. Edits go through
 * EditActivity, and each commit is confirmed first by that screen finishing and then by reading
 * the user record on the server. The email and phone cases request codes for both addresses and
 * read them from server.code once both exist. The image steps answer the screen's result requests
 * with JPEGs written to the cache dir.
 */
package com.synerel.sibi.activity.user.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeServer;

/**
 * A new user's nickname set from my profile (opened from the old home's user tab), then logging out from it; a photo picked from
 * the gallery and cropped into the avatar; the phone re-bound with the codes of both numbers and an ID photo.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theNicknameIsSetAndTheUserLogsOut() throws Exception {
        int id = SibiRun.logIn(server, "13800000017", SibiRun.FUND_PASSWORD);
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        home.findViewById(R.id.foot_bar_user).performClick();
        // The user fragment is looked up by tag only after drain, so the tab switch has been
        // handled first.
        SibiRun.drain(home);
        SibiRun.tap(home.getSupportFragmentManager().findFragmentByTag("UserFragment").getView(), R.id.ll_user_head);
        MyselfActivity me = (MyselfActivity) SibiRun.next(home);
        // For this user, the profile's name line shows the login phone number.
        SibiRun.until(() -> SibiRun.text(me, R.id.txt_name).equals("13800000017"));

        // a new user has no nickname: the field and its commit button are shown
        SibiRun.tap(me.getWindow().getDecorView(), R.id.llayout_name);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, SibiRun.started(me)).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Satoshi");
        SibiRun.tap(edit.getWindow().getDecorView(), R.id.btn_commit);
        SibiRun.until(edit::isFinishing);
        // The server record changes before the profile is checked again, and the profile then
        // shows the new nickname after the edit screen has closed.
        assertEquals("Satoshi", server.user(id).nickName);
        SibiRun.until(() -> SibiRun.text(me, R.id.txt_nickname).equals("Satoshi"));

        SibiRun.tap(me.getWindow().getDecorView(), R.id.llayout_login_out);
        // The exit dialog's second button logs out: the token is gone right after the click, and
        // the profile closes afterwards.
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.bnt_exit_subject_2).performClick();
        assertFalse(Tools.isToken());
        SibiRun.until(me::isFinishing);
    }

    @Test
    public void anEmailIsBoundWithItsCodes() throws Exception {
        int id = SibiRun.logIn(server, "13800000027", SibiRun.FUND_PASSWORD);
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showMyselfActivity(tab);
        MyselfActivity me = Robolectric.buildActivity(MyselfActivity.class, SibiRun.started(tab)).setup().get();
        SibiRun.until(() -> SibiRun.text(me, R.id.txt_name).equals("13800000027"));

        SibiRun.click(me, R.id.llayout_email);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, SibiRun.started(me)).setup().get();
        ((EditText) edit.findViewById(R.id.edit_email)).setText("alice@example.com");
        SibiRun.click(edit, R.id.btn_email);
        SibiRun.click(edit, R.id.btn_phone);
        // The two buttons ask for one code each, and the codes are read only once the server holds
        // one for both the email and the phone.
        SibiRun.until(() -> server.code("alice@example.com") != null && server.code("13800000027") != null);
        ((EditText) edit.findViewById(R.id.edit_email_code)).setText(server.code("alice@example.com"));
        ((EditText) edit.findViewById(R.id.edit_phone_code)).setText(server.code("13800000027"));
        ((EditText) edit.findViewById(R.id.edit_secure_password)).setText(SibiRun.FUND_PASSWORD);
        SibiRun.click(edit, R.id.btn_commit);
        SibiRun.until(edit::isFinishing);
        assertEquals("alice@example.com", server.user(id).email);
    }

    @Test
    public void clearingTheRecordLogsOutAndForgetsTheName() throws Exception {
        SibiRun.logIn(server, "13800000037", SibiRun.FUND_PASSWORD);
        // Saved login names form a comma-separated list that ends in a comma, with this user's
        // name first.
        Tools.putValue("ed_name_login", "13800000037,13800000099,");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showMyselfActivity(tab);
        MyselfActivity me = Robolectric.buildActivity(MyselfActivity.class, SibiRun.started(tab)).setup().get();
        SibiRun.until(() -> SibiRun.text(me, R.id.txt_name).equals("13800000037"));

        SibiRun.tap(me.getWindow().getDecorView(), R.id.llayout_login_out);
        // The dialog's first button logs out and also drops this user from the saved names, so
        // "13800000037,13800000099," becomes "13800000099,".
        ShadowDialog.getLatestDialog().findViewById(R.id.bnt_exit_subject_1).performClick();
        assertFalse(Tools.isToken());
        assertEquals("13800000099,", Tools.getValue("ed_name_login", ""));
        SibiRun.until(me::isFinishing);
    }

    @Test
    public void aPickedPhotoIsCroppedIntoTheAvatar() throws Exception {
        SibiRun.logIn(server, "13800000047", SibiRun.FUND_PASSWORD);
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showMyselfActivity(tab);
        MyselfActivity me = Robolectric.buildActivity(MyselfActivity.class, SibiRun.started(tab)).setup().get();
        SibiRun.until(() -> SibiRun.text(me, R.id.txt_name).equals("13800000047"));

        SibiRun.click(me, R.id.llayout_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_photo).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(me).getNextStartedActivityForResult();
        // The gallery request is a chooser, with the ACTION_PICK intent carried in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        File photo = new File(me.getCacheDir(), "picked.jpg");
        try (FileOutputStream f = new FileOutputStream(photo)) {
            // A 400x300 JPEG is written to the cache dir, and its file uri is returned as the
            // picked photo.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
        }
        Shadows.shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The picked photo then goes to the crop screen, which is also started for a result.
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(me).getNextStartedActivityForResult();
        ClipHeaderActivity clip = Robolectric.buildActivity(ClipHeaderActivity.class, crop.intent).setup().get();
        SibiRun.click(clip, R.id.btn_commit);
        // Committing the crop finishes ClipHeaderActivity at once and leaves its result code and
        // data on its shadow.
        assertTrue(clip.isFinishing());
        // Robolectric's legacy ImageDecoder can't decode from a file descriptor (SDK 34+ form): the avatar file is
        // handed to the screen through the resolver's stream, which ImageView falls back to when the file won't open
        Uri avatar = Shadows.shadowOf(clip).getResultIntent().getData();
        File cropped = new File(avatar.getPath());
        byte[] bytes = Files.readAllBytes(cropped.toPath());
        // The bytes are read before the file is deleted; with the file gone, the stream registered
        // next is what the profile receives.
        assertTrue(cropped.delete());
        Shadows.shadowOf(me.getContentResolver()).registerInputStream(avatar, new ByteArrayInputStream(bytes));
        // The crop screen's own result is replayed into the profile as the answer to its crop
        // request.
        Shadows.shadowOf(me).receiveResult(crop.intent, Shadows.shadowOf(clip).getResultCode(), Shadows.shadowOf(clip).getResultIntent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) me.findViewById(R.id.img_head)).getDrawable()).getBitmap();
        // The shown avatar must be a square whose side is the side_length that the crop request
        // asked for.
        int side = crop.intent.getIntExtra("side_length", 0);
        assertEquals(side, shown.getWidth());
        assertEquals(side, shown.getHeight());
    }

    @Test
    public void thePhoneIsReboundWithBothCodesAndAnIdPhoto() throws Exception {
        int id = SibiRun.logIn(server, "13800000057", SibiRun.FUND_PASSWORD);
        // mobile is set on the server record so that the rebind starts from a known current
        // number.
        server.user(id).mobile = "13800000057";
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showMyselfActivity(tab);
        MyselfActivity me = Robolectric.buildActivity(MyselfActivity.class, SibiRun.started(tab)).setup().get();
        SibiRun.until(() -> SibiRun.text(me, R.id.txt_name).equals("13800000057"));

        SibiRun.click(me, R.id.llayout_phone);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, SibiRun.started(me)).setup().get();
        // Switches the edit screen into rebinding before the new number is typed.
        SibiRun.click(edit, R.id.btn_phone_rebind);
        ((EditText) edit.findViewById(R.id.edit_phone)).setText("13900000057");
        SibiRun.click(edit, R.id.btn_phone);
        // A single press asks for codes, and the wait needs both the old and the new number to
        // have one before they are typed in.
        SibiRun.until(() -> server.code("13800000057") != null && server.code("13900000057") != null);
        ((EditText) edit.findViewById(R.id.edit_phone_code_rebind)).setText(server.code("13800000057"));
        ((EditText) edit.findViewById(R.id.edit_phone_code)).setText(server.code("13900000057"));
        ((EditText) edit.findViewById(R.id.edit_secure_password)).setText(SibiRun.FUND_PASSWORD);
        SibiRun.click(edit, R.id.img_pic);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        File photo = new File(edit.getCacheDir(), "id.jpg");
        try (FileOutputStream f = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
        }
        // the photo picker answers with the picked file and the list of picked paths
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        Shadows.shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)).putStringArrayListExtra("select_result", picked));
        // The ID photo is uploaded as soon as it is received, so the commit waits for an upload/
        // key to appear and for settle to let the screen take the answer.
        SibiRun.until(() -> server.state().files.keySet().stream().anyMatch(k -> k.startsWith("upload/")));
        SibiRun.settle();
        SibiRun.click(edit, R.id.btn_commit);
        SibiRun.until(edit::isFinishing);
        assertEquals("13900000057", server.user(id).mobile);
        // rebindImg holds the uploaded photo's url under the server's www/upload/ path.
        assertTrue(server.user(id).extra.get("rebindImg").startsWith(server.url() + "www/upload/"));
    }
}
