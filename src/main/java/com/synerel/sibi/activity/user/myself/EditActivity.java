/*
 * A screen that edits one profile field, chosen by an int extra: nickname, email binding, phone
 * binding, phone rebinding, or a read-only identity view. initView reads the MyselfResult and edit
 * type from the intent and shows only the layout rows that type needs. onClick sends the commit
 * button through checkData and then commit, which calls one request method per type. It sends code
 * buttons through checkData and then toCountDown, which starts a per-button timer and calls
 * toSendCode; failed sends or submissions end those timers early so the buttons can be used again.
 * A picked, selected or taken picture is compressed and uploaded, and the returned file name goes
 * out as realImg on phone rebinding; on success the updated MyselfResult is posted through
 * EventBusUtils and the screen finishes.
 */
package com.synerel.sibi.activity.user.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.fentera.zbt.http.UserDataHandle;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Country;
import com.synerel.sibi.entity.FileactionResult;
import com.synerel.sibi.entity.IdentityAuthResult;
import com.synerel.sibi.entity.MyselfResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelperKotlin;
import com.fentera.zbt.moudle.fund.c2c.CreditCardUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses members inherited from TakePhotoBaseActivity or its ancestors: the photo callback
 * takeSuccess, startImageSelector, the RESULT_PICK request code, and view helpers such as setText,
 * setViewVisible and getTextViewText.
 */
public class EditActivity extends TakePhotoBaseActivity {
    /**
     * Edit type codes arrive in the "mEditType" extra, and initView and commit branch on them.
     * EDIT_NAME is used when the extra is absent, and EDIT_IDENTITY only displays data.
     */
    public static final int EDIT_NAME = 0;
    public static final int EDIT_PHONE = 1;
    public static final int EDIT_EMAIL = 2;
    public static final int EDIT_REBIND_PHONE = 3;
    public static final int EDIT_IDENTITY = 4;
    private int mEditType = EDIT_NAME;
    /**
     * Profile snapshot from the intent. A successful request changes the matching field here, and
     * then refreshPersonalInformation broadcasts the whole object.
     */
    private MyselfResult myInfo;

    private Button btnPhone;
    private Button btnPhoneRebind;
    private Button btnEmail;
    private Button btnCommit;
    /**
     * The running countdown for each code button, keyed by the button view, so that
     * finishCountDownTimer can reset only the button whose send failed.
     */
    private HashMap<View, CountDownTimer> mCountDownTimerSet = new HashMap<>();
    /**
     * Server-side name of the uploaded certificate picture. It stays null until an upload
     * succeeds, and checkData blocks commit while the picture view is shown and this is empty.
     */
    private String mUploadImgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_user_myself_edit);
        initView();
    }


    protected void initView() {
        // In the name and rebind branches, myInfo is read without a null check, so those types
        // need the "mMyselfResult" extra.
        myInfo = (MyselfResult) getIntent().getSerializableExtra("mMyselfResult");
        mEditType = getIntent().getIntExtra("mEditType", mEditType);

        btnPhone = findViewById(R.id.btn_phone);
        btnPhoneRebind = findViewById(R.id.btn_phone_rebind);
        btnEmail = findViewById(R.id.btn_email);
        btnCommit = findViewById(R.id.btn_commit);

        // Email and phone edits show the security password row, whose visibility Tools decides.
        // They also show the Google code row when the account's Google auth flag equals 1. Only
        // rows shown here are later added to the request by setSecurePassword_GoogleCode.
        if (mEditType == EDIT_PHONE || mEditType == EDIT_EMAIL || mEditType == EDIT_REBIND_PHONE) {
            Tools.setSecurePasswordVisibility(findViewById(R.id.llayout_secure_password));
            if (Integer.valueOf(1).equals(UserDataHandle.INSTANCE.getUserInfo().getGoogleAuth())) {
                setViewVisible(R.id.llayout_google_code);
            }
        }

        if (mEditType == EDIT_NAME) {
            setHeadTitle(R.string.hint_myself_set_name);
            setViewVisible(R.id.llayout_name);
            // An existing nickname is shown as plain text and the commit button is hidden, so this
            // screen can only set a nickname that is still empty.
            if (!isEmpty(myInfo.getNickName())) {
                setText(R.id.txt_nick_name, myInfo.getNickName());
                btnCommit.setVisibility(View.GONE);
                setViewGone(R.id.edit_name);
                setViewVisible(R.id.txt_nick_name);
            } else {
                setViewGone(R.id.txt_nick_name);
                setViewVisible(R.id.edit_name);
            }
        } else if (mEditType == EDIT_PHONE) {
            setHeadTitle(R.string.hint_myself_set_phone);
            setViewVisible(R.id.llayout_phone);
            setViewVisible(R.id.llayout_phone_code);
            setViewVisible(R.id.llayout_email_code);
        } else if (mEditType == EDIT_EMAIL) {
            setHeadTitle(R.string.hint_myself_set_email);
            setViewVisible(R.id.llayout_email);
            setViewVisible(R.id.llayout_phone_code);
            setViewVisible(R.id.llayout_email_code);
        } else if (mEditType == EDIT_IDENTITY) {
            setHeadTitle(R.string.user_sfrz);
            setViewVisible(R.id.llayout_identity);
            // Identity mode reads its data from a separate "mIdentityAuthResult" extra and hides
            // commit, so commit never has to handle EDIT_IDENTITY.
            toIdentification();
        } else if (mEditType == EDIT_REBIND_PHONE) {
            // Rebinding shows the masked current number and the row for the old-number code. It
            // also shows the picture row, which makes checkData require an uploaded certificate.
            setText(R.id.txt_phone_rebind, getString(R.string.label_myself_current_phone) + " " + myInfo.getHideMobileCode());
            setHeadTitle(R.string.label_myself_rebind_phone_title);
            setViewVisible(R.id.llayout_phone_rebind);
            setViewVisible(R.id.llayout_phone);
            setViewVisible(R.id.llayout_phone_code);
            setViewVisible(R.id.llayout_pic);
        }
    }

    /**
     * Has no branch for EDIT_IDENTITY, because the commit button is hidden in that mode.
     */
    private void commit() {
        if (mEditType == EDIT_NAME) {
            toSetNickName();
        } else if (mEditType == EDIT_EMAIL) {
            toDoAuthEmail();
        } else if (mEditType == EDIT_PHONE) {
            toDoAuthMobile();
        } else if (mEditType == EDIT_REBIND_PHONE) {
            toDoModifyMobile();
        }
    }

    private void toIdentification() {
        IdentityAuthResult mIdentityAuthResult = (IdentityAuthResult) getIntent().getSerializableExtra
                ("mIdentityAuthResult");
        setText(R.id.txt_name, Tools.hiddenString(mIdentityAuthResult.getRealName(), 1, 0));
        setText(R.id.txt_card, Tools.hiddenString(mIdentityAuthResult.getCardId(), 4, 4));
        setViewGone(R.id.btn_commit);
    }

    private void refreshPersonalInformation() {
        // The Message only carries the updated myInfo in obj to EventBus subscribers.
        Message msg = new Message();
        msg.obj = myInfo;
        EventBusUtils.INSTANCE.refreshPersonalInformation(msg);
    }

    /**
     * 更改昵称
     */
    private void toSetNickName() {
        final String nick = getTextViewText(R.id.edit_name).toString();
        Map<String, String> param = new HashMap<>();
        param.put("nickName", nick);

        SubscriberOnNextListener3 mOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.toast(resMsg.getMessage());
                // Only the code "1000" counts as success: the local snapshot is updated,
                // broadcast, and the screen closes. Any other code only shows the server message.
                if ("1000".equals(resMsg.getCode())) {
                    myInfo.setNickName(nick);
                    refreshPersonalInformation();
                    finish();
                }
            }
        };
        HttpMethods.getInstanceUser().setNickName(new ProgressSubscriber3(mOnNext, this), param);
    }

    /**
     * Binds a new email. The request needs the code sent to that email and the code sent to the
     * stored phone.
     */
    private void toDoAuthEmail() {
        final Map<String, String> param = new HashMap<>();
        param.put("email", getTextViewText(R.id.edit_email));
        param.put("emailCode", getTextViewText(R.id.edit_email_code));
        param.put("mobileCode", getTextViewText(R.id.edit_phone_code));
        setSecurePassword_GoogleCode(param);

        SubscriberNextOrErrorListener3 mOnNext = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.toast(resMsg.getMessage());
                if ("1000".equals(resMsg.getCode())) {
                    myInfo.setEmail(param.get("email"));
                    refreshPersonalInformation();
                    finish();
                } else {
                    // On any failure, all countdowns are reset so the user can ask for fresh codes
                    // right away.
                    finishAllCountDownTimer();
                }
            }

            @Override
            public void onError(String error) {
                finishAllCountDownTimer();
            }
        };
        HttpMethods.getInstanceUser().doAuthEmail(new ProgressSubscriber3(mOnNext, this), param);
    }

    /**
     * Binds a phone number. The request needs the code sent to that number and the code sent to
     * the stored email.
     */
    private void toDoAuthMobile() {
        final Map<String, String> param = new HashMap<>();
        param.put("countryCode", getTextViewText(R.id.txt_country_code));
        param.put("mobile", getTextViewText(R.id.edit_phone));
        param.put("emailCode", getTextViewText(R.id.edit_email_code));
        param.put("mobileCode", getTextViewText(R.id.edit_phone_code));
        setSecurePassword_GoogleCode(param);

        SubscriberNextOrErrorListener3 mOnNext = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.toast(resMsg.getMessage());
                if ("1000".equals(resMsg.getCode())) {
                    // The stored mobile joins the country code and the number with a space. For
                    // example, countryCode "44" and mobile "7700" become "44 7700".
                    myInfo.setMobile(param.get("countryCode") + " " + param.get("mobile"));
                    refreshPersonalInformation();
                    finish();
                } else {
                    finishAllCountDownTimer();
                }
            }

            @Override
            public void onError(String error) {
                finishAllCountDownTimer();
            }
        };
        HttpMethods.getInstanceUser().doAuthMobile(new ProgressSubscriber3(mOnNext, this), param);
    }

    /**
     * Moves the account to a new number. The request needs codes for both the new and the old
     * numbers, plus the uploaded certificate name.
     */
    private void toDoModifyMobile() {
        final Map<String, String> param = new HashMap<>();
        param.put("countryCode", getTextViewText(R.id.txt_country_code));
        param.put("newMobileNumber", getTextViewText(R.id.edit_phone));
        param.put("newMobileCode", getTextViewText(R.id.edit_phone_code));
        param.put("oldMobileCode", getTextViewText(R.id.edit_phone_code_rebind));
        param.put("realImg", mUploadImgName);
        setSecurePassword_GoogleCode(param);

        SubscriberNextOrErrorListener3 mOnNext = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.toast(resMsg.getMessage());
                if ("1000".equals(resMsg.getCode())) {
                    // On success the local copy only gets mobile status 0; the new number itself
                    // is not written into myInfo.
                    myInfo.setMobileStatus(0);
                    refreshPersonalInformation();
                    finish();
                } else {
                    finishAllCountDownTimer();
                }
            }

            @Override
            public void onError(String error) {
                finishAllCountDownTimer();
            }
        };
        HttpMethods.getInstanceUser().doModifyMobile(new ProgressSubscriber3(mOnNext, this), param);
    }

    /**
     * Visibility decides which keys are added, so a hidden row leaves its key out of the map
     * rather than sending an empty value.
     */
    private void setSecurePassword_GoogleCode(Map<String, String> param) {
        if (isShown(R.id.llayout_secure_password)) {
            param.put("safePwd", getTextViewText(R.id.edit_secure_password));
        }
        if (isShown(R.id.llayout_google_code)) {
            param.put("googleCode", getTextViewText(R.id.edit_google_code));
        }
    }

    /**
     * Returns true (blocking) when the view is absent or is not a TextView. Returns false for a
     * hidden field, so hidden inputs always pass. A visible empty field shows txtId as a toast and
     * takes focus.
     */
    private boolean isEmpty(int viewId, int txtId) {
        View view = findViewById(viewId);
        if (!(view instanceof TextView)) {
            return true;
        }
        if (!view.isShown()) {
            return false;
        }
        if (isEmpty(((TextView) view).getText())) {
            Tools.toast(txtId);
            view.requestFocus();
            return true;
        }
        return false;
    }

    protected boolean isShown(int id) {
        View view = findViewById(id);
        return view != null && view.isShown();
    }

    private boolean checkData(View view) {
        if (view == btnCommit) {
            // The chain stops at the first visible empty field, so only one message appears.
            // Hidden fields pass, which lets one list serve every edit type.
            boolean result = !isEmpty(R.id.edit_name, R.string.label_myself_error_nick)
                    && !isEmpty(R.id.edit_phone, R.string.user_sjhm_hint)
                    && !isEmpty(R.id.edit_phone_code_rebind, R.string.user_dxyzm_hint)
                    && !isEmpty(R.id.edit_phone_code, R.string.user_dxyzm_hint)
                    && !isEmpty(R.id.edit_email, R.string.user_srndyx)
                    && !isEmpty(R.id.edit_email_code, R.string.user_yxyzm_hint)
                    && !isEmpty(R.id.edit_secure_password, R.string.user_zjmm_hint)
                    && !isEmpty(R.id.edit_google_code, R.string.user_ggyzm_hint);
            if (!result) {
                return result;
            }
        }
        // In email mode the phone row is hidden, so isEmpty returns false and the phone code
        // button is allowed. The code then goes to the stored mobile.
        if (view == btnPhone && isEmpty(R.id.edit_phone, R.string.user_sjhm_hint)) {
            return false;
        }

        // Runs for every button while the email field is visible, so the email code button is also
        // blocked by a malformed address.
        if (isShown(R.id.edit_email)) {
            String email = getTextViewText(R.id.edit_email);
            if (!Tools.checkEmail(email)) {
                Tools.toast(R.string.user_yxyzm_gs);
                return false;
            }
        }
        // The certificate is checked only on commit and only when the picture view is visible,
        // which happens in rebind mode.
        if (view == btnCommit && isShown(R.id.img_pic)) {
            if (isEmpty(mUploadImgName)) {
                Tools.toast(R.string.label_myself_upload_error_certificate);
                return false;
            }
        }
        return true;
    }

    /**
     * Picks a server "type" value and a target for each pair of button and edit type. The email
     * button targets the typed address in email mode and the stored email otherwise. The phone
     * button targets the stored mobile in email mode and the typed number otherwise. Pairs that do
     * not match return without a request.
     */
    private void toSendCode(final View view) {
        Map<String, String> param = new HashMap<>();
        if (view == btnEmail) {
            getTextViewText(R.id.edit_email);
            if (mEditType == EDIT_EMAIL) {
                param.put("type", "1005");
                param.put("email", getTextViewText(R.id.edit_email));
            } else if (mEditType == EDIT_PHONE) {
                param.put("type", "1008");
                param.put("email", myInfo.getEmail());
            } else if (mEditType == EDIT_REBIND_PHONE) {
                param.put("type", "1009");
                param.put("email", myInfo.getEmail());
            } else {
                return;
            }
        }
        if (view == btnPhone) {
            if (mEditType == EDIT_EMAIL) {
                param.put("type", "1006");
                param.put("mobile", myInfo.getMobileCode());
                param.put("countryCode", myInfo.getCountryCode());
            } else if (mEditType == EDIT_PHONE) {
                param.put("type", "1007");
                param.put("mobile", getTextViewText(R.id.edit_phone));
                param.put("countryCode", getTextViewText(R.id.txt_country_code));
            } else if (mEditType == EDIT_REBIND_PHONE) {
                param.put("type", "1011");
                param.put("mobile", getTextViewText(R.id.edit_phone));
                param.put("countryCode", getTextViewText(R.id.txt_country_code));
            } else {
                return;
            }
        }
        //重新绑定发送旧手机号码的六位码
        if (view == btnPhoneRebind) {
            if (mEditType == EDIT_REBIND_PHONE) {
                param.put("type", "1010");
                param.put("mobile", (myInfo.getMobileCode()));
                param.put("countryCode", myInfo.getCountryCode());
            } else {
                return;
            }
        }

        SubscriberNextOrErrorListener3 mOnNext = new SubscriberNextOrErrorListener3() {
            private int time;

            @Override
            public void onNext(ResMsg resMsg) {
                Tools.toast(resMsg.getMessage());
                // A rejected or failed send resets only this button's countdown, so that button
                // can be pressed again.
                if (!"1000".equals(resMsg.getCode())) {
                    finishCountDownTimer(view);
                }
            }

            @Override
            public void onError(String error) {
                finishCountDownTimer(view);
            }
        };
        HttpMethods.getInstanceVip().userSendCode(new ProgressSubscriber3(mOnNext, this), param);
    }

    /**
     * On success, stores the server file name and shows the local file in img_pic with Glide. A
     * failed upload shows the server message and keeps any earlier name.
     */
    private void uploadImage(final File file) {
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<FileactionResult>() {
            @Override
            public void onNext(FileactionResult mResult) {
                try {
                    if (!mResult.isSuc()) {
                        Tools.toast(mResult.getMsg());
                        return;
                    }
                    mUploadImgName = mResult.getFileName();
                    ImageView imgPic = (ImageView) findViewById(R.id.img_pic);
                    Glide.with(EditActivity.this).load(file).into(imgPic);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        };
        HttpMethods.getInstanceFile().uploadImg(new ProgressSubscriber2<>(mOnNext, this), file);
    }

    /**
     * Resets any earlier timer for this button first. The timer runs for 61000 ms with 1000 ms
     * ticks, so the first tick shows about 60: 60999 / 1000 = 60.
     */
    private void toCountDown(final Button btn) {
        finishCountDownTimer(btn);
        final CountDownTimer mCountDownTimer = new CountDownTimer(61000, 1000) {
            // finishCountDownTimer calls onFinish directly without cancelling the timer, so the
            // timer keeps running. This flag stops its later ticks and its real onFinish from
            // overwriting the restored button text.
            private boolean isFinished = false;

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinished) {
                    String txt = Tools.getString(R.string.label_myself_resend, (int) (millisUntilFinished / 1000));
                    btn.setText(txt);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinished) {
                    btn.setText(R.string.user_hqyzm);
                    btn.setEnabled(true);
                    isFinished = true;
                }
            }
        };
        mCountDownTimer.start();
        // The button is disabled until onFinish runs, either naturally or through a reset, which
        // blocks repeated sends while a code is pending.
        btn.setEnabled(false);
        toSendCode(btn);
        mCountDownTimerSet.put(btn, mCountDownTimer);
    }

    /**
     * Restores the button's text and enabled state by calling onFinish, then drops the timer from
     * the map. Views with no entry are ignored.
     */
    private void finishCountDownTimer(View view) {
        try {
            CountDownTimer item = mCountDownTimerSet.get(view);
            if (item != null) {
                item.onFinish();
                mCountDownTimerSet.remove(view);
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * Same as finishCountDownTimer, but for every button. Submit failures and onDestroy use it.
     */
    private void finishAllCountDownTimer() {
        try {
            for (CountDownTimer item : mCountDownTimerSet.values()) {
                if (item != null) {
                    item.onFinish();
                }
            }
            mCountDownTimerSet.clear();
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                // Commit and the code buttons share checkData, which changes its checks depending
                // on the view that was clicked.
                if (checkData(v)) {
                    commit();
                }
                break;
            case R.id.btn_email:
            case R.id.btn_phone_rebind:
            case R.id.btn_phone:
                if (checkData(v)) {
                    toCountDown((Button) v);
                }
                break;
            case R.id.img_pic:
                startImageSelector();
                break;
            case R.id.llayout_code_name:
                // Opens the country picker. The chosen Country comes back through getCountry.
                UIHelperKotlin.INSTANCE.showCountry(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && intent != null) {
            // RESULT_PICK returns a content Uri, which is resolved to a file path and compressed
            // by CreditCardUtils. Request 1002 returns paths under "select_result", and only the
            // first is compressed with Compressor. In both routes, errors are logged and nothing
            // is uploaded.
            if (requestCode == RESULT_PICK && intent.getData() != null) {
                try {
                    String path = Tools.getRealFilePathFromUri(intent.getData());
                    File file = new CreditCardUtils().compress(path);
                    uploadImage(file);
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            } else if (requestCode == 1002) {
                List<String> list = intent.getStringArrayListExtra("select_result");
                if (list != null && list.size() > 0) {
                    try {
                        File file = new Compressor(this).compressToFile(new File(list.get(0)));
                        uploadImage(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // Runs the upload on the UI thread, using the compressed image path from the camera
        // result.
        Tools.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File file = new File(result.getImage().getCompressPath());
                uploadImage(file);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets and clears every countdown when the screen is destroyed.
        finishAllCountDownTimer();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountry(Country country) {
        setText(R.id.txt_country_code, country.getCode());
    }
}
