/*
 * Full-screen popup form that asks for a security password, an SMS code and, when its row is
 * visible, a Google code. Confirm checks the fields in that order, shows a toast for the first
 * empty one and stops; otherwise it hands the trimmed values to the listener and closes. The SMS
 * button only asks the listener to send a code, and the caller starts the 60-second button
 * countdown through initSendCodeTimer. Closing through dissmisPop also cancels and drops the
 * countdown.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

public class TbPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private EditText edit_secure_password, edit_phone_code, et_google_code;
    private LinearLayout llayout_google_code;
    private Button btn_phone_code;

    public TbPopupWindow(Context mContext, OnItemClickListener onItemClickListener) {
        super(mContext, R.layout.pop_tb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.mContext = mContext;
        // onClick uses only mOnItemClickListener, which this sets; the public onItemClickListener
        // field is filled only by setOnItemClickListener.
        mOnItemClickListener = onItemClickListener;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        edit_secure_password = (EditText) getView(R.id.edit_secure_password);
        edit_phone_code = (EditText) getView(R.id.edit_phone_code);
        et_google_code = (EditText) getView(R.id.et_google_code);
        llayout_google_code = (LinearLayout) getView(R.id.llayout_google_code);
        btn_phone_code = (Button) getView(R.id.btn_phone_code);

        // Tools decides whether the Google code row shows, and the confirm check reads that
        // visibility to decide whether the field is required.
        Tools.setGoogleCodeVisibility(llayout_google_code);

        // The full-screen background view closes the popup when tapped, just like iv_delete.
        getView(R.id.view).setOnClickListener(this);
        getView(R.id.iv_delete).setOnClickListener(this);
        btn_phone_code.setOnClickListener(this);
        getView(R.id.bnt_commit).setOnClickListener(this);
        popupWindow.setOutsideTouchable(true);
    }

    protected TimeCount timer;// 获取短信验证码时间

    /**
     * An existing timer is reused and restarted from 60 s; after dissmisPop clears it, a new one
     * is made.
     */
    public void initSendCodeTimer() {
        if (timer == null)
            timer = new TimeCount(60000, 1000);
        timer.start();
    }

    protected class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button shows its original label again and accepts taps.
            setText(R.id.btn_phone_code, R.string.user_hqyzm);
            btn_phone_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 42,500 ms left shows 42 followed by the seconds suffix, and the button
            // ignores taps while counting.
            setText(R.id.btn_phone_code, millisUntilFinished / 1000+mContext.getResources().getString(R.string.user_maio));
            btn_phone_code.setClickable(false);
        }
    }

    /**
     * 监听
     */
    public interface OnItemClickListener {
        void onConfirm(String pass, String smsCode, String googleCode);

        void sendSms();
    }

    public OnItemClickListener onItemClickListener;
    private OnItemClickListener mOnItemClickListener;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //确认
            case R.id.bnt_commit:
                if (TextUtils.isEmpty(edit_secure_password.getText().toString().trim())) {
                    UIHelper.ToastMessage(mContext, mContext.getString(R.string.user_zjmm_hint));
                    return;
                } else if (TextUtils.isEmpty(edit_phone_code.getText().toString().trim())) {
                    UIHelper.ToastMessage(mContext, mContext.getString(R.string.user_dxyzm_hint));
                    return;
                }else if (llayout_google_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_google_code.getText().toString().trim())) {
                    UIHelper.ToastMessage(mContext, mContext.getString(R.string.user_ggyzm_hint));
                    return;
                }
                // The Google code is sent even when its row is hidden, and it is trimmed like the
                // others.
                mOnItemClickListener.onConfirm(edit_secure_password.getText().toString().trim(), edit_phone_code.getText().toString().trim(), et_google_code.getText().toString().trim());
                dissmisPop();
                break;
            //发送短信
            case R.id.btn_phone_code:
                // No countdown starts here; the caller decides when to call initSendCodeTimer.
                mOnItemClickListener.sendSms();
                break;
            case R.id.iv_delete:
            case R.id.view:
                dissmisPop();
                break;
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Both listener fields are set so that the getter and onClick see the same callback.
        this.onItemClickListener = onItemClickListener;
        this.mOnItemClickListener = onItemClickListener;
    }

    public void dissmisPop() {
        dismiss();
        // The timer is cancelled and nulled so that no ticks write to the button after close and
        // the next send builds a fresh timer.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
