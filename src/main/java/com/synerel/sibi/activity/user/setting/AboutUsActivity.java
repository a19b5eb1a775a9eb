/*
 * Shows the about screen with a header title and a label joining the app name to the version name.
 * Tapping the statement row opens a web page, and tapping the version image repeatedly opens the
 * server-switch page.
 */
package com.synerel.sibi.activity.user.setting;

import android.os.Bundle;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.user.myself.TakePhotoBaseActivity;
import com.synerel.sibi.tool.AppUtils;
import com.synerel.sibi.ui.UIHelper;

/**
 * 关于我们
 */

public class AboutUsActivity extends TakePhotoBaseActivity {

    /**
     * Counts taps on the version image for as long as this activity lives; nothing here resets it.
     */
    private int clickCout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_about_us);
        initView();
    }


    private void initView() {
        setHeadTitle(R.string.user_gywm);
        setText(R.id.txt_versionName, getString(R.string.app_name) + "：" + AppUtils.newInstance(mContext).getVersionName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_statement:
                UIHelper.showBBWeb(mContext, "categories/360001583812-%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE", getString(R.string.user_xysm));
                break;
            case R.id.img_version:
                // 多次点击后打开切换服务器页面
                clickCout++;
                // The check follows the increment, so taps one to three do nothing, the fourth
                // (count 4 > 3) opens the page, and each later tap opens it again.
                if (clickCout > 3) {
                    UIHelper.showSwitchHost(mContext);
                }
                break;
        }
    }

}
