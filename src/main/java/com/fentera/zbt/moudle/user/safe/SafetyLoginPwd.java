/*
 * Changes the login password or the fund password, chosen by the "type" extra, after SMS and
 * optional Google verification. Setup reads the cached user info and hides the rows that do not
 * apply: the old-password row for a fund password that was never set, the Google row when Google
 * verification is off, and the picture-code row always. The update button runs the checks in
 * order: old password, new password, confirmation, fund-password format, SMS code, Google code.
 * Only when every check passes does commit() send a positional list to doSetUserPwd, reload the
 * user info on success and close. The code button sends the code type for the chosen password and
 * starts the shared TimeCount.
 */
package com.fentera.zbt.moudle.user.safe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.Constants;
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
 * Changes the login password (extra "type" "1") or the fund password ("2") with the SMS code and,
 * when it is on, the Google code.
 */
public class SafetyLoginPwd extends SafeBaseActivity implements View.OnClickListener {

    /**
     * Read from the "type" extra and sent as the first item of the request list.
     */
    public static final String TYPE_LOGIN = "1";
    public static final String TYPE_SAFE = "2";

    RelativeLayout mRlDxyzm, mRlGraph, rl_jmm, rl_ggyzm;
    TextView mTvGraph, mTvGgyzm, tv_jmm, tv_xmm, tv_qrmm, tv_dxyzm;
    EditText mEdGraph, ed_jmm, ed_xmm, ed_qrmm, ed_dxyzm, ed_ggyzm;
    ImageView mImgGraph;
    Button bnt_zt, bnt_get_code, btn_update;

    /**
     * Stays at login unless the extra is exactly "2".
     */
    private String type = TYPE_LOGIN;
    private UserInfoModel userInfo;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_user_safety_login_pwd);
        ButterKnife.bind(this);
        if (isTokenOverdue()) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        initToolBar();
        userInfo = UserDataHandle.INSTANCE.getUserInfo();
        // Any other value, including a missing extra, leaves the login type.
        if (TYPE_SAFE.equals(getIntent().getStringExtra("type"))) type = TYPE_SAFE;
        boolean isLogin = TYPE_LOGIN.equals(type);
        tv_header_title.setText(isLogin ? R.string.safety_xgdlmm : R.string.safety_xgzjmm);
        tv_jmm.setText(isLogin ? R.string.safety_jdlmm : R.string.safety_jzjmm);
        tv_xmm.setText(isLogin ? R.string.safety_xdlmm : R.string.safety_xzjmm);
        tv_qrmm.setText(R.string.safety_qrmm);
        // A fund password that was never set has no old one to give.
        if (!isLogin && (userInfo.getSafePwd() == null || userInfo.getSafePwd() != 1))
            rl_jmm.setVisibility(View.GONE);
        // The Google row shows only when googleAuth is exactly 1. Null counts as off.
        rl_ggyzm.setVisibility(userInfo.getGoogleAuth() != null && userInfo.getGoogleAuth() == 1 ? View.VISIBLE : View.GONE);
        // The picture-code row is never used on this screen.
        mRlGraph.setVisibility(View.GONE);
        // A single timer of 60 seconds, ticking once per second, is reused for every code request
        // on this screen.
        time = new TimeCount(60000, 1000);
        bnt_zt.setOnClickListener(this);
        bnt_get_code.setOnClickListener(this);
        btn_update.setOnClickListener(this);
    }

    @Override
    protected void commit() {
        List<String> list = new ArrayList<>();
        list.add(type);
        // The order is type, old password, new password, SMS code, Google code. The old password's
        // text is sent even when its row is hidden.
        list.add(getText(ed_jmm));
        list.add(getText(ed_xmm));
        list.add(getText(ed_dxyzm));
        list.add(getText(ed_ggyzm));
        MyObserver<ResultModel> listener = new MyObserver2<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {
                Tools.toast(result);
                if (Tools.isSuccessful(result)) {
                    // Reloads the user info so values such as safePwd reflect the change before
                    // the screen closes.
                    UserSource.Companion.instance().getUserInfo();
                    finish();
                }
            }
        };
        SafeSource.Companion.instance().doSetUserPwd(list, listener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_update:
                // The old password is required only when its row is visible.
                if (rl_jmm.isShown() && isEmpty(R.id.ed_jmm, R.string.safety_jmm_hint)) return;
                if (isEmpty(R.id.ed_xmm, R.string.safety_xmm_hint)) return;
                // A confirmation that differs stops here, before any format check.
                if (!getText(ed_xmm).equals(getText(ed_qrmm))) {
                    UIHelper.ToastMessage(this, R.string.zbt_c2c_operation124);
                    return;
                }
                // Only the fund password must pass UIHelper.ispsd. The login password gets no
                // format check here.
                if (TYPE_SAFE.equals(type) && !UIHelper.ispsd(getText(ed_xmm))) {
                    UIHelper.ToastMessage(this, R.string.user_safe_pwd_format_error);
                    return;
                }
                // The SMS code is always required, and this screen has no email path.
                if (isEmpty(R.id.ed_dxyzm, R.string.user_dxyzm_hint)) return;
                if (rl_ggyzm.isShown() && isEmpty(R.id.ed_ggyzm, R.string.user_ggyzm_hint)) return;
                commit();
                break;
            case R.id.bnt_zt:
                // Pastes the clipboard into the Google field and moves the cursor to the end of
                // the text.
                ed_ggyzm.setText(Tools.paste(this));
                ed_ggyzm.setSelection(ed_ggyzm.getText().length());
                break;
            case R.id.bnt_get_code:
                // The type of code to send follows the kind of password being changed.
                toSendCode(TYPE_LOGIN.equals(type) ? Constants.SendCodeType.changeLogin : Constants.SendCodeType.changeSafe,
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs from the callback given to toSendCode and starts the shared
                                // countdown.
                                time.start();
                            }
                        });
                break;
        }
    }

    /**
     * An inner class, so it can reach bnt_get_code of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and lets the button be pressed again.
            bnt_get_code.setText(R.string.user_hqyzm);
            bnt_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays locked during the countdown. Integer division sets the label, so
            // 42300 ms shows 42 followed by the seconds suffix.
            bnt_get_code.setClickable(false);
            bnt_get_code.setText((millisUntilFinished / 1000) + getResources().getString(R.string.user_maio));
        }
    }
}
