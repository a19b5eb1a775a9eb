/*
 * Static helpers used across screens, most of them built on a few shared pieces. A main-looper
 * Handler carries toasts and timed work to the UI thread, and one static loading indicator is
 * replaced on each show. SharedPreUtils sits behind the getValue/putValue family, and
 * UserDataHandle holds the user state. Price methods parse text through SystemConfig and convert
 * to CNY with cnyRate, which reads the server's reference prices. Date methods take epoch
 * milliseconds, and their text inputs go through toMillis, where anything unparsable becomes 0.
 */
package com.synerel.sibi.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentera.zbt.http.APIServerManager;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.bean.ResultsModel;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.UserSource;
import com.fentera.zbt.utils.EventBusUtils;
import com.fentera.zbt.utils.GetText;
import com.google.gson.Gson;
import com.synerel.sibi.BuildConfig;
import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.common.AppManager;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.view.ConfirmDialog;
import com.synerel.sibi.view.LoadingProgress;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The helpers both shells share: toasts, dialogs and the loading indicator, login state, stored
 * values, formatting of dates, amounts and prices, and small view chores.
 */
public class Tools {
    private static final String TAG = "Tools";
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread, whichever thread
     * posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one indicator currently up. Each show dismisses the previous one first, and the timed
     * dismissals compare against this field so they close only the indicator they started with.
     */
    private static LoadingProgress loadingProgress;
    /**
     * Shared by every caller of isFastDoubleClick, so a click on one button counts against the
     * next click on any other.
     */
    private static long lastClickTime;

    /** The side of an order. */
    public enum Type {
        BUY, SELL
    }

    public static Context getApp() {
        return AppContext.getInstance();
    }

    private static Activity currentActivity() {
        return AppManager.getAppManager().currentActivity();
    }

    // ------------------------------ logging ------------------------------

    public static void printStackTrace(Throwable e) {
        printStackTrace(TAG, e);
    }

    public static void printStackTrace(Object where, Throwable e) {
        // A String is used as the tag itself, null falls back to TAG, and any other object gives
        // its class's simple name, so passing an activity tags the line with that activity's
        // class.
        String tag = where instanceof String ? (String) where : where == null ? TAG : where.getClass().getSimpleName();
        Log.e(tag, String.valueOf(e), e);
    }

    public static void debugLog() {
        debugLog((Object) "");
    }

    public static void debugLog(Object msg) {
        if (BuildConfig.DEBUG) {
            // Logs only in debug builds; a Throwable is logged with its full stack trace rather
            // than only its message.
            Log.d(TAG, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
    }

    public static void debugLog(String format, Object... args) {
        // Without arguments the format is logged as it is, so text such as "50%" never reaches
        // String.format, which would throw on the lone percent sign.
        debugLog((Object) (args == null || args.length == 0 ? format : String.format(format, args)));
    }

    public static boolean isDebugHttp(okhttp3.HttpUrl url) {
        return BuildConfig.DEBUG;
    }

    public static void startDefaultForDebug(Activity activity) {
        debugLog("startDefaultForDebug %s", activity);
    }

    // ------------------------------ resources and toasts ------------------------------

    public static String getString(int resId) {
        return getApp().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getApp().getString(resId, args);
    }

    public static int getColor(int resId) {
        return getApp().getResources().getColor(resId);
    }

    public static void toast(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence msg, final int duration) {
        // Null or empty text shows nothing, so callers can pass a server message without checking
        // it.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Converted to a String before it is handed to the UI thread, where the toast is made on
        // the application context rather than on an activity.
        final String text = msg.toString();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApp(), text, duration).show();
            }
        });
    }

    public static void toast(int resId) {
        toast(getString(resId));
    }

    /** The server's message of a reply. */
    public static void toast(ResultModel result) {
        if (result != null) {
            toast(result.getInfo());
        }
    }

    public static void toast(ExceptionHandle.ResponeThrowable e) {
        if (e != null) {
            toast(e.getMessage());
        }
    }

    public static void toastShort(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toastShort(int resId) {
        toastShort(getString(resId));
    }

    /** Toasts the server's message, or success as the given text when the code is 1000. */
    public static void tipResMsgState(ResMsg resMsg, String success) {
        if (resMsg == null) {
            return;
        }
        // "1000" is the success code of ResMsg, the same one isSuccessful checks. A null or empty
        // success text is dropped by show, so then nothing appears.
        toast("1000".equals(resMsg.getCode()) ? success : resMsg.getMessage());
    }

    public static void developing() {
        toast(R.string.core_developing);
    }

    // ------------------------------ dialogs and loading ------------------------------

    public static ConfirmDialog showConfirmDialog(Context context, int msgId) {
        return showConfirmDialog(context, getString(msgId), null);
    }

    public static ConfirmDialog showConfirmDialog(Context context, String msg) {
        return showConfirmDialog(context, msg, null);
    }

    public static ConfirmDialog showConfirmDialog(Context context, int msgId, View.OnClickListener onYes) {
        return showConfirmDialog(context, getString(msgId), onYes);
    }

    public static ConfirmDialog showConfirmDialog(Context context, String msg, View.OnClickListener onYes) {
        // The dialog is built and returned even when the activity is finishing or destroyed, so
        // callers always get a reference; it is only left unshown then.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.getContentView().setText(msg);
        dialog.setYesOnClickListener(onYes);
        if (!isActivityDestroyed(context)) {
            dialog.show();
        }
        return dialog;
    }

    public static void showLoadingProgress() {
        showLoadingProgress(currentActivity());
    }

    public static void showLoadingProgress(Context context) {
        // With no live context nothing is shown, and loadingProgress keeps whatever it already
        // held.
        if (context == null || isActivityDestroyed(context)) {
            return;
        }
        // Dismissing first keeps at most one indicator, the one in the static field, so a later
        // dismiss can't leave an older one on screen.
        dismissLoadingProgress();
        loadingProgress = new LoadingProgress(context);
        loadingProgress.show();
    }

    /** Shows the loading indicator for at most maxMillis. */
    public static void showLoadingProgress(int maxMillis) {
        showLoadingProgress(currentActivity(), maxMillis);
    }

    public static void showLoadingProgress(Context context, int maxMillis) {
        showLoadingProgress(context);
        // Captured right after the show. If the show was skipped, this is the indicator that was
        // already up (or null), and the timer acts on that one.
        final LoadingProgress shown = loadingProgress;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closes only an indicator nothing has replaced. Example: a show with maxMillis
                // 3000 followed a second later by another show leaves the newer indicator up when
                // the first timer fires.
                if (shown == loadingProgress) {
                    dismissLoadingProgress();
                }
            }
        }, maxMillis);
    }

    public static void showLoadingProgressAutoDismiss(Context context) {
        showLoadingProgressAutoDismiss(context, 1000, null);
    }

    public static void showLoadingProgressAutoDismiss(Runnable after) {
        showLoadingProgressAutoDismiss(currentActivity(), 1000, after);
    }

    public static void showLoadingProgressAutoDismiss(Context context, Runnable after) {
        showLoadingProgressAutoDismiss(context, 1000, after);
    }

    /** Shows the loading indicator for millis, then hides it and runs after. */
    public static void showLoadingProgressAutoDismiss(Context context, long millis, final Runnable after) {
        showLoadingProgress(context);
        final LoadingProgress shown = loadingProgress;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same replacement check as the timed show, so a newer indicator stays up.
                if (shown == loadingProgress) {
                    dismissLoadingProgress();
                }
                // after runs once the delay passes, whether the indicator was dismissed here,
                // replaced or never shown.
                if (after != null) {
                    after.run();
                }
            }
        }, millis);
    }

    public static void dismissLoadingProgress() {
        if (loadingProgress != null) {
            try {
                // dismiss can throw when its window is already gone. The error is logged, and the
                // field is cleared anyway so the next show starts fresh.
                loadingProgress.dismiss();
            } catch (Exception e) {
                printStackTrace(e);
            }
            loadingProgress = null;
        }
    }

    /**
     * Asks for the code shown in the server's image; the code typed is posted to the screen that
     * asked (EventBusUtils.needGraphicVerificationCode), which sends its request again with it.
     */
    public static void showGraphicVerificationCodeDialog() {
        final Activity activity = currentActivity();
        // Needs a live current activity to host the dialog; without one nothing is shown and no
        // event is ever posted.
        if (activity == null || isActivityDestroyed(activity)) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding in pixels, used around the layout and around the confirm text.
        int pad = dp2px(16);
        layout.setPadding(pad, pad, pad, pad);
        final ImageView image = new ImageView(activity);
        // The code image gets a fixed 100 x 50 dp slot.
        layout.addView(image, new LinearLayout.LayoutParams(dp2px(100), dp2px(50)));
        final EditText edit = new EditText(activity);
        edit.setHint(R.string.core_graphic_code_hint);
        layout.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView ok = new TextView(activity);
        ok.setText(R.string.core_confirm);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(pad, pad, pad, pad);
        layout.addView(ok);
        View.OnClickListener refresh = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads from the address UserSource gives with the disk cache off, so each tap on
                // the image asks for it again instead of reading a stored copy from disk.
                Glide.with(activity).load(UserSource.Companion.instance().getImageCode())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
            }
        };
        image.setOnClickListener(refresh);
        // Called once directly so the first image loads as the dialog opens.
        refresh.onClick(image);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field toasts its hint and leaves the dialog open.
                if (isEmptyShowHint(edit)) {
                    return;
                }
                dialog.dismiss();
                // Posted only after the dialog is dismissed, carrying the trimmed text of the
                // field.
                EventBusUtils.INSTANCE.needGraphicVerificationCode(getText(edit));
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    public static void showCustomView(Activity activity, View contentView) {
        // Nothing is shown for a finishing or destroyed activity; the dialog is not kept, so the
        // caller can't close it later.
        if (isActivityDestroyed(activity)) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(contentView);
        dialog.show();
    }

    // ------------------------------ login state and stored values ------------------------------

    public static boolean isToken() {
        return UserDataHandle.INSTANCE.isLogin();
    }

    public static boolean isToken(Context context) {
        return isToken();
    }

    public static String getToken() {
        return UserDataHandle.INSTANCE.getToken();
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public static String getUserId() {
        int id = getUserId2();
        // An id of 0 or below means nobody is logged in: 0 gives "".
        return id > 0 ? String.valueOf(id) : "";
    }

    public static int getUserId2() {
        return UserDataHandle.INSTANCE.getUserId();
    }

    public static String getRealName() {
        String name = UserDataHandle.INSTANCE.getUserInfo().getRealName();
        return name == null ? "" : name;
    }

    public static boolean isCertification() {
        return UserDataHandle.INSTANCE.getUserInfo().isCertification();
    }

    /** The old shell's record of the logged-in user (null when it has none). */
    public static UserInfo getUserInfo() {
        String userId = getUserId();
        // Without a logged-in user there is nothing to look up.
        if (userId.isEmpty()) {
            return null;
        }
        // Realm query on the userId field; findFirst gives null when no record matches.
        return AppContext.getRealm().where(UserInfo.class).equalTo("userId", userId).findFirst();
    }

    public static String getValue(String key) {
        return getValue(key, "");
    }

    public static String getValue(String key, String defValue) {
        return SharedPreUtils.getInstance().getString(key, defValue);
    }

    public static long getValue(String key, long defValue) {
        return SharedPreUtils.getInstance().getLong(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return SharedPreUtils.getInstance().getBoolean(key, defValue);
    }

    public static void putValue(String key, Object value) {
        // Integers are widened and stored as longs, so a value put as an Integer must be read back
        // with getValue(key, long). Anything that is neither a number of these two types nor a
        // Boolean is stored as its text.
        if (value instanceof Long || value instanceof Integer) {
            SharedPreUtils.getInstance().putLong(key, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            SharedPreUtils.getInstance().putBoolean(key, (Boolean) value);
        } else {
            SharedPreUtils.getInstance().putString(key, value == null ? null : String.valueOf(value));
        }
    }

    /** Whether putDoTodayRecord was called for this class today. */
    public static boolean isDoToday(Class<?> cls) {
        // Both sides are start-of-day instants, so a record made at 09:00 still matches at 23:59
        // the same day and stops matching after local midnight.
        return getDayTime(System.currentTimeMillis()) == getValue("do_today_" + cls.getName(), 0L);
    }

    public static void putDoTodayRecord(Class<?> cls) {
        // Keyed by the class's full name, so each class keeps its own once-a-day record.
        putValue("do_today_" + cls.getName(), getDayTime(System.currentTimeMillis()));
    }

    public static boolean isLanguageEnglish() {
        return ChangeLanguageHelper.getAppLanguage() == ChangeLanguageHelper.ENGLISH;
    }

    /** The line was switched away from the default server (UIHelper.showSwitchHost). */
    public static boolean isSwitchProduce() {
        return SharedPreUtils.getInstance().getBoolean("switch_produce", false);
    }

    public static boolean isBeta() {
        return BuildConfig.isBeta;
    }

    // ------------------------------ replies of the new shell ------------------------------

    public static boolean isSuccessful(Object result) {
        int code;
        // ResultModel and ResultsModel are compared with the success code of ApiResultCode, while
        // a ResMsg needs the code "1000". Any other object, null included, counts as not
        // successful, so isFailed is true for it.
        if (result instanceof ResultModel) {
            code = ((ResultModel) result).getCode();
        } else if (result instanceof ResultsModel) {
            code = ((ResultsModel) result).getCode();
        } else {
            return result instanceof ResMsg && "1000".equals(((ResMsg) result).getCode());
        }
        return code == APIServerManager.ApiResultCode.success.getCode();
    }

    public static boolean isFailed(Object result) {
        return !isSuccessful(result);
    }

    public static boolean isGraphicVerificationCode(ResultModel result) {
        // Tells apart the reply that asks for an image code, which
        // showGraphicVerificationCodeDialog answers.
        return result != null && result.getCode() == APIServerManager.ApiResultCode.need_graph.getCode();
    }

    /** The field name of the reply's data as clazz. */
    public static <T> T readResult(WrapperResultModel result, String name, Class<T> clazz) {
        return result.getData().getObject(name, clazz);
    }

    public static String toJson(Object obj) {
        // Writes JSON with Gson, while jsonToList parses with fastjson.
        return new Gson().toJson(obj);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static boolean isRefreshUI(Message msg) {
        return EventBusUtils.INSTANCE.isRefreshUserInfo(msg);
    }

    public static Map<String, String> convertParameter(Map<String, ?> params) {
        Map<String, String> map = new HashMap<>();
        // A null map gives an empty one. Entries with null values are dropped and the rest become
        // their String.valueOf text, so {page=1, coin=null} gives {page="1"}.
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    /** Files the server keeps are named by path; other text is taken as a full address. */
    public static String getCompleteFileUrl(String path) {
        // Null or empty input gives "", and http or https addresses come back unchanged.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        String base = APIServerManager.Companion.instance().uploadUrl();
        // One leading slash is dropped before joining: "/img/a.png" becomes the upload base
        // followed by "img/a.png".
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The query of a "a=1&b=2" text (or an address with one) as a Bundle. */
    public static Bundle url2Bundle(String url) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(url)) {
            return bundle;
        }
        // Only the text after the first '?' is parsed; without a '?' the whole text is the query.
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped, and values are URL-decoded:
            // "a=1&b=x%20y" gives a="1" and b="x y". A repeated name keeps its last value.
            if (eq > 0) {
                bundle.putString(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return bundle;
    }

    // ------------------------------ EventBus ------------------------------

    public static void eventBusRegister(Object subscriber) {
        // EventBus throws on a second register of the same subscriber, so that is checked first.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (Exception e) {
                // register also throws for an object with no @Subscribe methods; that failure is
                // only logged, and only in debug builds.
                debugLog(e);
            }
        }
    }

    public static void eventBusUnregister(Object subscriber) {
        // Checked first so that an object which never registered is simply ignored.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void eventBusPost(Object event) {
        EventBus.getDefault().post(event);
    }

    // ------------------------------ text, input and views ------------------------------

    public static String getText(TextView view) {
        // Trimmed; a null view reads as "".
        return view == null ? "" : view.getText().toString().trim();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || TextUtils.isEmpty(text.toString().trim());
    }

    public static boolean isEmpty(TextView view) {
        return isEmpty(getText(view));
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Whether the text view, when shown, is empty; if so the message msgId is toasted. */
    public static boolean isEmpty(View view, int msgId) {
        // Only a shown TextView can count as empty. Any other view, a hidden field or a filled one
        // gives false with no toast.
        if (!(view instanceof TextView) || !view.isShown() || !isEmpty((TextView) view)) {
            return false;
        }
        toast(msgId);
        return true;
    }

    /** Whether the text view id inside parent is empty; if so msg is toasted. */
    public static boolean isEmpty(View parent, int textViewId, CharSequence msg) {
        // A missing id gives null, which getText turns into "", so a missing view also counts as
        // empty and toasts msg.
        if (isEmpty((TextView) parent.findViewById(textViewId))) {
            toast(msg);
            return true;
        }
        return false;
    }

    public static boolean isEmpty(View parent, int textViewId, int msgId) {
        return isEmpty(parent, textViewId, getString(msgId));
    }

    /** A shown empty field counts as empty and toasts its hint; a hidden one never does. */
    public static boolean isEmptyShowHint(TextView view) {
        if (view == null || !view.isShown() || !isEmpty(view)) {
            return false;
        }
        // Without a hint, the generic core_input_hint text is toasted.
        toast(view.getHint() == null ? getString(R.string.core_input_hint) : view.getHint());
        return true;
    }

    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    /** Keeps at most places decimals in the typed amount. */
    public static void editTextUtils(Editable s, EditText editText, int places) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        int dot = text.indexOf('.');
        // With places 2, "1.234" has 3 decimals, so everything from index 4 is deleted, leaving
        // "1.23". With places 0 the dot goes too: "1.5" becomes "1".
        if (dot >= 0 && text.length() - dot - 1 > places) {
            s.delete(dot + places + (places > 0 ? 1 : 0), text.length());
        } else if (text.startsWith(".")) {
            // A leading dot gets a zero in front, so ".5" becomes "0.5". The decimal cut comes
            // first, so ".567" with places 2 becomes ".56" in this call and gets no zero.
            s.insert(0, "0");
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed through the focused view's window token, so nothing happens when
        // no view has focus.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void copy(String text) {
        copy(text, getApp());
    }

    public static void copy(String text, Context context) {
        GetText.INSTANCE.copyText(context, text);
    }

    public static String paste(Context context) {
        return GetText.INSTANCE.pasteText(context);
    }

    /** A second click within 500 ms (or millis) of the last one. */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    public static boolean isFastDoubleClick(long millis) {
        long now = System.currentTimeMillis();
        // lastClickTime is updated on every call, fast or not: calls at 0, 300 and 700 ms give
        // false, true and true, because each gap is under 500.
        boolean fast = now - lastClickTime < millis;
        lastClickTime = now;
        return fast;
    }

    public static boolean isActivityDestroyed(Context context) {
        if (!(context instanceof Activity)) {
            // A context that isn't an activity counts as destroyed only when it is null.
            return context == null;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        // Always posted, even when called on the main thread.
        handler.postDelayed(runnable, delayMillis);
    }

    public static void setGone(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void setVisible(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setEnabled(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(true);
            }
        }
    }

    public static void setDisabled(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(false);
            }
        }
    }

    public static void setTextViewRed(TextView view) {
        view.setTextColor(ZBColor.INSTANCE.getRed(view.getContext()));
    }

    public static void setTextViewGray(TextView view) {
        view.setTextColor(ZBColor.INSTANCE.getGray(view.getContext()));
    }

    public static void setTextViewBlack2(TextView view) {
        view.setTextColor(ZBColor.INSTANCE.getBlack2(view.getContext()));
    }

    /** The count on a badge; none is shown below 1. */
    public static void showNewNoticeNumber(View view, int count) {
        if (view == null) {
            return;
        }
        // Counts above 99 show as "99+". A view that isn't a TextView is only shown or hidden.
        if (count > 0) {
            if (view instanceof TextView) {
                ((TextView) view).setText(count > 99 ? "99+" : String.valueOf(count));
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The fund password rows in the container are shown when the user has set a fund password.
     */
    public static void setSecurePasswordVisibility(View... views) {
        UserInfoModel info = UserDataHandle.INSTANCE.getUserInfo();
        // Shown only when the user's safePwd flag is present and above 0; null or 0 hides every
        // view given. Null views are skipped.
        boolean show = info.getSafePwd() != null && info.getSafePwd() > 0;
        for (View view : views) {
            if (view != null) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The Google code row is shown when the user has bound Google authentication. */
    public static void setGoogleCodeVisibility(View view) {
        UserInfoModel info = UserDataHandle.INSTANCE.getUserInfo();
        if (view != null) {
            // Same rule with the googleAuth flag: present and above 0 shows the row.
            view.setVisibility(info.getGoogleAuth() != null && info.getGoogleAuth() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** A container holding llayout_secure_password and llayout_google_code. */
    public static void setSecurePasswordGoogleCodeVisibility(View container) {
        if (container == null) {
            return;
        }
        // Both rows are found by id inside the container; a missing row is null, and each setter
        // skips it.
        setSecurePasswordVisibility(container.findViewById(R.id.llayout_secure_password));
        setGoogleCodeVisibility(container.findViewById(R.id.llayout_google_code));
    }

    /**
     * Puts the fund password and Google code of the container (the current screen when null) into
     * params as safePwd and googleCode; a shown empty field toasts its hint and gives false.
     */
    public static boolean getPasswordParams(View container, HashMap<String, Object> params) {
        if (container == null) {
            // Without a container the current screen's content view is searched. With no current
            // screen there is nothing to check, so the call returns true and leaves params
            // untouched.
            Activity activity = currentActivity();
            if (activity == null) {
                return true;
            }
            container = activity.findViewById(android.R.id.content);
        }
        TextView safePwd = container.findViewById(R.id.edit_secure_password);
        TextView googleCode = container.findViewById(R.id.edit_google_code);
        // Short-circuits, so only the first empty shown field toasts its hint.
        if (isEmptyShowHint(safePwd) || isEmptyShowHint(googleCode)) {
            return false;
        }
        // Hidden or missing fields add nothing, so params carries only the fields the screen
        // showed.
        if (safePwd != null && safePwd.isShown()) {
            params.put("safePwd", getText(safePwd));
        }
        if (googleCode != null && googleCode.isShown()) {
            params.put("googleCode", getText(googleCode));
        }
        return true;
    }

    public static RecyclerView.LayoutManager setManager1(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    public static RecyclerView.LayoutManager setManager2(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    public static int getScrollY(AbsListView listView) {
        View first = listView.getChildAt(0);
        if (first == null) {
            return 0;
        }
        // Estimates the scroll from the first visible row, taking every row above it to be as tall
        // as it: position 3, height 100 and top -20 give 320. An empty list gives 0.
        return listView.getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    public static void doFadeinAnimation(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void recycleImageView(ImageView... views) {
        for (ImageView view : views) {
            if (view != null) {
                view.setImageDrawable(null);
            }
        }
    }

    public static void loadImageBitmap(ImageView view, String url) {
        loadImageBitmap(view, url, false);
    }

    public static void loadImageBitmap(ImageView view, String url, boolean skipCache) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // skipCache turns off disk caching for this load; otherwise Glide caches on disk with ALL.
        Glide.with(view.getContext()).load(url)
                .diskCacheStrategy(skipCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                .into(view);
    }

    /** Fetches the files into Glide's cache without showing them. */
    public static void downloadFileOnly(String... urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                // SIZE_ORIGINAL fetches the image at full size. The request is not kept, so
                // nothing reports when the download ends.
                Glide.with(getApp()).load(url).downloadOnly(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                        com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
            }
        }
    }

    /** Whether downloadFileOnly already has the file in Glide's cache. */
    public static boolean isCachedFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Glide keeps what downloadOnly fetched in its disk cache under the SHA-256 of the URL (the file's ".0" entry).
            File dir = Glide.getPhotoCacheDir(getApp());
            String key = com.bumptech.glide.util.Util.sha256BytesToHex(java.security.MessageDigest.getInstance("SHA-256").digest(url.getBytes("UTF-8")));
            // A null cache directory, or any exception while the key is computed, reads as not
            // cached.
            return dir != null && new File(dir, key + ".0").exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getRealFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // With no scheme or a file scheme, the path comes straight from the Uri.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Any other Uri is queried for the media DATA column; the result is null when there is no
        // row or no such column.
        Cursor cursor = getApp().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only the wlan0 interface with a hardware address is used. The result is "" when
                // none is found or listing the interfaces throws.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes an upper-case hex pair followed by a colon, and the colon
                    // after the last pair is removed next.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            printStackTrace(e);
        }
        return "";
    }

    public static Spanned getRedString(String text) {
        // The colour's alpha byte is masked off before it becomes the hex value of the font tag.
        // The text is inserted into the markup as it is.
        return Html.fromHtml("<font color='#" + Integer.toHexString(ZBColor.INSTANCE.getRed(getApp()) & 0xffffff) + "'>" + text + "</font>");
    }

    public static Spanned getBlackString(String text) {
        return Html.fromHtml("<font color='#" + Integer.toHexString(ZBColor.INSTANCE.getBlack2(getApp()) & 0xffffff) + "'>" + text + "</font>");
    }

    public static String delHTMLTag(String html) {
        // Removes anything between '<' and '>' and then trims; null gives "".
        return html == null ? "" : html.replaceAll("<[^>]+>", "").trim();
    }

    /** The text with all but the first front and last end characters starred: ("张三丰", 1, 0) gives "张**". */
    public static String hiddenString(String text, int front, int end) {
        // Text no longer than front + end comes back unchanged. With ("13812345678", 3, 4) the
        // middle four characters become stars, giving "138****5678".
        if (text == null || text.length() <= front + end) {
            return text == null ? "" : text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, front));
        for (int i = front; i < text.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - end)).toString();
    }

    // ------------------------------ dates ------------------------------

    private static String format(long millis, String pattern) {
        // A new formatter on each call, in the default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static long toMillis(String millis) {
        try {
            // Whitespace is trimmed. Null or non-integer text such as "1.5" gives 0, which the
            // date methods then format as the epoch instant.
            return Long.parseLong(millis.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(String millis) {
        return formatDate(toMillis(millis));
    }

    public static String shareDate(long millis) {
        return formatDate2(millis);
    }

    public static String shareDate(String millis) {
        return shareDate(toMillis(millis));
    }

    public static String formatDate2(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getLocalDateTime() {
        return format(System.currentTimeMillis(), "HH:mm");
    }

    /** "HH:mm" for today, else "MM-dd HH:mm". */
    public static String formatNewsFlashTime(long millis) {
        // Compares day starts: a time from 23:59 yesterday is a different day and so gets the
        // "MM-dd HH:mm" form.
        return getDayTime(millis) == getDayTime(System.currentTimeMillis()) ? format(millis, "HH:mm") : format(millis, "MM-dd HH:mm");
    }

    public static String formatNewsFlashTime(String millis) {
        return formatNewsFlashTime(toMillis(millis));
    }

    public static String formatNewsFlashDateTime(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatNewsFlashDateTime(String millis) {
        return formatNewsFlashDateTime(toMillis(millis));
    }

    /** The start of the millis' day, the same for every moment of one day. */
    public static long getDayTime(long millis) {
        // Uses the default time zone; hours, minutes, seconds and milliseconds are set to zero.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayTime(String millis) {
        return getDayTime(toMillis(millis));
    }

    public static long getDaysAgoTimeMillis(int days) {
        // 24L makes the product a long. In int arithmetic 30 days (2,592,000,000 ms) would
        // overflow.
        return System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
    }

    /** Milliseconds as "mm:ss" (with hours "HH:mm:ss") for a countdown. */
    public static String getTimeString(int millis) {
        // Negative input counts as 0. 3,725,000 ms is 3725 s, so h=1, m=2 and s=5, giving
        // "01:02:05"; 65,000 ms gives "01:05".
        int seconds = Math.max(millis, 0) / 1000;
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // Locale.US keeps the digits ASCII whatever the device language is.
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    // ------------------------------ numbers, amounts, prices ------------------------------

    public static int dp2px(float dp) {
        return DeviceUtil.dp2px(getApp(), dp);
    }

    public static int getScreenWidth() {
        return getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getApp().getResources().getDisplayMetrics().heightPixels;
    }

    public static int toInt(String value) {
        // Parsed as a long by toMillis and then cast, so text that isn't a whole number gives 0.
        return (int) toMillis(value);
    }

    public static double toDouble(String value) {
        return SystemConfig.toDouble(value);
    }

    public static boolean isZero(String value) {
        // Compares by sign, so "0.00" and "0" both count as zero.
        return SystemConfig.toBigDecimal(value).signum() == 0;
    }

    /** An amount without trailing zeros; zero (or no number) shows as "0". */
    public static String handleZeroString(String value) {
        return SystemConfig.deFormat(value, -8);
    }

    public static String double2String(double value) {
        return SystemConfig.deFormat(Double.toString(value), -8);
    }

    /** Rows of numbers as rows of their plain text. */
    public static String[][] toString(ArrayList<ArrayList<Double>> rows) {
        String[][] out = new String[rows.size()][];
        for (int i = 0; i < rows.size(); i++) {
            ArrayList<Double> row = rows.get(i);
            out[i] = new String[row.size()];
            for (int j = 0; j < row.size(); j++) {
                // Double.toString followed by toPlainString avoids exponent form, so 1.0E-5
                // becomes "0.000010". A null entry becomes "0".
                out[i][j] = row.get(j) == null ? "0" : new BigDecimal(Double.toString(row.get(j))).toPlainString();
            }
        }
        return out;
    }

    public static boolean equals(List<?> a, List<?> b) {
        // Two nulls are equal and one null is not. Otherwise List.equals compares the elements in
        // order.
        return a == null ? b == null : a.equals(b);
    }

    /** The fiat sign of a currency: ¥ for CNY and QC, $ for USD and USDT, else the name. */
    public static String getSymbol(String currency) {
        if (currency == null) {
            return "";
        }
        // The match ignores case; other names come back upper-cased, so "btc" gives "BTC".
        switch (currency.toUpperCase()) {
            case "CNY":
            case "QC":
                return com.synerel.sibi.common.Constants.CurrencyType.CNY.symbol();
            case "USD":
            case "USDT":
                return com.synerel.sibi.common.Constants.CurrencyType.USD.symbol();
            default:
                return currency.toUpperCase();
        }
    }

    /** price x rate in CNY, cut to 2 decimals. */
    public static String getCnyPrice(String price, String rate) {
        // Multiplies as BigDecimal, so no double rounding happens before deFormat.
        return SystemConfig.deFormat(SystemConfig.toBigDecimal(price).multiply(SystemConfig.toBigDecimal(rate)).toPlainString(), 2);
    }

    /** amount of coin in CNY, cut to 2 decimals; "0.00" while the coin's CNY price is unknown. */
    public static String getCnyPrice2(String amount, String coin) {
        BigDecimal rate = cnyRate(coin);
        // An unknown rate values the amount at "0".
        return SystemConfig.deFormat(rate == null ? "0" : SystemConfig.toBigDecimal(amount).multiply(rate).toPlainString(), 2);
    }

    /**
     * A price of currency quoted in exchange, in CNY; when exchange has no CNY price the currency's
     * own is used.
     */
    public static String getCnyPrice3(String price, String exchange, String currency) {
        // When exchange has no CNY price but currency has one, the result is the CNY value of one
        // unit of currency and price is not used. Otherwise price is valued in exchange, which
        // gives the zero result of getCnyPrice2 when exchange has no price either.
        if (cnyRate(exchange) == null && cnyRate(currency) != null) {
            return getCnyPrice2("1", currency);
        }
        return getCnyPrice2(price, exchange);
    }

    public static String getCnyPrice4(String amount, String coin) {
        return getCnyPrice2(amount, coin);
    }

    /** A CNY total in BTC, cut to 8 decimals ("0" while BTC has no CNY price). */
    public static String getBTCAsset(double totalCny) {
        BigDecimal rate = cnyRate("btc");
        // Guards the division, which would throw on a zero divisor.
        if (rate == null || rate.signum() == 0) {
            return "0";
        }
        // 1000 CNY at a BTC price of 300000 is 0.0033333…, cut down to 0.00333333. Trailing zeros
        // are then stripped, so 0.50000000 shows as "0.5".
        return new BigDecimal(Double.toString(totalCny)).divide(rate, 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /** CNY for one coin: QC and CNY are 1, else the server's reference price (getReferPrice); null when none is known. */
    static BigDecimal cnyRate(String coin) {
        if (TextUtils.isEmpty(coin)) {
            return null;
        }
        // Upper-cased, so "qc" and "cny" match as well.
        String c = coin.toUpperCase();
        if ("QC".equals(c) || "CNY".equals(c)) {
            return BigDecimal.ONE;
        }
        BigDecimal price = SystemConfig.toBigDecimal(CommonDataHandle.getInstance().getReferPrice(c));
        // A reference price of zero or below counts as unknown and gives null.
        return price.signum() > 0 ? price : null;
    }

    /** The QR code of a text, width x height pixels. */
    public static Bitmap createQRImage(String text, int width, int height) {
        return Utils.createImage(text, width, height, null);
    }
}
