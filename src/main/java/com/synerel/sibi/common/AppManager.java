/*
 * Keeps a process-wide stack of open activities, newest on top, so the current one can be found
 * and one or all can be finished; the stack is static, shared by every AppManager.
 */
package com.synerel.sibi.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities, newest last.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity on the stack once, and moves one that is added again
        // to the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public int ActivityStackSize() {
        return activityStack.size();
    }

    /**
     * Takes the activity off the stack and finishes it if it still runs.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates a copy because finishActivity removes entries from the stack during the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }
}
