/*
 * Starts the exchange server once for the class and launches SplashActivity with a launcher
 * intent. It then polls until the splash asks to start another screen and builds MainActivity from
 * that intent. It prints the visible text of both screens. It asserts nothing about content: it
 * only fails when the splash opens nothing.
 */
package com.synerel.sibi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.ExchangeServer;

/**
 * The app's start (not a test: run it by name, see README): the server stand-in, then the launcher
 * com.fentera.zbt.SplashActivity, followed to the main screen; prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * As a ClassRule the server is started before the test method and shared by it; its url() is
     * printed first.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void start() throws Exception {
        System.out.println("exchange server stand-in at " + server.url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        print(splash);

        Intent next = null;
        // At most 300 settle rounds, each advancing the looper clock 20 ms and sleeping 20 ms, so
        // roughly 6 seconds of looper time before giving up.
        for (int i = 0; i < 300 && next == null; i++) {
            settle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash screen opened nothing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A fixed 150 rounds lets MainActivity's requests answer and its views fill before
        // printing.
        for (int i = 0; i < 150; i++) settle();
        print(main);
    }

    private static void settle() throws InterruptedException {
        // Advancing the looper clock runs delayed messages that fall due. The real sleep gives
        // replies arriving on other threads time to post back to the main looper.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    private static void print(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        // An empty builder means no visible TextView had text, which this reports as images only.
        System.out.println("== " + activity.getClass().getName() + " shows:" + (sb.length() == 0 ? " no text (images only)" : sb));
    }

    private static void texts(View v, StringBuilder sb) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            // Blank texts are skipped, and newlines become spaces so each text stays on one output
            // line. EditText contents are included because EditText is a TextView.
            if (!t.isEmpty()) sb.append("\n  ").append(t.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
