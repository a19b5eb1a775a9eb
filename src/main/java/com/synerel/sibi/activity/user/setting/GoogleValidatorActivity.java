/*
 * Shows a QR code that links to an authenticator app download, sized to half the screen width. A
 * tap on the header's front text opens a tutorial web page.
 */
package com.synerel.sibi.activity.user.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.user.myself.TakePhotoBaseActivity;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

/**
 * 谷歌验证器下载页
 */

public class GoogleValidatorActivity extends TakePhotoBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_google_validator);
        initView();
    }


    private void initView() {
        setHeadTitle(R.string.label_setting_user_google_validator_download);
        setHeadFront(R.string.safety_ckjc);

        // Half the screen width is used for both sides, so the QR bitmap is square; a screen width
        // of 1080 gives a 540 by 540 code.
        int qr_code_size = Tools.getScreenWidth() / 2;
        String googleDownloadURL = "https://downloads.example/app/android/authenticator/authenticator_v_1_0_1_b_1.apk";

        ImageView imgQrCode = (ImageView) findViewById(R.id.img_qr_code);
        imgQrCode.setImageBitmap(Tools.createQRImage(googleDownloadURL, qr_code_size, qr_code_size));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The header front text set in initView is the target here, and a tap on it opens the
            // tutorial page.
            case R.id.tv_head_front:
                UIHelper.showGoogleAuthTutorial(mContext, "https://www.exchange.example/mobile/verifierTechAnd/");
                break;
        }
    }

}
