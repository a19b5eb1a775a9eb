/*
 * Fetches the user's real-name verification status from the server and reacts to it. Depending on
 * the status, it prompts the user to start or redo verification, shows a waiting or success
 * notice, or passes the result to a caller-supplied listener once approved. The static entry point
 * returns early when the locally cached flag already says the user is verified. Otherwise it
 * builds an instance, stores the listener and starts the asynchronous request. After each
 * successful response, the status is written back into the cached user info, and a refresh event
 * is posted if it changed. Separate static helpers start a FaceId web check and turn numeric
 * status codes into display labels.
 */
package com.fentera.zbt.moudle.user.safe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.notice.JPushActivity;
import com.synerel.sibi.activity.user.Identity.FaceIdH5LiteWebViewActivity;
import com.synerel.sibi.entity.IdentityAuthResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.ConfirmDialog;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.SafeSource;
import com.fentera.zbt.utils.EventBusUtils;

import java.util.HashMap;

/**
 * 身份认证状态分析
 */

public class IdentityAuthStatusAnalyse {
    /**
     * Activity used to build dialogs and start screens; push-opened screens of this type are also
     * finished when a notice dialog closes.
     */
    private Activity context;
    /**
     * Optional callback, run only when the server reports status 2; when it is null, a success
     * dialog is shown instead.
     */
    private NextListener mNext;

    public IdentityAuthStatusAnalyse(Activity context) {
        this.context = context;
    }

    /**
     * Returns true when the caller may go on at once: either the cached flag says the user is
     * verified, or the check itself threw. Returns false when a server lookup was started, so the
     * caller must wait for the listener or the dialogs. For example, an unverified user gets false
     * and the request fires.
     */
    public static boolean doStatusAnalyse(Activity context, IdentityAuthStatusAnalyse.NextListener mNext) {
        try {
            if (Tools.isCertification()) {//已认证
                return true;
            }

            IdentityAuthStatusAnalyse mIdentityAuthStatusAnalyse = new
                    IdentityAuthStatusAnalyse(context);
            mIdentityAuthStatusAnalyse.doStatusAnalyse(mNext);
            return false;
        } catch (Exception e) {
            Tools.printStackTrace(e);
            // On an error the caller is allowed to continue rather than being held at this step.
            return true;
        }
    }

    /**
     * Without a listener, a status of 2 only shows the success dialog.
     */
    public static boolean doStatusAnalyse(Activity context) {
        return doStatusAnalyse(context, null);
    }

    /**
     * The listener is stored before the request starts because the response callback reads the
     * field, not a parameter.
     */
    public void doStatusAnalyse(IdentityAuthStatusAnalyse.NextListener mNext) {
        this.mNext = mNext;
        doStatusAnalyse();
    }

    public void doStatusAnalyse() {
        // 0: 未提交，1：待审核，2：已通过，3：不通过
        MyObserver<WrapperResultModel> mSubscriber = new MyObserver<WrapperResultModel>() {

            @Override
            public void onSuccess(WrapperResultModel mResult) {
                try {
                    if (Tools.isFailed(mResult)) {
                        Tools.toastShort(mResult.getInfo());
                        return;
                    }


                    // A missing status becomes -1, which matches no case, so no dialog appears; it
                    // is still compared with the cached value below.
                    int status = mResult.get("status", -1);
                    switch (status) {
                        case 0:
                            // Status 0 (not submitted) shows a prompt whose button opens the
                            // verification form, prefilled from this response.
                            showConfirmDialog(Tools.getString(R.string.otc_set_wgjsmrz), new View
                                    .OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toIdentityAuth(mResult);
                                }
                            });
                            break;
                        case 1:
                            showConfirmDialog(R.string.safety_identification_hint);
                            break;
                        case 2:
                            if (mNext != null) {
                                mNext.onNext(mResult);
                            } else {
                                showConfirmDialog(R.string.safety_identification_suc);
                            }
                            break;
                        case 3:
                            // Status 3 (rejected) builds a message from the rejection label, a
                            // blank line, and the server's failReason. The button then reopens the
                            // form so the user can resubmit.
                            String msg = String.format("%s\n\n%s", Tools.getString(R.string
                                            .safety_shbtg),
                                    mResult.getString("failReason"));
                            showConfirmDialog(msg, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    toIdentityAuth(mResult);
                                }
                            });
                            break;
                        default:
                            break;
                    }

                    // Runs after the dialog branch for every status, including -1, and writes and
                    // posts a refresh only when the value differs. A null cached user makes this
                    // throw, and the catch below logs it.
                    UserInfoModel user = UserDataHandle.INSTANCE.getUserInfo();
                    if (status != user.getRealAuth()) {
                        user.setRealAuth(status);
                        UserDataHandle.INSTANCE.saveUserInfo(user);
                        EventBusUtils.INSTANCE.refreshUserInfo();
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        };
        // The request is asynchronous, so this method returns before onSuccess runs.
        SafeSource.Companion.instance().getRealAuthInfo(mSubscriber);
    }

    /**
     * Prompt with a custom message and a yes button labelled as the verification action; the
     * passed listener decides where that button leads.
     */
    private void showConfirmDialog(String msg, View.OnClickListener mOnClickListener) {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(context);
        mConfirmDialog.getContentView().setText(msg);
        mConfirmDialog.getBtnYes().setText(R.string.otc_set_merchant_smrz);
        mConfirmDialog.setYesOnClickListener(mOnClickListener);
        mConfirmDialog.show();
    }

    /**
     * Resolves the string resource, then uses the plain-message variant, which has no custom
     * button action.
     */
    private void showConfirmDialog(int res) {
        showConfirmDialog(Tools.getString(res));
    }

    /**
     * Copies the five string fields from the response into intent extras under the same keys, plus
     * cardType as an int. This lets the form show earlier input and the rejection reason.
     */
    private void toIdentityAuth(WrapperResultModel mResult) {
        String[] keys = {"countryId", "countryCode", "realName", "cardId", "failReason"};
        Intent intent = new Intent(context, SimpleIdentityAuthActivity.class);
        for (String key : keys) {
            intent.putExtra(key, mResult.getString(key));
        }
        intent.putExtra("cardType", mResult.getInt("cardType"));
        context.startActivity(intent);
    }

    /**
     * Shows a plain notice through Tools and attaches the dismiss handling; any error is only
     * logged.
     */
    private void showConfirmDialog(String msg) {
        try {
            setConfirmDialogOnDismissListener(context, Tools.showConfirmDialog(context, msg));
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    /**
     * Dismissing the dialog closes the activity only when the activity is a JPushActivity and
     * still alive. This way a screen opened just to show the notice does not linger; in other
     * cases no listener is attached.
     */
    private static void setConfirmDialogOnDismissListener(final Activity context, final
    ConfirmDialog mConfirmDialog) {
        Dialog mDialog = mConfirmDialog.getDialog();
        if (mDialog != null && !Tools.isActivityDestroyed(context)) {
            if (context instanceof JPushActivity) {
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Checked again because the activity may have been destroyed between
                        // showing and dismissing the dialog.
                        if (!Tools.isActivityDestroyed(context))
                            context.finish();
                    }
                });
            }
        }
    }

    /**
     * Variant of the prompt whose button starts the FaceId flow instead of the form.
     */
    private void toHighIdentityAuth(String msg) {
        showConfirmDialog(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFaceIdIdentityAuth(context);
            }
        });
    }

    /**
     * 使用FaceId实人认证
     */
    public static void toFaceIdIdentityAuth(final Activity context) {
        // If the token response has an empty URL, it shows the server's error message or a
        // fallback string. Otherwise it opens the web view with the URL and toasts any message
        // sent alongside. In both cases the calling activity is then finished if it is the form,
        // the FaceId web view, or a live JPushActivity.
        HttpMethods.getInstanceVip().getFaceIdToken(new ProgressSubscriber2<IdentityAuthResult>
                (new SubscriberOnNextListener2<IdentityAuthResult>() {
                    @Override
                    public void onNext(IdentityAuthResult mResult) {
                        if (TextUtils.isEmpty(mResult.getUrl())) {
                            //获取验证url失败
                            if (!TextUtils.isEmpty(mResult.getError_message())) {
                                Tools.showConfirmDialog(context, mResult.getError_message());
                            } else {
                                Tools.showConfirmDialog(context, R.string
                                        .toast_safety_identification_get_faceidtoken_failed);
                            }
                        } else {
                            Intent intent = new Intent(context, FaceIdH5LiteWebViewActivity
                                    .class);
                            intent.putExtra("url", mResult.getUrl());
                            context.startActivity(intent);
                            if (!TextUtils.isEmpty(mResult.getError_message())) {
                                Tools.toastShort(mResult.getError_message());
                            }
                        }
                        if (context instanceof SimpleIdentityAuthActivity) {
                            context.finish();
                        }
                        if (context instanceof FaceIdH5LiteWebViewActivity) {
                            context.finish();
                        }
                        if (!Tools.isActivityDestroyed(context) && context instanceof
                                JPushActivity) {
                            context.finish();
                        }
                    }
                }, context));
    }

    public void setNext(NextListener mNext) {
        this.mNext = mNext;
    }

    /**
     * Codes 2 and 9 count as advanced; in the label table below they are advanced-approved and
     * video-approved.
     */
    public static boolean isAdvancedCertification(int status) {
        return status == 2 || status == 9;
    }

    /**
     * Status 4 returns the "uncertified" resource string, and English mode returns plain text such
     * as "status=7". Other codes use the Chinese table, so 6 gives the basic-approved label. Codes
     * missing from the table fall back to the generic "under review" text.
     */
    public static String getStatusName(int status) {
        if (status == 4) {
            /*
             * 未认证
             */
            return Tools.getString(R.string.label_myself_uncertified);
        } else if (Tools.isLanguageEnglish()) {
            return "status=" + status;
        }
        // The table is rebuilt on each call; index++ assigns keys 0–3 to advanced, 4–7 to basic
        // and 8–10 to video states in insertion order.
        HashMap<Integer, String> map = new HashMap<>();
        int index = 0;
        map.put(index++, "高级认证-未提交");
        map.put(index++, "高级认证-待审核");
        map.put(index++, "高级认证-通过");
        map.put(index++, "高级认证-不通过");

        map.put(index++, "初级认证-未提交");
        map.put(index++, "初级认证-待审核");
        map.put(index++, "初级认证-通过");
        map.put(index++, "初级认证-不通过");
        map.put(index++, "视频认证-审核中");
        map.put(index++, "视频认证-通过");
        map.put(index++, "视频认证-不通过");

        String result = map.get(status);
        if (TextUtils.isEmpty(result)) {
            result = "审核中";
        }
        return result;
    }

    /**
     * Receives the full server response so the caller can read any field beyond the status.
     */
    public interface NextListener {
        void onNext(WrapperResultModel result);
    }

}
