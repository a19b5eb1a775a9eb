package standin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.LoginModel;
import com.fentera.zbt.http.bean.UserInfoModel;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test support: a signed-in user as the new shell's login stores it, and waiting for the server's replies. */
public final class Session {
    private Session() {
    }

    /** Registers a user with a fund password and keeps its login as the login screen does; returns the user id. */
    public static int signIn(ExchangeServer server, String userName, String password, String fundPassword) {
        int id = server.register(userName, password);
        server.fundPassword(id, fundPassword);
        State.User u = server.user(id);
        u.realName = "Test User";
        u.realAuth = 2;
        signInAs(server, id, server.login(userName, password));
        return id;
    }

    /** Keeps a user's login (a token the server gave) as the login screen does; a second party of a test signs in so. */
    public static void signInAs(ExchangeServer server, int id, String token) {
        State.User u = server.user(id);
        Routes r = new Routes(server) {
            @Override
            void register() {
            }
        };
        UserInfoModel info = new com.google.gson.Gson().fromJson(r.userInfo(u), UserInfoModel.class);
        UserDataHandle.INSTANCE.saveLoginUser(new LoginModel(System.currentTimeMillis(), token, info));
        UserDataHandle.INSTANCE.saveContractToken(token);
    }

    /** The signed-in user also as the old shell's login keeps it (its UserInfo in the Realm store). */
    public static void keepOldShellUser(ExchangeServer server, int id) {
        com.google.gson.JsonObject o = new SibiRoutes(server).oldUserInfo(server.user(id));
        o.addProperty("token", UserDataHandle.INSTANCE.getToken());
        o.addProperty("is_online", "1");
        com.synerel.sibi.dao.UserDao.getInstance().login(new com.google.gson.Gson().fromJson(o, com.synerel.sibi.entity.UserInfo.class));
    }

    /** The exchange's desk, the user that posts the platform's OTC and C2C adverts. */
    public static int desk(ExchangeServer server) {
        for (State.Ad a : server.state().ads) return a.userId;
        throw new IllegalStateException("no adverts");
    }

    public static State.Ad ad(ExchangeServer server, long id) {
        return server.state().ad(id);
    }

    /** An order a user took on the desk's advert (types 0: the user buys) of a market in a book ("otc", "c2c"); returns it. */
    public static State.Deal order(ExchangeServer server, int userId, String book, String market, int types, String amount) {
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
        p.name = server.user(userId).realName;
        server.state().payments.add(p);
    }

    /** The activity the app asked to start last (its intent), taken off the queue. */
    public static Intent started() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A coin's price in CNY as the server values balances. */
    public static java.math.BigDecimal cny(ExchangeServer server, String coin) {
        return server.state().cny(coin);
    }

    /** Runs the main looper (replies come back on it), its clock in step with real time, until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            tick();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Lets pending replies arrive and be handled. */
    public static void settle() {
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

    /** The shown dialog holding a view of the id. */
    public static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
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
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Row i of a list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    public static View row(android.support.v7.widget.RecyclerView list, int i) {
        android.support.v7.widget.RecyclerView.Adapter a = list.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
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
}
