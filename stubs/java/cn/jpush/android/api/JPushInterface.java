// Stand-in for the JPush 3.x SDK (an outside push service) JPushInterface: the extras and actions of push
// broadcasts, a registration id made once per install and kept in preferences, and the push on/off switch.
// The push service is the server stand-in: once the app has asked for its registration id, this listens on the
// server's WebSocket (setting sibi.server.ws, channel "jpush:<registration id>") and delivers each notification
// sent there as the SDK does: a NOTIFICATION_RECEIVED broadcast and a notification in the status bar whose tap
// sends NOTIFICATION_OPENED. While push is stopped nothing is delivered.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static WebSocket socket;
    private static String listening;
    private static Context app;
    private static long lastMsgId;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            // The SDK gets the registration id from the JPush server; here it is a random
            // 19-character hex string made on the device and kept in the "jpush" preferences.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        // Unlike the SDK, reading the id is what starts delivery here, so no notification arrives
        // before the app first calls this.
        listen(context, id);
        return id;
    }

    /** Subscribes to the push service's channel of this install (opening the connection the first time). */
    private static synchronized void listen(Context context, String id) {
        String url = System.getProperty("sibi.server.ws");
        app = context.getApplicationContext();
        if (url == null || id.equals(listening)) return;
        if (socket == null) {
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    receive(text);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    lost();
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    lost();
                }
            });
        }
        socket.send("{\"op\":\"subscribe\",\"args\":[\"jpush:" + id + "\"]}");
        listening = id;
    }

    private static synchronized void lost() {
        socket = null;
        listening = null;
    }

    private static void receive(String text) {
        try {
            JSONObject m = new JSONObject(text);
            JSONArray notes = m.optJSONArray("data");
            if (!"jpush".equals(m.optString("channel")) || notes == null) return;
            for (int i = 0; i < notes.length(); i++) {
                final JSONObject note = notes.getJSONObject(i);
                synchronized (JPushInterface.class) {
                    if (note.getLong("msgId") <= lastMsgId) continue;
                    lastMsgId = note.getLong("msgId");
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(app, note);
                    }
                });
            }
        } catch (Exception e) {
            Log.w("JPushInterface", "bad push: " + text, e);
        }
    }

    private static void deliver(Context context, JSONObject note) {
        // Stopping push here only drops notifications as they arrive: the connection stays open
        // and their msgIds still count as seen. The SDK's stopPush stops the push service itself.
        if (prefs(context).getBoolean("stopped", false)) return;
        int notificationId = (int) note.optLong("msgId");
        Bundle extras = new Bundle();
        extras.putString(EXTRA_NOTIFICATION_TITLE, note.optString("title"));
        extras.putString(EXTRA_ALERT, note.optString("alert"));
        extras.putString(EXTRA_EXTRA, note.optString("extras"));
        extras.putString(EXTRA_MSG_ID, note.optString("msgId"));
        extras.putInt(EXTRA_NOTIFICATION_ID, notificationId);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getBroadcast(context, notificationId,
                broadcast(context, ACTION_NOTIFICATION_OPENED, extras), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, "jpush")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(note.optString("title"))
                .setContentText(note.optString("alert"))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        manager.notify(notificationId, notification);
        context.sendBroadcast(broadcast(context, ACTION_NOTIFICATION_RECEIVED, extras));
    }

    private static Intent broadcast(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        return intent;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        // Only logs here; the SDK reports the open to the JPush server.
        Log.d("JPushInterface", "notification opened: " + msgId + " (sdk " + whichPushSDK + ")");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }
}
