/*
 * Collects a QQ number and a mobile number and sends them to the user service as a two-entry map.
 * The screen closes only when the response code is 1000, and the progress subscriber ties the
 * request to this activity.
 */
package com.synerel.sibi.activity.user.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.user.myself.TakePhotoBaseActivity;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.tool.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ视频认证
 */

public class QQVideoAuthenticationActivity extends TakePhotoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_video_authentication);
        initView();
    }


    private void initView() {
        setHeadTitle(R.string.label_setting_user_qq_video_authentication);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                addContactInfo();
                break;
        }
    }


    /**
     * 提交联系方式
     */
    private void addContactInfo() {
        // The checks are joined with ||, so the first empty field stops the submit; if the QQ box
        // is empty, the mobile box is not checked.
        if (Tools.isEmptyShowHint((TextView) findViewById(R.id.edit_qq))
                || Tools.isEmptyShowHint((TextView) findViewById(R.id.edit_mobile))) {
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("qq", getTextViewText(R.id.edit_qq));
        param.put("mobile", getTextViewText(R.id.edit_mobile));

        SubscriberNextOrErrorListener3 mOnNext = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.toast(resMsg.getMessage());
                // Every response's message is shown as a toast, and only code "1000" finishes the
                // activity, so any other code leaves the form open for another try.
                if ("1000".equals(resMsg.getCode())) {
                    finish();
                }
            }

            @Override
            public void onError(String e) {
            }
        };
        // The map holds exactly the two keys "qq" and "mobile", taken from the fields after both
        // passed the empty check.
        HttpMethods.getInstanceUser().addContactInfo(new ProgressSubscriber3(mOnNext, this), param);
    }

}
