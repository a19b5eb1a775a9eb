/*
 * Static helpers the tests share to drive the app on Robolectric's main looper. await and settle
 * step the looper clock in 50 ms steps, sleeping between steps so server replies can come in. next
 * takes the intent an activity started and builds that activity, and shown searches the fragment
 * tree; click, type and text work on views by id. The log-in helpers build on each other: signIn
 * registers and calls logInAs, which opens the login screen and calls logIn. logIn types, clicks
 * and calls slide to pass the image check.
 */
package com.fentera.zbt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fentera.zbt.view.dialog.SlidingVerDialog;
import com.synerel.sibi.R;

import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.fentera.zbt.moudle.home.HomeFragment;
import com.fentera.zbt.moudle.user.GuideOpenGestureActivity;
import com.fentera.zbt.moudle.user.LoginActivity;
import com.fentera.zbt.moudle.user.UserFragment;
import com.fentera.zbt.moudle.user.login_register.LoginFragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.ExchangeServer;
import standin.Session;

/** Test support for the new shell's screens: logging in on the app's log-in screen, waiting for the server's replies and following started activities. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (its clock 50 ms a step) until the condition holds (replies come back on the main thread). */
    public static void await(BooleanSupplier done) {
        // At most 500 rounds, about 25 s of looper clock; the condition is tested only after a
        // step, so even one already true costs one step.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            try {
                // The real sleep gives other threads wall-clock time to answer between looper
                // steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets pending replies arrive for a while. */
    public static void settle() {
        // A fixed 15 rounds, 750 ms of looper clock with no condition; the final idle runs
        // whatever those rounds posted for now.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity to start another one and returns it, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the list, so each started activity is read
        // once; the array lets the lambda hand it out.
        await(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        // A different activity fails at once with both class names instead of waiting further.
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName() + ", not " + type.getName());
        }
        // setup runs create, start and resume, so the returned activity is already shown.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Logs in on the login screen a tab opened: account and password typed, the image check slid; waits for it to close
     * and for the old shell's user record that the log-in then fetches (REFRESH_LOGIN goes out with it).
     */
    public static void logIn(ExchangeServer server, LoginActivity login, String userName, String password) {
        // The form is the LoginFragment's view inside the login activity, so the field ids are
        // looked up there and not in the activity's window.
        View form = login.findFragment(LoginFragment.class).getView();
        type(form, R.id.ed_name_login, userName);
        type(form, R.id.ed_pwd_login, password);
        click(form, R.id.btn_login);
        slide(server, userName);
        // The wait ends only when the login screen closes and the stored user record has its
        // secure-password flag filled, so callers can read it at once.
        await(() -> login.isFinishing() && Tools.getUserInfo() != null && Tools.getUserInfo().getIsHadSecurePassword() != null);
    }

    /** Logs a user of the server in on the log-in screen as the app opens it (UIHelper.showLogin): form typed, image check slid. */
    public static void logInAs(ExchangeServer server, String userName, String password) {
        UIHelper.showLogin(Session.app());
        logIn(server, Session.next(Session.app(), LoginActivity.class), userName, password);
    }

    /** Registers a user with a fund password and logs it in on the log-in screen; returns the user id. */
    public static int signIn(ExchangeServer server, String name, String password) {
        int id = server.register(name, password);
        // Every user made here gets the same fixed fund password, so tests that need it can use
        // that value.
        server.fundPassword(id, "Fund2468");
        logInAs(server, name, password);
        return id;
    }

    /**
     * Logs a user of the server in as a person does from the app's start: the account tab asks for the log-in, whose
     * form is filled and its image check slid; returns the main screen.
     */
    public static MainActivity logIn(ExchangeServer server, String name, String password) {
        MainActivity main = main();
        // A logged-out user tapping the user tab gets the login screen, which next waits for and
        // builds.
        click(main.getWindow().getDecorView(), R.id.rb_main_user);
        logIn(server, next(main, LoginActivity.class), name, password);
        return main;
    }

    /** Starts the new shell's host as SplashActivity does, waits until its tabs are built and closes the first start's guide. */
    public static MainActivity main() {
        // Must run before the activity is built, so the feed the new activity opens starts from
        // empty caches.
        freshFeed();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shown(activity, HomeFragment.class) != null);
        // peek leaves the intent in place; only the gesture guide is consumed and closed here, and
        // any other started activity stays for the caller.
        Intent guide = Shadows.shadowOf(activity).peekNextStartedActivity();
        if (guide != null && guide.getComponent().getClassName().equals(GuideOpenGestureActivity.class.getName())) {
            click(next(activity, GuideOpenGestureActivity.class).getWindow().getDecorView(), R.id.tv_close);
        }
        return activity;
    }

    /** Opens the account tab from the main screen's footer and waits for it to show. */
    public static UserFragment accountTab(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.rb_main_user);
        return awaitShown(main, UserFragment.class);
    }

    /**
     * The app starts with no feed, as a new process does: the socket cache of an earlier test (its stream parked on a
     * main looper that Robolectric has since reset, its server perhaps stopped) is dropped.
     */
    private static void freshFeed() {
        try {
            for (String name : new String[]{"sockets", "observables"}) {
                // Both static maps are cleared through reflection; a renamed or missing field
                // fails the call with IllegalStateException.
                java.lang.reflect.Field f = com.fentera.zbt.http.websoket.RxWebSocket.class.getDeclaredField(name);
                f.setAccessible(true);
                ((java.util.Map<?, ?>) f.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a fragment of the type to be shown in the activity, and returns it. */
    public static <T extends Fragment> T awaitShown(FragmentActivity activity, Class<T> type) {
        // The second call searches again and returns the fragment the wait found.
        await(() -> shown(activity, type) != null);
        return shown(activity, type);
    }

    /** The fragment of that class that is added and visible anywhere in the activity, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            // A fragment that is not added or is hidden is skipped together with its child
            // fragments, so only what shows can be found.
            if (f == null || !f.isAdded() || f.isHidden()) continue;
            // Depth-first: a match also needs a created view; failing that, its child fragments
            // are searched before the next sibling.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T t = find(f.getChildFragmentManager().getFragments(), type);
            if (t != null) return t;
        }
        return null;
    }

    public static void click(View root, int id) {
        // Unlike a touch, performClick ignores where the view lies and whether it is covered; a
        // missing id fails with its resource name.
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        v.performClick();
        // Runs the work the click posted, so its effect is in place on return.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view with that id inside the fragment's view. */
    public static void click(Fragment f, int id) {
        click(f.getView(), id);
    }

    /** Clicks the view showing that text (or its nearest clickable parent) under root. */
    public static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view showing " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The view clicked is the nearest clickable ancestor of the match; with none, it is the
        // topmost view in the parent chain.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View withText(View v, String text) {
        // The whole text must match exactly, and the search is depth-first in child order, so the
        // first match found wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sets the text with setText, with no key events, so only listeners that react to text changes
     * see it.
     */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays a list out so its rows exist. */
    public static RecyclerView rows(View parent, int id) {
        RecyclerView r = parent.findViewById(id);
        // Laid out at a fixed 1080x1920 px whatever the screen size, so the rows that fit in that
        // size get view holders.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    /** The text of a view in a list row. */
    public static String text(RecyclerView r, int position, int id) {
        // Only a laid-out row has a holder, so rows must have run first or the lookup gives null.
        return ((TextView) r.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The image check the log-in shows (the latest one showing), or null. */
    public static Dialog slidingCheck() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last dialog in the list that is still showing, so an earlier, dismissed
            // check is passed over.
            if (d instanceof SlidingVerDialog && d.isShowing()) shown = d;
        }
        return shown;
    }

    /** Slides the image check's piece to where the server cut the hole, and lets go. */
    public static void slide(ExchangeServer server, String userName) {
        SeekBar[] bar = new SeekBar[1];
        Dialog[] dialog = new Dialog[1];
        await(() -> {
            Dialog d = slidingCheck();
            if (d != null) {
                dialog[0] = d;
                bar[0] = d.findViewById(R.id.seekbar);
            }
            // the puzzle is drawn (scaleWidth set) once the server's images have arrived
            return bar[0] != null && (float) ReflectionHelpers.getField(dialog[0], "scaleWidth") > 0
                    && server.state().sliding.containsKey(userName);
        });
        float scale = ReflectionHelpers.getField(dialog[0], "scaleWidth");
        // The server keeps the hole's offset under the user name until the slide is answered.
        int x = server.state().sliding.get(userName);
        SeekBar.OnSeekBarChangeListener l = ReflectionHelpers.getField(bar[0], "mOnSeekBarChangeListener");
        // The listener is called by hand around setProgress, as a finger's drag would start and
        // end it.
        l.onStartTrackingTouch(bar[0]);
        // Example: an offset of 120 with scaleWidth 0.75 gives progress 90, the hole's place at
        // the dialog's scale.
        bar[0].setProgress(Math.round(x * scale));
        l.onStopTrackingTouch(bar[0]);
        // Done when the server drops the entry, which means it has answered the slide; settle then
        // lets the log-in reply arrive.
        await(() -> !server.state().sliding.containsKey(userName));
        settle();
    }

    /** Runs the drawer's slide frame by frame (a frame is what moves it on). */
    public static void slide(DrawerLayout drawer) {
        // 40 frames of 20 ms, 800 ms in all, long enough for the drawer to settle open or closed.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // computeScroll moves a settling drawer on by the clock time that has passed since the
            // last frame.
            drawer.computeScroll();
        }
    }
}
