/*
 * Opens notices three ways with Robolectric: the notice centre started from the header bell's
 * handler, NoticeListActivity given a type, and a JPush message passed to MyReceiver, whose
 * notification's saved intent is then used. readIt is the shared last step: it checks the intent
 * targets NoticeDetailActivity, opens it and waits until the server counts the notice as read by
 * the user.
 */
package com.synerel.sibi.activity.notice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.entity.Notice;
import com.synerel.sibi.receiver.MyReceiver;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.ExchangeServer;
import standin.State;

/** An announcement read from the notice centre (the header's bell), a type's notices on their own screen, and a pushed notice opened from its notification. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    private static State.Article notice(int type) {
        // Takes the first notice of that category from the server's articles; get throws
        // NoSuchElementException when there is none, failing the test.
        return server.state().articles.stream().filter(a -> a.kind.equals("notice") && a.category == type).findFirst().get();
    }

    private static void readIt(Intent detail, State.Article a, int userId) throws Exception {
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup();
        // Opening the detail screen is expected to mark the notice read on the server, which is
        // all the wait checks.
        SibiRun.until(() -> a.readBy.contains(userId));
    }

    @Test
    public void anAnnouncementIsListedAndRead() throws Exception {
        int id = SibiRun.logIn(server, "13800000013", SibiRun.FUND_PASSWORD);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The bell's click handler is run directly with a null view; the centre below is built
        // from the intent it starts from home.
        new NoticeSynchronization(home).onClick(null);
        NoticeAggregatedActivity centre = Robolectric.buildActivity(NoticeAggregatedActivity.class, SibiRun.started(home)).setup().get();

        State.Article a = notice(2001);
        ListView[] found = {null};
        // The centre's lists live in fragments, so each fragment's list is searched until one
        // shows exactly the 2001 notice; the one-element array carries the match out of the
        // lambda.
        SibiRun.until(() -> {
            for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
                ListView l = f.getView() == null ? null : f.getView().findViewById(R.id.list);
                if (l != null && l.getAdapter() != null && l.getAdapter().getCount() == 1
                        && a.title.equals(((Notice) l.getAdapter().getItem(0)).getNoticeTitle())) found[0] = l;
            }
            return found[0] != null;
        });
        // Clicking the view the adapter builds for row 0 runs the listener the adapter set on it,
        // without laying out the list.
        found[0].getAdapter().getView(0, null, found[0]).performClick();
        readIt(SibiRun.started(centre), a, id);
    }

    @Test
    public void aTypesNoticesAreListedOnTheirOwnScreen() throws Exception {
        SibiRun.logIn(server, "13800000015", SibiRun.FUND_PASSWORD);
        State.Article a = notice(2001);
        NoticeListActivity screen = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class).putExtra("mType", 2001)).setup().get();
        ListView list = screen.findViewById(R.id.list);
        SibiRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(a.title, ((Notice) list.getAdapter().getItem(0)).getNoticeTitle());
    }

    @Test
    public void aPushedNoticeOpensFromItsNotification() throws Exception {
        int id = SibiRun.logIn(server, "13800000014", SibiRun.FUND_PASSWORD);
        State.Article a = notice(1001);
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_TITLE, a.title);
        push.putExtra(JPushInterface.EXTRA_MESSAGE, a.content);
        push.putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "11");
        // The extra is a JSON string; for a notice with id 7 it reads
        // {"notifyId":7,"detailId":7,...,"noticeType":1001}.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"notifyId\":" + a.id + ",\"detailId\":" + a.id + ",\"title\":\"" + a.title + "\",\"noticeType\":1001}");
        Application app = RuntimeEnvironment.getApplication();
        new MyReceiver().onReceive(app, push);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver is expected to post exactly one notification, titled with the notice's
        // title.
        assertEquals(1, Shadows.shadowOf(nm).size());
        Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals(a.title, n.extras.getString(Notification.EXTRA_TITLE));
        // The notification's pending intent keeps the intent it would start, which readIt then
        // opens.
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        readIt(open, a, id);
    }
}
