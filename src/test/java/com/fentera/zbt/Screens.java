package com.fentera.zbt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fentera.zbt.view.dialog.SlidingVerDialog;
import com.synerel.sibi.R;

import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.LoginModel;
import com.fentera.zbt.http.bean.UserInfoModel;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.ExchangeServer;
import standin.State;

/** Test support for the new shell's screens: waiting for the server's replies and following started activities. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (its clock 50 ms a step) until the condition holds (replies come back on the main thread). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets pending replies arrive for a while. */
    public static void settle() {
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
        await(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The app's state after a log-in (what BaseLoginFragment saves), for a user the server has. */
    public static void loggedIn(ExchangeServer server, String userName, String password) {
        State.User u = server.user(userName);
        UserInfoModel info = new UserInfoModel();
        info.setUserId(u.id);
        info.setUserName(u.userName);
        info.setMobile(u.mobile);
        info.setEmail(u.email);
        info.setGoogleAuth(u.googleAuth);
        UserDataHandle.INSTANCE.saveLoginUser(new LoginModel(System.currentTimeMillis(), server.login(userName, password), info));
        UserDataHandle.INSTANCE.saveLogigPwd(password);
        UserDataHandle.INSTANCE.setGuideStatus(true);
    }

    /** Waits for a fragment of the type to be shown in the activity, and returns it. */
    public static <T extends Fragment> T shown(SupportActivity activity, Class<T> type) {
        await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
            for (Fragment g : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(g)) f = g;
            return f != null && f.getView() != null;
        });
        T found = null;
        for (Fragment g : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(g)) found = type.cast(g);
        return found;
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Slides the image check's piece to where the server cut the hole, and lets go. */
    public static void slide(ExchangeServer server, String userName) {
        SeekBar[] bar = new SeekBar[1];
        Dialog[] dialog = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof SlidingVerDialog && d.isShowing()) {
                    dialog[0] = d;
                    bar[0] = d.findViewById(R.id.seekbar);
                }
            }
            // the puzzle is drawn (scaleWidth set) once the server's images have arrived
            return bar[0] != null && (float) ReflectionHelpers.getField(dialog[0], "scaleWidth") > 0
                    && server.state().sliding.containsKey(userName);
        });
        float scale = ReflectionHelpers.getField(dialog[0], "scaleWidth");
        int x = server.state().sliding.get(userName);
        SeekBar.OnSeekBarChangeListener l = ReflectionHelpers.getField(bar[0], "mOnSeekBarChangeListener");
        l.onStartTrackingTouch(bar[0]);
        bar[0].setProgress(Math.round(x * scale));
        l.onStopTrackingTouch(bar[0]);
        await(() -> !server.state().sliding.containsKey(userName));
        settle();
    }
}
