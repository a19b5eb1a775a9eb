/*
 * Shows a full-screen agreement dialog that gates a C2C or OTC action, and remembers per logged-in
 * user that the user accepted it. Callers go through the static isNeedOpenAgreemeng. If isAgreed
 * finds a stored flag under the key built by getKey, the caller's listener runs at once; otherwise
 * the method builds the dialog, fills the text through initData, sets isOTC and shows it.
 * Committing runs the listener, then saveOperation writes the flag into SharedPreUtils, then the
 * dialog closes.
 */
package com.synerel.sibi.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.BaseHttpMethods;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.bean.BondsConfigModel;
import com.fentera.zbt.http.FundDataHandle;

public class C2CAgreementDialog {

    /**
     * Assigned by C2CAgreementDialog_ViewBinding when ButterKnife.bind runs in the constructor,
     * and nulled again by its unbind.
     */
    CheckBox cbConfirm;
    View btnUserCommit;

    View bntUserCancel;

    RelativeLayout rlUserCommit;
    TextView txt;
    TextView tvConfirm;
    private View               mView;
    private Dialog             mDialog;
    private View.OnClickListener mOnCommit;
    private Activity mContext;
    /**
     * Selects the OTC or C2C storage key when saveOperation runs on commit. It defaults to false,
     * so a dialog built directly rather than through isNeedOpenAgreemeng saves under the C2C key.
     */
    protected boolean isOTC;

    public C2CAgreementDialog(Activity context) {
        mView = LayoutInflater.from(context).inflate(R.layout.zbt_c2c_agreement, null);
        // Must run before any listener below is attached, since it fills the view fields those
        // calls use.
        ButterKnife.bind(this, mView);
        mContext = context;
        mDialog = new Dialog(context, R.style.Custom_Progress);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(true);
        bntUserCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        btnUserCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs before agreement is recorded and before the dialog
                // closes; with no listener set, the tap only records agreement.
                if (mOnCommit != null) {
                    mOnCommit.onClick(v);
                }
                saveOperation(isOTC);
                mDialog.dismiss();
            }
        });


        try {
            // Stretches the content to the full screen width and to the screen height minus 120 dp
            // converted to pixels.
            ViewGroup.LayoutParams mParams = rlUserCommit.getLayoutParams();
            mParams.width = Tools.getScreenWidth();
            mParams.height = Tools.getScreenHeight() - Tools.dp2px(120f);
            rlUserCommit.setLayoutParams(mParams);

            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.dimAmount = 0.4f;
            mDialog.getWindow().setAttributes(lp);

            // Tapping the label toggles the checkbox through performClick, so the checkbox
            // listener below also runs and the commit button state follows it.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbConfirm.performClick();
                }
            });
            cbConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The commit button is enabled only while the box is checked; before the first
                    // click its state comes from the layout.
                    btnUserCommit.setEnabled(cbConfirm.isChecked());
                }
            });
        } catch (Exception e) {
            // If an exception is thrown here, sizing, dimming and checkbox wiring may be only
            // partly applied, but the dialog can still be shown.
            Tools.printStackTrace(this, e);
        }
    }

    public void show() {
        if (mDialog != null) {
            try {
                // Any exception from showing the window is discarded without logging, unlike in
                // dismiss.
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


    public void setOnCommitListener(View.OnClickListener mOnCommit) {
        this.mOnCommit = mOnCommit;
    }


    private void agreeLeverProtocol() {
        SubscriberOnNextListener3 mOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                final boolean success = "1000".equals(resMsg.getCode());
            }
        };
        ProgressSubscriber3 mProgressSubscriber = new ProgressSubscriber3(mOnNext, mContext);
        HttpMethods.getInstanceVip().agreeLeverProtocol(mProgressSubscriber);
    }

    /**
     * Stores the class's simple name as a non-empty marker under the per-user key. Nothing is
     * stored when BaseHttpMethods.is_token rejects the current user info, so isAgreed stays false.
     */
    private static void saveOperation(boolean isOTC) {
        UserInfo ii = UserDao.getInstance().getIfon();
        if (BaseHttpMethods.is_token(ii)) {
            // login
            getKey(isOTC);
            SharedPreUtils.getInstance().putString(getKey(isOTC), C2CAgreementDialog.class.getSimpleName());


        }
    }

    /**
     * True only when a user passes is_token (non-empty key) and a non-empty value is stored under
     * that user's key for the chosen mode; the stored content is not compared.
     */
    public static boolean isAgreed(boolean isOTC) {
        String userKey = null;
        UserInfo ii = UserDao.getInstance().getIfon();
        if (BaseHttpMethods.is_token(ii)) {
            userKey = getKey(isOTC);
        }
        return !TextUtils.isEmpty(userKey) && !TextUtils.isEmpty(SharedPreUtils.getInstance().getString(getKey(isOTC), ""));
    }

    /**
     * When already agreed, this runs mOnClickListener immediately with a null View, so listeners
     * must not rely on the view argument. Otherwise the listener waits for the commit button.
     */
    public static void isNeedOpenAgreemeng(Activity activity, boolean isOTC, View.OnClickListener mOnClickListener) {
        if (!isAgreed(isOTC)) {
            BondsConfigModel bondsConfig = FundDataHandle.INSTANCE.getBondsConfig();
            String string = Tools.getString(R.string.zbt_c2c_operation20);
            if (isOTC) {
                // The replacements run in order on plain substrings: both cases of the C2C code
                // become OTC, USDT becomes the configured number followed by the name, and the
                // built-in contact address becomes the configured email. For example, number 100
                // and name X turn USDT into 100X.
                string = string.replace("c2c", "otc").replace("C2C", "OTC").replace("USDT", bondsConfig.getNumber() + bondsConfig.getName()).replace("otc@apple.com", bondsConfig.getEmail());
            }
            C2CAgreementDialog mAssetAgreement = new C2CAgreementDialog(activity);
            mAssetAgreement.setOnCommitListener(mOnClickListener);
            mAssetAgreement.initData(string);
            // Set after construction but before show; it is only read when commit is pressed.
            mAssetAgreement.isOTC = isOTC;
            mAssetAgreement.show();
        } else {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(null);
            }
        }
    }

    /**
     * Builds userId_C2CAgreementDialog_true or _false, so C2C and OTC agreement are tracked
     * separately per user; for example, user 42 with isOTC true gives 42_C2CAgreementDialog_true.
     * Returns "" when no user passes is_token.
     */
    public static String getKey(boolean isOTC) {
        UserInfo ii = UserDao.getInstance().getIfon();
        if (BaseHttpMethods.is_token(ii)) {
            String userKey = String.format("%s_%s_%s", Tools.getUserId(), C2CAgreementDialog.class.getSimpleName(), isOTC);
            return userKey;
        }
        return "";
    }

   private void initData(String mAgreement) {
        String string = mAgreement;
        txt.setText(string);
    }
}
