/*
 * Help-centre menu where each row leads somewhere different: an in-app web page built from a
 * bundle, the authenticator download screen, a download-help screen, or the default browser for a
 * video tutorial. Both URLs come from SharedPreUtils at tap time rather than when the screen is
 * built.
 */
package com.synerel.sibi.activity.user.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.user.myself.TakePhotoBaseActivity;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.UIHelperKotlin;

public class HelperActivity extends TakePhotoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_helper);
        initView();
    }


    private void initView() {
        setHeadTitle(R.string.user_bzzx);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_novice:
                // The help URL is read from SharedPreUtils on each tap, so a value saved after
                // this screen opened is still used; it is passed with the title and type "1" in
                // the bundle.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", getString(R.string.user_bzzx));
                bundle1.putString("url", SharedPreUtils.getInstance().getHelpUrl());
                bundle1.putString("type", "1");
                UIHelper.showWeb(mContext, bundle1);
                break;
            case R.id.llayout_google_validator:
                startActivity(new Intent(mContext, GoogleValidatorActivity.class));
                break;
            case R.id.llayout_download:
                UIHelperKotlin.INSTANCE.showDownloadHelp(mContext);
                break;
            case R.id.llayout_video:
                // This link opens outside the app in the default browser, unlike the help page
                // above, which goes through showWeb.
                String videoTutorialUrl = SharedPreUtils.getInstance().getVideoTutorialUrl();
                UIHelper.showDefaultBrowser(mContext, videoTutorialUrl);
                break;
        }
    }
}
