package com.synerel.sibi.activity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.fentera.zbt.Screens;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.PublishCommentActivity;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.State;

/** A post written about a coin, then liked and commented on from the post's page. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** The app drops a tap within 500 ms of the last one (its time kept in a static, so taps of earlier tests count too). */
    private static void pause() throws Exception {
        Tools.isFastDoubleClick(0);
        Thread.sleep(600);
        // ButterKnife turns its clicks back on with a post to the main looper, which a test that ended at once
        // (an earlier class in this JVM) never ran
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps once and waits for the screen to take it (the profile the check reads was asked for at the log-in). */
    private static void tap(RecyclerView list, int id, BooleanSupplier done) throws Exception {
        pause();
        list.getChildAt(0).findViewById(id).performClick();
        SibiRun.until(done);
    }

    @Test
    public void aPostIsWrittenLikedAndCommented() throws Exception {
        // a verified user with a nickname logs in
        int id = server.register("13800000014", "Passw0rd!");
        server.fundPassword(id, SibiRun.FUND_PASSWORD);
        State.User u = server.user(id);
        u.nickName = "Alice";
        u.realAuth = 2;
        Screens.logInAs(server, "13800000014", "Passw0rd!");
        // the coin's comment page: a text post (position 0) about BTC in the USDT market
        Intent write = new Intent(Robolectric.buildActivity(Activity.class).get(), PublishCommentActivity.class)
                .putExtra("position", 0).putExtra("exchange", "usdt").putExtra("currency", "btc");
        PublishCommentActivity publish = Robolectric.buildActivity(PublishCommentActivity.class, write).setup().get();
        ((EditText) publish.findViewById(R.id.edt_comment_content)).setText("BTC holds up well");
        pause();
        publish.findViewById(R.id.tv_publish).performClick();
        SibiRun.until(publish::isFinishing);
        State.Article post = server.state().articles.stream().filter(a -> a.kind.equals("post")).findFirst().get();
        assertEquals("BTC holds up well", post.content);
        assertEquals("BTC", post.title);

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", (int) post.id);
        bundle.putString("exchange", "usdt");
        bundle.putString("currency", "btc");
        UIHelper.showPublishCommentInfo(list, bundle);
        PublishCommentInfoActivity info = Robolectric.buildActivity(PublishCommentInfoActivity.class, SibiRun.started(list)).setup().get();
        RecyclerView rows = info.findViewById(R.id.rcl_comment);
        SibiRun.until(() -> rows.getChildCount() > 0);

        tap(rows, R.id.tv_btn_like, () -> post.readBy.contains(id));
        assertTrue(post.readBy.contains(id));
        tap(rows, R.id.tv_btn_comment, () -> info.getSupportFragmentManager().findFragmentByTag("comment") != null);
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) dialog.getView().findViewById(R.id.et_content)).setText("Agreed");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        SibiRun.until(() -> server.state().articles.stream().anyMatch(a -> a.kind.equals("comment") && a.content.equals("Agreed") && a.category == post.id));
    }
}
