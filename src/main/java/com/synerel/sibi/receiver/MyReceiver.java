/*
 * Receives the push library's broadcasts and branches on the action string. Registration,
 * connection and rich-push callbacks are only logged. A custom message goes to JPushMessageUtils
 * first; if it returns false, the message is shown in the running MainActivity or posted as a
 * system notification. Opening a notification starts OpenClickActivity. Everywhere here,
 * "foreground" means the app is not in the background and its running activity's simple name is
 * exactly MainActivity. printBundle turns the extras into one JSON string that is logged, posted
 * on the event bus and handed to the opened activity.
 */
package com.synerel.sibi.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.activity.OpenClickActivity;
import com.synerel.sibi.tool.AppUtils;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";
	private int NOTIFICATION_ID;
	private NotificationManager mNotificationManager;
	private Notification.Builder builder;
	/**
	 * Any exception thrown inside a branch is caught below and dropped, for example when an action
	 * arrives without an extras bundle.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			Bundle bundle = intent.getExtras();
			// printBundle accepts a null bundle and returns an empty string for it, so this log
			// line runs even without extras.
			LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				LogUtils.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				// The message is shown on screen or notified only when JPushMessageUtils returns
				// false for it.
				if (!JPushMessageUtils.handleJPushMessage(context, intent
						.getExtras())) {
					todoMessage(context, bundle);
				}
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				// getInt yields 0 when the key is absent.
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
				// Nothing happens in the background case; in the foreground case the data is
				// forwarded and the system notification with this ID is cancelled again.
				todoShowData(context, bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
				// Always starts OpenClickActivity, whether or not the app is already in the
				// foreground.
				openNotification(context, bundle);
				//打开自定义的Activity
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				LogUtils.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
			} else {
				LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){

		}

	}

	/**
	 * In the foreground, a custom message is delivered in-app. If the app is backgrounded, or its
	 * top activity is any screen other than MainActivity, it becomes a system notification
	 * instead.
	 */
	private void todoMessage(Context context, Bundle bundle) {
		if (!AppUtils.newInstance(context).isBackground()
				&& AppUtils.newInstance(context).getRunningActivitySimpleName()
				.equals("MainActivity")) {
			// 后台已被load入内存 前台显示 某展示位
			todoShowData(context, bundle);
		} else {
			// 后台被干掉了，或进入后台了：手机通知栏显示 当用户点开这两个通知的时候才能看到
			sendNotification(context, bundle);
		}
	}

	/**
	 * Posts the bundle JSON on the event bus first, then shows a notification whose tap brings
	 * MainActivity forward. The ID is the current millisecond time cast to int, which keeps only
	 * the low 32 bits, so it can be negative. Two messages in the same millisecond share an ID,
	 * and the later one replaces the earlier.
	 */
	private void sendNotification(Context context, Bundle bundle) {
		// 通知id由于是int 所以利用当前时间
		NOTIFICATION_ID = (int) System.currentTimeMillis();
		// 发送广播
		EventBusUtils.INSTANCE.jpushReceive(printBundle(bundle));
		Intent clickIntent = new Intent(context,
				MainActivity.class); // 点击通知跳转到指定activity
		clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification from here share one
		// PendingIntent. Since clickIntent carries no extras, they all open MainActivity the same
		// way.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			// id 是一个通道的名称 可以根据项目自行修改
			String id = "channel_1";
			// Creating a channel whose ID already exists does not add a second one, and the
			// existing channel keeps its importance.
			NotificationChannel channel = new NotificationChannel(id, "143", NotificationManager.IMPORTANCE_LOW);
			mNotificationManager.createNotificationChannel(channel);
			//创建通知类别 告诉系统创建的是一个什么类型的类别(msg或email等)
			builder = new Notification.Builder(context, id)
					.setCategory(Notification.CATEGORY_MESSAGE);
		} else {
			builder = new Notification.Builder(context);
		}
		LogUtils.e(TAG, "pkg name is " + AppUtils.newInstance(context).getPackageName());
		// The platform rejects a notification posted without a small icon, so this must be set
		// before build.
		builder.setSmallIcon(R.mipmap.chbtc_logo);
		// A missing TITLE or MESSAGE extra gives a null title or text. From API 26, the channel's
		// importance governs sound and vibration rather than the defaults set here.
		Notification notification = builder
				.setContentTitle(bundle.getString("cn.jpush.android.TITLE"))
				.setContentText(
						bundle.getString("cn.jpush.android.MESSAGE"))
				.setContentIntent(contentIntent).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
				.build();
		mNotificationManager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * Acts only in the foreground case. It sends the bundle JSON on the event bus, broadcasts
	 * MainActivity.MESSAGE_RECEIVED_ACTION through AppUtils, then cancels the system notification
	 * this message produced. Otherwise it does nothing.
	 */
	private void todoShowData(Context context, Bundle bundle) {
		if (!AppUtils.newInstance(context).isBackground()
				&& AppUtils.newInstance(context).getRunningActivitySimpleName()
				.equals("MainActivity")) {
			// 后台已被load入内存 前台显示
			// 发送广播
			EventBusUtils.INSTANCE.jpushReceive(printBundle(bundle));
			AppUtils.newInstance(context).trans2Broadcast(
					MainActivity.MESSAGE_RECEIVED_ACTION, 32);
			// The loop is effectively a key lookup: the cancel runs only when the bundle carries a
			// notification ID, so bundles without that key cancel nothing.
			for (String key : bundle.keySet()) {
				if ("cn.jpush.android.NOTIFICATION_ID".equals(key)) {
					int notifactionId = bundle.getInt(key);
					mNotificationManager.cancel(notifactionId);
				}
			}
		}
	}

	/**
	 * The whole bundle JSON travels as the intent's data URI. NEW_TASK is needed because a
	 * receiver's context has no task of its own.
	 */
	private void openNotification(Context context, Bundle bundle) {
		Intent i = new Intent(context, OpenClickActivity.class);
		i.setData(Uri.parse(printBundle(bundle)));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Keeps only the known keys, renamed into one JSON shape. A null bundle or a JSONException
		// yields an empty string. For example, MESSAGE "hi" and TITLE "T" give
		// {"n_content":"hi","main_type":"102","n_title":"T","rom_type":0}, with field order not
		// guaranteed.
		String jsonStr = "";
		if (bundle != null) {
			JSONObject jsonObject = new JSONObject();
			try {
				for (String key : bundle.keySet()) {
					// ALERT and MESSAGE both write n_content and main_type, so when both are
					// present, whichever key the bundle iterates last wins. The two title keys
					// compete for n_title the same way.
					if (key.equals("cn.jpush.android.ALERT")) {
						jsonObject.put("n_content", bundle.getString(key));
						jsonObject.put("main_type", "101");
					} else if (key.equals("cn.jpush.android.MESSAGE")) {
						jsonObject.put("n_content", bundle.getString(key));
						jsonObject.put("main_type", "102");
					} else if (key
							.equals("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")) {
						jsonObject.put("n_title", bundle.getString(key));
					} else if (key.equals("cn.jpush.android.TITLE")) {
						jsonObject.put("n_title", bundle.getString(key));
					} else if (key.equals("cn.jpush.android.MSG_ID")) {
						jsonObject.put("msg_id", bundle.getString(key));
					} else if (key.equals("cn.jpush.android.EXTRA")) {
						// An empty or missing EXTRA leaves n_extras out; the continue also skips
						// the per-key log at the end of the loop.
						if (TextUtils.isEmpty(bundle
								.getString("cn.jpush.android.EXTRA"))) {
							LogUtils.i(TAG, "This message has no Extra data");
							continue;
						}
						// Each EXTRA value is rewritten as its string form, e.g. {"a":1} becomes
						// {"a":"1"}. An EXTRA that is not a JSON object is logged and skipped
						// without failing the rest of the bundle.
						try {
							JSONObject json = new JSONObject(
									bundle.getString("cn.jpush.android.EXTRA"));
							Iterator<String> it = json.keys();
							while (it.hasNext()) {
								String myKey = it.next();
								json.put(myKey, json.optString(myKey));
								// Put inside the loop, so an EXTRA of {} has no keys and adds no
								// n_extras at all.
								jsonObject.put("n_extras", json);
							}
						} catch (JSONException e) {
							LogUtils.e(TAG, "Get message extra JSON error!");
						}
					}
					LogUtils.e(TAG, key + "=" + bundle.get(key));
				}
				// rom_type is always 0 in this output.
				jsonObject.put("rom_type", 0);
				jsonStr = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonStr;
	}
}
