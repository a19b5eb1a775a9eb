/*
 * Shows a dialog that holds agreement text in a web view and a checkbox that must be ticked before
 * committing. It also decides whether that dialog is needed at all. isNeedOpenAgreemeng sends
 * logged-out users to the login screen and runs the callback at once when a local record exists.
 * Otherwise it asks the server: an earlier agreement is stored locally and the callback runs,
 * while no agreement builds the dialog with the returned protocol text. Committing runs the
 * caller's listener, sends the agreement request, writes the local record keyed by user id and
 * closes the dialog.
 */
package com.synerel.sibi.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.BaseHttpMethods;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

/**
 * 杠杆资金规则，user提交
 *
 */
public class AssetAgreement {
    /**
     * These fields are filled by ButterKnife.bind in the constructor and are null before that call
     * and after the binding is cleared.
     */
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.cb_confirm)
    CheckBox cbConfirm;
    @BindView(R.id.btn_user_commit)
    View btnUserCommit;
    @BindView(R.id.bnt_user_cancel)
    View bntUserCancel;
    @BindView(R.id.rl_user_commit)
    RelativeLayout rlUserCommit;
    @BindView(R.id.webview)
    WrappedWebView mWebView;
    private View mView;
    private Dialog mDialog;
    private Activity mContext;
    /**
     * Caller's listener, run first on commit, before the request and the local record.
     */
    private View.OnClickListener mOnCommit;

    public AssetAgreement(Activity pContext) {
        // 預處理
        mView = LayoutInflater.from(pContext).inflate(R.layout.asset_agreement, null);
        // Binding must come before the listener setup below, which uses the bound fields.
        ButterKnife.bind(this, mView);
        mContext = pContext;
        mDialog = new Dialog(pContext, R.style.Custom_Progress);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(true);

        bntUserCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Order on commit: caller's listener, server agreement request, local record, then
        // dismiss; the dialog closes without waiting for the request's reply.
        btnUserCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommit != null) {

                    mOnCommit.onClick(v);
                }
                agreeLeverProtocol();
                saveOperation();
                mDialog.dismiss();
            }
        });

        try {
            ViewGroup.LayoutParams mParams = rlUserCommit.getLayoutParams();
            // The content panel spans the screen width and the screen height minus 120 dp.
            mParams.width = Tools.getScreenWidth();
            mParams.height = Tools.getScreenHeight() - Tools.dp2px(120);
            rlUserCommit.setLayoutParams(mParams);

            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();//获取对话框当前的参值
            lp.dimAmount = 0.4f;        //透明度
            mDialog.getWindow().setAttributes(lp);

            // Tapping the label acts as a tap on the checkbox, and each checkbox click sets the
            // commit button's enabled state to match the tick.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbConfirm.performClick();
                }
            });
            cbConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnUserCommit.setEnabled(cbConfirm.isChecked());
                }
            });
        } catch (Exception e) {
            // Errors in sizing or listener setup are logged and the constructor still completes.
            Tools.printStackTrace(this, e);
        }

    }

    public void show() {
        if (mDialog != null) {
            try {
                mDialog.show();
            } catch (Exception e) {

            }
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                Tools.printStackTrace(this, e);
            }
        }

    }

    public void setOnCommitListener(View.OnClickListener pOnClickListener) {
        mOnCommit = pOnClickListener;
    }


    /***
     * 签署杠杠协议接口
     */
    private void agreeLeverProtocol() {
        SubscriberOnNextListener3 mOnNext = new SubscriberOnNextListener3() {

            @Override
            public void onNext(ResMsg resMsg) {
                boolean isSuccess = "1000".equals(resMsg.getCode());
            }
        };
        HttpMethods.getInstanceVip().agreeLeverProtocol(new ProgressSubscriber3(mOnNext, mContext));
    }


    /**
     * 保存操作历史
     */
    private static void saveOperation() {
        // 是否登陆
        UserInfo userInfo = UserDao.getInstance().getIfon();
        // Only a logged-in user gets a record, since getKey builds the key from the user id.
        if (BaseHttpMethods.is_token(userInfo)) {
            getKey();
            SharedPreUtils.getInstance().putString(getKey(), AssetAgreement.class.getSimpleName());
        }
    }

    /**
     * 是否已经点击查看
     */
    public static boolean isAgreed() {
        // Agreed only when a user is logged in, so the key is non-empty, and a non-empty value is
        // stored under that key.
        String key = null;
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (BaseHttpMethods.is_token(userInfo)) {
            key = getKey();
        }
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(SharedPreUtils.getInstance().getString(getKey(), ""));
    }

    /**
     * 是否需要弹出，用户协议确认弹窗
     */
    public static void isNeedOpenAgreemeng(final Activity activity, final View.OnClickListener mOnClickListener) {
        // Callbacks in this method receive a null View, so listeners must not dereference their
        // argument.
        if (!BaseHttpMethods.is_token(UserDao.getInstance().getIfon())) {
            // 未登陆打开登陆
            UIHelper.showLogin(activity);
            return;
        }
        boolean isAgreed = AssetAgreement.isAgreed();
        if (!isAgreed) {
            // 未查看过协议
            // 先判断是否已经同意过协议，如果同意了，则不发出弹窗
            SubscriberOnNextListener2<LeverResult> mOnNext = new SubscriberOnNextListener2<LeverResult>() {

                @Override
                public void onNext(LeverResult mResult) {
                    // The server reports an earlier agreement: record it locally so later calls
                    // skip the request, then run the callback.
                    if (mResult.isHasAgree()) {
                        // 已经同意
                        AssetAgreement.saveOperation();
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(null);
                        }
                        return;
                    }
                    // 未同意，弹窗处理

                    AssetAgreement mAssetAgreement = new AssetAgreement(activity);
                    mAssetAgreement.setOnCommitListener(mOnClickListener);
                    mAssetAgreement.initData(mResult.getProtocol());
                    mAssetAgreement.show();
                }
            };
            HttpMethods.getInstanceVip().hasAgreeLeverProtocol(new ProgressSubscriber2<LeverResult>(mOnNext, activity, false, true));
        } else {
            // 已经处理过.直接调用回调
            if (mOnClickListener != null) {
                mOnClickListener.onClick(null);
            }
        }

    }

    /**
     * 获取key值
     */
    public static String getKey() {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        // Example: user id 42 gives "42_AssetAgreement"; a logged-out user gives an empty string.
        return BaseHttpMethods.is_token(userInfo) ? String.format("%s_%s", userInfo.getUserId(), AssetAgreement.class.getSimpleName()) : "";
    }

    /**
     * 初始化内容
     *
     * @param mAgreement 协议内容
     */
    private void initData(String mAgreement) {
        mWebView.loadDataWithBaseURL(mAgreement);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // http and https links open in the in-app web screen with the agreement title and
                // type "1", and returning true stops the dialog's web view from navigating; other
                // links return false and load in place.
                if (URLUtil.isNetworkUrl(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", Tools.getString(R.string.lever_asset_xy_jyxy));
                    bundle.putString("url", url);
                    bundle.putString("type", "1");
                    UIHelper.showWeb(mContext, bundle);
                    return true;
                }
                return false;
            }
        });
    }
}
