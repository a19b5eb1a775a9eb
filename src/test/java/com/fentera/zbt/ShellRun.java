package com.fentera.zbt;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.LoginModel;
import com.fentera.zbt.http.bean.UserInfoModel;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.fentera.zbt.moudle.home.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.ExchangeServer;

/** What the new shell's screen tests share: a signed-in user (as the log-in leaves it) and waiting for replies. */
public final class ShellRun {
    private ShellRun() {
    }

    /** Registers a user with a fund password and stores the login the app keeps after a log-in; returns the user id. */
    public static int signIn(ExchangeServer server, String name, String password) {
        int id = server.register(name, password);
        server.fundPassword(id, "246810");
        UserInfoModel info = new UserInfoModel();
        info.setUserId(id);
        info.setUserName(name);
        UserDataHandle.INSTANCE.saveLoginUser(new LoginModel(0L, server.login(name, password), info));
        UserDataHandle.INSTANCE.saveContractToken(server.token(id));
        return id;
    }

    /** Runs the main looper, its clock moving on, until the condition holds (replies come back on it). */
    public static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Starts the new shell's host as SplashActivity does and waits until its tabs are built. */
    public static MainActivity main() {
        freshFeed();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until("the tabs", () -> shown(activity, HomeFragment.class) != null);
        return activity;
    }

    /**
     * The app starts with no feed, as a new process does: the socket cache of an earlier test (its stream parked on a
     * main looper that Robolectric has since reset, its server perhaps stopped) is dropped.
     */
    private static void freshFeed() {
        try {
            for (String name : new String[]{"sockets", "observables"}) {
                java.lang.reflect.Field f = com.fentera.zbt.http.websoket.RxWebSocket.class.getDeclaredField(name);
                f.setAccessible(true);
                ((java.util.Map<?, ?>) f.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment of that class that is added and visible anywhere in the activity, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            if (f == null || !f.isAdded() || f.isHidden()) continue;
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T t = find(f.getChildFragmentManager().getFragments(), type);
            if (t != null) return t;
        }
        return null;
    }

    /** Lays a list out so its rows exist. */
    public static RecyclerView rows(View parent, int id) {
        RecyclerView r = parent.findViewById(id);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    /** The text of a view in a list row. */
    public static String text(RecyclerView r, int position, int id) {
        return ((TextView) r.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing that text (or its nearest clickable parent) under root. */
    public static void tapText(View root, String text) {
        View v = withText(root, text);
        assertTrue("no view showing " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View withText(View v, String text) {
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

    /** Clicks the view with that id inside the fragment's view. */
    public static void tap(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
