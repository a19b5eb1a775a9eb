package standin;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test support for the fund screens' tests: a user logged in on the new shell's log-in screen, waiting for the server's replies, tapping and paying. */
public final class Session {
    private Session() {
    }

    /** Registers a verified user with a fund password and logs it in on the app's log-in screen; returns the user id. */
    public static int signIn(ExchangeServer server, String userName, String password, String fundPassword) {
        // The fund password and the verified fields are set on the server before the app logs in.
        int id = server.register(userName, password);
        server.fundPassword(id, fundPassword);
        State.User u = server.user(id);
        u.realName = "Test User";
        u.realAuth = 2;
        signInAs(server, id, password);
        return id;
    }

    /** Registers a user with a fund password and logs it in on the app's log-in screen; returns the user. */
    public static State.User login(ExchangeServer server, String name) {
        return login(server, name, false);
    }

    /** The same, for a user whose identity is verified (realAuth 2) when asked. */
    public static State.User login(ExchangeServer server, String name, boolean verified) {
        int id = server.register(name, "Passw0rd1");
        server.fundPassword(id, "Fund1234");
        State.User u = server.user(id);
        if (verified) u.realAuth = 2;
        signInAs(server, id, "Passw0rd1");
        return u;
    }

    /** Logs a user of the server in on the app's log-in screen (a second party of a test switches the app so). */
    public static void signInAs(ExchangeServer server, int id, String password) {
        com.fentera.zbt.Screens.logInAs(server, server.user(id).userName, password);
    }

    /** The exchange's desk, the user that posts the platform's OTC and C2C adverts. */
    public static int desk(ExchangeServer server) {
        // The first advert's owner. With no adverts there is no desk.
        for (State.Ad a : server.state().ads) return a.userId;
        throw new IllegalStateException("no adverts");
    }

    public static State.Ad ad(ExchangeServer server, long id) {
        return server.state().ad(id);
    }

    /** An order a user took on the desk's advert (types 0: the user buys) of a market in a book ("otc", "c2c"); returns it. */
    public static State.Deal order(ExchangeServer server, int userId, String book, String market, int types, String amount) {
        // The first advert matching book, market and types. The deal is made on the server's state
        // directly, not through the app.
        for (State.Ad a : server.state().ads)
            if (a.book.equals(book) && a.market.equals(market) && a.types == types)
                return server.state().take(server.user(userId), a, new java.math.BigDecimal(amount));
        throw new IllegalStateException("no such advert");
    }

    /** A payment method the user has set (bankType 1 bank card, 2 Alipay, 3 WeChat). */
    public static void payment(ExchangeServer server, int userId, int bankType, String account) {
        State.Payment p = new State.Payment();
        p.id = server.state().next();
        p.userId = userId;
        p.bankType = bankType;
        p.bankId = 1;
        p.bankName = "Bank of China";
        p.account = account;
        // Copies the user's realName as it is now. signIn sets it, login does not.
        p.name = server.user(userId).realName;
        server.state().payments.add(p);
    }

    /** The activity the app asked to start last (its intent), taken off the queue. */
    public static Intent started() {
        // Taken off the queue, so a second call gives the next intent, or null.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the screen the activity (or the application, for UIHelper called with it) asks for next, with its intent
     * (waiting for the reply that opens it).
     */
    public static <T extends Activity> T next(ContextWrapper from, Class<T> screen) {
        ShadowContextWrapper shadow = Shadow.extract(from);
        // Checked once first, so an intent already queued is used without running the looper. The
        // array lets the lambda keep what it takes.
        Intent[] started = {shadow.getNextStartedActivity()};
        if (started[0] == null) waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        Intent intent = started[0];
        // A wrong screen fails here with the intent in the message, before anything is built.
        if (!screen.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + screen.getSimpleName() + " to be opened, got " + intent);
        // Built with the app's intent, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The application (UIHelper's calls are made with it where a test starts a screen). */
    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A coin's price in CNY as the server values balances. */
    public static java.math.BigDecimal cny(ExchangeServer server, String coin) {
        return server.state().cny(coin);
    }

    /** Runs the main looper (replies come back on it), its clock in step with real time, until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds of a 20 ms tick and a 20 ms sleep: at least 10 s of real time. A condition
        // that already holds still costs one tick.
        for (int i = 0; i < 500; i++) {
            tick();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The last toast often carries the server's reason for a refusal.
        throw new AssertionError("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the view shows the text. */
    public static void awaitText(Activity a, int id, String part) {
        waitFor(() -> text(a, id).contains(part));
    }

    /** Lets pending replies arrive and be handled. */
    public static void settle() {
        // 15 rounds of 20 ms, about 0.3 s, then whatever is due runs. It waits on no condition, so
        // a slower reply can still be pending.
        for (int i = 0; i < 15; i++) {
            tick();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void tick() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Types the password into the app's password dialog (BuyNiuDialog) that is showing and confirms it. */
    public static void pay(String password) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(com.synerel.sibi.R.id.edit_rl)).setText(password);
        d.findViewById(com.synerel.sibi.R.id.turnout_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the shown order dialog (btn_otc_confirm_commit), typing the fund password first where one is given. */
    public static void confirmInDialog(String fundPassword) {
        android.app.Dialog dialog = dialogWith(com.synerel.sibi.R.id.btn_otc_confirm_commit);
        if (fundPassword != null) type(dialog.getWindow().getDecorView(), com.synerel.sibi.R.id.ed_user_safePwd, fundPassword);
        dialog.findViewById(com.synerel.sibi.R.id.btn_otc_confirm_commit).performClick();
    }

    /** Taps the view showing the text in the dialog shown last (the app's confirm dialogs have no ids on their buttons). */
    public static void confirm(String button) {
        View[] found = new View[1];
        waitFor(() -> {
            // Every shown dialog is searched, as the one holding the button need not be the
            // latest. Dismissed ones are skipped.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && (found[0] = withText(d.getWindow().getDecorView(), button)) != null) return true;
            return false;
        });
        found[0].performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View withText(View v, String text) {
        // String.valueOf turns a null text into "null" instead of throwing.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = withText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Picks the entry showing the text in the coin list that the screen's popup window shows. */
    public static void pick(String entry) {
        View content = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
        android.support.v7.widget.RecyclerView list = content.findViewById(com.synerel.sibi.R.id.popup_rv);
        // An exact 1080 by 4000 layout binds and attaches the rows. Only rows that fit are
        // searched.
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

    /** The shown dialog holding a view of the id. */
    public static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Newest first, so a dialog opened over another is found before it.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        throw new AssertionError("no dialog shows that view among " + shown.size() + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The first fragment of a class, searched through the activity's fragments and their children. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return type.cast(f);
            // Only an added fragment's children are searched. Depth-first, so an earlier
            // fragment's children come before a later top-level fragment.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Row i of a list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    public static View row(android.support.v7.widget.RecyclerView list, int i) {
        android.support.v7.widget.RecyclerView.Adapter a = list.getAdapter();
        // A fresh holder bound outside the list on each call. The row is not attached, and the
        // list never sees changes to it.
        android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** The row of a list at an index, after laying the list out (its rows attached, as a tap on them needs). */
    public static View row(Activity a, int listId, int index) {
        return laidOut(a, listId).getChildAt(index);
    }

    /** Waits until the list holds that many rows, and lays it out so they are shown. */
    public static void awaitRows(Activity a, int listId, int rows) {
        // The count is 0 while the list has no adapter.
        waitFor(() -> count(a.findViewById(listId)) == rows);
        laidOut(a, listId);
    }

    private static android.support.v7.widget.RecyclerView laidOut(Activity a, int listId) {
        android.support.v7.widget.RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    public static int count(android.support.v7.widget.RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
