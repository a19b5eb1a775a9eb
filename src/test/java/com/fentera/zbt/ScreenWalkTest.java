/*
 * Walks the app by sending real MotionEvents at view centres rather than calling performClick, so
 * a covered, shrunk or off-screen control fails its tap. After each step, usable walks the shown
 * view tree and collects every clickable view or text field that fails one of three checks. It may
 * be 0 px, lie outside the window on an axis with no scrolling parent, or have its centre touch go
 * to some other view. Screens supplies the waits, the image check and the drawer animation, and
 * the shared ExchangeServer holds the account state.
 */
package com.fentera.zbt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import com.fentera.zbt.moudle.fund.AssetSpot;
import com.fentera.zbt.moudle.home.HomeFragment;
import com.fentera.zbt.moudle.user.LoginActivity;
import com.fentera.zbt.moudle.user.UserFragment;
import com.synerel.sibi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.ExchangeServer;

/**
 * A new user's walk from the launcher on a 360x740 dp phone, by touch: the guide, the home screen and its drawer, each
 * tab, the log-in with its image check, then the account and asset tabs. On every screen each control that shows is
 * more than 0 px, lies on the screen (or in a list or pager that scrolls to it) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void everyControlFromTheStartIsShownAndTakesATouch() {
        // The account and its fund password exist before the app starts, so the log-in later in
        // the walk needs no sign-up.
        server.fundPassword(server.register("13800000031", "Abc12345"), "Fund2468");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Screens.next(splash, MainActivity.class);
        Screens.await(() -> Screens.shown(main, HomeFragment.class) != null);
        Screens.settle();
        Intent guide = Shadows.shadowOf(main).getNextStartedActivity();
        // The guide intent is only recorded on main, so it is built here as its own activity from
        // that intent to be checked and closed.
        Activity guideScreen = Robolectric.buildActivity(classOf(guide), guide).setup().get();
        usable(guideScreen.getWindow().getDecorView());
        touch(guideScreen.getWindow().getDecorView(), R.id.tv_close);
        assertTrue(guideScreen.isFinishing());

        View root = main.getWindow().getDecorView();
        usable(root);
        DrawerLayout drawer = root.findViewById(R.id.mainDrawerLayout);
        touch(Screens.shown(main, HomeFragment.class).getView(), R.id.header_title_left);
        Screens.slide(drawer);
        assertTrue(drawer.isDrawerOpen(root.findViewById(R.id.ll_menu)));
        usable(root.findViewById(R.id.ll_menu));
        // The drawer is closed directly rather than by touch, and slide then runs the close so its
        // panel no longer lies over the tabs checked next.
        drawer.closeDrawers();
        Screens.slide(drawer);

        // The tabs are visited in this order and end on home; the user tab comes after, since it
        // opens the login screen instead of switching.
        for (int tab : new int[]{R.id.rb_main_quotes, R.id.rb_main_exchange, R.id.rb_main_contract, R.id.rb_main_home}) {
            touch(root, tab);
            Screens.settle();
            usable(root);
        }

        touch(root, R.id.rb_main_user);
        LoginActivity login = Screens.next(main, LoginActivity.class);
        Screens.settle();
        View form = login.getWindow().getDecorView();
        usable(form);
        Screens.type(form, R.id.ed_name_login, "13800000031");
        Screens.type(form, R.id.ed_pwd_login, "Abc12345");
        touch(form, R.id.btn_login);
        // A lambda can't assign a local, so the dialog it finds is kept in a one-slot array.
        Dialog[] check = new Dialog[1];
        Screens.await(() -> (check[0] = Screens.slidingCheck()) != null);
        Screens.settle();
        usable(check[0].getWindow().getDecorView());
        // Moving the piece to the server's recorded offset passes the check; the login screen then
        // closes and the user tab opens.
        Screens.slide(server, "13800000031");
        Screens.await(login::isFinishing);
        Screens.await(() -> Screens.shown(main, UserFragment.class) != null);
        Screens.settle();
        usable(root);

        touch(root, R.id.rb_main_asset);
        Screens.await(() -> Screens.shown(main, AssetSpot.class) != null);
        Screens.settle();
        usable(root);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view at its centre, as a finger does: the touch goes down through the window to whatever lies there. */
    private static void touch(View root, int id) {
        View v = root.findViewById(id);
        // The visible rect, not the full bounds, gives the point, so a partly hidden control is
        // touched at the centre of what shows.
        Rect r = new Rect();
        assertTrue(name(v) + " is not on the screen", v.isShown() && v.getGlobalVisibleRect(r));
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time, so the pair reads as a tap and not a long press.
            MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
            // Sent to the window's root rather than to v, so ViewGroup dispatch decides who
            // receives it; a view lying over the point gets the tap instead.
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs the click work a view posts on the up event, so its effect is in place when touch
        // returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails, naming each, on the controls under root that show with 0 px, off the screen or covered by another view; a
     * list or banner with nothing in it yet is left out (its rows come with data).
     */
    private static void usable(View root) {
        // The root view gives the window the checks measure against, even when root is only a
        // panel inside that window.
        View window = root.getRootView();
        List<String> faults = new ArrayList<>();
        check(root, window, faults);
        assertTrue(faults.size() + " controls can't be used:\n" + String.join("\n", faults), faults.isEmpty());
    }

    private static void check(View v, View window, List<String> faults) {
        // A view that doesn't show is skipped together with all its children, since none of them
        // can be touched.
        if (!v.isShown()) return;
        // A list or animator with no children has no rows yet, so its own check is skipped.
        boolean empty = (v instanceof AdapterView || v instanceof ViewAnimator) && ((ViewGroup) v).getChildCount() == 0;
        if ((v.isClickable() || v instanceof EditText) && !empty) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // The three faults are tried in order (size, then position, then cover), and only the
            // first that applies is reported for a view.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!scrollsTo(v, at, window, true) || !scrollsTo(v, at, window, false)) {
                faults.add(name(v) + " at " + at[0] + "," + at[1] + " (" + v.getWidth() + "x" + v.getHeight() + ") is off the screen");
            } else {
                Rect r = new Rect();
                // The cover test is skipped when the visible part is 1 px or less on a side, or is
                // a row partly scrolled in, since its centre would sit at an edge.
                if (v.getGlobalVisibleRect(r) && r.width() > 1 && r.height() > 1 && wholeInScrollers(v, r)) {
                    View hit = hit(window, r.centerX(), r.centerY());
                    // A hit on v or on any view inside v counts as v taking the touch; null means
                    // no clickable view lies at that point at all.
                    if (hit == null || !within(hit, v)) faults.add(name(v) + " is covered by " + (hit == null ? "nothing that takes it" : name(hit)));
                }
            }
        }
        // Children are still checked when the parent is at fault, so every bad control is listed
        // in one failure.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) check(g.getChildAt(i), window, faults);
        }
    }

    /** Whether the view lies inside the window along one axis, or in a parent that scrolls along it. */
    private static boolean scrollsTo(View v, int[] at, View window, boolean horizontal) {
        // Example: at x=1000 with width 200 in a 1080 px window the far edge is 1200, outside, so
        // only a horizontal scroller above v can bring it into reach.
        int start = horizontal ? at[0] : at[1];
        int size = horizontal ? v.getWidth() : v.getHeight();
        if (start >= 0 && start + size <= (horizontal ? window.getWidth() : window.getHeight())) return true;
        // Any ancestor that scrolls on that axis is enough; how far it can scroll is not checked.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (horizontal ? scrollsAcross((View) p) : scrollsDown((View) p)) return true;
        }
        return false;
    }

    /** Whether the visible part is the whole view inside each scrolling parent: a row or page only partly scrolled in is left out. */
    private static boolean wholeInScrollers(View v, Rect visible) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            // Example: a 300 px tall row with 120 px showing in a list gives a visible height of
            // 120 < 300, so the row is left out of the cover test.
            if ((scrollsDown((View) p) || scrollsAcross((View) p)) && (visible.width() < v.getWidth() || visible.height() < v.getHeight())) return false;
        }
        return true;
    }

    private static boolean scrollsDown(View p) {
        // A RecyclerView counts only when it has a layout manager that scrolls this way; without
        // one it counts for neither axis.
        return p instanceof ScrollView || p instanceof AbsListView || p instanceof android.support.v4.widget.NestedScrollView
                || p instanceof RecyclerView && ((RecyclerView) p).getLayoutManager() != null && ((RecyclerView) p).getLayoutManager().canScrollVertically();
    }

    private static boolean scrollsAcross(View p) {
        return p instanceof HorizontalScrollView || p instanceof android.support.v4.view.ViewPager
                || p instanceof RecyclerView && ((RecyclerView) p).getLayoutManager() != null && ((RecyclerView) p).getLayoutManager().canScrollHorizontally();
    }

    /** The view a touch at x,y (window coordinates) is given to: the topmost clickable view there, as ViewGroup dispatches. */
    private static View hit(View v, int x, int y) {
        // INVISIBLE and GONE both end the search, so a hidden overlay never counts as covering.
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are tested in window coordinates, with the right and bottom edges excluded.
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> kids = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) kids.add(g.getChildAt(i));
            // List.sort is stable, so children of equal Z keep their child order, and the loop
            // below tries the last, topmost one first.
            kids.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = kids.size() - 1; i >= 0; i--) {
                View h = hit(kids.get(i), x, y);
                if (h != null) return h;
            }
        }
        // When no child takes the point, the view itself takes it only if clickable or
        // long-clickable; otherwise the search goes on to the siblings beneath.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean within(View inner, View outer) {
        // The walk starts at inner itself, so a hit on v counts as within v.
        for (Object p = inner; p instanceof View; p = ((View) p).getParent()) if (p == outer) return true;
        return false;
    }

    private static String name(View v) {
        // A view whose id is not positive is named by class alone; the activity is added only when
        // the view's context is an Activity itself.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "(no id)";
        return v.getClass().getSimpleName() + " " + id + (v.getContext() instanceof Activity ? " on " + v.getContext().getClass().getSimpleName() : "");
    }
}
