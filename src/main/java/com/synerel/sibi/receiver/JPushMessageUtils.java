/*
 * Turns JPush push messages into system notifications. handleJPushMessage reads the message type
 * and picks one of four intent builders. Each builder copies the notification title and text into
 * the same Bundle it attaches to the intent, and the show methods then read those values back from
 * the intent's extras. Notification ids come from makeId, which records each issued id in the
 * shared notificationIdSet, and the cancel methods remove ids from that set again.
 * toTestNotification feeds sample bundles through the same path.
 */
package com.synerel.sibi.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.activity.SplashUtils;
import com.synerel.sibi.activity.WebActivity;
import com.synerel.sibi.activity.notice.JPushActivity;
import com.synerel.sibi.activity.notice.NoticeAggregatedActivity;
import com.synerel.sibi.activity.notice.NoticeDetailActivity;
import com.synerel.sibi.entity.Notice;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.Tools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class JPushMessageUtils {

    /**
     * Ids issued by makeId and not yet cancelled through this class; makeId picks one above the
     * largest id held here. The show methods' cancelAll does not clear it.
     */
    public static HashSet<Integer> notificationIdSet = new HashSet<>();

    /**
     * 处理极光推送过来的消息
     */
    public static boolean handleJPushMessage(Context context, Bundle bundle) {

        try {
            Tools.debugLog(bundle);
            // The type comes from EXTRA_CONTENT_TYPE and falls back to the MsgType field of the
            // EXTRA_EXTRA JSON; a parse failure lands in the catch and the method returns false.
            String mMsgType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            if (TextUtils.isEmpty(mMsgType)) {
                mMsgType = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA)).optString("MsgType");
            }
            Intent mIntent = null;

            // "11" opens a notice detail, "22" a web page, "33" a dialog in MainActivity, and any
            // other non-empty type a notice screen; an empty type builds no intent and returns
            // false.
            if (TextUtils.equals("11", mMsgType)) {
                mIntent = getNoticeDetailIntent(context, bundle);
                if (mIntent != null) {
                    // The home screen's new-notice count is refreshed only when an intent was
                    // built.
                    EventBusUtils.INSTANCE.refreshHomeNewNoticeNumber();
                }
            } else if (TextUtils.equals("22", mMsgType)) {
                mIntent = getWebIntent(context, bundle);
            } else if (TextUtils.equals("33", mMsgType)) {
                mIntent = getDialogIntent(context, bundle);
                if (mIntent != null) {
                    // main_type and n_content are read back from the bundle, where getDialogIntent
                    // wrote them, so this must follow that call.
                    JSONObject mJson = new JSONObject();
                    mJson.put("main_type", bundle.getString("main_type"));
                    mJson.put("n_content", bundle.getString("n_content"));
                    EventBusUtils.INSTANCE.jpushReceive(mJson.toString());
                }
            } else {
                if (!TextUtils.isEmpty(mMsgType)) {
                    mIntent = getJPushIntent(context, bundle);
                    if (mIntent != null) {
                        EventBusUtils.INSTANCE.refreshHomeNewNoticeNumber();
                    }
                }
            }

            if (mIntent != null) {
                // API 16 is Android 4.1, which BigTextStyle needs; older versions fall back to the
                // RemoteViews layout.
                if (Build.VERSION.SDK_INT >= 16) {
                    showMessageNotificationFor4_1(context, mIntent);
                } else {
                    showMessageNotification(context, mIntent);
                }
                // True means a notification was posted; any exception above leaves the result
                // false.
                return true;
            }

        } catch (Exception e) {
            Tools.printStackTrace("JPushMessageUtils", e);
        }
        return false;
    }

    /**
     * 公告详情
     */
    public static Intent getNoticeDetailIntent(Context context, Bundle bundle) {

        try {

            // If the extra is missing, Gson returns null and the first use of mNotice throws, so
            // null is returned.
            Notice mNotice = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), Notice.class);

            // A missing title or message falls back to the app name; these keys are what the show
            // methods read later.
            bundle.putString("Notification_Title", bundle.getString(JPushInterface.EXTRA_TITLE, context.getString(R.string.app_name)));
            bundle.putString("Notification_Content", bundle.getString(JPushInterface.EXTRA_MESSAGE, context.getString(R.string.app_name)));

            // The nested extras string is parsed again as a Notice and attached only when it has a
            // publish time above zero and a title.
            if (!TextUtils.isEmpty(mNotice.getExtras())) {
                Notice extras = new Gson().fromJson(mNotice.getExtras(), Notice.class);
                if (extras != null && extras.getNoticePublishTime() > 0 && !TextUtils.isEmpty(extras.getTitle())) {
                    mNotice.setActivityCenter(extras);
                }
            }


            // Any non-null extras string, even one that failed the check above, sends the user to
            // the advert page instead of the notice list.
            if (mNotice.getExtras() != null) {
                Intent intent = SplashUtils.getAdvertDetailIntent(context, mNotice.getAdvert());
                intent.putExtras(bundle);
                return intent;
            }
            ArrayList<Notice> mList = new ArrayList<>();
            mList.add(mNotice);
            // A one-item list opened at index 0.
            Intent intent = NoticeDetailActivity.getIntentInstance(context, 0, mList);
            intent.putExtras(bundle);
            return intent;
        } catch (Exception e) {
            Tools.printStackTrace("JPushMessageUtils", e);
        }
        return null;
    }

    /**
     * 公告列表
     */
    public static Intent getJPushIntent(Context context, Bundle bundle) {

        try {

            Notice mNotice = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), Notice.class);

            bundle.putString("Notification_Title", bundle.getString(JPushInterface.EXTRA_TITLE, context.getString(R.string.app_name)));
            bundle.putString("Notification_Content", bundle.getString(JPushInterface.EXTRA_MESSAGE, context.getString(R.string.app_name)));

            if (!TextUtils.isEmpty(mNotice.getExtras())) {
                Notice extras = new Gson().fromJson(mNotice.getExtras(), Notice.class);
                if (extras != null && extras.getNoticePublishTime() > 0 && !TextUtils.isEmpty(extras.getTitle())) {
                    mNotice.setActivityCenter(extras);
                }
            }


            // A notice without a title shows the notification text as its title.
            if (TextUtils.isEmpty(mNotice.getNoticeTitle())) {
                mNotice.setTitle(bundle.getString("Notification_Content"));
            }
            // Type 0 is treated as unset and replaced by the push content type, converted by
            // Tools.toInt.
            if (mNotice.getType() == 0) {
                mNotice.setType(Tools.toInt(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)));
            }

            Intent intent;
            if (mNotice != null) {
                intent = JPushActivity.getIntentInstance(context, mNotice);
            } else {
                intent = new Intent(context, NoticeAggregatedActivity.class);
            }

            intent.putExtras(bundle);
            return intent;
        } catch (Exception e) {
            Tools.printStackTrace("JPushMessageUtils", e);
        }
        return null;
    }

    /**
     * web
     */
    public static Intent getWebIntent(Context context, Bundle bundle) {

        try {

            JSONObject mExtra = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

            bundle.putString("Notification_Title", bundle.getString(JPushInterface.EXTRA_TITLE, context.getString(R.string.app_name)));
            bundle.putString("Notification_Content", bundle.getString(JPushInterface.EXTRA_MESSAGE, context.getString(R.string.app_name)));
            // optString gives an empty url when targetUrl is absent; type defaults to 1 and is
            // stored as a string, so {"type":2} gives "2" and no type gives "1".
            bundle.putString("url", mExtra.optString("targetUrl"));
            bundle.putString("type", String.valueOf(mExtra.optInt("type", 1)));
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            return intent;

        } catch (Exception e) {
            Tools.printStackTrace("JPushMessageUtils", e);
        }
        return null;
    }

    /**
     * 弹框
     */
    public static Intent getDialogIntent(Context context, Bundle bundle) {

        try {

            JSONObject mExtra = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

            bundle.putString("Notification_Title", bundle.getString(JPushInterface.EXTRA_TITLE, context.getString(R.string.app_name)));
            bundle.putString("Notification_Content", bundle.getString(JPushInterface.EXTRA_MESSAGE, context.getString(R.string.app_name)));
            // The dialog text comes from the content field, and main_type is fixed at "101";
            // handleJPushMessage forwards both through EventBus.
            bundle.putString("n_content", mExtra.optString("content"));
            bundle.putString("main_type", "101");

            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP closes activities above an existing MainActivity in the task; NEW_TASK
            // lets the intent start from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            return intent;

        } catch (Exception e) {
            Tools.printStackTrace("JPushMessageUtils", e);
        }
        return null;
    }

    /**
     * 使用自定义View显示通知栏消息
     */
    public static void showMessageNotification(Context context, Intent mIntent) {

        Bundle mBundle = mIntent.getExtras();
        String title = mBundle.getString("Notification_Title");
        String content = mBundle.getString("Notification_Content");
        // count is fixed at "0", so the new-message badge below is always hidden.
        String count = "0";

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the pre-Builder constructor; the icon and ticker title are set here, and the body
        // comes from the RemoteViews layout.
        Notification notification = new Notification(
                R.mipmap.chbtc_logo,
                title,
                System.currentTimeMillis());

        notification.defaults = Notification.DEFAULT_ALL;
        notification.audioStreamType = -1;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        RemoteViews rViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_default);
        rViews.setTextViewText(R.id.tv_title, title);
        rViews.setTextViewText(R.id.tv_content, content);
        rViews.setTextViewText(R.id.tv_time, Tools.getLocalDateTime());
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count) || "0".equals(count)) {
            rViews.setViewVisibility(R.id.tv_new_msg, View.GONE);
        } else {
            rViews.setTextViewText(R.id.tv_new_msg, count);
        }

        int notificationId = makeId();
        notification.contentView = rViews;
        // Request code 0 with FLAG_UPDATE_CURRENT means a new pending intent for an equal intent
        // replaces the extras of an earlier one still pending.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        // All of the app's notifications are removed first, so only the newest stays visible;
        // notificationIdSet is not cleared, so ids keep rising.
        manager.cancelAll();
        manager.notify(notificationId, notification);
    }

    /**
     * 使用默认的通知栏风格，兼容android 4.1以上
     */
    public static void showMessageNotificationFor4_1(Context context, Intent mIntent) {

        Bundle mBundle = mIntent.getExtras();
        String title = mBundle.getString("Notification_Title");
        String content = mBundle.getString("Notification_Content");
        String count = "0";

        // Only this path falls back to the app name for an empty title.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }

        int notificationId = makeId();
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.chbtc_logo);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = getNotificationBuilder(context);
        // BigTextStyle shows the whole content when the notification is expanded; setSmallIcon
        // supplies the status-bar icon.
        mBuilder.setAutoCancel(true)
                .setContentTitle(title).setTicker(title)
                .setContentText(content)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.chbtc_logo_s)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new Notification.BigTextStyle().bigText(content));

        // Not taken while count is "0"; if taken, content info would show the count followed by
        // "strip".
        if (!TextUtils.isEmpty(count) && TextUtils.isDigitsOnly(count) && !"0".equals(count)) {
            mBuilder.setContentInfo(count + "strip");
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        Notification notification = mBuilder.build();
        manager.cancelAll();
        manager.notify(notificationId, notification);
    }

    private static Notification.Builder getNotificationBuilder(Context context) {

        // From API 26 a notification must belong to a channel. The channel id and name are both
        // "channel_" plus the app name, and creating it again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            String mChannelId = "channel_" + Tools.getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(mChannelId, mChannelId, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            return new Notification.Builder(context, mChannelId);
        } else {
            return new Notification.Builder(context);
        }
    }

    /**
     * 取消消息通知
     */
    public static void cancelNotification(int id) {
        // Removes the id from notificationIdSet so makeId no longer counts it, then cancels it;
        // failures are logged, not thrown.
        try {
            notificationIdSet.remove(id);
            NotificationManager manager = (NotificationManager) Tools.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(id);
            notificationIdSet.remove(new Integer(id));
        } catch (Exception e) {
            Tools.printStackTrace("NotificationManagerUtils", e);
        }
    }

    /**
     * 取消所有消息通知
     */
    public static void cancelAllNotification(Context context) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
            // Clearing the set restarts makeId at 1001.
            notificationIdSet.clear();
        } catch (Exception e) {
            Tools.printStackTrace("NotificationManagerUtils", e);
        }
    }

    /**
     * Returns one more than the largest id in notificationIdSet, starting from 1000, and records
     * it: an empty set gives 1001, and {1001, 1003} gives 1004. No id below the current maximum is
     * handed out again.
     */
    public static int makeId() {
        int id = 1000;
        Iterator<Integer> iterator = notificationIdSet.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (next > id) {
                id = next;
            }
        }
        id += 1;
        notificationIdSet.add(id);
        return id;
    }

    /**
     * Builds a sample bundle for the given type, with title, message and extras JSON, and runs it
     * through handleJPushMessage, so it posts a real notification; unknown types get a generic
     * payload whose MsgType is msgType itself.
     */
    public static void toTestNotification(Context context, String msgType) {
        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_CONTENT_TYPE, msgType);
        if (TextUtils.equals(msgType, "11")) {
            bundle.putString(JPushInterface.EXTRA_TITLE, "Acme活动");
            bundle.putString(JPushInterface.EXTRA_MESSAGE, "this is message");
            bundle.putString(JPushInterface.EXTRA_EXTRA, "{\"MsgType\":\"11\", \"type\":3001, title:\"this is message\", \"detailId\":33, \"notifyId\": 9}");
        } else if (TextUtils.equals(msgType, "22")) {
            bundle.putString(JPushInterface.EXTRA_TITLE, "Web title");
            bundle.putString(JPushInterface.EXTRA_MESSAGE, "this is title");
            bundle.putString(JPushInterface.EXTRA_EXTRA, "{\"MsgType\":\"22\", type:1, \"title\":\"this is title\", \"targetUrl\":\"http://www.baidu.com\"}");
        } else if (TextUtils.equals(msgType, "33")) {
            bundle.putString(JPushInterface.EXTRA_TITLE, "Web title");
            bundle.putString(JPushInterface.EXTRA_MESSAGE, "this is web message");
            bundle.putString(JPushInterface.EXTRA_EXTRA, "{\"MsgType\":\"33\", \"title\":\"this is title\", \"content\":\"This is content\"}");
        } else {
            bundle.putString(JPushInterface.EXTRA_TITLE, "Acme title");
            bundle.putString(JPushInterface.EXTRA_MESSAGE, "this is Acme message");
            bundle.putString(JPushInterface.EXTRA_EXTRA, String.format("{\"MsgType\":\"%s\", \"title\":\"this is title\", \"content\":\"This is content\"}", msgType));
        }
        handleJPushMessage(context, bundle);
    }
}
