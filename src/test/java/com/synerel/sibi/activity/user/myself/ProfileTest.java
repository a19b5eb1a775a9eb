package com.synerel.sibi.activity.user.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.Sibi;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeServer;

/** Job 17: the nickname set from my profile (opened from the user tab), then logging out from it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theNicknameIsSetAndTheUserLogsOut() throws Exception {
        int id = Sibi.login(server, "13800000017", "abc12345");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showMyselfActivity(tab);
        MyselfActivity me = Robolectric.buildActivity(MyselfActivity.class, Sibi.next(tab)).setup().get();
        Sibi.await(() -> Sibi.text(me, R.id.txt_name).equals("13800000017"));

        Sibi.click(me, R.id.llayout_name);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, Sibi.next(me)).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Satoshi");
        Sibi.click(edit, R.id.btn_commit);
        Sibi.await(edit::isFinishing);
        assertEquals("Satoshi", server.user(id).nickName);
        Sibi.await(() -> Sibi.text(me, R.id.txt_nickname).equals("Satoshi"));

        Sibi.click(me, R.id.llayout_exit);
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.bnt_exit_subject_2).performClick();
        assertFalse(Tools.isToken());
        Sibi.await(me::isFinishing);
    }

    @Test
    public void anEmailIsBoundWithItsCodes() throws Exception {
        int id = Sibi.login(server, "13800000027", "abc12345");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showMyselfActivity(tab);
        MyselfActivity me = Robolectric.buildActivity(MyselfActivity.class, Sibi.next(tab)).setup().get();
        Sibi.await(() -> Sibi.text(me, R.id.txt_name).equals("13800000027"));

        Sibi.click(me, R.id.llayout_email);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, Sibi.next(me)).setup().get();
        ((EditText) edit.findViewById(R.id.edit_email)).setText("alice@example.com");
        Sibi.click(edit, R.id.btn_email);
        Sibi.click(edit, R.id.btn_phone);
        Sibi.await(() -> server.code("alice@example.com") != null && server.code("13800000027") != null);
        ((EditText) edit.findViewById(R.id.edit_email_code)).setText(server.code("alice@example.com"));
        ((EditText) edit.findViewById(R.id.edit_phone_code)).setText(server.code("13800000027"));
        ((EditText) edit.findViewById(R.id.edit_secure_password)).setText(Sibi.FUND_PASSWORD);
        Sibi.click(edit, R.id.btn_commit);
        Sibi.await(edit::isFinishing);
        assertEquals("alice@example.com", server.user(id).email);
    }

    @Test
    public void clearingTheRecordLogsOutAndForgetsTheName() throws Exception {
        Sibi.login(server, "13800000037", "abc12345");
        Tools.putValue("ed_name_login", "13800000037,13800000099,");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showMyselfActivity(tab);
        MyselfActivity me = Robolectric.buildActivity(MyselfActivity.class, Sibi.next(tab)).setup().get();
        Sibi.await(() -> Sibi.text(me, R.id.txt_name).equals("13800000037"));

        Sibi.click(me, R.id.llayout_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.bnt_exit_subject_1).performClick();
        assertFalse(Tools.isToken());
        assertEquals("13800000099,", Tools.getValue("ed_name_login", ""));
        Sibi.await(me::isFinishing);
    }
}
