package com.synerel.sibi.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import io.realm.Realm;

/**
 * The Application: sets up storage, and holds the server settings both shells read.
 */
public class AppContext extends Application {
    private static final String GESTURE_LOCK = "com.fentera.zbt.moudle.user.GestureLoginActivity";
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code started during the Hawk or Realm setup below already finds the
        // Application.
        instance = this;
        // The other shell keeps its own static, and it must point at this same object.
        com.fentera.zbt.AppContext.instance = this;
        try {
            // Hawk must be built before any value is read. If the encrypted build throws, the
            // fallback builds it unencrypted, so it is built either way.
            Hawk.init(this).build();
        } catch (Throwable e) {
            // conceal's native part does not load on every system; the values are then kept plain
            Hawk.init(this).setEncryption(new NoEncryption()).build();
        }
        // Realm must be initialized before getRealm is first called.
        Realm.init(this);
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Each call hands out a Realm instance that the caller must close.
     */
    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public static Activity getCurrentActivity() {
        return AppManager.getAppManager().currentActivity();
    }

    /** Starts the QR scan; the result comes back to the activity's onActivityResult. */
    public static void customScan(Activity activity) {
        new IntentIntegrator(activity).initiateScan();
    }

    /**
     * The screen lock ("user_lock" set): the gesture lock comes over the current screen unless it
     * already shows. Named, not linked, so the Application does not wait for the screens.
     */
    public void show() {
        Activity current = getCurrentActivity();
        // The lock is compared by class name, so a second lock screen never stacks on the first.
        // With no activity on the stack, nothing is shown.
        if (current != null && !GESTURE_LOCK.equals(current.getClass().getName())) {
            current.startActivity(new Intent().setClassName(current, GESTURE_LOCK));
        }
    }

    public static ProduceType getProduceType() {
        return ProduceType.instance;
    }

    /**
     * The server the old shell talks to: every host is the setting sibi.server.url plus the host's
     * short name; the keys are settings too.
     */
    public static class ProduceType {
        static final ProduceType instance = new ProduceType();

        private String url(String host) {
            String base = System.getProperty("sibi.server.url", "http://localhost:8086/");
            return (base.endsWith("/") ? base : base + "/") + host + "/";
        }

        public String vipHttpUrl() {
            return url("vip");
        }

        public String vipUrl() {
            return url("vip");
        }

        public String getZbVip() {
            return url("zbvip");
        }

        public String userHttpUrl() {
            return url("user");
        }

        public String transHttpUrl() {
            return url("trans");
        }

        public String tickerHttpUrl() {
            return url("ticker");
        }

        public String analysisHttpUrl() {
            return url("analysis");
        }

        public String newHttpUrl() {
            return url("new");
        }

        public String fileHttpUrl() {
            return url("file");
        }

        public String wwwHttpUrl() {
            return url("www");
        }

        public String appEntranceUrl() {
            return url("ip");
        }

        public String ybbHttpUrl() {
            return url("ybb");
        }

        /**
         * An unset property comes back as empty text, never null.
         */
        public String getAppKey() {
            return System.getProperty("sibi.app.key", "");
        }

        public String getAppSecret() {
            return System.getProperty("sibi.app.secret", "");
        }

        public String getPubKey() {
            return System.getProperty("sibi.rsa.public", "");
        }

        /** The app holds no private key of the server. */
        public String getPriKey() {
            return "";
        }
    }
}
