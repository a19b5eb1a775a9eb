/*
 * Turns verification for one action on or off after the user enters the codes of the account's
 * bound methods. onCreate returns early on an expired token. It then reads the cached user info
 * and the category, and shows exactly one of the SMS and email rows, plus the Google row when that
 * is on. The code buttons ask the base class to send a code and hand it a Runnable that starts a
 * 60-second countdown on the pressed button. Submitting checks the visible fields, then commit()
 * sends a positional list to doSetLoginAuth. On success, commit() reloads the user info and closes
 * the screen. onDestroy cancels any running countdown.
 */
package com.fentera.zbt.moudle.user.safe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.source.SafeSource;
import com.fentera.zbt.http.source.UserSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the verification of one action (extra "category": "1" login, "2" deposit, "3" withdrawal) on
 * or off after the codes of the account's bound methods: SMS when a mobile is bound, else email, and
 * Google when it is on.
 */
public class SafetyAuthCommit extends SafeBaseActivity implements View.OnClickListener {

    TextView tv_head_title, tv_head_back;
    View rl_asset_zjmm, rl_asset_dxyzm, rl_asset_yxyzm, rl_asset_ggyzm;
    EditText ed_zjmm, ed_dxyzm, ed_yxyzm, ed_ggyzm;
    Button bnt_get_dxyzm, bnt_get_yxyzm, bnt_get_ggyzm, bnt_commit;

    private UserInfoModel userInfo;
    private CountDownTimer time;
    /**
     * Action whose verification is toggled. It is set from the extra and is "1" when the extra is
     * absent.
     */
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_user_safety_auth_commit);
        ButterKnife.bind(this);
        if (isTokenOverdue()) {
            finish();
            return;
        }
        initBaseView();
        userInfo = UserDataHandle.INSTANCE.getUserInfo();
        category = getIntent().getStringExtra("category");
        if (category == null) category = "1";
        // Only the login action changes the title and button text. Because the choice follows the
        // current state, a user whose login verification is on sees the "turn off" text.
        if ("1".equals(category)) {
            tv_head_title.setText(isLoginAuthOn() ? R.string.safety_gbdlyz : R.string.safety_kqdlyz);
            bnt_commit.setText(isLoginAuthOn() ? R.string.safety_gbdlyz : R.string.safety_kqdlyz);
        }
        // A null or empty mobile counts as no mobile, so the email row is shown instead and
        // exactly one of the two code rows is visible.
        boolean hasMobile = !TextUtils.isEmpty(userInfo.getMobile());
        // The fund-password row in the layout is never used on this screen.
        rl_asset_zjmm.setVisibility(View.GONE);
        rl_asset_dxyzm.setVisibility(hasMobile ? View.VISIBLE : View.GONE);
        rl_asset_yxyzm.setVisibility(hasMobile ? View.GONE : View.VISIBLE);
        // The Google row shows only when googleAuth is exactly 1. Null counts as off.
        rl_asset_ggyzm.setVisibility(userInfo.getGoogleAuth() != null && userInfo.getGoogleAuth() == 1 ? View.VISIBLE : View.GONE);
        bnt_get_dxyzm.setOnClickListener(this);
        bnt_get_yxyzm.setOnClickListener(this);
        bnt_get_ggyzm.setOnClickListener(this);
        bnt_commit.setOnClickListener(this);
    }

    private boolean isLoginAuthOn() {
        // A null loginAuth counts as off.
        return userInfo.getLoginAuth() != null && userInfo.getLoginAuth() == 1;
    }

    /**
     * Picks the input of whichever code row is visible, relying on onCreate having shown exactly
     * one of them.
     */
    private EditText codeField() {
        return rl_asset_dxyzm.isShown() ? ed_dxyzm : ed_yxyzm;
    }

    @Override
    protected void commit() {
        // The server reads the list by position: action, SMS or email code, then the Google
        // field's text, which is sent even when its row is hidden.
        List<String> list = new ArrayList<>();
        list.add(category);
        list.add(getText(codeField()));
        list.add(getText(ed_ggyzm));
        MyObserver<ResultModel> listener = new MyObserver2<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {
                Tools.toast(result);
                if (Tools.isSuccessful(result)) {
                    // Asks for fresh user info because the verification switch has changed, then
                    // closes.
                    UserSource.Companion.instance().getUserInfo();
                    finish();
                }
            }
        };
        SafeSource.Companion.instance().doSetLoginAuth(list, listener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnt_get_dxyzm:
            case R.id.bnt_get_yxyzm:
                // Both code buttons share this branch. The clicked button is captured so the
                // countdown updates the button that was pressed.
                final Button bnt = (Button) v;
                toSendCode(199, new Runnable() {
                    @Override
                    public void run() {
                        // The countdown lasts sixty seconds and ticks once per second.
                        time = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The button stays unclickable for the whole countdown. Integer
                                // division sets the label, so a tick at 59800 ms shows 59 followed
                                // by the seconds suffix.
                                bnt.setClickable(false);
                                bnt.setText((millisUntilFinished / 1000) + getResources().getString(R.string.user_maio));
                            }

                            @Override
                            public void onFinish() {
                                bnt.setText(R.string.user_hqyzm);
                                bnt.setClickable(true);
                            }
                        }.start();
                    }
                });
                break;
            // The Google code is pasted from the clipboard rather than requested.
            case R.id.bnt_get_ggyzm:
                ed_ggyzm.setText(Tools.paste(this));
                break;
            case R.id.bnt_commit:
                // A true result from isEmpty stops here, before commit. The hint shown matches
                // whichever of SMS or email is in use.
                if (isEmpty(codeField().getId(), rl_asset_dxyzm.isShown() ? R.string.user_dxyzm_hint : R.string.user_yxyzm_hint))
                    return;
                // The Google code is required only when its row is visible.
                if (rl_asset_ggyzm.isShown() && isEmpty(R.id.ed_ggyzm, R.string.user_ggyzm_hint)) return;
                commit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its ticks no longer reach the button after the screen is
        // gone.
        if (time != null) time.cancel();
    }
}
