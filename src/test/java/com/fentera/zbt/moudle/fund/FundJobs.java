package com.fentera.zbt.moudle.fund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.LoginModel;
import com.fentera.zbt.http.bean.UserInfoModel;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.ExchangeServer;
import standin.State;

/** What the fund jobs' tests share: a user logged in as the app's login leaves it, and waiting on the server's replies. */
public final class FundJobs {
    private FundJobs() {
    }

    /** Registers a user with a fund password and stores the login the way the login screen does; returns the user. */
    public static State.User login(ExchangeServer server, String name) {
        int id = server.register(name, "Passw0rd1");
        server.fundPassword(id, "Fund1234");
        State.User u = server.user(id);
        UserInfoModel info = new UserInfoModel();
        info.setUserId(id);
        info.setUserName(u.userName);
        info.setMobile(u.mobile);
        info.setSafePwd(1);
        info.setRealAuth(u.realAuth);
        info.setRealName(u.realName);
        info.setRecommendCode(u.recommendCode);
        UserDataHandle.INSTANCE.saveLoginUser(new LoginModel(System.currentTimeMillis(), server.login(name, "Passw0rd1"), info));
        return u;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting on the screen");
    }

    /** Waits until the view shows the text. */
    public static void awaitText(Activity a, int id, String part) {
        await(() -> text(a, id).contains(part));
    }

    public static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the screen the activity asked for last (with its intent). */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + screen.getSimpleName() + " to be opened, got " + intent);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        return c.setup().get();
    }
}
