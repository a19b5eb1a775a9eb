/*
 * Reports facts about the installed package and its process, and starts the app's activities and
 * broadcasts. Every instance reads and writes one static context, so the most recent newInstance
 * decides which context all calls use. Version lookups go through packageInfo, which returns null
 * on failure; the version getters turn that null into 0 or "".
 */
package com.synerel.sibi.tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.synerel.sibi.common.AppManager;

import java.util.List;

/**
 * Facts about the installed app and its process, and hand-offs to its screens.
 */
public class AppUtils {
    /**
     * Static and shared by every instance; each construction overwrites it.
     */
    public static Context mContext;

    private AppUtils(Context context) {
        // The application context is preferred, so the static field does not hold on to a screen;
        // the given context is used only when no application context is available.
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static AppUtils newInstance(Context context) {
        return new AppUtils(context);
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    private PackageInfo packageInfo() {
        try {
            // Looks up this app's own package with no extra flags; a lookup that throws is printed
            // and returns null.
            return mContext.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** No activity of the app is in the foreground. */
    public boolean isBackground() {
        // The app counts as in the background unless its own process is listed with foreground
        // importance.
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Processes are matched by name against the package name. No service, no process
                // list, or no match all fall through to true.
                if (process.processName.equals(getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    public String getRunningActivitySimpleName() {
        // Returns "" when AppManager has no current activity.
        Activity activity = AppManager.getAppManager().currentActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /** Opens cls with the data as extra "data". */
    public void transAty(Class<?> cls, String data) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("data", data);
        // NEW_TASK is needed because the context may be the application context rather than an
        // activity; CLEAR_TOP brings an existing instance of cls to the top instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    public void trans2Broadcast(String action, int what) {
        Intent intent = new Intent(action);
        intent.putExtra("what", what);
        // Limits delivery to receivers inside this app's own package.
        intent.setPackage(getPackageName());
        mContext.sendBroadcast(intent);
    }
}
