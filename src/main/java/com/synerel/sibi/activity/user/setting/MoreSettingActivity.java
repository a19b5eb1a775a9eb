/*
 * Runs the more-settings screen. initView fills the language label, version name and image-cache
 * size and wires the back icon, and onClick sends row taps to language, about, cache clearing and
 * the update popup. initView runs from onCreate and again from the sticky event handler, so it
 * must stay safe to repeat on an already built view. The update popup is made lazily by
 * showDialog, and its commit button reports back to this activity's onClick, which opens
 * mUpdateURL in a browser.
 */
package com.synerel.sibi.activity.user.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.notice.NoticeSynchronization;
import com.synerel.sibi.activity.user.myself.TakePhotoBaseActivity;
import com.synerel.sibi.tool.AppUtils;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.GlideCacheUtil;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.UIHelperKotlin;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.fentera.zbt.http.bean.WrapperResultModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多设置
 */

public class MoreSettingActivity extends TakePhotoBaseActivity {

    /**
     * Body text for the update popup; it is read only when showDialog first builds the popup.
     */
    private String mDescription;
    /**
     * Address handed to the ACTION_VIEW intent when the update popup's commit button is pressed.
     */
    private String mUpdateURL;

    private TextView txtUpdate;
    ImageView iv_back;
    /**
     * Created on the first showDialog call and reused afterwards, so later calls keep the content
     * text set the first time.
     */
    private OtcConfirmPopup mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_more_setting);
        initView();
    }


    private void initView() {
        QMUIStatusBarHelper.translucent(this);   //设置状态栏透明
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // A two-way check: any language not reported as English shows the simplified Chinese
        // label.
        if (Tools.isLanguageEnglish()) {
          setText(R.id.txt_language,"English");
        } else {
            setText(R.id.txt_language,"简体中文");
        }

        txtUpdate = (TextView) findViewById(R.id.txt_update);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        //当前版本号
        txtUpdate.setText(AppUtils.newInstance(mContext).getVersionName());
        //缓存
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(mContext);
        // An empty or null size leaves the cache label blank instead of formatting an empty value
        // into the string resource.
        if (TextUtils.isEmpty(cacheSize)) {
            setText(R.id.txt_cache, "");
        } else {
            setText(R.id.txt_cache, getString(R.string.label_setting_user_cache_size, cacheSize));
        }

        // Registering this activity routes the back icon to the iv_back case in onClick, which
        // finishes the screen.
        iv_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llayout_language:
                UIHelperKotlin.INSTANCE.showLanguageSetting(mContext);
                break;
            case R.id.llayout_about:
              UIHelper.showBBWeb(mContext,"articles/360027244291",getString(R.string.user_gywm));
                break;
            case R.id.llayout_cache:
                // The cache is cleared only after the user confirms, and then the label is blanked
                // directly rather than measured again.
                Tools.showConfirmDialog(mContext, getString(R.string.label_setting_user_cache_ask), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                        setText(R.id.txt_cache, "");
                    }
                });
                break;
            // Reached from the update popup's commit button, whose listener showDialog points at
            // this activity; the popup is dismissed before the browser is launched.
            case R.id.btn_otc_confirm_commit:
                mDialog.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUpdateURL)));
                break;
            default:
                break;
        }
    }


    /**
     * 检测版本，去更新Apk
     */
    private void toUpdateApp(final boolean isLoading) {

        // Beta builds make no version request. With isLoading set, a three-second progress is
        // shown and then a latest-version dialog; without it the method returns quietly.
        if (Tools.isBeta()) {
            if (isLoading) {
                Tools.showLoadingProgressAutoDismiss(mContext, 3 * 1000, new Runnable() {
                    @Override
                    public void run() {
                        Tools.showConfirmDialog(mContext, R.string.version_isnew);
                    }
                });
            }
            return;
        }

        NoticeSynchronization mNoticeSynchronization = new NoticeSynchronization(mContext);
        // isLoading selects the request: true calls toGetAppVersion(true) with no callback, while
        // false passes a listener that turns the version text red when a result arrives.
        if (isLoading) {
            mNoticeSynchronization.toGetAppVersion(true);
        } else {
            mNoticeSynchronization.toGetAppVersion(false, new WrapperResultModel.OnNextListener() {
                @Override
                public void onNext(WrapperResultModel wrapperResultModel) {
                    Tools.setTextViewRed(txtUpdate);
                }
            });
        }
    }


    /**
     * 提示dialog
     */
    private void showDialog() {
        // Setup runs only when the popup is first created: the safe-password field is hidden and
        // the commit button is routed to onClick.
        if (mDialog == null) {
            mDialog = new OtcConfirmPopup(mContext);
            mDialog.getTitleTextView().setText(R.string.user_bbgx);
            mDialog.getContentTitle().setText(R.string.version_hint);
            mDialog.getContentTitle().setVisibility(View.VISIBLE);
            mDialog.getEdUserSafePwd().setVisibility(View.GONE);
            mDialog.getBtn_otc_commit().setOnClickListener(this);
            mDialog.getContentTextView().setText(mDescription);
        }
        mDialog.show();
    }

    /**
     * Sticky delivery on the main thread means a matching message posted before registration is
     * still handled, and initView touches views on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message message) {
        try {
            // Language changes and general UI refresh messages both rebuild the labels, and any
            // exception is logged through Tools instead of escaping.
            if (EventBusUtils.INSTANCE.isAPP_LANGUAGE(message) || Tools.isRefreshUI(message)) {
                initView();
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }
}
