package com.synerel.sibi.tool;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.fentera.zbt.Constants;
import com.orhanobut.hawk.Hawk;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.LanguageData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's language: 1 Chinese, 2 English (sent to the server as lang). Until one is chosen it
 * follows the system.
 */
public class ChangeLanguageHelper {
    public static final int CHINESE = 1;
    public static final int ENGLISH = 2;
    private static final String KEY = "app_language";

    public static int getAppLanguage() {
        int language = SharedPreUtils.getInstance().getInt(KEY, 0);
        if (language == 0) {
            language = Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? CHINESE : ENGLISH;
        }
        return language;
    }

    /** Stores the choice; the new shell's screens read it as Constants.Key.LANGUAGE. */
    public static void setAppLanguage(int language) {
        SharedPreUtils.getInstance().putInt(KEY, language);
        if (Hawk.isBuilt()) {
            Hawk.put(Constants.Key.LANGUAGE, getLocale());
        }
    }

    public static Locale getLocale() {
        return getAppLanguage() == CHINESE ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }

    public static List<LanguageData> getLanguages() {
        List<LanguageData> list = new ArrayList<>();
        list.add(new LanguageData("简体中文", CHINESE));
        list.add(new LanguageData("English", ENGLISH));
        return list;
    }

    /** Applies the language to the activity's resources (before its views are built). */
    public static void init(Activity activity) {
        apply(activity);
    }

    /** Applies the language to the whole app. */
    public static void changeLanguage() {
        apply(AppContext.getInstance());
    }

    private static void apply(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(getLocale());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
