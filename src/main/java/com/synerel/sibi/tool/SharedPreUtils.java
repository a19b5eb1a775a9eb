/*
 * Singleton store for key/value settings in one private SharedPreferences file. It is created on
 * first use from the application context. The typed getters return the caller's default when a key
 * is missing, and each put writes one key asynchronously. The URL getters read fixed keys and
 * return "" until a value is stored.
 */
package com.synerel.sibi.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.synerel.sibi.common.AppContext;

/**
 * The app's key/value settings; the server's system config (UseHttpMethods.getSysConfig) lands here too.
 */
public class SharedPreUtils {
    private static final String NAME = "sibi_config";
    /**
     * Created lazily by getInstance.
     */
    private static SharedPreUtils instance;
    private final SharedPreferences preferences;

    private SharedPreUtils(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronised, so two threads calling at once can't each create their own instance.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils(AppContext.getInstance());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the put already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Stored under "downloadUrl"; "" until it is saved.
     */
    public String getDownloadUrl() {
        return getString("downloadUrl", "");
    }

    public String getAgreementUrl() {
        return getString("agreementUrl", "");
    }

    public String getHelpUrl() {
        return getString("helpUrl", "");
    }

    public String getVideoTutorialUrl() {
        return getString("videoTutorialUrl", "");
    }

    public String recommandRewardUrl() {
        return getString("recommandRewardUrl", "");
    }
}
