/*
 * Decides whether the logged-in user may trade by combining a real-name verification status with a
 * saved nickname, and shows confirm dialogs that send the user to verification or to profile
 * editing. checkAuthOk starts a user-detail request through getMyselfInfo and then reads the
 * status and nickname from SharedPreUtils without waiting for that request. The request's callback
 * writes those two values, keyed by user id and by token, and keeps the result in the static
 * mUserInfo. The reads therefore see whatever the callback has stored by then.
 */
package com.synerel.sibi.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.user.Identity.IdentityAuthStatusAnalyse;
import com.synerel.sibi.activity.user.myself.EditActivity;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.MyselfResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.ui.UIHelper;

/**
 *  检验是否能交易
 */
public class CheckAuthUtils {


    /**
     * 检验是否进行了身份认证
     */
    public static boolean checkAuth(Activity activity, String anthType) {
        // Note the sense: true means the user is not verified and has been shown the dialog, and
        // false means they may go on; a null code throws NullPointerException because a String
        // switch calls hashCode.
        boolean b = false;
        // Only "2" and strings matching no case return false, so an empty code, as read when
        // nothing is cached, also returns false and shows no dialog.
        switch (anthType) {
            case "0":
            case "3":
            case "4":
            case "1":
            case "5":
            case "6":
            case "7":
                b = true;
                Tools.showConfirmDialog(activity, Tools.getString(R.string.otc_set_wgjsmrz), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IdentityAuthStatusAnalyse mIdentityAuthStatusAnalyse = new IdentityAuthStatusAnalyse(activity);
                        mIdentityAuthStatusAnalyse.doStatusAnalyse();
                    }
                });
                break;
            case "2":
                b = false;
                break;
        }
        return b;
    }


    /**
     * 跳转用户信息修改页面
     */
    public static void startEditActivity(Activity activity, int editType, MyselfResult myInfo) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("mEditType", editType);
        intent.putExtra("mMyselfResult", myInfo);
        activity.startActivity(intent);
    }


    /**
     * Last non-null user detail from any getMyselfInfo response, shared by all callers; it stays
     * null until the first response arrives and is never cleared here.
     */
    private static MyselfResult mUserInfo;

    /**
     * 获取用户信息
     */
    public static void getMyselfInfo(final Activity activity, final boolean isShowProgress) {
        SubscriberOnNextListener2<MyselfResult> onNextListener = new SubscriberOnNextListener2<MyselfResult>() {
            @Override
            public void onNext(MyselfResult mResult) {
                // A null result leaves mUserInfo and both cached values unchanged.
                if (mResult != null) {
                    mUserInfo = mResult;
                    SharedPreUtils.getInstance().putString(UserDao.getInstance().getUserId(), mResult.getNickName());
                    // realAuth is stored as a string so checkAuth can switch on it; keying it by
                    // token means a new token starts with no cached status.
                    SharedPreUtils.getInstance().putString(UserDao.getInstance().getToken(), mResult.getRealAuth() + "");
                }
            }
        };
        HttpMethods.getInstanceUser().getUserDetail(new ProgressSubscriber2<MyselfResult>(onNextListener, activity, true, isShowProgress));
    }


    /**
     * 检验登录的账户是否进行了交易的认证
     */
    public static boolean checkAuthOk(final Activity activity) {
        // Without a token the login screen is shown and the method returns false.
        if (Tools.isToken()) {
            // 获取用户信息
            getMyselfInfo(activity, false);
            String nickName = SharedPreUtils.getInstance().getString(UserDao.getInstance().getUserId(), "");
            String realAuth = SharedPreUtils.getInstance().getString(UserDao.getInstance().getToken(), "");
            // The nickname check is reached only when checkAuth returns false, that is for status
            // "2" or an unknown or empty value.
            if (!checkAuth(activity, realAuth)) {
                // Example: status "2" with a saved nickname returns true, while status "2" with no
                // nickname returns false and may prompt for one.
                if (!nickName.isEmpty()) {
                    return true;
                } else {
                    // The prompt needs mUserInfo to pass to the edit screen, so before any
                    // response has arrived the method returns false with no dialog.
                    if (mUserInfo != null) {
                        Tools.showConfirmDialog(activity, Tools.getString(R.string.otc_set_xysznc), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startEditActivity(activity, 0, mUserInfo);
                            }
                        });
                    }
                    return false;
                }

            }
        } else {
            UIHelper.showLogin(activity);
        }
        // Reached when checkAuth showed the verification dialog, or after the login screen was
        // shown.
        return false;
    }

}
