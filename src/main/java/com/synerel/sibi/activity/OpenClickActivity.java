/*
 * Handles a tap on a push notification by treating the intent's data URI text as a JSON payload
 * and showing it raw in tvTip. It then parses the payload, appends its fields and the push
 * platform name, and reports the open to JPush. Finally it posts the raw JSON through
 * EventBusUtils and starts MainActivity with it.
 */
package com.synerel.sibi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.AppUtils;
import com.synerel.sibi.tool.EventBusUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends BaseActivity {
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static OpenClickActivity aty;
    private static Bundle mBundle;
    private String jsonData;
    TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_click);
        // Binding must happen before handleOpenClick, which writes to tvTip.
        ButterKnife.bind(this);
        handleOpenClick();
    }

    public static OpenClickActivity newInstance(Bundle bundle) {
        mBundle = bundle;
        aty = new OpenClickActivity();
        return aty;
    }

    private void handleOpenClick() {
        Log.d(TAG, "         ");
        // Without intent data nothing is shown or parsed.
        if (getIntent().getData() == null)
            return;
        jsonData = getIntent().getData().toString();

        Log.w(TAG, "msg content is " + jsonData);

        tvTip.setText(jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String msgId = jsonObject.optString(KEY_MSGID);
            // optInt gives 0 for a missing key, which getPushSDKName reports as "jpush"; the byte
            // cast keeps only the low 8 bits.
            byte romType = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);// 0、jpush，1、xiaomi，2、huawei，3、meizu，8、fcm

            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);

            msgId = String.valueOf(msgId);
            title = String.valueOf(title);
            content = String.valueOf(content);
            extras = String.valueOf(extras);
            String pushPlatform = getPushSDKName(romType);
            tvTip.append("\n\n" + "msgId:" + msgId + "\ntitle:" + title + "\ncontent:" + content + "\nextras:" + extras + "\nplatform:" + pushPlatform);
            // Reporting, posting the event and navigation happen only when parsing succeeds.
            // Invalid JSON is just logged, and the screen keeps the raw text.
            JPushInterface.reportNotificationOpened(this, msgId, romType);
            EventBusUtils.INSTANCE.jpushReceive(jsonData);
            AppUtils.newInstance(this).transAty(MainActivity.class, jsonData);
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
    }

    private String getPushSDKName(byte romType) {
        String pushSDKName;
        // Unknown codes fall back to "jpush", so 5 gives the same name as 0.
        switch (romType) {
            case 0:
                pushSDKName = "jpush";
                break;
            case 1:
                pushSDKName = "xiaomi";
                break;
            case 2:
                pushSDKName = "huawei";
                break;
            case 3:
                pushSDKName = "meizu";
                break;
            // ROM 类型 - 8: FCM
            case 8:
                pushSDKName = "fcm";
                break;

            default:
                pushSDKName = "jpush";

        }
        return pushSDKName;
    }
}
