/*
 * Shows the signed-in user's profile and routes edits, phone binding, identity checks, avatar
 * changes and logout. onCreate wires the rows and requests the user detail with a progress dialog.
 * The reply, or a MyselfResult carried by an EventBus message, goes through refreshView, which
 * caches it in myInfo and fills the rows. Row clicks reach onClick after the base class has
 * handled its own ids, and most of them open EditActivity with a type code and the cached myInfo.
 * For the avatar, a gallery pick or camera shot is sent to ClipHeaderActivity, and the cropped
 * result is shown in imgHead.
 */
package com.synerel.sibi.activity.user.myself;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentera.zbt.http.UserDataHandle;
import com.jph.takephoto.model.TResult;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.UserManage;
import com.synerel.sibi.activity.user.Identity.IdentityAuthStatusAnalyse;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.IdentityAuthResult;
import com.synerel.sibi.entity.MyselfResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.AutoCompleteEditText;
import com.synerel.sibi.view.UserSelectExit;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息页面
 */
public class MyselfActivity extends TakePhotoBaseActivity {

    private ImageView imgHead;
    private UserSelectExit userSelectExit;
    /**
     * Last profile shown; it stays null until refreshView first runs, which is why the phone row
     * ignores clicks before then.
     */
    private MyselfResult myInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_user_myself);
        initView();
        // True shows the loading dialog on first open; later event-driven refreshes pass false.
        getMyselfInfo(true);
    }

    /**
     * Name, phone and back rows get listeners here; the email row is wired in refreshView because
     * whether it is clickable depends on the loaded data.
     */
    protected void initView() {
        findViewById(R.id.llayout_name).setOnClickListener(this);
        findViewById(R.id.llayout_phone).setOnClickListener(this);
        findViewById(R.id.llayout_back).setOnClickListener(this);
        imgHead = (ImageView) findViewById(R.id.img_head);
    }

    protected void refreshView(MyselfResult mResult) {
        myInfo = mResult;
        setText(R.id.txt_name, myInfo.getUserName());
        setText(R.id.txt_nickname, myInfo.getNickName(), R.string.label_myself_not_set);
        setText(R.id.txt_phone, myInfo.getHideMobileCode(), R.string.label_myself_unbound);
        setText(R.id.txt_email, myInfo.getEmail(), R.string.label_myself_unbound);
        // Mobile status 0 shows the phone status label; any other value hides it.
        if (myInfo.getMobileStatus() == 0) {
            setViewVisible(R.id.txt_phone_status);
        } else {
            setViewGone(R.id.txt_phone_status);
        }
        // Email can only be edited while it is empty: once an address is set, the row loses its
        // listener and focusability and its arrow is hidden.
        if (isEmpty(myInfo.getEmail())) {
            findViewById(R.id.llayout_email).setOnClickListener(this);
            setViewVisible(R.id.img_right_email);
        } else {
            findViewById(R.id.llayout_email).setFocusable(false);
            findViewById(R.id.llayout_email).setOnClickListener(null);
            setViewGone(R.id.img_right_email);
        }
        // With advanced certification the identity row is shown with the real name masked by
        // hiddenString; otherwise the row is hidden and the text shows the name of the realAuth
        // status.
        if (myInfo.isAdvancedCertification()) {// 高级实名认证
            setViewVisible(R.id.llayout_identity);
            setText(R.id.txt_identity, Tools.hiddenString(myInfo.getRealName(), 1, 0));
            Tools.setTextViewBlack2((TextView) findViewById(R.id.txt_identity));
        } else {
            setViewGone(R.id.llayout_identity);
            setText(R.id.txt_identity, IdentityAuthStatusAnalyse.getStatusName(myInfo.getRealAuth()));
            Tools.setTextViewGray((TextView) findViewById(R.id.txt_identity));
        }
    }

    /**
     * Overload of the base setText that falls back to the string resource txtId when str is null
     * or empty, e.g. a user with no nickname sees label_myself_not_set.
     */
    protected void setText(int id, String str, int txtId) {
        TextView txt = (TextView) findViewById(id);
        txt.setText(isEmpty(str) ? getString(txtId) : str);
    }

    /**
     * Built once and reused; both option buttons route back to onClick, where subject_1 logs out
     * and deletes the local account data and subject_2 only logs out.
     */
    protected void showUserSelectExitDialog() {
        if (userSelectExit == null) {
            userSelectExit = new UserSelectExit(this);
            userSelectExit.tv_exit_title1.setText(getString(R.string.user_sftcdl));
            userSelectExit.bnt_exit_subject_1.setText(getString(R.string.user_qljl));
            userSelectExit.bnt_exit_subject_2.setText(getString(R.string.user_zjtc));
            userSelectExit.bnt_exit_subject_1.setOnClickListener(this);
            userSelectExit.bnt_exit_subject_2.setOnClickListener(this);
        }
        userSelectExit.show();
    }

    protected void toLoginOutAndDelete() {
        // Dismissal comes first, so the dialog closes even when the check below fails and the
        // screen then stays open.
        userSelectExit.dismiss();
        String userId = Tools.getUserId();
        if (Tools.isToken() && !TextUtils.isEmpty(userId)) {
            // Drops the current user name from the login field's history under key ed_name_login;
            // the name is read before exitLogin is called.
            AutoCompleteEditText.removeHistory(UserDataHandle.INSTANCE.getUserName(), "ed_name_login");
            UserDao.getInstance().delectUser(userId);
            UserDataHandle.INSTANCE.exitLogin();
            // Empties the stored login name.
            SharedPreUtils.getInstance().putString("login_name", "");
            EventBusUtils.INSTANCE.refreshHomeNewNoticeNumber();
            finish();
        }
    }

    protected void toLoginOut() {
        userSelectExit.dismiss();
        // Unlike toLoginOutAndDelete, this runs no token check and keeps the input history and the
        // stored user record; only UserDao exit is called.
        UserDao.getInstance().exit();
        EventBusUtils.INSTANCE.refreshHomeNewNoticeNumber();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base class handles back, cancel, take photo and choose photo first; those ids fall
        // to the default branch here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_back:
                finish();
                break;

            case R.id.llayout_head:
                toGetPictureDialog();
                break;

            case R.id.llayout_name:
                startEditActivity(0);
                break;

            case R.id.llayout_phone:
                // Clicks before the profile has loaded do nothing.
                if (myInfo == null) {
                    break;
                }
                // No number opens binding (type 1). With a number, status 0 only shows a confirm
                // dialog; any other status opens rebinding (type 3), first toasting the server
                // memo when the status is 1 or 3.
                if (TextUtils.isEmpty(myInfo.getMobile())) {
                    startEditActivity(1);
                } else {
                    int mStatus = myInfo.getMobileStatus();
                    if (mStatus == 0) {
                        Tools.showConfirmDialog(this, R.string.label_myself_phone_status);
                        setViewVisible(R.id.txt_phone_status);
                    } else {
                        if (mStatus == 1 || mStatus == 3) {
                            Tools.toast(myInfo.getMemo());
                        }
                        startEditActivity(3);
                    }
                }
                break;

            case R.id.llayout_email:
                startEditActivity(2);
                break;

            case R.id.llayout_identity_image:
                toIdentityAuthStatusAnalyse();
                break;
            case R.id.llayout_login_out:
                showUserSelectExitDialog();
                break;

            case R.id.btn_exit:
                Intent intent = new Intent(this, UserManage.class);
                intent.putExtra("isHideExit", true);
                startActivity(intent);
                break;

            case R.id.bnt_exit_subject_1:
                toLoginOutAndDelete();
                break;

            case R.id.bnt_exit_subject_2:
                toLoginOut();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results with a data Uri count. A gallery pick (RESULT_PICK) goes on to
        // cropping; the crop result (CROP_PHOTO) is shown as the avatar.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            if (requestCode == CROP_PHOTO) {
                imgHead.setImageURI(intent.getData());
            } else if (requestCode == RESULT_PICK) {
                starCropPhoto(intent.getData());
            }
        }
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // Camera counterpart of the RESULT_PICK path: cropping starts on the UI thread from the
        // compressed image file.
        Tools.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File mFile = new File(result.getImage().getCompressPath());
                Uri uri = Uri.fromFile(mFile);
                starCropPhoto(uri);
            }
        });
    }

    /**
     * 裁剪图片
     */
    public void starCropPhoto(Uri uri) {
        // 剪切选择的图片
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipHeaderActivity.class);
        intent.setData(uri);
        // The crop side is at least 240 px: if dp2px(128) gives 192 the side is 240, and if it
        // gives 384 the side is 384.
        intent.putExtra("side_length", Math.max(240, Tools.dp2px(128.0F)));
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * 修改个人信息
     *
     * @param type     0姓名，1手机号，2邮箱，3换绑手机
     */
    private void startEditActivity(int type) {
        // Type codes follow the javadoc above; toIdentityAuthStatusAnalyse uses 4.
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("mEditType", type);
        intent.putExtra("mMyselfResult", myInfo);
        startActivity(intent);
    }

    /**
     * 分析身份认证状态
     */
    private void toIdentityAuthStatusAnalyse() {
        // doStatusAnalyse works out the auth state; its listener opens EditActivity with type 4
        // and the auth result it receives.
        IdentityAuthStatusAnalyse mIdentityAuthStatusAnalyse = new IdentityAuthStatusAnalyse(this);
        mIdentityAuthStatusAnalyse.setNext(new IdentityAuthStatusAnalyse.NextListener() {
            @Override
            public void onNext(IdentityAuthResult mResult) {
                Intent intent = new Intent(MyselfActivity.this, EditActivity.class);
                intent.putExtra("mEditType", 4);
                intent.putExtra("mIdentityAuthResult", mResult);
                startActivity(intent);
            }
        });
        mIdentityAuthStatusAnalyse.doStatusAnalyse();
    }

    /**
     * 刷新用户信息
     */
    private void getUserInfo() {
        UseHttpMethods.getUserInfo(this, new UseNextListener() {
            @Override
            public void onNext() {

            }
        });
    }

    /**
     * 用户信息
     *
     * @param activity         显示对话框,销毁http请求
     * @param onNext           回调
     * @param isShowProgress   是否显示加载对话框
     */
    public static void getMyselfInfo(Activity activity, SubscriberOnNextListener2 onNext, boolean isShowProgress) {
        // Public and static so any Activity can request the user detail; per the javadoc, activity
        // hosts the dialog and is used to cancel the request.
        HttpMethods.getInstanceUser().getUserDetail(new ProgressSubscriber2<>(onNext, activity, true, isShowProgress));
    }

    /** 用户信息
     * @param isShowProgress   是否显示加载对话框
     */
    private void getMyselfInfo(boolean isShowProgress) {
        SubscriberOnNextListener2<MyselfResult> onNext = new SubscriberOnNextListener2<MyselfResult>() {
            @Override
            public void onNext(MyselfResult mResult) {

                // Null replies are ignored, leaving the current rows as they are.
                if (mResult != null) {
                    refreshView(mResult);
                }
            }
        };
        getMyselfInfo(this, onNext, isShowProgress);
    }

    /**
     * Sticky, so a matching message posted before this screen subscribed is still delivered; the
     * destroyed check keeps updates away from a dead activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        if (Tools.isActivityDestroyed(this)){
            return;
        }
        if (EventBusUtils.INSTANCE.isREFRESH_LOGIN(msg) || EventBusUtils.INSTANCE.isRefreshHomeNewNoticeNumber(msg)
                || EventBusUtils.INSTANCE.isRefreshPersonalInformation(msg)) {
            // A message carrying a MyselfResult updates the rows directly with no request;
            // otherwise a logged-in user triggers a silent refetch, and a logged-out one gets
            // nothing.
            if (msg.obj != null && msg.obj instanceof MyselfResult) {
                refreshView((MyselfResult) msg.obj);
            } else if (Tools.isToken()) {// 登录状态
                getMyselfInfo(false);
            }
        }
    }

}
