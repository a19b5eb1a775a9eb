/*
 * Settings screen with two switches, one for push notifications and one for price warnings, each
 * starting from a stored preference. The price-warning switch stores its new state locally at
 * once. The push switch instead sends the JPush registration ID, or an empty string when turned
 * off, to the server, and only when that call succeeds does the success callback flip the switch,
 * store push_open and resume or stop JPush. registrationID is shared between the switch callbacks
 * and the request method.
 */
package com.synerel.sibi.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;
import com.synerel.sibi.view.SwitchView;

/**
 * 消息推送
 */
public class MessagePush extends SwipeBackActivity implements View.OnClickListener {

    TextView tv_head_title;
    TextView tv_head_back;
    /**
     * Bound to id view_switch; its shown state is changed only by the server success callback.
     */
    SwitchView mSwitchView;//消息推送
    /**
     * Bound to id view_switch2; its state lives only in the price_warning preference.
     */
    SwitchView mSwitchView2;//价格预警

    private Activity context;

    private SubscriberOnNextListener3 mRegistationIDOnNextListener; //注册

    private boolean isOpened = false;
    private boolean isOpened2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_message_push);
        context = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_head_title.setText(R.string.user_xxts);
        tv_head_back.setOnClickListener(this);

        // Defaults: push is treated as on and price warning as off until a value has been stored.
        isOpened = SharedPreUtils.getInstance().getBoolean("push_open", true);
        isOpened2 = SharedPreUtils.getInstance().getBoolean("price_warning", false);

        mSwitchView.setOpened(isOpened);
        mSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                // The current JPush registration ID is sent to turn push on; toggling off sends an
                // empty string instead.
                registrationID = JPushInterface.getRegistrationID(MessagePush.this);
                setRegistrationID();
            }

            @Override
            public void toggleToOff(View view) {
                registrationID = "";
                setRegistrationID();
            }
        });


        mSwitchView2.setOpened(isOpened2);
        mSwitchView2.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                // Unlike the push switch, this one calls toggleSwitch itself and saves the
                // preference immediately, with no server call.
                mSwitchView2.toggleSwitch(true);
                SharedPreUtils.getInstance().putBoolean("price_warning", true);
            }

            @Override
            public void toggleToOff(View view) {
                mSwitchView2.toggleSwitch(false);
                SharedPreUtils.getInstance().putBoolean("price_warning", false);
            }
        });

        /**注册**/
        mRegistationIDOnNextListener = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // Inverts whatever isOpened reports when the response arrives; for example, from
                // opened true a toggle-off request with an empty ID succeeds, the switch becomes
                // false, push_open is stored false and push is stopped.
                mSwitchView.setOpened(!mSwitchView.isOpened());
                SharedPreUtils.getInstance().putBoolean("push_open", mSwitchView.isOpened());
                // JPush is resumed or stopped to match the state just stored.
                setJPush(mSwitchView.isOpened());

            }
        };
    }

    /**
     * 开启/关闭极光推送
     */
    private void setJPush(boolean b) {
        if (b) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
        }

    }

    /**
     * Set by the push switch callbacks right before setRegistrationID reads it.
     */
    private String registrationID;

    /**
     * 设置注册ID
     */
    private void setRegistrationID() {
        // Only the success listener is passed, so the switch, the push_open preference and JPush
        // change only on a successful response.
        HttpMethods.getInstanceVip().setRegistrationID(new ProgressSubscriber3(mRegistationIDOnNextListener, context, true, false), registrationID);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
