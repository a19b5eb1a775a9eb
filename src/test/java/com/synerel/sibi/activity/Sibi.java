package com.synerel.sibi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.LoginModel;
import com.fentera.zbt.http.bean.UserInfoModel;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.ExchangeServer;

/** Test help for the old shell's screens: a logged-in session and waiting for the stand-in's replies. */
public final class Sibi {
    private Sibi() {
    }

    public static final String FUND_PASSWORD = "fund1234";

    /**
     * Registers a user on the stand-in with the fund password FUND_PASSWORD and keeps its login as the app's login
     * screen does; returns the user id.
     */
    public static int login(ExchangeServer server, String name, String password) {
        int id = server.register(name, password);
        server.fundPassword(id, FUND_PASSWORD);
        UserInfoModel info = new UserInfoModel();
        info.setUserId(id);
        info.setUserName(name);
        info.setSafePwd(1);
        LoginModel model = new LoginModel();
        model.setToken(server.login(name, password));
        model.setUserInfo(info);
        UserDataHandle.INSTANCE.saveLoginUser(model);
        return id;
    }

    /**
     * Runs the main looper, moving its clock on 50 ms a turn (for the screens' delayed posts), until the condition
     * holds (the app's requests answer on other threads).
     */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (Boolean.TRUE.equals(done.call())) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the screen");
    }

    /** Runs the main looper for a while, letting replies still on their way land. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen the activity started last (null when none). */
    public static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }
}
