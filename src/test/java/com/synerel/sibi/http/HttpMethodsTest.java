/*
 * Runs requests through the app's request helpers against the ExchangeServer rule and checks what
 * each leaves behind: stored balances, a toast with the server's message, or a log-out that opens
 * the log-in screen. Each test logs in a different user and builds a RewardActivity as the
 * request's context. It fires one request and calls settle in a loop until the callback or a
 * started activity shows up.
 */
package com.synerel.sibi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.moudle.user.LoginActivity;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.RewardActivity;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.subscribers.UseNextListener;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;

/** The old shell's requests: signed as HttpMethods signs them, and the reply 1003 (login expired) logging the user out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class HttpMethodsTest {
    /**
     * One server for the class, so each test logs in under its own phone number.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Each round idles the main looper 10 ms and sleeps 10 ms of real time, so replies coming from
     * other threads can be posted and then run. 10 rounds take about 100 ms, and the callers' 50
     * tries give about 5 s.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void theLoggedInUsersFundsAreFetchedAndKept() throws Exception {
        int id = SibiRun.logIn(server, "13700000001", SibiRun.FUND_PASSWORD);
        server.deposit(id, "btc", "1.5");
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class).setup().get();
        final boolean[] answered = {false};

        // getfunds stores the user's balances in UserAssetsDao and then calls onNext, which the
        // test uses as its signal.
        UseHttpMethods.getfunds(screen, new UseNextListener() {
            @Override
            public void onNext() {
                answered[0] = true;
            }
        });
        // The loop stops early as soon as the reply is handled.
        for (int i = 0; i < 50 && !answered[0]; i++) settle(10);

        // Balances are looked up by the user id as a string and the upper-case coin name.
        AssetsBalance btc = UserAssetsDao.getInstance().getCurrencyTypeAssets(String.valueOf(id), "BTC");
        // compareTo ignores scale, so a stored "1.50000000" still equals 1.5.
        assertEquals(0, new BigDecimal("1.5").compareTo(new BigDecimal(btc.getAvailable())));
        // No screen was started, so the request did not log the user out.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRefusedRequestShowsTheServersMessageWithoutTheMethodName() throws Exception {
        SibiRun.logIn(server, "13700000003", SibiRun.FUND_PASSWORD);
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class).setup().get();
        final String[] error = new String[1];

        // The order id 424242 is one the server does not know, so the reply is an error.
        HttpMethods.getInstanceTrans().cancelOrder(new ProgressSubscriber3(new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg data) {
                error[0] = "no error";
            }

            @Override
            public void onError(String errMsg) {
                error[0] = errMsg;
            }
        }, screen), Arrays.asList("btc", "usdt", "424242"));
        for (int i = 0; i < 50 && error[0] == null; i++) settle(10);

        // The error passed to onError and the toast are both exactly the server's message, with
        // nothing added in front.
        assertEquals("no such order", error[0]);
        assertEquals("no such order", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredLoginLogsOutAndOpensTheLogIn() throws Exception {
        SibiRun.logIn(server, "13700000002", SibiRun.FUND_PASSWORD);
        // The token the app holds is expired on the server, so its next request gets the 1003
        // reply.
        server.expire(UserDataHandle.INSTANCE.getToken());
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        UseHttpMethods.getUserInfo(screen);
        // peekNextStartedActivity leaves the intent queued, so the loop can poll it and
        // getNextStartedActivity can take it afterwards.
        for (int i = 0; i < 50 && shadow.peekNextStartedActivity() == null; i++) settle(10);

        Intent next = shadow.getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The reply also clears the logged-in state, not only opens the log-in screen.
        assertFalse(UserDataHandle.INSTANCE.isLogin());
    }
}
