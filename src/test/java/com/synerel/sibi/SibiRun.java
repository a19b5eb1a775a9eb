package com.synerel.sibi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.ExchangeServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the old shell's screen tests share: waiting for the server's replies, a logged-in user, typing and tapping. */
public final class SibiRun {
    private SibiRun() {
    }

    public static final String FUND_PASSWORD = "fund1234";

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds (the app's requests
     * go to the server on other threads).
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Each of the 700 rounds moves the looper's clock and the real clock on by 15 ms each,
        // about ten and a half seconds in all. Posted delays then fire, and replies from other
        // threads get time to arrive.
        for (int i = 0; i < 700 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
            Thread.sleep(15);
        }
        // A last idle runs whatever the final reply posted, before the condition decides pass or
        // time-out.
        ShadowLooper.idleMainLooper();
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    /**
     * Lets about 450 ms of looper and real time pass, for work that gives no condition to wait on.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
            Thread.sleep(15);
        }
    }

    /** A registered user with a fund password, logged in on the app's log-in screen; returns the user id. */
    public static int logIn(ExchangeServer server, String name, String fundPwd) {
        int id = server.register(name, "Passw0rd!");
        server.fundPassword(id, fundPwd);
        // Logs in through the app's screen, so the app holds the session as well as the server.
        com.fentera.zbt.Screens.logInAs(server, name, "Passw0rd!");
        return id;
    }

    public static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void tap(View root, int id) {
        View v = root.findViewById(id);
        // Fails with the view's resource name when it is missing or not shown. performClick alone
        // would still fire on a hidden view.
        assertTrue("not shown: " + root.getResources().getResourceEntryName(id), v != null && v.isShown());
        v.performClick();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // Runs what the click posted before returning.
        ShadowLooper.idleMainLooper();
    }

    /** Forgets the activities asked for so far (Robolectric keeps one queue for the whole app). */
    public static void drain(Activity any) {
        // The loop has no body: each call takes one intent off the queue.
        while (shadowOf(any).getNextStartedActivity() != null) {
        }
    }

    /** The screen the activity asked to start next, taken off the queue (null when none). */
    public static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts the activity the app asks for next (waiting for a reply that opens it), as Android would. */
    public static Activity next(Activity from) throws InterruptedException {
        // The start often follows a server reply, so this waits for it to be queued.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        try {
            // Built with the same intent so its extras arrive. setup() takes it through create,
            // start and resume.
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
