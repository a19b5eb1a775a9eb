package com.fentera.zbt.moudle.fund;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.LoginModel;
import com.fentera.zbt.http.bean.UserInfoModel;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ExchangeServer;
import standin.State;

/** What the fund jobs' tests share: a user logged in as the app's login leaves it, and waiting on the server's replies. */
public final class FundJobs {
    private FundJobs() {
    }

    /** Registers a user with a fund password and stores the login the way the login screen does; returns the user. */
    public static State.User login(ExchangeServer server, String name) {
        return login(server, name, false);
    }

    /** The same, for a user whose identity is verified (realAuth 2) when asked. */
    public static State.User login(ExchangeServer server, String name, boolean verified) {
        int id = server.register(name, "Passw0rd1");
        server.fundPassword(id, "Fund1234");
        State.User u = server.user(id);
        if (verified) u.realAuth = 2;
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

    /** Types the password into the app's password dialog (BuyNiuDialog) that is showing and confirms it. */
    public static void pay(String password) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(com.synerel.sibi.R.id.edit_rl)).setText(password);
        d.findViewById(com.synerel.sibi.R.id.turnout_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row of a list at an index, after laying the list out. */
    public static View row(Activity a, int listId, int index) {
        android.support.v7.widget.RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    /** Picks the entry showing the text in the coin list that the screen's popup window shows. */
    public static void pick(String entry) {
        View content = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
        android.support.v7.widget.RecyclerView list = content.findViewById(com.synerel.sibi.R.id.popup_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(com.synerel.sibi.R.id.adapter_item_txt);
            if (entry.equals(String.valueOf(t.getText()))) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(entry + " is not in the list");
    }

    /** The number of rows the list's adapter holds. */
    public static int rows(Activity a, int listId) {
        android.support.v7.widget.RecyclerView list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The application (UIHelper's calls are made with it where a test starts a screen). */
    public static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Taps the view showing the text in the dialog shown last (the app's confirm dialogs have no ids on their buttons). */
    public static void confirm(String button) {
        View[] found = new View[1];
        await(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && (found[0] = find(d.getWindow().getDecorView(), button)) != null) return true;
            return false;
        });
        found[0].performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Starts the screen the activity (or the application, for UIHelper called with it) asked for last, with its intent. */
    public static <T extends Activity> T next(ContextWrapper from, Class<T> screen) {
        Intent intent = ((ShadowContextWrapper) Shadow.extract(from)).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + screen.getSimpleName() + " to be opened, got " + intent);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        return c.setup().get();
    }
}
